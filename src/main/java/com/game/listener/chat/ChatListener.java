/*
 * One-method callback receiving a chat type string and a raw list.
 */
package com.game.listener.chat;

import java.util.List;

public interface ChatListener {
	
	public void onChatList(String chatType, List list);
}
