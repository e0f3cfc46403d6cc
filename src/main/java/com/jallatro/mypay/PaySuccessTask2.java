/*
 * Runnable run after a successful payment for the product at owner.payIndex. It grants that
 * product's coin reward, applies any extra step tied to that index, reports result 0 to the
 * owner's listener, ends the payment with PayManager.onPayFinished and shows a "Payment
 * succeeded!" toast. Every index gets rewardCoins first, so the branches below only add to that
 * grant.
 */
package com.jallatro.mypay;

import android.widget.Toast;

import com.client.GameManager;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.race.GameActivity;
import com.jallatro.tools.ToolConfig;

final class PaySuccessTask2 implements Runnable {
    final SuccessPayCallback owner;

    PaySuccessTask2(SuccessPayCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PayManager manager = this.owner.manager;
        // productRewards and productPrices are both indexed by payIndex, so it must be a valid
        // index into each array.
        PayManager.rewardCoins(PayProducts.productRewards[this.owner.payIndex]);
        if (this.owner.payIndex == 12) {
            GameManager.getInstance();
            GameManager.initPeck();
            GameActivity.refreshState();
        } else if (this.owner.payIndex == 10) {
            GameManager.getInstance();
            GameManager.refreshLevels(GameActivity.selectedTrack);
            UiIds.postMessage("3", UiIds.labelBuyOneKey, "600", "0");
        } else if (this.owner.payIndex != 13) {
            if (this.owner.payIndex != 6) {
                if (this.owner.payIndex != 7) {
                    if (this.owner.payIndex != 8) {
                        if (this.owner.payIndex != 9) {
                            if (this.owner.payIndex != 11) {
                                if (this.owner.payIndex == 19) {
                                    UiIds.postMessage("3", UiIds.labelJinhuaJiasu, "600", "0");
                                } else if (ToolConfig.getInstance().isEnabled()) {
                                    manager.deliverProduct(this.owner.payIndex);
                                } else {
                                    GameManager.getInstance();
                                    if (!GameManager.isFirstPunch()) {
                                        GameManager.getInstance();
                                        // Grants twice the product price in diamonds, then calls
                                        // setFirstPunch.
                                        GameManager.addDiamond(PayProducts.productPrices[this.owner.payIndex] * 2);
                                        GameManager.getInstance();
                                        GameManager.setFirstPunch();
                                    } else {
                                        PayManager.grantCoins(PayProducts.productPrices[this.owner.payIndex]);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The listener hears result 0 with the owner's original code only after all grants above
        // are applied.
        this.owner.listener.DoPayListener(this.owner.code, 0);
        PayManager.onPayFinished();
        Toast.makeText(MainActivity.instance, "支付成功！", 0).show();
    }
}
