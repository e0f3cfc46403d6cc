/*
 * Callback with one method that receives an integer type and boolean.
 */
package com.app.callback.text;

public interface IntBoolCallback {
	void notifyFlag(int type,boolean result);
}
