/*
 * Sends no parameters and decodes a counted list of Group entries. Each entry is built field by
 * field from an id int, a name string and a themeNum int, read in that order.
 */
package com.game.net.group;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.Group;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupMemberListResponse extends NetRequest {
    private List members;

    public GroupMemberListResponse() {
        super(50);
        this.members = new ArrayList();
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        // A count of zero or less leaves the list empty.
        int count = reader.readInt();
        for (int i = 0; i < count; i++) {
            Group member = new Group();
            member.setId(reader.readInt());
            member.setName(reader.readString());
            member.setThemeNum(reader.readInt());
            this.members.add(member);
        }
    }

    @Override
    public final void fillParams(Map params) {
    }

    public final List getMembers() {
        return this.members;
    }
}
