/*
 * Relays each move-detail callback, with its position, speed, angle, time, label and Gallanter
 * value, unchanged to a static GameActivity handler; the listener keeps no state beyond its
 * manager reference.
 */
package com.client;

import com.game.listener.move.MoveDetailListener;
import com.app.model.speed.Gallanter;
import com.jallatro.race.GameActivity;

final class ForwardingShotListener implements MoveDetailListener {
	final GameManager owner;

	ForwardingShotListener(GameManager gm) {
		owner = gm;
	}

	@Override
	public final void onMoveDetail(int code, double posX, double posY, double speed, double angle, double time, String label, Gallanter gallanter) {
		GameActivity.handleMoveDetail(code, posX, posY, speed, angle, time, label, gallanter);
	}
}
