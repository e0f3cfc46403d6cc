/*
 * Runnable that ends a cancelled payment: it calls PayManager.onPayFinished, then shows a short
 * "Payment cancelled!" toast on MainActivity.instance.
 */
package com.jallatro.mypay;

import android.widget.Toast;

import com.jallatro.moto3d2.track.MainActivity;

final class PayCancelTask implements Runnable {
    final SuccessPayCallback owner;

    PayCancelTask(SuccessPayCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PayManager manager = this.owner.manager;
        PayManager.onPayFinished();
        Toast.makeText(MainActivity.instance, "支付取消！", 0).show();
    }
}
