/*
 * Handles a system code after a failed task by retrying the login once, guarded by the shared
 * GameManager.channelId counter.
 */
package com.client;

import com.game.listener.system.SystemCodeListener;
import com.app.http.HttpManager;
import com.jallatro.tools.GameConfig;

final class ReconnectListener implements SystemCodeListener {
	final GameManager owner;

	ReconnectListener(GameManager gm) {
		owner = gm;
	}

	@Override
	public final void onSystemCode(int taskId) {
		// only one reconnect attempt: log in again, wait, then resend the task
		if (GameManager.channelId <= 0) {
			GameManager.channelId++;
			System.err.println("网络异常-----" + GameManager.channelId);
			GameManager.sendLogin(GameConfig.imei, GameConfig.model);
			try {
				// Blocks the calling thread for five seconds before the task list is touched; an
				// interrupt ends the wait early and is swallowed.
				Thread.sleep(5000L);
			} catch (Exception localException) {
			}
			HttpManager.getInstance().removeRecentTask(taskId);
		} else {
			System.err.println("---断线");
		}
	}
}
