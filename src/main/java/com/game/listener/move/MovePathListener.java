/*
 * Callback receiving a type, a starting x and y, and a raw list of positions.
 */
package com.game.listener.move;

import java.util.List;

public interface MovePathListener {
	
	public void onMovePath(int type, int fromX, int fromY, List positions);
}
