/*
 * One-method callback receiving an int id and a content string.
 */
package com.game.listener.system;

public interface SystemInfoListener {
	
	public void onSystemInfo(int id, String content);
}
