/*
 * Base of every message object: subclasses add their own request fields in fillParams and parse
 * the reply in handleResponse. send picks one of three paths for a request, and buildParams
 * assembles the map that HttpSendTask posts.
 */
package com.game.net;

import com.client.AppContext;
import com.client.handler.MessageDispatcher;
import com.app.http.HttpManager;
import com.app.http.ThreadPool;
import com.game.io.ByteReader;
import com.app.model.User;

import java.util.HashMap;
import java.util.Map;

public abstract class NetRequest {

	private int messageId;

    public NetRequest(int messageId) {
        this.messageId = messageId;
    }

    public final void send(NetRequest request) {
    	int messageId = request.messageId;
    	// With autoUpdate on, any id that AppContext does not treat as special goes to
    	// MessageDispatcher and is not posted over HTTP.
    	if(AppContext.autoUpdate && !AppContext.getInstance().isSpecialId(messageId)){
    		MessageDispatcher.getInstance().registerAll();
    		MessageDispatcher.getInstance().dispatch(request);
    	} else if ((messageId == 66
				|| messageId == 68 || messageId == 62)
				&& !AppContext.getInstance().isNetworkConnected()) {
			// Only ids 62, 66 and 68 are checked for connectivity; when offline they are neither
			// posted nor queued.
			System.out.println("网络异常,请检查网络");
    	} else {
    		HttpManager httpHelper = HttpManager.getInstance();
            httpHelper.addRecentTask(request);
            ThreadPool.execute(new HttpSendTask(this, request, httpHelper));
        }
    }

	public final Map buildParams() {
        Map m = new HashMap();
        // The shared keys go in before fillParams, so a subclass that puts the same key replaces
        // them; userId is added only for a system user.
        m.put("mid", this.getMessageId());
        m.put("versioncode", AppContext.getInstance().getLevel());
        m.put("gameId", 1033);

        // 如果有用户信息的话
        User user = AppContext.getInstance().getUser();
        if (user != null &&  user.isSystemUser()) {
            m.put("userId", user.getId());
        }

        // override by sub
        this.fillParams(m);
        return m;
    }

	public final int getMessageId() {
		return this.messageId;
	}

	public abstract void handleResponse(ByteReader buffer);

	public abstract void fillParams(Map m);
}
