/*
 * Sends user, group, member and post type ids and reads back a mode byte. Mode 2 adds a group id
 * and a post type, and these replace the values that were sent.
 */
package com.game.net.group;

import com.game.io.ByteReader;
import com.game.net.NetRequest;

import java.util.Map;

public class GroupPostRequest extends NetRequest {
    private int userId;
    private int groupId;
    private int memberId;
    private int postType;
    private byte mode;

    public GroupPostRequest() {
        super(28);
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        this.mode = reader.readByte();
        if (this.mode == 2) {
            this.groupId = reader.readInt();
            // postType is read as one byte and widened to int, so it can only hold values from
            // -128 to 127.
            this.postType = reader.readByte();
        }
    }

    @Override
    public final void fillParams(Map params) {
        params.put("userId", "" + this.userId);
        params.put("groupId", "" + this.groupId);
        params.put("memberId", "" + this.memberId);
        params.put("postType", "" + this.postType);
    }

    public final int getPostType() {
        return this.postType;
    }

    public final byte getMode() {
        return this.mode;
    }

    public final int getGroupId() {
        return this.groupId;
    }
}
