/*
 * On click, dismisses MainActivity's shared alert dialog and sets GameConfig.payDialogClosed
 * without starting any payment.
 */
package com.jallatro.moto3d2.track;

import android.view.View;

import com.jallatro.tools.GameConfig;

final class DismissClickListener2 implements View.OnClickListener
{
	public final void onClick(View view)
	{
		MainActivity.alertDialog.dismiss();
		GameConfig.payDialogClosed = true;		
	}
}
