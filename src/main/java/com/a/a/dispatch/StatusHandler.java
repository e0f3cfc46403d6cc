/*
 * On a kind 1 select packet, removes the member with the packet's theme id from TeamStore when the
 * store is loaded. It then passes the kind to the id callback, which must be registered first.
 */
package com.a.a.dispatch;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.app.callback.record.IdCallback;
import com.game.net.NetRequest;
import com.game.net.theme.ThemeSelectRequest;
import com.game.state.TeamStore;

public final class StatusHandler extends PacketHandler {
    private static StatusHandler instance = new StatusHandler();
    private IdCallback listener;

    public static StatusHandler getInstance() {
        return instance;
    }

    public final void setListener(IdCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(NetRequest packet) throws MissingInterfaceException {
        ThemeSelectRequest themeDeleteRequest = (ThemeSelectRequest) packet;
        if (listener == null) {
            throw new MissingInterfaceException(IdCallback.class);
        }
        byte kind = themeDeleteRequest.getKind();
        // Other kinds only notify the callback and leave the store as it is.
        if (kind == 1) {
            if (TeamStore.getInstance().isLoaded()) {
                TeamStore.getInstance().removeMember(themeDeleteRequest.getThemeId());
            }
        }
        // The callback gets only the kind, so it cannot tell whether a removal actually happened.
        listener.notifyId(kind);
    }
}
