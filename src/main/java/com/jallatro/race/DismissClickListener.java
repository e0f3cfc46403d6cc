/*
 * Click handler that clears GameActivity.dialogShowing, then dismisses the shared
 * GameActivity.confirmDialog.
 */
package com.jallatro.race;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View v)
    {
            GameActivity.dialogShowing = false;
            GameActivity.confirmDialog.dismiss();
    }
}
