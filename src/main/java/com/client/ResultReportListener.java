package com.client;

import com.game.listener.shop.ShopDataListener;
import com.game.state.ChallengeManager;
import com.app.model.page.ListPage;
import com.jallatro.race.RaceScreen2;
import com.jallatro.storage.ProfileInitializer;

final class ResultReportListener implements ShopDataListener {
	final GameManager owner;

	ResultReportListener(GameManager gm) {
		owner = gm;
	}

	@Override
	public final void onShopData(ListPage page) {
		RaceScreen2.onPveResult(true, page);
		System.out.println(page.toString());
		ProfileInitializer.getInstance().initProfile(ChallengeManager.getInstance().getItems());
	}
}
