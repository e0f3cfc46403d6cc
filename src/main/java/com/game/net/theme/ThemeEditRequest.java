/*
 * Sends an edited title and content for a theme, then reads back a status byte and a user id.
 * Status 1 adds the theme id, the content and the title, and these overwrite the fields that were
 * sent.
 */
package com.game.net.theme;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class ThemeEditRequest extends NetRequest {
    private int userId;
    private int themeId;
    private String title;
    private String content;
    private byte kind;

    public ThemeEditRequest() {
        super(52);
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        this.kind = reader.readByte();
        // userId is read before the status check, so it is replaced even when kind is not 1.
        this.userId = reader.readInt();
        if (this.kind == 1) {
            this.themeId = reader.readInt();
            // In the reply, content comes before title, which is the reverse of the order used in
            // fillParams.
            this.content = reader.readString();
            this.title = reader.readString();
        }
    }

    @Override
    public final void fillParams(Map params) {
        params.put("userId", "" + this.userId);
        params.put("themeId", "" + this.themeId);
        params.put("title", this.title);
        params.put("content", this.content);
    }

    public final int getThemeId() {
        return this.themeId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getContent() {
        return this.content;
    }

    public final byte getKind() {
        return this.kind;
    }

    public final int getUserId() {
        return this.userId;
    }
}
