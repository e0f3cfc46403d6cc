/*
 * Holds the user's tasks as UserTask objects in a list and in a map keyed by task id. setTasks
 * loads each task before indexing it. pickNewTask offers a type 2 task from ItemCatalog that the
 * user does not yet hold, and hasCompletedTask scans the list. grantRewards applies a list of Gift
 * rewards to the user.
 */
package com.game.state;

import com.client.AppContext;
import com.a.usercache.LogCache;
import com.a.usercache.PropsCache;
import com.a.usercache.UserPrefs;
import com.app.model.User;
import com.app.model.gift.Gift;
import com.app.model.task.Task;
import com.app.model.task.UserTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 任务管理类 - 管理用户任务列表和任务奖励
 */
public final class QuestManager {

	private List tasks;
	private Map tasksById;

	private static QuestManager instance = null;

	public static QuestManager getInstance() {
		if (instance == null) {
			instance = new QuestManager();
		}

		return instance;
	}

	public QuestManager() {
		tasks = new ArrayList();
		tasksById = new HashMap();
	}

	/**
	 * 发放任务奖励
	 */
	public static void grantRewards(List rewards) {
		AppContext ctx = AppContext.getInstance();
		User user = ctx.getUser();

		for (Iterator iter = rewards.iterator(); iter.hasNext();) {
			Gift gift = (Gift) iter.next();
			int rewardType = gift.getId();

			if (rewardType == 9) {
				PropsCache.getInstance().addProp(gift.getTypeId(),
						gift.getValue());
			}

			if (rewardType == 3) {
				user.addGold(Integer.valueOf(gift.getValue()).intValue());
				UserPrefs.getInstance().addGold(
						Integer.valueOf(gift.getValue()).intValue());
			}

			if (rewardType == 4) {
				user.addDiamond(Integer.valueOf(gift.getValue()).intValue());
				UserPrefs.getInstance().addDiamond(
						Integer.valueOf(gift.getValue()).intValue());
				LogCache.getInstance().logEvent("1", gift.getValue());
			}

			if (rewardType == 6) {
				user.addBonus(Integer.valueOf(gift.getValue()).intValue());
				UserPrefs.getInstance().addComponent(
						Integer.valueOf(gift.getValue()).intValue());
			}
		}

		return;
	}

	/**
	 * 根据任务ID获取任务
	 */
	public final UserTask getTask(int taskId) {
		return tasksById.containsKey(taskId) ? (UserTask) tasksById
				.get(taskId) : null;
	}

	/**
	 * 设置任务列表
	 */
	public final void setTasks(List list) {
		tasks.clear();
		tasksById.clear();
		tasks.addAll(list);

		for (Iterator iter = tasks.iterator(); iter.hasNext();) {
			UserTask ut = (UserTask) iter.next();
			// Each UserTask gets loadTask before it is indexed; a repeated task id leaves the last
			// one in the map while the list keeps both.
			ut.loadTask();

			tasksById.put(ut.getTaskId(), ut);
		}

		return;
	}

	/**
	 * 获取任务列表
	 */
	public final List getTasks() {
		return tasks;
	}

	/**
	 * 获取任务映射
	 */
	public final Map<Integer, UserTask> getTaskMap() {
		return tasksById;
	}

	/**
	 * 随机选择一个新任务（排除已有任务）
	 */
	public final UserTask pickNewTask() {
		// Needs ItemCatalog.load to have run with type 2 tasks, since getItemsOfType returns null
		// otherwise.
		List typeItems = ItemCatalog.getInstance().getItemsOfType(2);

		boolean hasNew = false;
		// This pass confirms that at least one catalog task is not held, so the retry loop below
		// ends. For example, with catalog ids 10 and 11 and task 10 held, id 11 sets hasNew.
		for (Iterator it = typeItems.iterator(); it.hasNext() && !hasNew;) {
			Task t = (Task) it.next();
			hasNew = true;
			for (Iterator iter = tasks.iterator(); iter.hasNext();) {
				if (t.getId() == ((UserTask) iter.next()).getTaskId()) {
					hasNew = false;
					break;
				}
			}
		}
		if (!hasNew) {
			return null;
		}

		while (true) {
			int randomIndex = new Random().nextInt(typeItems.size());
			Task task = (Task) typeItems.get(randomIndex);

			boolean isDuplicate = false;
			for (Iterator iter = tasks.iterator(); iter.hasNext();) {
				UserTask ut = (UserTask) iter.next();
				if (task.getId() == ut.getTaskId()) {
					isDuplicate = true;
					break;
				}
			}

			if (!isDuplicate) {
				// The new task is returned without being added to this manager's list.
				UserTask newTask = new UserTask();
				newTask.setTaskId(task.getId());
				newTask.loadTask();
				return newTask;
			}
		}
	}

	/**
	 * 检查是否有已完成的任务
	 */
	public final boolean hasCompletedTask() {
		for (int i = 0; i < tasks.size(); i++) {
			UserTask ut = ((UserTask) tasks.get(i));
			if (ut.getTask().getTaskType() == 1) {
				if (ut.getFinishTimes() < ut.getTask().getNum()
						|| ut.getProgress() != 0) {
					continue;
				}
			} else {
				if (ut.getFinishTimes() < ut.getTask().getNum()) {
					continue;
				}
			}

			return true;
		}

		return false;
	}

}
