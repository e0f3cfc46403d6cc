/*
 * On a kind 1 comment packet, applies the packet's ThemeItem to a TeamStore member, but only once
 * the store is loaded. It always forwards the kind to the level callback, which must be set before
 * handle runs.
 */
package com.a.a.dispatch;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.app.callback.record.LevelCallback;
import com.app.model.ThemeItem;
import com.game.net.NetRequest;
import com.game.net.theme.ThemeCommentRequest;
import com.game.state.TeamStore;

public final class MailHandler extends PacketHandler {
    private static MailHandler instance = new MailHandler();
    private LevelCallback listener;

    public static MailHandler getInstance() {
        return instance;
    }

    public final void setListener(LevelCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(NetRequest packet) throws MissingInterfaceException {
        ThemeCommentRequest themeCommentRequest = (ThemeCommentRequest) packet;
        if (listener == null) {
            throw new MissingInterfaceException(LevelCallback.class);
        }
        byte kind = themeCommentRequest.getKind();
        // The comment item is read only inside this branch, so packets of other kinds never touch
        // it.
        if (kind == 1) {
            if (TeamStore.getInstance().isLoaded()) {
                ThemeItem item = themeCommentRequest.getComment();
                TeamStore.getInstance().applyMemberUpdate(item);
            }
        }
        // The callback runs even when the store was not loaded and no update was applied.
        listener.notifyLevel(kind);
    }
}
