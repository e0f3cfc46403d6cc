/*
 * Single-method callback whose arguments are one int and one string.
 */
package com.game.listener.system;

public interface SystemEventListener {

	public void onSystemEvent(int w1, String w2);

}
