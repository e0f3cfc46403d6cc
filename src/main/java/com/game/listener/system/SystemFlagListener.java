/*
 * One-method callback whose only argument is a single boolean.
 */
package com.game.listener.system;

public interface SystemFlagListener {

	public void onSystemFlag(boolean w1);
	
}
