/*
 * Sends the fields for a new group as string parameters and decodes a reply that starts with a
 * status byte. Only status 1 is followed by a group record, which is loaded into a fresh UserGroup
 * through loadGroup, so getDetail stays null for any other status.
 */
package com.game.net.group;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.UserGroup;

import java.util.Map;

public class GroupCreateRequest extends NetRequest {
    private int userId;
    private String name;
    private int type;
    private String introduction;
    private int gameTheme;
    private byte kind;
    private UserGroup detail;

    public GroupCreateRequest() {
        super(31);
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        this.kind = reader.readByte();
        if (this.kind == 1) {
            this.detail = new UserGroup();
            this.detail.loadGroup(reader);
        }
    }

    @Override
    public final void fillParams(Map params) {
        // Each int becomes text by concatenation with an empty string, so a userId of 7 is sent as
        // "7".
        params.put("userId", "" + this.userId);
        params.put("name", this.name);
        params.put("type", "" + this.type);
        params.put("introduction", this.introduction);
        params.put("gameTheme", "" + this.gameTheme);
    }

    public final byte getKind() {
        return this.kind;
    }

    public final UserGroup getDetail() {
        return this.detail;
    }
}
