/*
 * Timer task that drains HttpManager's shared pending-request list from the end, removing each
 * entry and passing each non-null request to HttpManager.invokeTask.
 */
package com.app.timer;

import com.app.http.HttpManager;
import com.game.net.NetRequest;

import java.util.List;
import java.util.TimerTask;

/**
 * 定时处理待发送任务
 *
 */
public final class CacheFlushTask extends TimerTask {

    @Override
    public void run() {
        List<NetRequest> list = HttpManager.getInstance().getPendingTasks();
        // 倒序遍历并逐个移除
        for (int i = list.size() - 1; i >= 0; i--) {
            // Removing from the last index keeps the lower indices in place for the rest of the
            // loop.
            final NetRequest task = (NetRequest) list.remove(i);
            if (task == null) {
                continue;
            }
            HttpManager cache = HttpManager.getInstance();
            cache.invokeTask(task);
        }
    }
}
