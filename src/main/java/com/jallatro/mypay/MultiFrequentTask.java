/*
 * Posted by MultiPayCallback for result code 3; it calls onPayFinished, then shows a toast saying
 * payments came too close together, without crediting anything.
 */
package com.jallatro.mypay;

import android.widget.Toast;

import com.jallatro.moto3d2.track.MainActivity;

final class MultiFrequentTask implements Runnable {
    final MultiPayCallback owner;

    MultiFrequentTask(MultiPayCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        owner.manager.onPayFinished();
        Toast.makeText(MainActivity.instance, "支付太频繁！时间不够两秒", Toast.LENGTH_SHORT).show();
    }
}
