/*
 * Answers a tips request by picking a random tip text, marking the user-state request as received
 * and forwarding it to PageHandler. getRandomTip can also be called on its own.
 */
package com.evtavia.handler;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.reward.ConfigLoader;
import com.a.usercache.UserPrefs;
import com.game.net.NetRequest;
import com.game.net.profile.UserState;
import com.game.handler.notice.PageHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class CarTipsHandler extends PacketHandler {
	private static CarTipsHandler INSTANCE = new CarTipsHandler();

	// Picks a random tip from group 2, or "" when there is none.
	public static String getRandomTip() {
		Map tipmap = ConfigLoader.loadTipMap();
		int lev = UserPrefs.getInstance().getLevel();

		List list = new ArrayList();
		// A player at level 0 or below gets an empty list, and so the empty string.
		if (lev > 0) {
			list.addAll((Collection) tipmap.get(Integer.valueOf(2)));
		}
		int num = list.size();
		String str = "";
		if (num > 0) {
			// nextInt(num) yields 0 to num-1, so with 3 tips one of indexes 0, 1 or 2 is chosen.
			str = (String) list.get(new Random().nextInt(num));
		}
		return str;
	}

	public static CarTipsHandler getInstance() {
		return INSTANCE;
	}

	@Override
	public final void handle(NetRequest request)
			throws MissingInterfaceException {

		UserState detailRequest = (UserState) request;

		String info = CarTipsHandler.getRandomTip();
		detailRequest.markReceived(1);
		detailRequest.setName(info);

		PageHandler.getInstance().handle(detailRequest);
	}
}
