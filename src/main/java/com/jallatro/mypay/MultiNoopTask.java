/*
 * Posted by MultiPayCallback for any result code outside 0 to 3; it only calls onPayFinished and
 * shows nothing.
 */
package com.jallatro.mypay;

final class MultiNoopTask implements Runnable {
    final MultiPayCallback owner;

    MultiNoopTask(MultiPayCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        owner.manager.onPayFinished();
    }
}
