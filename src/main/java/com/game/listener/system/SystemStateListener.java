/*
 * One-method callback receiving an int id and a boolean status.
 */
package com.game.listener.system;

public interface SystemStateListener {
	
	public void onSystemState(int id, boolean status);
}
