/*
 * Handles a FriendRecordList response. The first one loads its items into the shared ItemStore,
 * and every one then passes the store's full contents to the registered PagesCallback.
 */
package com.app.handler.friend;

import com.game.state.ItemStore;
import com.app.callback.batch.PagesCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.app.net.friend.FriendRecordList;

import java.util.List;

public final class ListSyncHandler extends PacketHandler {
    private static ListSyncHandler instance = new ListSyncHandler();
    
    private PagesCallback callback;

    public static ListSyncHandler getInstance() {
        return instance;
    }

    public final void setCallback(PagesCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        FriendRecordList friendRecords = (FriendRecordList)request;
        
        List groups = friendRecords.getItems();
        
        // Once the store is loaded, it ignores item lists from later responses. The callback
        // receives the store's contents rather than this response's items.
        if(!ItemStore.getInstance().isLoaded()) {
            ItemStore.getInstance().loadItems(groups);
        }

        if(callback == null)
            throw new MissingInterfaceException(PagesCallback.class);

        List store = ItemStore.getInstance().getAll();
        
        callback.notifyPages(store);
    }

}
