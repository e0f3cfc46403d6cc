/*
 * Prints the notice text of a GroupNotice to standard output, prefixed with three dashes. It needs
 * no callback and throws nothing of its own.
 */
package com.app.handler.group;

import com.client.handler.PacketHandler;
import com.game.net.NetRequest;
import com.game.net.group.GroupNotice;

public final class DebugPrintHandler extends PacketHandler {
    private static DebugPrintHandler instance = new DebugPrintHandler();
    
    public static DebugPrintHandler getInstance() {
        return instance;
    }

    @Override
    public final void handle(NetRequest request) {
        GroupNotice notice = (GroupNotice)request;

        String message = notice.getNotice();

        System.out.println("---" + message);
    }

}
