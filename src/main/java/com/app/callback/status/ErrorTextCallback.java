/*
 * Callback with one method that receives an error type and text.
 */
package com.app.callback.status;

public interface ErrorTextCallback {
	void notifyErrorText(int type,String text);
}
