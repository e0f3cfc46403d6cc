/*
 * Logs the current user's strength on each action; it needs a user to be set, since a null from
 * getUser() makes this throw.
 */
package com.client;

import com.game.listener.system.SystemActionListener;

final class StrengthListener implements SystemActionListener {
	final GameManager manager;

	StrengthListener(GameManager localGameManager) {
		manager = localGameManager;
	}

	@Override
	public final void onAction() {
		System.out.println("0--体力："
				+ AppContext.getInstance().getUser().getStrength());
	}
}
