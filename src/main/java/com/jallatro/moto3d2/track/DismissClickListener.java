/*
 * Closes the payment dialog stored in MainActivity.alertDialog and sets
 * GameConfig.payDialogClosed, which pay_pop cleared when the dialog opened.
 */
package com.jallatro.moto3d2.track;

import android.view.View;

import com.jallatro.tools.GameConfig;

final class DismissClickListener implements View.OnClickListener {
    DismissClickListener() {
    }

    @Override
    public final void onClick(View view) {
        MainActivity.alertDialog.dismiss();
        GameConfig.payDialogClosed = true;
    }
}
