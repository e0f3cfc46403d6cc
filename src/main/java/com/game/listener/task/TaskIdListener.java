/*
 * One-method callback whose only argument is a single int index.
 */
package com.game.listener.task;

public interface TaskIdListener {

	public void onTaskId(int index);

}
