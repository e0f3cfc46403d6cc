/*
 * Applies an edit packet to a TeamStore member's name and content when the kind is 1 and the store
 * is loaded. The progress callback is told of the kind only when the packet's user id matches the
 * logged-in user. The store update does not depend on who made the edit.
 */
package com.a.a.dispatch;

import com.client.AppContext;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.app.callback.record.ProgressCallback;
import com.game.net.NetRequest;
import com.game.net.theme.ThemeEditRequest;
import com.game.state.TeamStore;

public final class ServerEventHandler extends PacketHandler {
    private static ServerEventHandler instance = new ServerEventHandler();
    private ProgressCallback listener;

    public static ServerEventHandler getInstance() {
        return instance;
    }

    public final void setListener(ProgressCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(NetRequest packet) throws MissingInterfaceException {
        ThemeEditRequest editRequest = (ThemeEditRequest) packet;
        if (listener == null) {
            throw new MissingInterfaceException(ProgressCallback.class);
        }
        // All fields are read before branching, so the user id is available for the final check
        // even when no update happens.
        int userId = editRequest.getUserId();
        int groupId = editRequest.getThemeId();
        String userName = editRequest.getTitle();
        String carInfo = editRequest.getContent();
        byte eventId = editRequest.getKind();
        if (eventId == 1) {
            if (TeamStore.getInstance().isLoaded()) {
                // The packet's title becomes the member name and its content becomes the second
                // field of the update.
                TeamStore.getInstance().updateMemberName(groupId, userName, carInfo);
            }
        }
        // 只通知当前用户自己发起的操作
        if (userId == AppContext.getInstance().getUser().getId()) {
            // For edits made by other users the store may change, but no callback fires.
            listener.notifyProgress(eventId);
        }
    }
}
