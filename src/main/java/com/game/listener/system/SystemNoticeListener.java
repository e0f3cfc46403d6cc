/*
 * Single callback taking an int and a string, in that order.
 */
package com.game.listener.system;

public interface SystemNoticeListener {
	
	public void onSystemNotice(int w1, String w2);

}
