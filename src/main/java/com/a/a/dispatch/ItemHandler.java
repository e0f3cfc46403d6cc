/*
 * Takes the GroupTheme carried by a post packet and adds it to TeamStore once the store reports it
 * is loaded. It passes the same theme to the record callback either way.
 */
package com.a.a.dispatch;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.app.callback.record.RecordCallback;
import com.app.model.GroupTheme;
import com.game.net.NetRequest;
import com.game.net.theme.ThemePostRequest;
import com.game.state.TeamStore;

public final class ItemHandler extends PacketHandler {
    private static ItemHandler instance = new ItemHandler();
    private RecordCallback listener = null;

    public static ItemHandler getInstance() {
        return instance;
    }

    public final void setListener(RecordCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(NetRequest packet) throws MissingInterfaceException {
        // A packet of any other type fails this cast with ClassCastException before the listener
        // check.
        ThemePostRequest themeAddRequest = (ThemePostRequest) packet;
        if (listener == null)
            throw new MissingInterfaceException(RecordCallback.class);
        GroupTheme theme = themeAddRequest.getDetail();
        // Before the store is loaded the theme is not cached, yet the callback still receives it.
        if (TeamStore.getInstance().isLoaded()) {
            TeamStore.getInstance().addMember(theme);
        }
        listener.notifyRecord(theme);
    }
}
