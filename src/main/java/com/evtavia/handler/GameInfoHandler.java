/*
 * Reloads the record, prize, track-reward and lottery tables from ConfigLoader into their caches,
 * then asks ResetHandler to answer. handle does this for an incoming sync request and passes that
 * request on. syncAll is the entry login uses on first launch.
 */
package com.evtavia.handler;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.reward.ConfigLoader;
import com.game.net.NetRequest;
import com.app.net.update.SyncPayload;
import com.client.handler.update.ResetHandler;
import com.game.state.LotteryDraw;
import com.game.state.cache.PrizePool;
import com.game.state.cache.RecordCache;
import com.game.state.cache.TrackRewardCache;

import java.util.List;

public final class GameInfoHandler extends PacketHandler {
	private static GameInfoHandler INSTANCE = new GameInfoHandler();

	// Reloads the tables; the reset is always answered without a payload.
	public static void syncAll(SyncPayload detailRequest) throws MissingInterfaceException {
		sync();

		ResetHandler.getInstance().handleReset(null);
	
	}

	// Loads the configuration tables into their caches.
	public static void sync() {
		// All four tables are read before any cache is replaced, so a load that throws leaves
		// every cache unchanged.
		List records = ConfigLoader.loadRecords();
		List trackRewards = ConfigLoader.loadTrackRewards();
		List races = ConfigLoader.loadPrizes();
		List rankRewards = ConfigLoader.loadLotteryItems();
		RecordCache.getInstance().setItems(records);
		PrizePool.getInstance().setItems(races);
		TrackRewardCache.getInstance().setItems(trackRewards);
		LotteryDraw.getInstance().setItems(rankRewards);
	}

	public static GameInfoHandler getInstance() {
		return INSTANCE;
	}

	@Override
	public final void handle(NetRequest request)
			throws MissingInterfaceException {
		SyncPayload detailRequest = (SyncPayload) request;
		sync();

		ResetHandler.getInstance().handleReset(detailRequest);

	}
}
