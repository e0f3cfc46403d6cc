/*
 * Callback with one argument-free method that signals completion to implementers.
 */
package com.app.callback.file;

public interface DoneCallback {
	void notifyDone();
}
