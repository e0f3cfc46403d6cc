/*
 * Links a user's progress on a task to the Task itself. taskId, the finish count and progress are
 * set directly, loadTask fetches the matching Task from ItemCatalog, and getLevel and getOfferType
 * read through that Task.
 */
package com.app.model.task;

import com.game.state.ItemCatalog;

public final class UserTask
{
	private int taskId;
	private int finishTimes;
	private int progress;
	
	private Task task;
	public int getTaskId()
	{
		return taskId;
	}

	/**
	 * Changing the id does not refresh the task, so loadTask must run again or the getters keep
	 * using the old Task.
	 */
	public void setTaskId(int taskId)
	{
		this.taskId = taskId;
	}
	public int getFinishTimes()
	{
		return finishTimes;
	}
	public void setFinishTimes(int finishTimes)
	{
		this.finishTimes = finishTimes;
	}
	
	public Task getTask()
	{
		return task;
	}
	
	public void setProgress(int progress)
	{
		this.progress = progress;
	}

	public void loadTask()
	{
		// Replaces any earlier Task with the catalog lookup for the current taskId.
		task = ItemCatalog.getInstance().getItemById(taskId);
	}
	
	// the level and the offer that go with the current task; loadTask must have run
	public int getLevel()
	{
		return task.getTaskLevel();
	}

	public int getOfferType()
	{
		return task.getRewardType();
	}

	public int getProgress()
	{
		return this.progress;
	}
	
	@Override
	public String toString()
	{
		return "UserTask [taskId=" + taskId + ", finishTimes=" + finishTimes
				+ ", task=" + task + "]";
	}
}
