/*
 * Reacts to failed-task codes. Codes in a fixed set are skipped. Any other code is logged, may
 * post UI message 12, hides the loading dialog unless the mode is 2, and for code 13 also sends an
 * empty chat message to the status handler's callback.
 */
package com.client;

import com.game.listener.task.TaskIdListener;
import com.game.handler.chat.StatusHandler;
import com.jallatro.race.GameActivity;

final class NetworkErrorListener implements TaskIdListener {
	final GameManager owner;

	NetworkErrorListener(GameManager gm) {
		owner = gm;
	}

	@Override
	public final void onTaskId(int code) {
		System.out.println("-----网络异常---" + code);
		if (code != 3 && code != 58 && code != 86 && code != 100 && code != 57 && code != 93 && code != 15) {
			System.out.println("-----网络异常---" + code);
			// Message 12 is posted unless the mode is 18 with sub-mode 0, or the mode is 2. For
			// example, mode 18 with sub-mode 1 posts it.
			if (GameActivity.mode != 18 || GameActivity.subMode != 0) {
				if (GameActivity.mode != 2) {
					GameActivity.uiHandler.sendEmptyMessage(12);
				}
			}
			if (GameActivity.mode != 2) {
				GameActivity.loadingDialog.hide();
			}
			if (code == 13) {
				StatusHandler.getInstance().getCallback().onChatMessage(0, "");
			}
		}
	}
}
