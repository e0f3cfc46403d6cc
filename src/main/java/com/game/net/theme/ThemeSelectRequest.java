/*
 * Sends user and theme ids, then reads a status byte and, only for status 1, a theme id that
 * overwrites the one sent. getThemeId returns whichever value was set last.
 */
package com.game.net.theme;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class ThemeSelectRequest extends NetRequest {
    private int userId;
    private int themeId;
    private byte kind;

    public ThemeSelectRequest() {
        super(24);
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        this.kind = reader.readByte();
        // Any other status reads nothing more from the reply.
        if (this.kind == 1) {
            this.themeId = reader.readInt();
        }
    }

    @Override
    public final void fillParams(Map params) {
        params.put("userId", "" + this.userId);
        params.put("themeId", "" + this.themeId);
    }

    public final byte getKind() {
        return this.kind;
    }

    public final int getThemeId() {
        return this.themeId;
    }
}
