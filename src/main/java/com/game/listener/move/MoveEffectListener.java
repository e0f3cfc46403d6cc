/*
 * Single-method callback taking an int, five doubles and a SpeedPoint.
 */
package com.game.listener.move;

import com.app.model.speed.SpeedPoint;

public interface MoveEffectListener {

	public void onMoveEffect(int w1, double w2, double w3, double w4, double w5,
			double w6, SpeedPoint itemId);
}
