/*
 * Forwards each move-target notification to the race screen's PvP finish step, passing only the
 * target value and not the code.
 */
package com.client;

import com.game.listener.move.MoveTargetListener;
import com.jallatro.race.RaceScreen2;

final class ForwardingCountListener implements MoveTargetListener {
	final GameManager owner;

	ForwardingCountListener(GameManager gm) {
		owner = gm;
	}

	@Override
	public final void onMoveTarget(int code, int target) {
		RaceScreen2.finishPvpRace(target);
	}
}
