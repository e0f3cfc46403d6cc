/*
 * Callback with one method that receives an integer code and text.
 */
package com.app.callback.status;

public interface CodeTextCallback {
	void notifyCodeText(int code,String text);
}
