/*
 * Posted by SdkPayCallback for result code 1; it shows a short cancellation toast and changes no
 * game state.
 */
package com.jallatro.mypay;

import android.widget.Toast;

import com.jallatro.moto3d2.track.MainActivity;

final class SdkCancelTask implements Runnable {
    final SdkPayCallback owner;

    SdkCancelTask(SdkPayCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        Toast.makeText(MainActivity.instance, "支付取消！", Toast.LENGTH_SHORT).show();
    }
}
