/*
 * Callback with one method that receives an integer status level.
 */
package com.app.callback.batch;

public interface StatusCallback {
	void notifyStatus(int level);
}
