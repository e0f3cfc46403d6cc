/*
 * Single-method callback taking an int, five doubles, a string and a Gallanter.
 */
package com.game.listener.move;

import com.app.model.speed.Gallanter;

public interface MoveDetailListener {

	public void onMoveDetail(int w1, double w2, double w3, double w4, double w5,
			double w6, String w7, Gallanter itemId);
}
