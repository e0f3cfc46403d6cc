/*
 * Runnable posted by Payment.getInstance that probes the SIM once and builds channels on the
 * shared Payment. IMSI type 1 builds both channels through initCmcc and initMM. Types 2 and 3 set
 * UnionComWoChannel or Ct189Channel as default unless closed; anything else gets a new
 * AlipayChannel as default. The AlipayChannel and WinXinSdkPay objects are then built unless their
 * close flags are set.
 */
package com.jallatro.pay;

import com.jallatro.pay.alipay.AlipayChannel;
import com.jallatro.pay.util.PubUtils;

final class PaymentInitTask implements Runnable {
    private Payment payment;

    PaymentInitTask(Payment payment) {
        this.payment = payment;
    }

    @Override
    public final void run() {
        this.payment.imsiType = PubUtils.getIMSI(this.payment.activity);
        this.payment.simReady = PubUtils.simCardReady(this.payment.activity);
        System.out.println("XOPaymentinit instance imsi :" + this.payment.imsiType + ",simcardReady" + this.payment.simReady + ",cmcc=" + Payment.closeCmcc);
        // Type 1 leaves the default channel unset here; pay later picks between the two built
        // channels.
        if (this.payment.imsiType == 1) {
            this.payment.initCmcc();
            this.payment.initMM();
        } else if (this.payment.imsiType == 2 && !Payment.closeUnicomWo) {
            this.payment.initUnionComWO();
        } else if (this.payment.imsiType == 3 && !Payment.closeCT189) {
            this.payment.initCt189();
        } else if(!Payment.closeAlipay) {
            // This default AlipayChannel is a separate object from the alipayChannel that
            // initAlipay builds below.
            this.payment.channel = new AlipayChannel(this.payment.activity, Payment.instance);
        }

        if (!Payment.closeAlipay) {
            this.payment.initAlipay();
        }

        if(!Payment.closeWeiXin) {
            this.payment.initWeiXin();
        }

    }
}
