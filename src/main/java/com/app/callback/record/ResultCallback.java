/*
 * Callback with one method that receives a single integer result.
 */
package com.app.callback.record;

public interface ResultCallback {
	void notifyResult(int value);
}
