/*
 * Callback with one method that receives a raw List of games.
 */
package com.app.callback.game;

import java.util.List;

public interface GamesCallback {
	void notifyGames(List list);
}
