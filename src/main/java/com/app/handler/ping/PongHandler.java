/*
 * Handles a pong packet by only requiring a registered EmptyCallbackB. The request is not read,
 * nothing else changes, and handle returns normally once the callback is set.
 */
package com.app.handler.ping;

import com.app.callback.marker.EmptyCallbackB;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;

public final class PongHandler extends PacketHandler {
    private static PongHandler instance = new PongHandler();
    
    private EmptyCallbackB callback;
    
    public static PongHandler getInstance() {
        return instance;
    }

    public final void setCallback(EmptyCallbackB callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        // Throws MissingInterfaceException until setCallback has supplied a callback.
        if(callback == null)
            throw new MissingInterfaceException(EmptyCallbackB.class);
    }

}
