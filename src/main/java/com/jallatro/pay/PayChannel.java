/*
 * Base type for payment channels held by Payment. It keeps the activity and the owning Payment.
 * Its pay only records the amount, code type, xo and appid; it contacts nothing and never invokes
 * the callback.
 */
package com.jallatro.pay;

import android.app.Activity;
import android.content.Intent;

public class PayChannel {
    public Activity context;
    public Payment paymentInstance;
    public String codeType;
    public int rmb = 0;
    public String xo = "2";
    public String appid = "2";

    public PayChannel(Activity context, Payment paymentInstance) {
        this.context = context;
        this.paymentInstance = paymentInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    public void pay(int index, int rmb, String codeType, String xo, String appid, PayCallback callback) {
        this.rmb = rmb;
        this.codeType = codeType;
        this.xo = xo;
        this.appid = appid;
    }

    /**
     * Stamps the owner's last payment time with now, which every interval check in Payment
     * compares against.
     */
    public void updatePayTimes() {
        this.paymentInstance.updatePayTimes(System.currentTimeMillis());
    }
}
