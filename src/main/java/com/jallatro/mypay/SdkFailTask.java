/*
 * Posted by SdkPayCallback for any result other than 0 or 1; it shows a short failure toast and
 * credits nothing.
 */
package com.jallatro.mypay;

import android.widget.Toast;

import com.jallatro.moto3d2.track.MainActivity;

final class SdkFailTask implements Runnable {
    final SdkPayCallback owner;

    SdkFailTask(SdkPayCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        Toast.makeText(MainActivity.instance, "支付失败！", Toast.LENGTH_SHORT).show();
    }
}
