/*
 * Sends a join decision for a user and a group, with isAgree and isSelf flags, and reads back a
 * status byte. On status 1 a group record follows and is loaded into reply, which otherwise stays
 * null.
 */
package com.game.net.group;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.UserGroup;

import java.util.Map;

public class GroupJoinResponse extends NetRequest {
    private byte kind;
    private int userId;
    private int groupId;
    private UserGroup reply;
    private byte agree;
    private int self;

    public GroupJoinResponse() {
        super(33);
        this.reply = null;
        // agree starts at -1 and self at 0, so fillParams sends "-1" and "0" for them unless they
        // are changed.
        this.agree = (byte) -1;
        this.self = 0;
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        this.kind = reader.readByte();
        if (this.kind == 1) {
            this.reply = new UserGroup();
            this.reply.loadGroup(reader);
        }
    }

    @Override
    public final void fillParams(Map params) {
        params.put("userId", "" + this.userId);
        params.put("groupId", "" + this.groupId);
        params.put("isAgree", "" + this.agree);
        params.put("isSelf", "" + this.self);
    }

    public final UserGroup getReply() {
        return this.reply;
    }

    public final byte getKind() {
        return this.kind;
    }
}
