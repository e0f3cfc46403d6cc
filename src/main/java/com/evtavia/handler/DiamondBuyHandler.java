/*
 * Spends the player's diamonds, either converting them to gold or buying props, and replies
 * through NoticeHandler with a message text. Each spend is deducted from both the in-memory User
 * and the stored UserPrefs, and logged to LogCache under an event code: "7" for gold, "9" for
 * props.
 */
package com.evtavia.handler;

import com.client.AppContext;
import com.client.handler.PacketHandler;
import com.game.reward.GameMessage;
import com.a.usercache.LogCache;
import com.a.usercache.PropsCache;
import com.a.usercache.UserPrefs;
import com.app.model.User;
import com.game.net.NetRequest;
import com.game.net.message.DiamondBuyMessage;
import com.game.handler.system.NoticeHandler;
import com.game.state.cache.PrizePool;

public final class DiamondBuyHandler extends PacketHandler {
	private static DiamondBuyHandler INSTANCE = new DiamondBuyHandler();

	public static DiamondBuyHandler getInstance() {
		return INSTANCE;
	}

	@Override
	public final void handle(NetRequest request) {
		DiamondBuyMessage detailRequest = (DiamondBuyMessage) request;
		// 0: exchange diamonds for gold, 1: buy props with diamonds
		int type = detailRequest.getType();
		User user = AppContext.getInstance().getUser();
		// A type other than 0 or 1 matches neither branch and sends no reply.
		if (type == 0) {
			int diamandNum = detailRequest.getDiamondNum();
			// The amount must be positive and no more than the stored balance. A zero, negative or
			// too large amount clears the result and sends the not-enough message.
			if (diamandNum > 0 && diamandNum <= UserPrefs.getInstance().getDiamond()) {
				user.addDiamond(-diamandNum);
				UserPrefs.getInstance().addDiamond(-diamandNum);
				LogCache.getInstance().logEvent("7", diamandNum);
				// one diamond is worth 1000 gold
				int gold = diamandNum*1000;
				user.addGold(gold);
				UserPrefs.getInstance().addGold(gold);

				detailRequest.setText(GameMessage.DIAMON_GOLD_SUC
						.format());
				NoticeHandler.getInstance().handle(detailRequest);
			} else {
				detailRequest.clearResult(0);
				detailRequest
						.setText(GameMessage.DIAMOND_NOT_WORTH.format());
				NoticeHandler.getInstance().handle(detailRequest);
			}
		} else if (type == 1) {
			int propsId = detailRequest.getPropsId();
			// An unknown props id is rejected before any price is computed.
			if (PrizePool.getInstance().getById(propsId) == null) {
				detailRequest.clearResult(0);
				detailRequest.setText(GameMessage.PROPS_NOT_FIND
						.format());
				NoticeHandler.getInstance().handle(detailRequest);
			} else {
				// price of the requested props in diamonds
				PrizePool props = PrizePool.getInstance();
				int dimandCount = props.getPrizeValue(propsId,
						detailRequest.getPropsNum());
				// The price for the requested count must be positive and within the stored
				// balance. On success the props are added before the diamonds are deducted, and
				// the reply carries the request as received.
				if (dimandCount <= UserPrefs.getInstance().getDiamond()
						&& dimandCount > 0) {
					PropsCache.getInstance().addProp(propsId,
							detailRequest.getPropsNum());
					UserPrefs.getInstance().addDiamond(-dimandCount);
					user.addDiamond(-dimandCount);

					LogCache.getInstance().logEvent("9", dimandCount);
					NoticeHandler.getInstance().handle(detailRequest);

				} else {
					detailRequest.clearResult(0);
					detailRequest.setText(GameMessage.DIAMOND_NOT_WORTH
							.format());
					NoticeHandler.getInstance().handle(detailRequest);
				}
			}
		}
	}
}
