/*
 * Dismisses MainActivity's shared static upgrade dialog whenever the view it is attached to is
 * clicked.
 */
package com.jallatro.moto3d2.track;

import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener{
	public final void onClick(View view)
	{
		MainActivity.upgradeDialog.dismiss();
	}
}
