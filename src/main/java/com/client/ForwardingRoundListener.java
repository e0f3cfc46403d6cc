/*
 * Relays each move-effect callback, with its position, speed, angle, time and speed point,
 * unchanged to a static GameActivity handler; the listener keeps no state beyond its manager
 * reference.
 */
package com.client;

import com.game.listener.move.MoveEffectListener;
import com.app.model.speed.SpeedPoint;
import com.jallatro.race.GameActivity;

final class ForwardingRoundListener implements MoveEffectListener {
	final GameManager owner;

	ForwardingRoundListener(GameManager gm) {
		owner = gm;
	}

	@Override
	public final void onMoveEffect(int code, double posX, double posY, double speed, double angle, double time, SpeedPoint point) {
		GameActivity.handleMoveEffect(code, posX, posY, speed, angle, time, point);
	}
}
