/*
 * Posted by PayResultCallback for result code 1; its run does nothing, so a cancel shows no toast.
 */
package com.jallatro.mypay;

final class NoopTask implements Runnable {
    final PayResultCallback owner;

    NoopTask(PayResultCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
    }
}
