/*
 * Dispatches a FriendQuery response by its type: 0 sends its items to the GroupsCallback, and 1
 * sends them to the BatchListCallback. Both callbacks must be set through their setters before
 * handle runs, even though each call uses only one of them.
 */
package com.app.handler.friend;

import com.app.callback.batch.BatchListCallback;
import com.app.callback.batch.GroupsCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.app.net.friend.FriendQuery;

public final class ModeHandler extends PacketHandler {
    private static ModeHandler instance = new ModeHandler();
    
    private GroupsCallback sessionCallback;
    
    private BatchListCallback modeCallback;

    public static ModeHandler getInstance() {
        return instance;
    }

    public final void setSessionCallback(GroupsCallback sessionCallback) {
        this.sessionCallback = sessionCallback;
    }

    public final void setModeCallback(BatchListCallback modeCallback) {
        this.modeCallback = modeCallback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        FriendQuery listInfo = (FriendQuery)request;
        
        if(sessionCallback == null)
            throw new MissingInterfaceException(GroupsCallback.class);
        
        if(modeCallback == null)
            throw new MissingInterfaceException(BatchListCallback.class);
        
        int queryType = listInfo.getType();
        
        // Any type other than 0 or 1 falls through with no callback called and no error.
        if(queryType == 0) {
            sessionCallback.notifyGroups(listInfo.getItems());
        } else if(queryType == 1) {
            modeCallback.notifyBatchList(listInfo.getItems());
        }
    }

}
