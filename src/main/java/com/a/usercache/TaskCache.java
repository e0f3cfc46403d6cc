/*
 * Persists daily and repeat tasks in "moto2_task" as indexed keys: the task id, a finish count,
 * and for daily tasks a reward flag. It also builds QuestManager's task list from them. loadTasks
 * must run first: it regenerates daily tasks when the stored date is not today, seeds repeat tasks
 * once, then sets the list. addTaskProgress and completeTask then change those UserTask objects
 * and write keys at the index found by id.
 */
package com.a.usercache;

import com.app.model.Gift;
import com.app.model.task.Task;
import com.app.model.task.UserTask;
import com.game.state.ItemCatalog;
import com.game.state.QuestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 任务缓存
 */
public final class TaskCache extends PrefsStore {
	private static TaskCache instance = new TaskCache();

	private TaskCache() {
		super("moto2_task");
	}

	public static TaskCache getInstance() {
		return instance;
	}

	/**
	 * Returns -1 when the id is absent, so a miss touches no stored task. The repeat task lookup
	 * below behaves the same.
	 */
	private int findDayTaskIndex(int taskId) {
		int i = 0;
		int dayTaskSize = getInt("dayTaskSize");
		for (; i < dayTaskSize; ++i) {
			if (getInt("dayTaskId" + i) == taskId) {
				return i;
			}
		}
		return -1;
	}

	private int findRepeatTaskIndex(int taskId) {
		int i = 0;
		int repeatTaskSize = getInt("repeatTaskSize");
		for (; i < repeatTaskSize; ++i) {
			if (getInt("repeatTaskId" + i) == taskId) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Seeds repeat tasks only when none are stored, taking ids from ItemCatalog.pickPair. No
	 * finish counts are written, so they read as 0.
	 */
	private void initRepeatTasks() {
		int repeatTaskSize = getInt("repeatTaskSize");
		List<Task> repeatTask = ItemCatalog.getInstance().pickPair();
		if (repeatTaskSize == 0) {
			for (int i = 0; i < repeatTask.size(); i++) {
				putInt("repeatTaskId" + i, repeatTask.get(i).getId());
				repeatTaskSize++;
			}
			putInt("repeatTaskSize", repeatTaskSize);
		}
	}

	/**
	 * Does nothing unless the task exists and its finish count has reached the required number; in
	 * that case it grants the task's gifts first.
	 */
	public final void completeTask(int taskId) {
		List<UserTask> tasks = QuestManager.getInstance().getTasks();
		UserTask t = QuestManager.getInstance().getTask(taskId);
		if (t != null) {
			int numdata = t.getTask().getNum();
			if (t.getFinishTimes() >= numdata) {
				List<Gift> gifts = t.getTask().getGiftList();
				QuestManager.getInstance().grantRewards(gifts);

				// 类型 2：重复任务，1：日任务
				if (t.getTask().getTaskType() == 2) {
					// The stored index is found before the swap, because the new id is written
					// over the finished one at that same position, with its finish count reset to
					// 0.
					int index = findRepeatTaskIndex(taskId);
					UserTask t1 = QuestManager.getInstance().pickNewTask();
					// With no other repeat task left, the finished one starts again at 0.
					if (t1 == null) {
						t1 = new UserTask();
						t1.setTaskId(taskId);
						t1.loadTask();
					}
					// The replacement takes the finished task's list position, and its map entry
					// is rekeyed by the new id.
					for (int i = 0; i < tasks.size(); i++) {
						if (tasks.get(i).getTaskId() == taskId) {
							tasks.set(i, t1);
							QuestManager.getInstance().getTaskMap().remove(taskId);
							QuestManager.getInstance().getTaskMap().put(t1.getTaskId(), t1);
							 
							System.out.println("---UserTask-Map----size----:" +
									 QuestManager.getInstance().getTaskMap().size() +"---list---:"+tasks.size());
							  
							for (Map.Entry<Integer, UserTask> entry :
							 QuestManager.getInstance().getTaskMap().entrySet()) {
							System.out.println("--//UserTask-Map-----"+entry.getKey()+"--"+entry.getValue().toString());
							}
							break;
						}
					}					
					putInt("repeatTaskId" + index, t1.getTaskId());
					putInt("repeatTaskFinish" + index, 0);
				} else if (t.getTask().getTaskType() == 1) {
					// A finished daily task stays in place. Its reward flag is stored and progress
					// is set to 1, the same value loadTasks restores from that flag.
					int tindex = findDayTaskIndex(taskId);
					putInt("isGetReward" + tindex, 1);
					t.setProgress(1);
				}
			}
		}
	}

	/**
	 * Adds the amount to every task whose taskCommon equals the given value and stores the new
	 * count under its type's key. For example, a daily task at index 2 with count 2 and progress 1
	 * stores 3 under dayTaskFinish2.
	 */
	public final void addTaskProgress(int marketing, int progress) {
		List<UserTask> tasks = QuestManager.getInstance().getTasks();
		for (int i = 0; i < tasks.size(); i++) {
			UserTask t = tasks.get(i);
			if (t.getTask().getTaskCommon() == marketing) {
				t.setFinishTimes(t.getFinishTimes() + progress);
				if (t.getTask().getTaskType() == 1) {
					int dindex = findDayTaskIndex(t.getTaskId());
					putInt("dayTaskFinish" + dindex, t.getFinishTimes());
				}
				if (t.getTask().getTaskType() == 2) {
					int rindex = findRepeatTaskIndex(t.getTaskId());
					putInt("repeatTaskFinish" + rindex, t.getFinishTimes());
				}
			}
		}
	}

	/**
	 * 检测用户任务加载
	 */
	public final void loadTasks() {
		String daytask = getString("daytaskDate", null);
		String todayDate = UserPrefs.getInstance().getTodayDate();
		List<Task> dayTasks = ItemCatalog.getInstance().pickCards();

		// 日任务日期不是今天，则重新生成
		if (daytask == null || !daytask.equals(todayDate)) {
			int dayTaskSize = getInt("dayTaskSize");
			if (dayTaskSize == 0) {
				for (int j = 0; j < dayTasks.size(); j++) {
					putInt("dayTaskId" + j, dayTasks.get(j).getId());
					putInt("isGetReward" + j, 0);
					dayTaskSize++;
				}
				putInt("dayTaskSize", dayTaskSize);
			} else {
				for (int j = 0; j < dayTasks.size(); j++) {
					putInt("dayTaskId" + j, dayTasks.get(j).getId());
					putInt("isGetReward" + j, 0);
					putInt("dayTaskFinish" + j, 0);
				}
			}
			putString("daytaskDate", todayDate);
		}
		initRepeatTasks();

		int dayTaskSize = getInt("dayTaskSize");
		int repeatTaskSize = getInt("repeatTaskSize");

		// Daily tasks come first, then repeat tasks; only daily tasks get progress from the reward
		// flag.
		List<UserTask> result = new ArrayList<UserTask>();
		for (int i = 0; i < dayTaskSize; i++) {
			UserTask ut = new UserTask();
			int taskId = getInt("dayTaskId" + i);
			int dayTaskFinish = getInt("dayTaskFinish" + i);
			int isGetReward = getInt("isGetReward" + i);
			ut.setTaskId(taskId);
			ut.setFinishTimes(dayTaskFinish);
			ut.setProgress(isGetReward);
			result.add(ut);
		}
		for (int j = 0; j < repeatTaskSize; j++) {
			UserTask ut = new UserTask();
			int taskId = getInt("repeatTaskId" + j);
			int repeatTaskFinish = getInt("repeatTaskFinish" + j);
			ut.setTaskId(taskId);
			ut.setFinishTimes(repeatTaskFinish);
			result.add(ut);
		}
		QuestManager.getInstance().setTasks(result);
		for(UserTask ut : result){
			System.out.println(ut.toString());
		}
	}

}
