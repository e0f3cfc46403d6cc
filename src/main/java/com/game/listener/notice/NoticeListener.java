/*
 * One-method callback receiving an int followed by a string.
 */
package com.game.listener.notice;

public interface NoticeListener {

	public void onNotice(int w1, String w2);
}
