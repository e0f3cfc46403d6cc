/*
 * Callback with one method that receives a single String message.
 */
package com.app.callback.file;

public interface MessageCallback {
	void notifyMessage(String info);
}
