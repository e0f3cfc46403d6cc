/*
 * Handles a GroupLeaveRequest. A kind of 1 removes that group from the shared TeamStore, and the
 * handler then requires a registered EmptyMarker.
 */
package com.app.handler.group;

import com.game.state.TeamStore;
import com.app.callback.game.EmptyMarker;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.game.net.group.GroupLeaveRequest;

public final class TraceHandler extends PacketHandler {
    private static TraceHandler instance = new TraceHandler();
    
    private EmptyMarker callback;
    
    public static TraceHandler getInstance() {
        return instance;
    }

    public final void setCallback(EmptyMarker callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        GroupLeaveRequest notice = (GroupLeaveRequest)request;
        
        if (notice.getKind() == 1) {
        	// No isLoaded test precedes this removal. It also happens before the callback check,
        	// so it applies even when handle throws.
        	TeamStore.getInstance().removeTeam(notice.getGroupId());
        }
        
        if(callback == null)
            throw new MissingInterfaceException(EmptyMarker.class);
    }

}
