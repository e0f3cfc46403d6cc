/*
 * Handles a FriendAgreement response. When the result is 1 and the ItemStore is loaded, a new
 * Friend built from the response's User detail is added; the result and message then go to the
 * StatusTextCallback.
 */
package com.app.handler.friend;

import com.game.state.ItemStore;
import com.app.callback.batch.StatusTextCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.app.model.Friend;
import com.app.model.User;
import com.game.net.NetRequest;
import com.app.net.friend.FriendAgreement;

public final class ChatHandler extends PacketHandler {
    private static ChatHandler instance = new ChatHandler();
    
    private StatusTextCallback callback;

    public static ChatHandler getInstance() {
        return instance;
    }

    public final void setCallback(StatusTextCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        FriendAgreement faResp = (FriendAgreement)request;
        
        byte result = faResp.getFlag();
        
        if (ItemStore.getInstance().isLoaded() && result == 1) {
        	Friend friend = new Friend();
            User userInfo = faResp.getDetail();
            friend.setUser(userInfo);
            // The Friend takes the user's own id, so it carries the same id as the User it wraps.
            friend.setId(userInfo.getId());
            
            ItemStore.getInstance().addItem(friend);
        }

        // This runs after the store update, so a missing callback still leaves the new friend
        // stored.
        if(callback == null)
            throw new MissingInterfaceException(StatusTextCallback.class);

        callback.notifyStatusText(result, faResp.getMessage());
    }

}
