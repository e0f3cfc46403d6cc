/*
 * Callback receiving an int id, an int aid, a string key and an int value.
 */
package com.game.listener.system;

public interface SystemRewardListener {

	public void onSystemReward(int id, int aid, String key, int value);
	
}
