/*
 * Sends a user id and a reply id, then reads a status byte. On status 1 the reply carries a theme
 * id and a reply id, and these replace the stored values.
 */
package com.game.net.theme;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class ThemeReplyRequest extends NetRequest {
    private int userId;
    private int themeId;
    private int replyId;
    private byte kind;

    public ThemeReplyRequest() {
        super(51);
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        this.kind = reader.readByte();
        if (this.kind == 1) {
            this.themeId = reader.readInt();
            this.replyId = reader.readInt();
        }
    }

    @Override
    public final void fillParams(Map params) {
        params.put("userId", "" + this.userId);
        params.put("replyId", "" + this.replyId);
    }

    public final int getReplyId() {
        return this.replyId;
    }

    public final int getThemeId() {
        return this.themeId;
    }

    public final byte getKind() {
        return this.kind;
    }
}
