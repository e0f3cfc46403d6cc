/*
 * Forwards the member list of a GroupMemberListResponse to the registered GamesCallback, keeping
 * no state of its own; setCallback must be called first or handle throws
 * MissingInterfaceException.
 */
package com.app.handler.group;

import com.app.callback.game.GamesCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.game.net.group.GroupMemberListResponse;

public final class MetricHandler extends PacketHandler {
    private static MetricHandler instance = new MetricHandler();
    
    private GamesCallback callback;
    
    public static MetricHandler getInstance() {
        return instance;
    }

    public final void setCallback(GamesCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        GroupMemberListResponse listResponse = (GroupMemberListResponse)request;
        
        if(callback == null)
            throw new MissingInterfaceException(GamesCallback.class);

        // The members go out as getMembers returns them, with no filtering.
        callback.notifyGames(listResponse.getMembers());
    }

}
