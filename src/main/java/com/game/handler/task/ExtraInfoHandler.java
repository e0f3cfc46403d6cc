/*
 * Singleton handler for a single item packet: it stores the item in ItemBuffer, then hands that
 * same item to the registered TaskDataListener.
 */
package com.game.handler.task;

import com.game.state.ItemBuffer;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.app.model.mail.MailItem;
import com.game.net.NetRequest;
import com.game.net.pay.PayItemInfo;

public final class ExtraInfoHandler extends PacketHandler {
   
	private static ExtraInfoHandler instance = new ExtraInfoHandler();
    private com.game.listener.task.TaskDataListener callback;
    
    public static ExtraInfoHandler getInstance() {
        return instance;
    }

    public final void setCallback(com.game.listener.task.TaskDataListener callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest msg) throws MissingInterfaceException {
        PayItemInfo payItemInfo = (PayItemInfo)msg;
        MailItem item = payItemInfo.getItem();
        //保存或更新到缓存中
        ItemBuffer.getInstance().addItem(item);
        // The buffer is updated before the listener check, so the item is kept even when a missing
        // listener makes this throw, and later list requests from ListCacheHandler include it.
        if (this.callback == null) {
            throw new MissingInterfaceException(com.game.listener.task.TaskDataListener.class);
        }
        this.callback.onTaskData(item);
    }
}
