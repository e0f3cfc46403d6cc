/*
 * Merges a list response into TeamStore, then answers the callback with the store's members for
 * the packet's group rather than with the raw list. The callback must be registered before
 * handling.
 */
package com.a.a.dispatch;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.app.callback.record.RecordListCallback;
import com.app.model.GroupTheme;
import com.game.net.NetRequest;
import com.game.net.theme.ThemeListResponse;
import com.game.state.TeamStore;

import java.util.List;

public final class ListHandler extends PacketHandler {
    private static ListHandler instance = new ListHandler();
    private RecordListCallback listener;

    public static ListHandler getInstance() {
        return instance;
    }

    public final void setListener(RecordListCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(NetRequest packet) throws MissingInterfaceException {
        ThemeListResponse themeListPacket = (ThemeListResponse) packet;
        if (listener == null) {
            throw new MissingInterfaceException(RecordListCallback.class);
        }
        List<GroupTheme> recordList = themeListPacket.getItems();
        // An empty list skips the merge, so the callback sees only what TeamStore already held for
        // that group.
        if (!recordList.isEmpty()) {
            if (TeamStore.getInstance().isLoaded()) {
                TeamStore.getInstance().addMembers(recordList);
            }
        }
        int groupId = themeListPacket.getGroupId();
        // Because the reply is read from the store, items from this packet appear only if the
        // store was loaded when they arrived.
        listener.notifyRecordList(TeamStore.getInstance().getMembersOf(groupId));
    }
}
