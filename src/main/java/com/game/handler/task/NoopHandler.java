/*
 * Singleton packet handler that accepts a request and discards it, with no listener and no change
 * of state.
 */
package com.game.handler.task;

import com.client.handler.PacketHandler;
import com.game.net.NetRequest;

public final class NoopHandler extends PacketHandler {
    
	private static NoopHandler instance = new NoopHandler();

    public static NoopHandler getInstance() {
        return instance;
    }

    @Override
    public final void handle(NetRequest msg) {
    }
}
