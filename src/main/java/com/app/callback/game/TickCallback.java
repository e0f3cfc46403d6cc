/*
 * Callback with one method that receives a single integer tick.
 */
package com.app.callback.game;

public interface TickCallback {
	void notifyTick(int tick);
}
