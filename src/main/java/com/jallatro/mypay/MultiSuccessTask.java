/*
 * Runs on PayManager's mainHandler after MultiPayCallback sees result 0. It adds the charged
 * amount to the recharge totals and posts a shop label update for the bought tier. It then either
 * applies one of three special unlocks or credits diamonds, calls onPayFinished and shows a
 * success toast. Each branch below reads or clears shared state on PayState, GameManager and
 * GameActivity.
 */
package com.jallatro.mypay;

import android.widget.Toast;

import com.client.GameManager;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.race.GameActivity;
import com.jallatro.race.RaceScreen2;
import com.jallatro.tools.PayState;

final class MultiSuccessTask implements Runnable {
    final MultiPayCallback owner;

    MultiSuccessTask(MultiPayCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        // Feeds productRewards, the amount handed to the SDK as the charge, into the recharge
        // totals before any branch runs, so every success is counted once.
        owner.manager.rewardCoins(PayProducts.productRewards[owner.payIndex]);
        // Only tiers 0 to 5 and 16 to 18 get a type "3" label message; other indexes, such as 10,
        // 12 and 14, fall through with no label here.
        switch (owner.payIndex) {
            case 0:
                UiIds.postMessage("3", UiIds.labelShopd2, "200", "0");
                break;
            case 1:
                UiIds.postMessage("3", UiIds.labelShopd6, "600", "0");
                break;
            case 2:
                UiIds.postMessage("3", UiIds.labelShopd10, "1000", "0");
                break;
            case 3:
                UiIds.postMessage("3", UiIds.labelShopd15, "1500", "0");
                break;
            case 4:
                UiIds.postMessage("3", UiIds.labelShopd19, "1900", "0");
                break;
            case 5:
                UiIds.postMessage("3", UiIds.labelShopd29, "2900", "0");
                break;
            case 16:
                UiIds.postMessage("3", UiIds.labelShopd50, "5000", "0");
                break;
            case 17:
                UiIds.postMessage("3", UiIds.labelShopd100, "10000", "0");
                break;
            case 18:
                UiIds.postMessage("3", UiIds.labelShopd200, "20000", "0");
                break;
        }
        // Indexes 12, 14 and 10 unlock content and post their own labels instead of crediting
        // diamonds; the else-if chain means they never reach the diamond branches.
        if (owner.payIndex == 12) {
            GameManager.getInstance().initPeck();
            UiIds.postMessage("3", UiIds.labelShopdVip, "1900", "0");
            GameActivity.refreshUi();
        } else if (owner.payIndex == 14) {
            GameManager.getInstance().rewardCompetition();
            UiIds.postMessage("3", UiIds.labelHair, "10", "0");
            // The static musicOff flag decides the follow-up: when it is set, actionActive is
            // cleared; otherwise menuPage is set to 3.
            if (RaceScreen2.musicOff) {
                RaceScreen2.actionActive = false;
            } else {
                RaceScreen2.menuPage = 3;
            }
        } else if (owner.payIndex == 10) {
            GameManager.getInstance().refreshLevels(GameActivity.trackStar);
            UiIds.postMessage("3", UiIds.labelBuyOneKey, "600", "0");
        } else if (PayState.getInstance().isPaying()) {
            GameManager.getInstance().setMoreCharge();
            PayState.getInstance().paying = false;
            switch (owner.payIndex) {
                case 2:
                case 4:
                case 5:
                    // Tiers 2, 4 and 5 scale the price by their multiplier and truncate; for
                    // example, a price of 10 with multiplier 1.5 gives 15 diamonds.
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
        owner.manager.onPayFinished();
        Toast.makeText(MainActivity.instance, "支付成功！", Toast.LENGTH_SHORT).show();
    }
}
