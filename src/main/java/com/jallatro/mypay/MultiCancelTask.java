/*
 * Posted by MultiPayCallback for result code 1; on the handler's thread it calls onPayFinished,
 * then shows a short cancellation toast over MainActivity.instance.
 */
package com.jallatro.mypay;

import android.widget.Toast;

import com.jallatro.moto3d2.track.MainActivity;

final class MultiCancelTask implements Runnable {
    final MultiPayCallback owner;

    MultiCancelTask(MultiPayCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        owner.manager.onPayFinished();
        Toast.makeText(MainActivity.instance, "支付取消！", Toast.LENGTH_SHORT).show();
    }
}
