/*
 * Callback with one method that receives an integer level and a text.
 */
package com.app.callback.batch;

public interface StatusTextCallback {
	void notifyStatusText(int level,String text);
}
