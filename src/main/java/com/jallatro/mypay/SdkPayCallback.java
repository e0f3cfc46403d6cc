/*
 * Handles the result of a payAlipay purchase, which has no listener. It records every result
 * through AppContext.recordRecharge, then posts SdkSuccessTask for 0, SdkCancelTask for 1, or
 * SdkFailTask for any other code onto the manager's mainHandler.
 */
package com.jallatro.mypay;

import com.client.AppContext;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.pay.PayCallback;
import com.jallatro.singlegamepay.PaySdk;
import com.jallatro.tools.GameConfig;

final class SdkPayCallback implements PayCallback {
    final PayManager manager;
    final int payIndex;

    SdkPayCallback(PayManager manager, int index) {
        this.manager = manager;
        this.payIndex = index;
    }

    @Override
    public final void payResult(int id, int result, String message) {
    	 // A non-numeric app id makes Integer.parseInt throw here, so no task is posted.
    	 AppContext.getInstance().recordRecharge(PayProducts.productRewards[this.payIndex],
                 Integer.parseInt(PaySdk.getAppid(MainActivity.appContext)),
                 GameConfig.operatorType+ "", result, null);
        if (result == 0) {
            manager.mainHandler.post(new SdkSuccessTask(this));
        } else if (result == 1) {
            manager.mainHandler.post(new SdkCancelTask(this));
        } else {
            manager.mainHandler.post(new SdkFailTask(this));
        }
    }
}
