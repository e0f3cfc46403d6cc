/*
 * Delivers the settlement page carried by a RaceResult packet to the registered ShopDataListener,
 * which must be set through setListener before a packet arrives.
 */
package com.game.handler.shop;

import com.client.handler.PacketHandler;
import com.game.listener.shop.ShopDataListener;
import com.game.error.MissingInterfaceException;
import com.game.net.NetRequest;
import com.app.model.page.ListPage;
import com.game.net.race.RaceResult;

public final class ChannelHandler extends PacketHandler {
	private static ChannelHandler instance = new ChannelHandler();;
	private ShopDataListener listener;

	public static ChannelHandler getInstance() {
		return instance;
	}

	public final void setListener(ShopDataListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(NetRequest ctx)
			throws MissingInterfaceException {
		handle((RaceResult) ctx);
	}

	public final void handle(RaceResult result)
			throws MissingInterfaceException {
		// The settlement is read before the listener check, so getSettlement still runs when the
		// call then throws MissingInterfaceException.
		ListPage dataList = result.getSettlement();
		if (listener == null) {
			throw new MissingInterfaceException(ShopDataListener.class);
		}
		listener.onShopData(dataList);
	}
}
