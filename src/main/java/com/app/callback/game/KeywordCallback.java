/*
 * Callback with one method that receives a String search key.
 */
package com.app.callback.game;

public interface KeywordCallback{
	void notifyKeyword(String key);
}
