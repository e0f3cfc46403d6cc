/*
 * Click handler that clears GameActivity.dialogShowing and dismisses the nickname dialog, as case
 * 7 of the dialog handler does.
 */
package com.jallatro.race;

import android.view.View;

final class ConfirmDismissListener implements View.OnClickListener
{
  @Override
  public final void onClick(View view)
  {
    GameActivity.dialogShowing = false;
    GameActivity.nicknameDialog.dismiss();
  }
}
