/*
 * Click handler that clears GameActivity.dialogShowing and dismisses the event dialog, so another
 * dialog may open.
 */
package com.jallatro.race;

import android.view.View;

final class AlertCancelListener implements View.OnClickListener
{
  @Override
  public final void onClick(View view)
  {
    GameActivity.dialogShowing = false;
    GameActivity.eventDialog.dismiss();
  }
}
