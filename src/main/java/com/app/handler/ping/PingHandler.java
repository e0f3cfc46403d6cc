/*
 * Handles a ping packet by only requiring that an EmptyCallbackA is registered. The request is not
 * read, and no method is called on the callback.
 */
package com.app.handler.ping;

import com.app.callback.marker.EmptyCallbackA;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;

public final class PingHandler extends PacketHandler {
    private static PingHandler instance = new PingHandler();
    
    private EmptyCallbackA callback;
    
    public static PingHandler getInstance() {
        return instance;
    }

    public final void setCallback(EmptyCallbackA callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
      
        // With no callback set this throws MissingInterfaceException; otherwise handle returns
        // with no effect.
        if(callback == null)
            throw new MissingInterfaceException(EmptyCallbackA.class);

    }

}
