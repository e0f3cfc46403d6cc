/*
 * On click, closes the shared alert dialog and passes the channel, success listener and amount
 * fixed at construction to PayManager.payOrDefer, then sets GameConfig.payDialogClosed.
 */
package com.jallatro.moto3d2.track;

import android.view.View;

import com.jallatro.mypay.PayManager;
import com.jallatro.mypay.PaySuccessListener;
import com.jallatro.tools.GameConfig;

final class PayListenerClickListener implements View.OnClickListener
{
	final int payChannel;
	final PaySuccessListener payListener;
	final int payAmount;
	
	PayListenerClickListener(int channel,PaySuccessListener listener,int amount)
	{
		this.payChannel = channel;
		this.payListener = listener;
		this.payAmount = amount;
	}

	public final void onClick(View view)
	{
		// Dismissing first means the dialog is gone even if the payment call throws. The flag
		// below is set only when that call returns.
		MainActivity.alertDialog.dismiss();
		PayManager.getInstance().payOrDefer("", this.payChannel, this.payListener, this.payAmount);
		GameConfig.payDialogClosed = true;
	}
}
