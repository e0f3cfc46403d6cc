/*
 * Asks for a user to leave a group and reads back a status byte; only status 1 is followed by a
 * group id, which replaces the one sent.
 */
package com.game.net.group;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class GroupLeaveRequest extends NetRequest {
    private int userId;
    private int groupId;
    private int kind;

    public GroupLeaveRequest() {
        super(32);
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        // The byte is widened into the int field, so its sign is kept: a byte of -1 stays -1.
        this.kind = reader.readByte();
        if (this.kind == 1) {
            this.groupId = reader.readInt();
        }
    }

    @Override
    public final void fillParams(Map params) {
        params.put("userId", "" + this.userId);
        params.put("groupId", "" + this.groupId);
    }

    public final int getKind() {
        return this.kind;
    }

    public final int getGroupId() {
        return this.groupId;
    }
}
