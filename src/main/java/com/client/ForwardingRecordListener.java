/*
 * Relays each battle result, with its id, status, text, item list and count, unchanged to a static
 * GameActivity handler, where all the result handling happens.
 */
package com.client;

import com.game.listener.battle.BattleListener;
import com.jallatro.race.GameActivity;

import java.util.List;

final class ForwardingRecordListener implements BattleListener {
	final GameManager owner;

	ForwardingRecordListener(GameManager gm) {
		owner = gm;
	}

	@Override
	public final void onBattleResult(String id, int status, String text, List items, int count) {
		GameActivity.handleBattleResult(id, status, text, items, count);
	}
}
