/*
 * Handles a GroupCreateRequest. Its UserGroup detail is added to the shared TeamStore when that
 * store is loaded, and the request's kind is then reported to the registered IndexCallback.
 */
package com.app.handler.group;

import com.game.state.TeamStore;
import com.app.callback.game.IndexCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.app.model.UserGroup;
import com.game.net.NetRequest;
import com.game.net.group.GroupCreateRequest;

public final class EventHandler extends PacketHandler {
    private static EventHandler instance = new EventHandler();
    
    private IndexCallback callback;

    public static EventHandler getInstance() {
        return instance;
    }

    public final void setCallback(IndexCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        GroupCreateRequest creates = (GroupCreateRequest)request;
        
        UserGroup groupInfo = creates.getDetail();
        
        TeamStore store = TeamStore.getInstance();
        
        // When the store is not loaded, the group is not recorded here. The store update comes
        // before the callback check, so it stands even if handle throws.
        if (store.isLoaded()) {
            store.addTeam(groupInfo);
        }
        
        if(callback == null)
            throw new MissingInterfaceException(IndexCallback.class);

        callback.notifyIndex(creates.getKind());
    }

}
