/*
 * Runs on mainHandler after PayResultCallback sees result 0. It counts the charge, credits
 * diamonds through the same promotion, first-purchase and VIP rules as the other success tasks,
 * and then calls the listener with (code, 0) when one was given. It does not post a shop label or
 * call onPayFinished.
 */
package com.jallatro.mypay;

import android.widget.Toast;

import com.client.GameManager;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.race.GameActivity;
import com.jallatro.tools.PayState;

final class PaySuccessTask implements Runnable {
    final PayResultCallback owner;

    PaySuccessTask(PayResultCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        owner.manager.rewardCoins(PayProducts.productRewards[owner.payIndex]);
        // A pending PayState promotion wins and is cleared here; tiers 2, 4 and 5 get price times
        // multiplier, truncated, and payTier 18 also triggers applyBonus(6).
        if (PayState.getInstance().isPaying()) {
            GameManager.getInstance().setMoreCharge();
            PayState.getInstance().paying = false;
            switch (owner.payIndex) {
                case 2:
                case 4:
                case 5:
                    GameManager.getInstance().addDiamond((int) (PayProducts.productPrices[owner.payIndex] * PayState.getInstance().getMultipliers()[owner.payIndex]));
                    if (GameActivity.payTier == 18) {
                        GameActivity.applyBonus(6);
                        break;
                    }
                    break;
                default:
                    GameManager.getInstance().addDiamond(PayProducts.productPrices[owner.payIndex]);
                    break;
            }
        } else if (!GameManager.getInstance().isFirstPunch()) {
            GameManager.getInstance().addDiamond(PayProducts.productPrices[owner.payIndex] * 2);
            GameManager.getInstance().setFirstPunch();
        } else {
            owner.manager.grantCoins(PayProducts.productPrices[owner.payIndex]);
        }
        // A null listener skips the notification but still credits the diamonds and shows the
        // toast.
        if (owner.listener != null) {
            owner.listener.DoPayListener(owner.code, 0);
        }
        Toast.makeText(MainActivity.instance, "支付成功！", Toast.LENGTH_SHORT).show();
    }
}
