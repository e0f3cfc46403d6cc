/*
 * Callback with one method that receives an integer event type.
 */
package com.app.callback.record;

public interface EventCallback {
	void notifyEvent(int type);
}
