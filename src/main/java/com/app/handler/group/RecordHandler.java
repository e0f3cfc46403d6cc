/*
 * Passes a GroupDetailResponse on to the registered PagedListCallback as three values (the group
 * id, the total and the member list) without caching them.
 */
package com.app.handler.group;

import com.app.callback.game.PagedListCallback;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.game.net.group.GroupDetailResponse;

public final class RecordHandler extends PacketHandler {
    private static RecordHandler instance = new RecordHandler();
    
    private PagedListCallback callback;

    public static RecordHandler getInstance() {
        return instance;
    }

    public final void setCallback(PagedListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        GroupDetailResponse detailResp = (GroupDetailResponse)request;
        
        if(callback == null)
            throw new MissingInterfaceException(PagedListCallback.class);

        // The total comes from the response itself, not from the size of the member list.
        callback.notifyPagedList(detailResp.getGroupId(), detailResp.getTotal(), detailResp.getMembers());
    }

}
