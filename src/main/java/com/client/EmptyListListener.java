/*
 * Implements the count callback with an empty body, so any count change routed here is dropped
 * with no effect.
 */
package com.client;

import com.game.listener.count.CountListener;

import java.util.List;

final class EmptyListListener implements CountListener {
	final GameManager owner;

	EmptyListListener(GameManager gm) {
		owner = gm;
	}

	@Override
	public final void onCountChanged(int code, List items) {
	}
}
