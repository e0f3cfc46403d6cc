/*
 * Callback with one method that receives an integer progress value.
 */
package com.app.callback.record;

public interface ProgressCallback {
	void notifyProgress(int progress);
}
