/*
 * Callback with one method that receives a single integer index.
 */
package com.app.callback.game;

public interface IndexCallback {
	void notifyIndex(int index);
}
