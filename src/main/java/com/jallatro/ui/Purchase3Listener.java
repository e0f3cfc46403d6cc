/*
 * Item 3 button in PvpBuyDialog. When getPurchaseMode(10000) returns 2 it calls
 * PayManager.payFallback(10); otherwise it calls purchaseItem(3).
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.race.GameActivity;
import com.jallatro.mypay.PayManager;

final class Purchase3Listener implements View.OnClickListener {
	final PvpBuyDialog owner;
	Purchase3Listener(PvpBuyDialog dialog) { this.owner = dialog; }

	public final void onClick(View v) {
		if (GameActivity.getPurchaseMode(10000) == 2) {
			PayManager.getInstance().payFallback(10);
		} else {
			this.owner.purchaseItem(3);
		}
	}
}
