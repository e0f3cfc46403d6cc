/*
 * Receives the SDK result for a purchase started by PayManager.payDirectSdk, records it through
 * AppContext.recordRecharge, then posts exactly one task onto the manager's mainHandler. The
 * result code picks the task: 0 success, 1 cancel, 2 fail, 3 too frequent, anything else a no-op.
 * Every task it posts calls onPayFinished. The tasks read manager and payIndex back through their
 * owner field.
 */
package com.jallatro.mypay;

import com.client.AppContext;
import com.jallatro.log.DebugLog;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.pay.PayCallback;
import com.jallatro.singlegamepay.PaySdk;
import com.jallatro.tools.GameConfig;

final class MultiPayCallback implements PayCallback {
    final PayManager manager;
    /**
     * Index into the PayProducts arrays for the tier being bought; the success task uses it to
     * choose the diamonds and shop label.
     */
    final int payIndex;

    MultiPayCallback(PayManager manager, int index) {
        this.manager = manager;
        this.payIndex = index;
    }

    @Override
    public final void payResult(int id, int result, String message) {
        DebugLog.warn("payNumber", id + ":" + message);
        // Integer.parseInt throws NumberFormatException if the app id is not numeric, and then no
        // result task is posted at all.
        AppContext.getInstance().recordRecharge(PayProducts.productRewards[this.payIndex],
                Integer.parseInt(PaySdk.getAppid(MainActivity.appContext)),
                GameConfig.operatorType + "", result, null);
        System.out.println("MyPayCommons.rmb[PayIndex]+ Commons.PHONE_GSMTYPE+ RESULT" +
                PayProducts.productRewards[this.payIndex] + GameConfig.operatorType + result);
        if (result == 0) {
            manager.mainHandler.post(new MultiSuccessTask(this));
        } else if (result == 1) {
            manager.mainHandler.post(new MultiCancelTask(this));
        } else if (result == 2) {
            manager.mainHandler.post(new MultiFailTask(this));
        } else if (result == 3) {
            manager.mainHandler.post(new MultiFrequentTask(this));
        } else {
            manager.mainHandler.post(new MultiNoopTask(this));
        }
    }
}
