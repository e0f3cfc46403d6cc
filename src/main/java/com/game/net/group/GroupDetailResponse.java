/*
 * Requests one group by id and decodes the reply as the group id, a total, then a count and that
 * many UserGroup entries, each read with load rather than loadGroup.
 */
package com.game.net.group;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.UserGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupDetailResponse extends NetRequest {
    private int groupId;
    private List members;
    private int total;

    public GroupDetailResponse() {
        super(39);
        this.members = new ArrayList();
        this.total = 0;
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        this.groupId = reader.readInt();
        // total is read on its own and is not checked against count, so it need not equal
        // getMembers().size().
        this.total = reader.readInt();
        int count = reader.readInt();
        for (int i = 0; i < count; i++) {
            UserGroup member = new UserGroup();
            member.load(reader);
            // Entries are appended to the list made in the constructor, so a second reply on the
            // same instance adds to the first.
            this.members.add(member);
        }
    }

    @Override
    public final void fillParams(Map params) {
        params.put("groupId", "" + this.groupId);
    }

    public final List getMembers() {
        return this.members;
    }

    public final int getTotal() {
        return this.total;
    }

    public final int getGroupId() {
        return this.groupId;
    }
}
