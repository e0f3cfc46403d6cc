/*
 * One-method callback whose only argument is a single int id.
 */
package com.game.listener.system;

public interface SystemLevelListener {
	
	public void onSystemLevel(int id);

}
