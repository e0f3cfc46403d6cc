/*
 * On a kind 1 use packet, sets the member value for the packet's theme id to its count, provided
 * TeamStore is loaded. It then hands the kind to the event callback, which must be registered
 * before handling.
 */
package com.a.a.dispatch;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.app.callback.record.EventCallback;
import com.game.net.NetRequest;
import com.game.net.theme.ThemeUseRequest;
import com.game.state.TeamStore;

public final class NotifyHandler extends PacketHandler {
    private static NotifyHandler instance = new NotifyHandler();
    private EventCallback listener;

    public static NotifyHandler getInstance() {
        return instance;
    }

    public final void setListener(EventCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(NetRequest packet) throws MissingInterfaceException {
        ThemeUseRequest themeUseRequest = (ThemeUseRequest) packet;
        if (listener == null) {
            throw new MissingInterfaceException(EventCallback.class);
        }
        byte kind = themeUseRequest.getKind();
        if (kind == 1) {
            // When the store is not yet loaded the value is dropped, but the event is still
            // reported.
            if (TeamStore.getInstance().isLoaded()) {
                TeamStore.getInstance().setMemberValue(themeUseRequest.getThemeId(), themeUseRequest.getCount());
            }
        }
        // Listeners get only the kind, not the updated count.
        listener.notifyEvent(kind);
    }
}
