/*
 * Handles a GroupInviteRequest by its kind. Kind 2 sends the group id and note to the
 * IdTextCallback, and any other kind sends only the note to the KeywordCallback. Each branch
 * checks only the callback it uses, so the other may stay unset.
 */
package com.app.handler.group;

import com.app.callback.game.IdTextCallback;
import com.app.callback.game.KeywordCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.game.net.group.GroupInviteRequest;

public final class TextHandler extends PacketHandler {
    private static TextHandler instance = new TextHandler();
    
    private KeywordCallback callback;
    
    private IdTextCallback sizeCallback;

    public static TextHandler getInstance() {
        return instance;
    }

    public final void setCallback(KeywordCallback callback) {
        this.callback = callback;
    }

    public final void setSizeCallback(IdTextCallback sizeCallback) {
        this.sizeCallback = sizeCallback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        GroupInviteRequest groupRequest = (GroupInviteRequest)request;
        
        byte type = groupRequest.getKind();
        // The note is read for both branches, before the kind is tested.
        String manifest = groupRequest.getNote();
        
        if(type == 2) {
            if(sizeCallback == null)
                throw new MissingInterfaceException(IdTextCallback.class);
            int teamId = groupRequest.getGroupId();
            // The group id is read only in this branch; the other branch never uses it.
            sizeCallback.notifyIdText(teamId, manifest);
        } else {
            if(callback == null)
                throw new MissingInterfaceException(KeywordCallback.class);
            
            callback.notifyKeyword(manifest);
        }

    }

}
