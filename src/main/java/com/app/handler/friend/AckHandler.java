/*
 * Handles a FriendRelation response. A flag of 1 removes that friend from the shared ItemStore
 * when the store is loaded, and the flag is then reported to the registered StatusCallback.
 */
package com.app.handler.friend;

import com.game.state.ItemStore;
import com.app.callback.batch.StatusCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.app.net.friend.FriendRelation;

public final class AckHandler extends PacketHandler {
    private static AckHandler instance = new AckHandler();
    
    private StatusCallback callback;

    public static AckHandler getInstance() {
        return instance;
    }

    public final void setCallback(StatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        FriendRelation frRelation = (FriendRelation)request;
        
        byte flag = frRelation.getFlag();
        
        if (flag == 1 && ItemStore.getInstance().isLoaded())
        	ItemStore.getInstance().removeItem(frRelation.getFriendId());

        // This check comes after the removal, so the store is already updated when it throws.
        if(callback == null)
            throw new MissingInterfaceException(StatusCallback.class);
        
        callback.notifyStatus(flag);
    }

}
