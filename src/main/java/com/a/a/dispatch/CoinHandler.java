/*
 * Applies a reply packet of kind 1 by setting a member's level in TeamStore from the packet's
 * theme id and reply id. It then reports the kind to the result callback for every kind.
 */
package com.a.a.dispatch;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.app.callback.record.ResultCallback;
import com.game.net.NetRequest;
import com.game.net.theme.ThemeReplyRequest;
import com.game.state.TeamStore;

public final class CoinHandler extends PacketHandler {
    /**
     * There is one eagerly created instance, and setListener must be called on it before handle
     * runs, or handle throws MissingInterfaceException.
     */
    private static CoinHandler instance = new CoinHandler();
    private ResultCallback listener;

    public static CoinHandler getInstance() {
        return instance;
    }

    public final void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(NetRequest packet) throws MissingInterfaceException {
        ThemeReplyRequest themeReplyPacket = (ThemeReplyRequest) packet;
        if (listener == null) {
            throw new MissingInterfaceException(ResultCallback.class);
        }
        byte kind = themeReplyPacket.getKind();
        // Other kinds leave TeamStore untouched and only reach the callback.
        if (kind == 1) {
            int loginUserId = themeReplyPacket.getThemeId();
            int level = themeReplyPacket.getReplyId();
            TeamStore.getInstance().setMemberLevel(loginUserId, level);
        }
        listener.notifyResult(kind);
    }
}
