/*
 * Callback receiving an int id, an int count and an isTime boolean.
 */
package com.game.listener.system;

public interface SystemCountListener {
	
	public void onSystemCount(int id, int count, boolean isTime);
}
