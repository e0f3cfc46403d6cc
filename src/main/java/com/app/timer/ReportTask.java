/*
 * Timer task that reuses one MessageBatch. On each run it fills in the current user's id as text
 * and the login type, then hands the batch to HttpManager.invokeTask.
 */
package com.app.timer;

import com.client.AppContext;
import com.app.http.HttpManager;
import com.app.model.User;
import com.game.net.message.MessageBatch;

import java.util.TimerTask;

public final class ReportTask extends TimerTask {

    private HttpManager cache = HttpManager.getInstance();
    private MessageBatch sender = new MessageBatch();

    @Override
    public void run() {
        // A null user makes run throw here, and an exception thrown from a TimerTask ends its
        // Timer.
        final User user = AppContext.getInstance().getUser();
        sender.setUserId(String.valueOf(user.getId()));
        sender.setLoginType(user.getLoginType());
        System.out.println("发送------------");
        cache.invokeTask(sender);
    }
}
