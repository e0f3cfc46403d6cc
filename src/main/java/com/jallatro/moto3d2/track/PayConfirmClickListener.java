/*
 * On click, closes the shared alert dialog, asks the PayManager singleton for a direct payment on
 * the channel fixed at construction, then sets GameConfig.payDialogClosed.
 */
package com.jallatro.moto3d2.track;

import android.view.View;

import com.jallatro.mypay.PayManager;
import com.jallatro.tools.GameConfig;

final class PayConfirmClickListener implements View.OnClickListener
{
	final int payChannel;
	
	PayConfirmClickListener(int channel)
	{
		this.payChannel = channel;
	}

	public final void onClick(View view)
	{
		MainActivity.alertDialog.dismiss();
		PayManager.getInstance().payDirectSdk("", this.payChannel);
		GameConfig.payDialogClosed = true;
	}
}
