/*
 * Handles a FriendStatus response by reporting its status byte to the registered CountCallback.
 * For status 1 it also removes the friend's entry from the shared ItemCache when that cache is
 * loaded.
 */
package com.app.handler.chat;

import com.game.state.ItemCache;
import com.app.callback.list.CountCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.app.net.chat.FriendStatus;

public final class StatusHandler extends PacketHandler {
    private static StatusHandler instance = new StatusHandler();
    
    private CountCallback callback;

    public static StatusHandler getInstance() {
        return instance;
    }

    public final void setCallback(CountCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        FriendStatus friendStatus = (FriendStatus)request;
        
        if(callback == null)
            throw new MissingInterfaceException(CountCallback.class);

        byte status = friendStatus.getStatus();
        // The callback check runs first, so nothing is removed when no callback is registered. Any
        // status other than 1 only reaches the callback.
        if (status == 1 && ItemCache.getInstance().isLoaded()) {
        	ItemCache.getInstance().removeEntry(friendStatus.getFriendId());
        }
        callback.notifyCount(status);
    }

}
