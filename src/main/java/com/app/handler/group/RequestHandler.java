/*
 * Handles a GroupPostRequest by its mode. Mode 2 stores the post type as the team's level in the
 * shared TeamStore and reports the team and value to the RangeCallback; any other mode is reported
 * to the TickCallback. Each branch checks only its own callback, so the other may stay unset.
 */
package com.app.handler.group;

import com.game.state.TeamStore;
import com.app.callback.game.RangeCallback;
import com.app.callback.game.TickCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.game.net.group.GroupPostRequest;

public final class RequestHandler extends PacketHandler {
    private static RequestHandler instance = new RequestHandler();
    
    private TickCallback textCallback;
    
    private RangeCallback settingCallback;

    public static RequestHandler getInstance() {
        return instance;
    }

    public final void setTextCallback(TickCallback textCallback) {
        this.textCallback = textCallback;
    }

    public final void setSettingCallback(RangeCallback settingCallback) {
        this.settingCallback = settingCallback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        GroupPostRequest groupNotice = (GroupPostRequest)request;
        
        byte type = groupNotice.getMode();
        
        if(type == 2) {
            if(settingCallback == null)
                throw new MissingInterfaceException(RangeCallback.class);
            int teamId = groupNotice.getGroupId();
            int allowable = groupNotice.getPostType();
            
            // No isLoaded test guards this write, and it happens before the RangeCallback is told.
            TeamStore.getInstance().setTeamLevel(teamId, allowable);
            settingCallback.notifyRange(teamId, allowable);
        } else {
            if(textCallback == null)
                throw new MissingInterfaceException(TickCallback.class);
            
            // The raw mode byte is passed on, so this callback can see 0, 1, 3 or any other value
            // except 2.
            textCallback.notifyTick(type);
        }

    }

}
