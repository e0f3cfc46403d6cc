/*
 * Handles a GroupJoinResponse by reporting its reply to the registered PlayerCallback. A kind of 1
 * also removes the reply's group from the shared TeamStore when the store is loaded.
 */
package com.app.handler.group;

import com.game.state.TeamStore;
import com.app.callback.game.PlayerCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.game.net.group.GroupJoinResponse;

public final class ReportHandler extends PacketHandler {
    private static ReportHandler instance = new ReportHandler();
    
    private PlayerCallback callback;

    public static ReportHandler getInstance() {
        return instance;
    }

    public final void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        GroupJoinResponse codeResponse = (GroupJoinResponse)request;
        
        if(callback == null)
            throw new MissingInterfaceException(PlayerCallback.class);

        TeamStore store = TeamStore.getInstance();
        
        if (codeResponse.getKind() == 1 && store.isLoaded()) {
        	// The id is reached through the reply's group, so for kind 1 with a loaded store both
        	// the reply and its group must be non-null.
        	store.removeTeam(codeResponse.getReply().getGroup().getId());
        }
        
        callback.notifyPlayer(codeResponse.getReply());
    }

}
