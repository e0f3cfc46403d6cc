/*
 * Callback taking an int followed by a string, in one method.
 */
package com.game.listener.system;

public interface SystemIdListener {

	public void onSystemId(int w1, String w2);

}
