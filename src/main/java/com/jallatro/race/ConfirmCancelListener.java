/*
 * Click handler that clears GameActivity.dialogShowing and dismisses the nickname dialog, letting
 * another dialog open.
 */
package com.jallatro.race;

import android.view.View;

final class ConfirmCancelListener implements View.OnClickListener
{
  @Override
  public final void onClick(View view)
  {
    GameActivity.dialogShowing = false;
    GameActivity.nicknameDialog.dismiss();
  }
}
