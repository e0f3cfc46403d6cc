/*
 * Callback with one method that receives an integer id and text.
 */
package com.app.callback.game;

public interface IdTextCallback {
	void notifyIdText(int id,String text);
}
