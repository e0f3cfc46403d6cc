/*
 * One-method callback receiving a type and an int fromLastMoveTime.
 */
package com.game.listener.move;

public interface MoveListener {

	public void onMove(int type, int fromLastMoveTime);
}
