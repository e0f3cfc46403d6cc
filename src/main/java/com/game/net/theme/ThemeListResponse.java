/*
 * Requests the themes of one group by id and decodes the reply as the group id, followed by a
 * count and that many GroupTheme entries, each read with load.
 */
package com.game.net.theme;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.GroupTheme;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThemeListResponse extends NetRequest {
    private int groupId;
    private List items;

    public ThemeListResponse() {
        super(34);
        this.items = new ArrayList();
    }

    @Override
    public final void handleResponse(ByteReader reader) {
        // The group id from the reply replaces the one sent, so getGroupId reports the value read
        // back.
        this.groupId = reader.readInt();
        int count = reader.readInt();
        for (int i = 0; i < count; i++) {
            GroupTheme theme = new GroupTheme();
            theme.load(reader);
            this.items.add(theme);
        }
    }

    @Override
    public final void fillParams(Map params) {
        params.put("groupId", "" + this.groupId);
    }

    public final List getItems() {
        return this.items;
    }

    public final int getGroupId() {
        return this.groupId;
    }
}
