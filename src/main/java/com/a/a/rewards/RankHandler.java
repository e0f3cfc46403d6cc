/*
 * Passes the item list from a history packet straight to the item-list listener, without filtering
 * or storing it. The listener must be set on the shared instance before handling.
 */
package com.a.a.rewards;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.listener.item.ItemListListener;
import com.game.net.NetRequest;
import com.app.net.ladder.HistoryListPacket;

import java.util.List;

public final class RankHandler extends PacketHandler {
    private static RankHandler instance = new RankHandler();
    private ItemListListener listener;

    public static RankHandler getInstance() {
        return instance;
    }

    public final void setListener(ItemListListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(NetRequest packet) throws MissingInterfaceException {
        HistoryListPacket historyListPacket = (HistoryListPacket) packet;
        if (listener == null) {
            throw new MissingInterfaceException(ItemListListener.class);
        }
        // The list is passed on as a raw List, with no element type checked here.
        List dataList = historyListPacket.getItems();
        listener.onItemList(dataList);
    }
}
