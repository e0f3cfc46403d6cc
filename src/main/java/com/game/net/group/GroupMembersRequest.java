/*
 * Sends a user id and decodes the reply as a count followed by that many UserGroup records, each
 * read with loadGroup and appended to members.
 */
package com.game.net.group;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.UserGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupMembersRequest extends NetRequest {
    private List members;
    private int userId;

    public GroupMembersRequest() {
        super(29);
        // The list is created once here, so repeated replies on one instance append to the same
        // list.
        this.members = new ArrayList();
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        int count = reader.readInt();
        for (int i = 0; i < count; i++) {
            UserGroup member = new UserGroup();
            member.loadGroup(reader);
            this.members.add(member);
        }
    }

    @Override
    public final void fillParams(Map params) {
        params.put("userId", "" + this.userId);
    }

    public final List getMembers() {
        return this.members;
    }
}
