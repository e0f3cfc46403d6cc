/*
 * Passes each move-path callback, with its code, start, end and path list, straight to a static
 * GameActivity handler without checking or copying the list.
 */
package com.client;

import com.game.listener.move.MovePathListener;
import com.jallatro.race.GameActivity;

import java.util.List;

final class ForwardingTripleListener implements MovePathListener {
	final GameManager owner;

	ForwardingTripleListener(GameManager gm) {
		owner = gm;
	}

	@Override
	public final void onMovePath(int code, int start, int end, List path) {
		GameActivity.handleMovePath(code, start, end, path);
	}
}
