/*
 * One-method callback receiving an int id and a content string.
 */
package com.game.listener.chat;

public interface ChatMessageListener {

	public void onChatMessage(int id, String content);
}
