/*
 * Callback with nine arguments: three ints, two booleans, a raw map, two raw lists and a string.
 */
package com.game.listener.task;

import java.util.List;
import java.util.Map;

public interface TaskDetailListener {
	
	public void onTaskDetail(int w1, boolean w2, Map w3, List w4, List w5, int w6, boolean w7, int w8, String w9);
}
