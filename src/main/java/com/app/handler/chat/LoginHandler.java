/*
 * Handles a FriendGroups response. The first such response fills the shared ItemCache from its
 * group map, and every response then hands the cache's latest list to the ListLoadCallback, which
 * setCallback must supply beforehand.
 */
package com.app.handler.chat;

import com.game.state.ItemCache;
import com.app.callback.list.ListLoadCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.app.net.chat.FriendGroups;

import java.util.List;
import java.util.Map;

public final class LoginHandler extends PacketHandler {
    private static LoginHandler instance = new LoginHandler();
    
    private ListLoadCallback callback;

    public static LoginHandler getInstance() {
        return instance;
    }

    public final void setCallback(ListLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        FriendGroups respGroups = (FriendGroups)request;
        Map groups = respGroups.getGroups();
        
        // Later responses skip the load, so the cache keeps its first data. This step runs before
        // the callback check.
        if(!ItemCache.getInstance().isLoaded()) {
            ItemCache.getInstance().load(groups);
        }

        if(callback == null)
            throw new MissingInterfaceException(ListLoadCallback.class);

        List store = ItemCache.getInstance().getLatest();
        
        callback.notifyListLoaded(store);
    }

}
