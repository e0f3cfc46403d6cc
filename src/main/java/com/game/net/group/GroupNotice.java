/*
 * Sends user and group ids and reads the reply as one notice string. getNotice returns null until
 * handleResponse has run, since that is the field's only assignment.
 */
package com.game.net.group;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class GroupNotice extends NetRequest {
    private int userId;
    private int groupId;
    private String notice;

    public GroupNotice() {
        super(47);
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        this.notice = reader.readString();
    }

    @Override
    public final void fillParams(Map params) {
        params.put("userId", "" + this.userId);
        params.put("groupId", "" + this.groupId);
    }

    public final String getNotice() {
        return this.notice;
    }
}
