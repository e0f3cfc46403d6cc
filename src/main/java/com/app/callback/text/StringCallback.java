/*
 * Callback with one method that receives a single String text.
 */
package com.app.callback.text;

public interface StringCallback {
	void notifyText(String text);
}
