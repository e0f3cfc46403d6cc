/*
 * ExchangeClickListener posts this with a 100 ms delay. It sends the stored ExchangeDialog.code
 * through GameManager.
 */
package com.jallatro.ui;

import com.client.GameManager;

final class ExchangeRunnable implements Runnable {
	final ExchangeClickListener owner;
	ExchangeRunnable(ExchangeClickListener listener) { this.owner = listener; }

	public final void run() {
		GameManager.getInstance().sendExchangeCode(ExchangeDialog.code);
	}
}
