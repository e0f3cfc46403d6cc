/*
 * Singleton packet handler for scene packets. It reads the scene info, then requires that a
 * ChatMarker listener is registered, throwing MissingInterfaceException otherwise. It returns
 * without passing anything to that listener.
 */
package com.game.handler.chat;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.game.net.scene.SceneRequest;

public final class CompleteHandler extends PacketHandler {
    
	private static CompleteHandler instance = new CompleteHandler();
    
	private com.game.listener.chat.ChatMarker callback;
    
	public static CompleteHandler getInstance() {
        return instance;
    }

	public final void setCallback(com.game.listener.chat.ChatMarker callback) {
		this.callback = callback;
	}

    @Override
    public final void handle(NetRequest request) throws MissingInterfaceException {
        // The cast assumes only SceneRequest packets are routed here; any other type raises
        // ClassCastException before the listener check is reached.
        SceneRequest scene = (SceneRequest)request;
        scene.getSceneInfo();
        if (this.callback == null) {
            // Reports ChatListener as missing, not the ChatMarker field actually
            // checked.
            throw new MissingInterfaceException(com.game.listener.chat.ChatListener.class);
        }
        com.game.listener.chat.ChatMarker callback = this.callback;
        
    }
}
