/*
 * Item 1 button in PvpBuyDialog. When getPurchaseMode(6500) returns 2 it calls
 * PayManager.payFallback(10); otherwise it calls purchaseItem(1).
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.race.GameActivity;
import com.jallatro.mypay.PayManager;

final class Purchase1Listener implements View.OnClickListener {
	final PvpBuyDialog owner;
	Purchase1Listener(PvpBuyDialog dialog) { this.owner = dialog; }
	
	public final void onClick(View v) {
		if (GameActivity.getPurchaseMode(6500) == 2) {
			PayManager.getInstance().payFallback(10);
		} else {
			this.owner.purchaseItem(1);
		}
	}
}
