/*
 * Handles a RaceTrackInfo packet: a stage of -1 reports its message id to EventHub's event sink,
 * while any other stage passes the stage, name, two scores, rank score, two times, item count and
 * extra score to onShopPrice.
 */
package com.game.handler.shop;

import com.client.handler.PacketHandler;
import com.game.handler.system.EventHub;
import com.game.listener.shop.ShopPriceListener;
import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;
import com.game.net.race.RaceTrackInfo;

public final class RoomHandler extends PacketHandler {
	private static RoomHandler instance = new RoomHandler();
	private ShopPriceListener listener;

	public static RoomHandler getInstance() {
		return instance;
	}

	public final void setListener(ShopPriceListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(NetRequest ctx)
			throws MissingInterfaceException {
		handle((RaceTrackInfo) ctx);
	}

	public final void handle(RaceTrackInfo tai)
			throws MissingInterfaceException {
		// Checked first, so even a -1 stage throws when no listener has been set.
		if (listener == null) {
			throw new MissingInterfaceException(ShopPriceListener.class);
		}
		if (tai.getStage() == -1) {
			EventHub.getInstance().getEventSink()
					.onSystemCode(tai.getMessageId());
		} else {
			listener.onShopPrice(tai.getStage(), tai.getName(),
					tai.getScoreA(), tai.getScoreB(), tai.getRankScore(),
					tai.getTimeA(), tai.getTimeB(), tai.getItemCount(),
					tai.getExtraScore());
		}
	}
}
