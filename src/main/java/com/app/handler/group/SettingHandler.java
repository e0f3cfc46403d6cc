/*
 * Handles a GroupMembersRequest. The first one loads its members into the shared TeamStore, and
 * every one passes the store's team list to the registered UsersCallback.
 */
package com.app.handler.group;

import com.game.state.TeamStore;
import com.app.callback.game.UsersCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.game.net.group.GroupMembersRequest;

import java.util.List;

public final class SettingHandler extends PacketHandler {
    private static SettingHandler instance = new SettingHandler();
    
    private UsersCallback callback;
    
    public static SettingHandler getInstance() {
        return instance;
    }

    public final void setCallback(UsersCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        GroupMembersRequest membersResp = (GroupMembersRequest)request;
        
        // The callback is checked before the load, so no team data is stored when the callback is
        // missing.
        if(callback == null)
            throw new MissingInterfaceException(UsersCallback.class);

        if(!TeamStore.getInstance().isLoaded()) {
            TeamStore.getInstance().loadTeams(membersResp.getMembers());
        }

        // Once the store is loaded, later member lists are ignored and the stored teams are what
        // the callback receives.
        List store = TeamStore.getInstance().getTeams();
        
        callback.notifyUsers(store);
    }

}
