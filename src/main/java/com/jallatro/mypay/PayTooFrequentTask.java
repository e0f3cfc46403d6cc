/*
 * Runnable for a payment refused as too frequent: it calls PayManager.onPayFinished and shows a
 * toast saying payments came less than two seconds apart.
 */
package com.jallatro.mypay;

import android.widget.Toast;

import com.jallatro.moto3d2.track.MainActivity;

final class PayTooFrequentTask implements Runnable {
    final SuccessPayCallback owner;

    PayTooFrequentTask(SuccessPayCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PayManager manager = this.owner.manager;
        PayManager.onPayFinished();
        Toast.makeText(MainActivity.instance, "支付太频繁！时间不够两秒", 0).show();
    }
}
