/*
 * Hands the item list from a FriendDetailList response to the registered RecordsCallback. Unlike
 * the store-backed handlers, it keeps no cached copy.
 */
package com.app.handler.friend;

import com.app.callback.batch.RecordsCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.app.net.friend.FriendDetailList;

import java.util.List;

public final class ListHandler extends PacketHandler {
    private static ListHandler instance = new ListHandler();
    
    private RecordsCallback callback;

    public static ListHandler getInstance() {
        return instance;
    }

    public final void setCallback(RecordsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        FriendDetailList friendDetail = (FriendDetailList)request;
        
        // The items are read before the callback check, but nothing is done with them if that
        // check throws.
        List friends = friendDetail.getItems();

        if(callback == null)
            throw new MissingInterfaceException(RecordsCallback.class);
        
        callback.notifyRecords(friends);
    }

}
