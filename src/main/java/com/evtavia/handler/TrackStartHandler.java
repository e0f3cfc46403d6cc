/*
 * Prepares a race start. It resolves the track and looks up its racer entry. If found, it works
 * out the car's speed, nitro, drag and rating figures and the opponent's speed, and writes them
 * into the request for RoomHandler. An unknown track sends stage 0 with a not-found message
 * instead.
 */
package com.evtavia.handler;

import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.reward.GameMessage;
import com.game.reward.RewardTables;
import com.a.usercache.UserPrefs;
import com.app.model.car.Car;
import com.app.model.car.UserCar;
import com.app.model.racer.Racer;
import com.game.net.NetRequest;
import com.game.net.race.RaceTrackInfo;
import com.game.handler.shop.RoomHandler;
import com.game.state.EquipmentManager;
import com.game.state.cache.RecordCache;
import com.game.state.cache.TrackRewardCache;

import java.math.BigDecimal;

public final class TrackStartHandler extends PacketHandler {
	private static TrackStartHandler INSTANCE = new TrackStartHandler();

	public static TrackStartHandler getInstance() {
		return INSTANCE;
	}

	@Override
	public final void handle(NetRequest request)
			throws MissingInterfaceException {
		RaceTrackInfo detailRequest = (RaceTrackInfo) request;
		int carId = detailRequest.getCarId();

		int level = detailRequest.getLevel();

		// The pending count acts as the player's force in the barrier comparison below. It is
		// replaced by the configured car's force when the car isn't owned.
		int pendingLev = UserPrefs.getInstance().getPendingCount();

		int numb = detailRequest.getTrackId();

		if (level == 1) {
			numb = detailRequest.getTrackId();
		} else if (level == 4) {
			// Mode 4 always uses track 401, whatever id the request carries.
			numb = 401;
		}
		System.out.println("-----剧情模式-1主;2练习;3蓝图;4赏金----:" + level
				+ "---;trackId----" + numb);
		Racer racer = TrackRewardCache.getInstance().getById(numb);
		if (racer == null) {
			detailRequest.setStage(0);
			detailRequest.setName(GameMessage.NOT_TRACK.format());

			RoomHandler.getInstance().handle(detailRequest);
		} else {
			int willStar = racer.getCarId();
			System.out.println("------赛道竞技力-------trackId----" + numb
					+ "----trackValue--:" + willStar);
			detailRequest.setStage(1);
			double baseScore = 0;
			double Runcount = 0;
			double timerun = 0;
			int compSpec = 1;
			int majorscore = 0;
			UserCar car = EquipmentManager.getInstance().getSlotById(carId);
			if (car == null) { // car not owned: use the configured car
				// carId must exist in RecordCache and be a valid index into the coefficient
				// tables.
				Car configCar = RecordCache.getInstance().getById(carId);
				pendingLev = configCar.getCompetitiveForce();
				baseScore = configCar.getMaxSpeed();
				Runcount = 1;
				timerun = RewardTables.DRAG_COEFFICIENT[carId];
				compSpec = configCar.getEarthquake();
				majorscore = configCar.getCompetitiveForce();
				System.out.println("--null-start--" + carId);
			} else {
				baseScore = car.getSpeed();
				// Nitro grows linearly with level C: level 2 at rate 0.1 gives 1.2. Drag adds
				// level B times the rolling resistance to the base drag.
				Runcount = 1 + car.getLevelC()
						* RewardTables.NITRO_RATE[car.getCarId()];
				timerun = RewardTables.DRAG_COEFFICIENT[car.getCarId()]
						+ car.getLevelB()
						* RewardTables.ROLLING_RESISTANCE[car.getCarId()];
				compSpec = car.getEarthquake();
				majorscore = car.getTotalCompetitiveForce();
				System.out.println("-not-null-start--" + carId);
			}
			double power = RewardTables.scaleByPower36(baseScore);
			int labelRaceBarrier = 0;

			double health = RewardTables.randomMultiplier();
			// a weaker car raises the track's barrier
			if (pendingLev < willStar) {
				// For example, track value 10 and force 6 give 4 raised to 1.45, about 7.46,
				// truncated to 7, for a barrier of 17.
				labelRaceBarrier = (int) Math.pow((double) (willStar - pendingLev), (double) 1.45d)+ willStar;
			} else {
				labelRaceBarrier = willStar;
			}
			// 0.024 and the random multiplier are kept unless the racer's race level is 0 or 2,
			// where both are computed from the car's force and the barrier.
			double accuscore = 0.024d;

			int raceLevel = racer.getRaceLevel();
			if (raceLevel == 0
					|| raceLevel == 2) {
				accuscore = RewardTables.computeTrackFactor(majorscore);
				health = RewardTables.computeCarRating(labelRaceBarrier);
			}
			System.out.println("-----剧情模式--ai速度--" + health);
			// The base speed is rounded half up to a whole number, so 123.5 becomes 124.
			detailRequest.setScoreB(new BigDecimal(baseScore).setScale(
					0, BigDecimal.ROUND_HALF_UP)
					.doubleValue());
			detailRequest.setScoreA(power);
			detailRequest.setTimeA(Runcount);
			detailRequest.setTimeB(timerun);
			detailRequest.setItemCount(compSpec);
			detailRequest.setRankScore(health);
			detailRequest.setExtraScore(accuscore);

			RoomHandler.getInstance().handle(detailRequest);
		}

	}
}
