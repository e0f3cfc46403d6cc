/*
 * Passes the param argument to GameActivity.updateState with mode 2; DailyInfoListener uses mode 0
 * and StateChangeListener mode 1.
 */
package com.client;

import com.game.listener.system.SystemCountListener;
import com.jallatro.race.GameActivity;

final class ValueUpdateListener implements SystemCountListener {
	final GameManager manager;

	ValueUpdateListener(GameManager localGameManager) {
		manager = localGameManager;
	}

	@Override
	public final void onSystemCount(int ntype, int param, boolean isSuccess) {
		GameActivity.updateState(param, isSuccess, 2);
	}
}
