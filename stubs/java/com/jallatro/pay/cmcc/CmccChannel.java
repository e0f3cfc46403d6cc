package com.jallatro.pay.cmcc;

import android.app.Activity;

import com.jallatro.pay.PayCallback;
import com.jallatro.pay.PayChannel;
import com.jallatro.pay.Payment;

/**
 * Stand-in for the China Mobile game-billing carrier pay channel (vendor billing glue that these
 * machines can't have). No charge can be made, so every pay answers 1 (cancelled, unpaid); only a
 * test may set answer to 0 (paid).
 */
public class CmccChannel extends PayChannel {
    public static int answer = 1;

    private CmccChannel(Activity context, Payment paymentInstance) {
        super(context, paymentInstance);
    }

    public static PayChannel create(Activity context, Payment paymentInstance) {
        return new CmccChannel(context, paymentInstance);
    }

    @Override
    public void pay(int index, int rmb, String codeType, String xo, String appid, PayCallback callback) {
        super.pay(index, rmb, codeType, xo, appid, callback);
        this.paymentInstance.closeProgressDialog();
        callback.payResult(index, answer, answer == 0 ? "支付成功！" : "支付取消！");
    }
}
