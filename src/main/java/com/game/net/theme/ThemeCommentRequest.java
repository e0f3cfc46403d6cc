/*
 * Posts a comment with user, parent and theme ids and its content, then reads back a status byte.
 * On status 1 a ThemeItem is loaded from the reply and returned by getComment, which is otherwise
 * null.
 */
package com.game.net.theme;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.ThemeItem;

import java.util.Map;

public class ThemeCommentRequest extends NetRequest {
    private ThemeItem comment;
    private int userId;
    private int parentId;
    private String content;
    private int themeId;
    private byte kind;

    public ThemeCommentRequest() {
        super(21);
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        this.kind = reader.readByte();
        if (this.kind == 1) {
            this.comment = new ThemeItem();
            this.comment.load(reader);
        }
    }

    @Override
    public final void fillParams(Map params) {
        params.put("userId", "" + this.userId);
        params.put("parentId", "" + this.parentId);
        // Because of the concatenation, a null content is sent as the text "null" rather than as a
        // null map value.
        params.put("content", "" + this.content);
        params.put("themeId", "" + this.themeId);
    }

    public final byte getKind() {
        return this.kind;
    }

    public final ThemeItem getComment() {
        return this.comment;
    }
}
