/*
 * One-method callback receiving an id and a rank, both ints.
 */
package com.game.listener.move;

public interface MoveTargetListener {

	public void onMoveTarget(int id, int rank);
}
