package com.jallatro.race;

import com.jallatro.moto3d2.track.MainActivity;

/**
 * Shows, on the UI thread, the confirm popup for the purchase PayManager held in GameActivity's
 * pending fields (type 1 a direct pay, type 2 a pay with its success listener).
 */
final class PayPopTask implements Runnable {
	final int type;

	PayPopTask(int type) {
		this.type = type;
	}

	/**
	 * Reads GameActivity's pending fields when it runs, not when it is built, so they must stay
	 * set until this task runs.
	 */
	public final void run() {
		// Any type other than 1 takes the listener path.
		if (type == 1)
			MainActivity.pay_pop(GameActivity.pendingOrder, GameActivity.pendingIndex, GameActivity.pendingName);
		else
			MainActivity.pay_pop(GameActivity.pendingOrder, GameActivity.pendingIndex, GameActivity.pendingName, GameActivity.pendingCallback, GameActivity.pendingCode);
	}
}
