/*
 * Passes the status byte of a FriendCheck response straight to the registered BatchCodeCallback,
 * touching no shared state.
 */
package com.app.handler.friend;

import com.app.callback.batch.BatchCodeCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.app.net.friend.FriendCheck;

public final class ConfigHandler extends PacketHandler {
    private static ConfigHandler instance = new ConfigHandler();
    
    private BatchCodeCallback callback;
    
    /**
     * The constructor is private, so the eagerly built static instance reached through getInstance
     * is the only one.
     */
    private ConfigHandler() {
        
    }

    public static ConfigHandler getInstance() {
        return instance;
    }

    public final void setCallback(BatchCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        FriendCheck friendConfig = (FriendCheck)request;
        
        // The callback is checked before the status is read, so an unset callback fails before
        // anything else happens.
        if(callback == null)
            throw new MissingInterfaceException(BatchCodeCallback.class);
        
        byte code = friendConfig.getStatus();
        
        callback.notifyBatchCode(code);
    }

}
