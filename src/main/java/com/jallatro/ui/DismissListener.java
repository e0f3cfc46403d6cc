/*
 * Start-button handler for PvpBuyDialog. It dismisses the dialog through its self field, set in
 * onCreate, and then passes result type 1 to RaceScreen2.
 */
package com.jallatro.ui;

import android.view.View;

import com.jallatro.race.RaceScreen2;

final class DismissListener implements View.OnClickListener {
	final PvpBuyDialog owner;
	DismissListener(PvpBuyDialog dialog) { this.owner = dialog; }

	public final void onClick(View v) {
		this.owner.self.dismiss();
		RaceScreen2.setResultType(1);
	}
}
