/*
 * Callback with one method that receives a single integer code.
 */
package com.app.callback.batch;

public interface BatchCodeCallback {
	void notifyBatchCode(int code);
}
