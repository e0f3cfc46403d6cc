/*
 * One-method callback with an int argument and a string argument.
 */
package com.game.listener.system;

public interface SystemTextListener {
	
	public void onSystemText(int w1, String w2);
}
