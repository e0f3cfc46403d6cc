/*
 * Handles the registered int-and-flag callback by printing both values, joined by three dashes, to
 * standard output.
 */
package com.client;

import com.app.callback.text.IntBoolCallback;

final class StateLogListener implements IntBoolCallback {
    final GameManager manager;

    StateLogListener(GameManager gameManager) {
        this.manager = gameManager;
    }

    @Override
    public final void notifyFlag(int carId, boolean carCode) {
        System.out.println(carId + "---" + carCode);
    }
}
