/*
 * Implements the text callback by printing each received message to standard output after a fixed
 * marker, so it only logs.
 */
package com.client;

import com.app.callback.text.StringCallback;

final class ConsoleMessageListener implements StringCallback {
	final GameManager owner;

	ConsoleMessageListener(GameManager gm) {
		owner = gm;
	}

	@Override
	public final void notifyText(String message) {
		System.out.println("msg-----" + message);
	}
}
