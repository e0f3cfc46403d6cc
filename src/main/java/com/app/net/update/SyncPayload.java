/*
 * Sync request with no parameters whose reply holds three lists in fixed order: Car, Racer, then
 * PropsItem records, each preceded by an int count. The parsed lists replace the items of three
 * shared singleton caches, so the data lives there rather than on this request.
 */
package com.app.net.update;

import com.game.io.ByteReader;
import com.game.net.NetRequest;
import com.app.model.car.Car;
import com.app.model.props.PropsItem;
import com.app.model.racer.Racer;
import com.game.state.cache.PrizePool;
import com.game.state.cache.RecordCache;
import com.game.state.cache.TrackRewardCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 同步应用数据
 */
public class SyncPayload extends NetRequest {
	public SyncPayload() {
		super(44);
	}

	/**
	 * 从网络流中读取数据集合
	 */
	public static void readLists(ByteReader reader) {
		List cars = new ArrayList();
		List racers = new ArrayList();
		List props = new ArrayList();

		// Each count is read just before its records; reordering these reads would shift every
		// later field.
		int size = reader.readInt();

		// 从网络流中读爱车数据集合
		for (int i = 0; i < size; i++) {
			Car car = new Car();
			car.read(reader);
			cars.add(car);
		}

		// 从网络流中读车手数据集合
		size = reader.readInt();
		for (int i = 0; i < size; i++) {
			Racer racer = new Racer();
			racer.read(reader);
			racers.add(racer);
		}

		// 从网络流中读道具数据集合
		size = reader.readInt();
		for (int i = 0; i < size; i++) {
			PropsItem prop = new PropsItem();
			prop.read(reader);
			props.add(prop);
		}

		// Caches are set only after all three lists are parsed, so a read that throws part way
		// leaves them unchanged; cars go to RecordCache, racers to TrackRewardCache and props to
		// PrizePool.
		RecordCache.getInstance().setItems(cars);
		TrackRewardCache.getInstance().setItems(racers);
		PrizePool.getInstance().setItems(props);
	}

	@Override
	public final void handleResponse(ByteReader reader) {
		readLists(reader);
	}

	@Override
	public final void fillParams(Map params) {
	}
}
