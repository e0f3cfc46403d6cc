/*
 * Posted by MultiPayCallback for result code 2; on the handler's thread it calls onPayFinished,
 * then shows a short failure toast over MainActivity.instance.
 */
package com.jallatro.mypay;

import android.widget.Toast;

import com.jallatro.moto3d2.track.MainActivity;

final class MultiFailTask implements Runnable {
    final MultiPayCallback owner;

    MultiFailTask(MultiPayCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        owner.manager.onPayFinished();
        Toast.makeText(MainActivity.instance, "支付失败！", Toast.LENGTH_SHORT).show();
    }
}
