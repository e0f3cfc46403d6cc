/*
 * Callback with one method that receives a single integer count.
 */
package com.app.callback.list;

public interface CountCallback {
	void notifyCount(int count);
}
