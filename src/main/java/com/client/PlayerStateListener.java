/*
 * On a move notification, records the selected id on GameActivity, merges it into the stored race
 * selection and then tells the race screen the PvP round is settled, in that order.
 */
package com.client;

import com.game.listener.move.MoveListener;
import com.jallatro.race.GameActivity;
import com.jallatro.race.RaceScreen2;
import com.jallatro.storage.RaceSelection;

final class PlayerStateListener implements MoveListener {
	final GameManager owner;

	PlayerStateListener(GameManager gm) {
		owner = gm;
	}

	@Override
	public final void onMove(int code, int selection) {
		GameActivity.selectedId = selection;
		RaceSelection.getInstance().mergeSelected(selection);
		RaceScreen2.onPvpSettled();
	}
}
