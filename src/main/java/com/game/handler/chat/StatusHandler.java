/*
 * Singleton handler that turns a SceneStatistics result into a flag plus the error message and
 * passes both to the registered ChatMessageListener; getCallback exposes that listener to other
 * code.
 */
package com.game.handler.chat;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.game.net.scene.SceneStatistics;

public final class StatusHandler extends PacketHandler {
    
	private static StatusHandler instance = new StatusHandler();
    
	private com.game.listener.chat.ChatMessageListener callback;

    public static StatusHandler getInstance() {
        return instance;
    }

    public final void setCallback(com.game.listener.chat.ChatMessageListener callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest msg) throws MissingInterfaceException {
    	int i = 0;
        SceneStatistics statisticResponse = (SceneStatistics)msg;
        // A result code of -4 maps to flag 1 and every other code, including 0, leaves the flag at
        // 0, e.g. -4 with message m gives onChatMessage(1, m).
        if (statisticResponse.getResultCode() == -4) {
            i = 1;
            if (this.callback == null) {
                throw new MissingInterfaceException(com.game.listener.chat.ChatMessageListener.class);
            }
        }
        this.callback.onChatMessage(i, statisticResponse.getErrorMsg());
    }

    public final com.game.listener.chat.ChatMessageListener getCallback() {
        return this.callback;
    }
}
