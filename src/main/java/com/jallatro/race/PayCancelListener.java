/*
 * Cancelling the pay confirm clears payPending, posts a UI event, calls PayManager with code 14,
 * then dismisses the confirm dialog.
 */
package com.jallatro.race;

import android.view.View;

import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.mypay.PayManager;

final class PayCancelListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    GameActivity.payPending = false;
    UiIds.postMessage("2", UiIds.buttonHair, "10", "0");
    PayManager.getInstance().payDirectSdk("", 14);
    GameActivity.confirmDialog.dismiss();
  }
}
