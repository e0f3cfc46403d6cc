/*
 * Callback interface whose single method takes no arguments at all.
 */
package com.game.listener.system;

public interface SystemActionListener {
	
	public void onAction();

}
