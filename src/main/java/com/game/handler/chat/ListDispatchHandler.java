/*
 * Singleton handler that forwards a scene user list and its title to the registered ChatListener
 * through onChatList, throwing MissingInterfaceException when no listener has been set.
 */
package com.game.handler.chat;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.game.net.scene.SceneUserList;

import java.util.List;

public final class ListDispatchHandler extends PacketHandler {
    
	private static ListDispatchHandler instance = new ListDispatchHandler();
	
    private com.game.listener.chat.ChatListener callback;

    public static ListDispatchHandler getInstance() {
        return instance;
    }

    public final void setCallback(com.game.listener.chat.ChatListener callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        
    	// The cast and list read come before the listener check, so a packet of the wrong type
    	// fails here even when no listener is registered.
    	SceneUserList request2 = (SceneUserList)request;
    	List userList = request2.getSceneUsers();
        
    	if (this.callback == null) {
            throw new MissingInterfaceException(com.game.listener.chat.ChatListener.class);
        }
        this.callback.onChatList(request2.getTitle(), userList);
    }
}
