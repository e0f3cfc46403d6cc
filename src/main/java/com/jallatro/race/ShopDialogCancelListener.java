/*
 * Click handler that clears GameActivity.dialogShowing and dismisses the exchange dialog, letting
 * another dialog open.
 */
package com.jallatro.race;

import android.view.View;

final class ShopDialogCancelListener implements View.OnClickListener
{
  @Override
  public final void onClick(View view)
  {
    GameActivity.dialogShowing = false;
    GameActivity.exchangeDialog.dismiss();
  }
}
