/*
 * Creates a theme in a group from a user id, a title and content, then reads a status byte. On
 * status 1 the new GroupTheme is loaded and returned by getDetail; otherwise getDetail returns
 * null.
 */
package com.game.net.theme;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.GroupTheme;

import java.util.Map;

public class ThemePostRequest extends NetRequest {
    private int userId;
    private int groupId;
    private String title;
    private String content;
    private byte kind;
    private GroupTheme detail;

    public ThemePostRequest() {
        super(22);
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        // kind has no getter, so from outside, a non-null getDetail is the only sign that the
        // status was 1.
        this.kind = reader.readByte();
        if (this.kind == 1) {
            this.detail = new GroupTheme();
            this.detail.load(reader);
        }
    }

    @Override
    public final void fillParams(Map params) {
        params.put("userId", "" + this.userId);
        params.put("groupId", "" + this.groupId);
        params.put("title", this.title);
        params.put("content", this.content);
    }

    public final GroupTheme getDetail() {
        return this.detail;
    }
}
