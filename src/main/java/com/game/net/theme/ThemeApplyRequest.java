/*
 * Sends theme and user ids and reads a status byte. On status 1 it reads a theme id and an extra
 * int, then passes the reader on to the shared TeamStore instance.
 */
package com.game.net.theme;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.game.state.TeamStore;

import java.util.Map;

public class ThemeApplyRequest extends NetRequest {
    private int themeId;
    private int userId;
    private int extra;
    private byte kind;

    public ThemeApplyRequest() {
        super(23);
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        this.kind = reader.readByte();
        if (this.kind == 1) {
            // themeId has to be read before the lookup below, because it selects which stored
            // entry receives the remaining bytes.
            this.themeId = reader.readInt();
            this.extra = reader.readInt();
            // the rest of the response is read into the stored entry for this theme
            TeamStore.getInstance().getMember(this.themeId).loadItems(reader);
        }
    }

    @Override
    public final void fillParams(Map params) {
        params.put("themeId", "" + this.themeId);
        params.put("userId", "" + this.userId);
    }

    public final byte getKind() {
        return this.kind;
    }

    public final int getThemeId() {
        return this.themeId;
    }
}
