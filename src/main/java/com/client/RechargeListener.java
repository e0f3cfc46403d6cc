/*
 * Reacts to a recharge result only by logging the status and text; it changes no game state.
 */
package com.client;

import com.game.listener.system.SystemInfoListener;

final class RechargeListener implements SystemInfoListener {
	final GameManager manager;

	RechargeListener(GameManager localGameManager) {
		manager = localGameManager;
	}

	@Override
	public final void onSystemInfo(int stat, String errorStr) {
		System.out.println("type:" + stat + "  msg:" + errorStr);
		System.out.println("充值回调！");
	}
}
