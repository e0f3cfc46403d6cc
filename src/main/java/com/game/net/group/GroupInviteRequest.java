/*
 * Sends an invite with inviter, receiver and group ids, then decodes a status byte and a note
 * string. A group id follows only when the status is 2, and it overwrites the id that was sent.
 */
package com.game.net.group;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class GroupInviteRequest extends NetRequest {
    private byte kind;
    private int inviteId;
    private int receiveId;
    private String note;
    private int groupId;

    public GroupInviteRequest() {
        super(26);
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        this.kind = reader.readByte();
        this.note = reader.readString();
        // For any other status, groupId keeps the value it held before the reply.
        if (this.kind == 2) {
            this.groupId = reader.readInt();
        }
    }

    @Override
    public final void fillParams(Map params) {
        params.put("inviteId", "" + this.inviteId);
        params.put("receiveId", "" + this.receiveId);
        params.put("groupId", "" + this.groupId);
    }

    public final byte getKind() {
        return this.kind;
    }

    public final String getNote() {
        return this.note;
    }

    public final int getGroupId() {
        return this.groupId;
    }
}
