/*
 * Sends user and theme ids and reads a status byte. Status 1 adds a theme id and a count int,
 * which getThemeId and getCount return.
 */
package com.game.net.theme;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class ThemeUseRequest extends NetRequest {
    private int userId;
    private int themeId;
    /**
     * count is set only by a status-1 reply, and it stays at its default of 0 until one arrives.
     */
    private int count;
    private byte kind;

    public ThemeUseRequest() {
        super(43);
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        this.kind = reader.readByte();
        if (this.kind == 1) {
            this.themeId = reader.readInt();
            this.count = reader.readInt();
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

    public final int getCount() {
        return this.count;
    }
}
