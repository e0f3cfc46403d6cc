/*
 * Runnable for a failed payment: it calls PayManager.onPayFinished, then shows a short "Payment
 * failed!" toast on MainActivity.instance.
 */
package com.jallatro.mypay;

import android.widget.Toast;

import com.jallatro.moto3d2.track.MainActivity;

final class PayFailTask2 implements Runnable {
    final SuccessPayCallback owner;

    PayFailTask2(SuccessPayCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PayManager manager = this.owner.manager;
        PayManager.onPayFinished();
        Toast.makeText(MainActivity.instance, "支付失败！", 0).show();
    }
}
