/*
 * One-method callback whose only argument is a raw list named tasks.
 */
package com.game.listener.task;

import java.util.List;

public interface TaskListListener {
	
	public void onTaskList(List tasks);
}
