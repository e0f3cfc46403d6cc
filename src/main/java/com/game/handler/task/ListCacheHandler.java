/*
 * Singleton handler for the item list packet. It seeds ItemBuffer on the first load and reports
 * the buffer's contents, not the packet's list, to the registered TaskListListener.
 */
package com.game.handler.task;

import com.game.state.ItemBuffer;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.app.model.mail.MailItem;
import com.game.net.NetRequest;
import com.game.net.pay.UserItemList;

import java.util.List;

//挑战任务
public final class ListCacheHandler extends PacketHandler {
   
	private static ListCacheHandler instance = new ListCacheHandler();
	
    private com.game.listener.task.TaskListListener callback;

    public static ListCacheHandler getInstance() {
        return instance;
    }

    public final void setCallback(com.game.listener.task.TaskListListener callback) {
        this.callback = callback;
    }

    @Override
    public final void handle(NetRequest msg) throws MissingInterfaceException {
        UserItemList userItemList = (UserItemList)msg;
        List<MailItem> items = userItemList.getItems();
        //如果是第一次加载保存数据
        if(!ItemBuffer.getInstance().isLoaded()){
            ItemBuffer.getInstance().addItems(items);
        }
        if(this.callback == null){
            throw new MissingInterfaceException(com.game.listener.task.TaskListListener.class);
        }
        // Once the buffer reports loaded, later lists are not merged, so the listener sees the
        // items cached earlier plus any added one at a time by ExtraInfoHandler.
        this.callback.onTaskList(ItemBuffer.getInstance().getItems());
    }
}
