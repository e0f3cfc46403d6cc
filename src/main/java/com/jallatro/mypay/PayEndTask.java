/*
 * Runnable that only reports the end of a payment through PayManager.onPayFinished, with no reward
 * and no message shown.
 */
package com.jallatro.mypay;

final class PayEndTask implements Runnable {
    final SuccessPayCallback owner;

    PayEndTask(SuccessPayCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PayManager manager = this.owner.manager;
        PayManager.onPayFinished();
    }
}
