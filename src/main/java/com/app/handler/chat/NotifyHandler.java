/*
 * Handles a ChatMessage. A type 1 message is appended to the shared ItemCache when that cache is
 * loaded, then passed to the ItemCallback; any other type notifies the callback with null.
 */
package com.app.handler.chat;

import com.game.state.ItemCache;
import com.app.callback.list.ItemCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.app.model.ChatData;
import com.game.net.NetRequest;
import com.app.net.chat.ChatMessage;

public final class NotifyHandler extends PacketHandler {
    private static NotifyHandler instance = new NotifyHandler();
    
    private ItemCallback callback;

    public static NotifyHandler getInstance() {
        return instance;
    }

    public final void setCallback(ItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        ChatMessage chat = (ChatMessage)request;
        
        byte chatPackType = chat.getType();
        
        if(callback == null)
            throw new MissingInterfaceException(ItemCallback.class);
        
        // Only type 1 has its body read. Every other type value, whatever it is, reaches the
        // callback as null.
        if (chatPackType == (byte)1) {
            ChatData chatMsg = chat.getBody();
            if (ItemCache.getInstance().isLoaded())
                ItemCache.getInstance().addEntry(chatMsg);
            callback.notifyItem(chatMsg);
        } else {
            callback.notifyItem(null);
        }
            
    }

}
