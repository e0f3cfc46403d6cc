/*
 * Forwards the friend list carried by a FriendListInfo response to the registered ItemsCallback
 * without touching any cache; setCallback must run first or handle throws
 * MissingInterfaceException.
 */
package com.app.handler.chat;

import com.app.callback.list.ItemsCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.app.net.chat.FriendListInfo;

public final class ResultHandler extends PacketHandler {
    private static ResultHandler instance = new ResultHandler();
    
    private ItemsCallback callback;

    public static ResultHandler getInstance() {
        return instance;
    }

    public final void setCallback(ItemsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        FriendListInfo listFriend = (FriendListInfo)request;

        if(callback == null)
            throw new MissingInterfaceException(ItemsCallback.class);

        // The list is passed on as getFriends returns it, with no filtering here.
        callback.notifyItems(listFriend.getFriends());
    }

}
