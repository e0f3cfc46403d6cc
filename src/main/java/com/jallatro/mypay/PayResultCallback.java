/*
 * Handles the result of a payWithAlipay purchase. It records the attempt through
 * AppContext.recordRecharge, then posts PaySuccessTask for 0, NoopTask for 1 and PayFailTask for
 * any other code onto the manager's mainHandler. Only the success task calls the listener, passing
 * code.
 */
package com.jallatro.mypay;

import com.client.AppContext;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.pay.PayCallback;
import com.jallatro.singlegamepay.PaySdk;
import com.jallatro.tools.GameConfig;

final class PayResultCallback implements PayCallback {
    final PayManager manager;
    final int payIndex;
    final PaySuccessListener listener;
    /**
     * Returned unchanged to listener.DoPayListener so the caller can tell which purchase
     * succeeded.
     */
    final int code;

    PayResultCallback(PayManager manager, int index,
            PaySuccessListener listener, int code) {
        this.manager = manager;
        this.payIndex = index;
        this.listener = listener;
        this.code = code;
    }

    @Override
    public final void payResult(int id, int result, String message) {
        AppContext.getInstance().recordRecharge(PayProducts.productRewards[this.payIndex],
                Integer.parseInt(PaySdk.getAppid(MainActivity.appContext)),
                GameConfig.operatorType + "", result, null);
        
        if (result == 0) {
            manager.mainHandler.post(new PaySuccessTask(this));
        } else if (result == 1) {
            manager.mainHandler.post(new NoopTask(this));
        } else {
            manager.mainHandler.post(new PayFailTask(this));
        }
    }
}
