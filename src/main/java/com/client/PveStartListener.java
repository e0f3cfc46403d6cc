/*
 * Handles the start of a PvE round delivered through the shop-price callback. It logs the profile
 * and both speeds, prints the result to standard error when questType is 0, hides the loading
 * dialog and forwards every value to GameActivity.
 */
package com.client;

import com.game.listener.shop.ShopPriceListener;
import com.jallatro.race.GameActivity;

final class PveStartListener implements ShopPriceListener {
	final GameManager owner;

	PveStartListener(GameManager gm) {
		owner = gm;
	}

	@Override
	public final void onShopPrice(int questType, String result, double ready, double give, double strong, double cover, double middle,
			int types, double bonus) {
		System.out.println("pve开始:" + GameManager.getProfile().toString());
		System.out.println("---pve赛车手的实际速度----" + ready);
		System.out.println("---pve赛车手的面板速度----" + give);
		if (questType == 0) {
			System.err.println(result);
		}
		GameActivity.loadingDialog.hide();
		// ready is boxed with Double.valueOf before it is forwarded, while the other numbers pass
		// as primitives.
		GameActivity.handleShopPrice(questType, result, Double.valueOf(ready), give, strong, cover, middle, types, bonus);
	}
}
