/*
 * Sends a typed list packet to one of two listeners. Type 1 goes to the first listener and type 2
 * to the second. Both listeners must be registered before any packet is handled, whichever one it
 * will actually need.
 */
package com.a.a.rewards;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.listener.item.ListCallback;
import com.game.listener.item.ListListener;
import com.game.net.NetRequest;
import com.app.net.ladder.TypeListPacket;

import java.util.List;

public final class SplitHandler extends PacketHandler {
    private static SplitHandler instance = new SplitHandler();
    private ListListener firstListener;
    private ListCallback secondListener;

    public static SplitHandler getInstance() {
        return instance;
    }

    public final void setFirstListener(ListListener firstListener) {
        this.firstListener = firstListener;
    }

    public final void setSecondListener(ListCallback secondListener) {
        this.secondListener = secondListener;
    }

    @Override
    public final void handle(NetRequest packet) throws MissingInterfaceException {
        TypeListPacket typeListPacket = (TypeListPacket) packet;
        // Both checks run before the type is read, so a missing second listener blocks even a type
        // 1 packet.
        if (firstListener == null) {
            throw new MissingInterfaceException(ListListener.class);
        }
        if (secondListener == null) {
            throw new MissingInterfaceException(ListCallback.class);
        }
        int list = typeListPacket.getType();
        // Only types 1 and 2 deliver entries; any other type is handled without notifying anyone.
        if (list == 1) {
            List recordList = typeListPacket.getEntries();
            firstListener.onListLoaded(recordList);
        } else if (list == 2) {
            List recordList = typeListPacket.getEntries();
            secondListener.onListChanged(recordList);
        }

    }
}
