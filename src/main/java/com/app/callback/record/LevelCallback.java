/*
 * Callback with one method that receives a single integer level.
 */
package com.app.callback.record;

public interface LevelCallback {
	void notifyLevel(int level);
}
