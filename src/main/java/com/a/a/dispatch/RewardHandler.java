/*
 * Answers an apply packet with a record update. For kind 1 it looks up the TeamStore member under
 * the packet's theme id and sends it. For every other kind it sends null.
 */
package com.a.a.dispatch;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.app.callback.record.RecordUpdateCallback;
import com.app.model.GroupTheme;
import com.game.net.NetRequest;
import com.game.net.theme.ThemeApplyRequest;
import com.game.state.TeamStore;

public final class RewardHandler extends PacketHandler {
    private static RewardHandler instance = new RewardHandler();
    private RecordUpdateCallback listener;

    public static RewardHandler getInstance() {
        return instance;
    }

    public final void setListener(RecordUpdateCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(NetRequest packet) throws MissingInterfaceException {
        ThemeApplyRequest themeApplyRequest = (ThemeApplyRequest) packet;
        if (listener == null) {
            throw new MissingInterfaceException(RecordUpdateCallback.class);
        }
        byte kind = themeApplyRequest.getKind();
        // There is no loaded check here, so the record comes from whatever the store currently
        // holds.
        if (kind == 1) {
            int groupId = themeApplyRequest.getThemeId();
            GroupTheme record = TeamStore.getInstance().getMember(groupId);
            // The callback must be ready for a null record: it is sent null for non-1 kinds, and
            // possibly from this lookup as well.
            listener.notifyRecordUpdate(record);
        } else {
            listener.notifyRecordUpdate(null);
        }
    }
}
