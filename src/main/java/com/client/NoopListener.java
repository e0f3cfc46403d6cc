/*
 * A SystemMarker with no behaviour, holding only its GameManager.
 */
package com.client;

import com.game.listener.system.SystemMarker;

final class NoopListener implements SystemMarker {
	final GameManager manager;

	NoopListener(GameManager localGameManager) {
		manager = localGameManager;
	}
}
