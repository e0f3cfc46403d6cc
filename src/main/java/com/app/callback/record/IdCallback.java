/*
 * Callback with one method that receives a single integer id.
 */
package com.app.callback.record;

public interface IdCallback {
	void notifyId(int id);
}
