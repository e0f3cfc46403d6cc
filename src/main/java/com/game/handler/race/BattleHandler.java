/*
 * Singleton handler for ladder speed-record packets. A flag of 1 first costs one strength point,
 * mirrored from UserPrefs into the User, and a flag of -1 hands the message id to the event sink
 * and stops. Any other flag derives the active car's stats from RewardTables, stores the opponent
 * and speed ratio in StageConfig and calls onMoveDetail.
 */
package com.game.handler.race;

import com.client.AppContext;
import com.game.state.EquipmentManager;
import com.game.state.StageConfig;
import com.a.usercache.UserPrefs;
import com.game.reward.RewardTables;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.handler.system.EventHub;
import com.app.model.User;
import com.app.model.car.UserCar;
import com.app.model.speed.Gallanter;
import com.game.net.NetRequest;
import com.app.net.race.SpeedRecordPacket;

public final class BattleHandler extends PacketHandler {

	private static BattleHandler instance = new BattleHandler();

	private com.game.listener.move.MoveDetailListener callback;

	public static BattleHandler getInstance() {
		return instance;
	}

	public final com.game.listener.move.MoveDetailListener getCallback() {
		return callback;
	}

	public final void setCallback(com.game.listener.move.MoveDetailListener callback) {
		this.callback = callback;
	}

    @Override
	public final void handle(NetRequest request) throws MissingInterfaceException {
		SpeedRecordPacket speedRecord=(SpeedRecordPacket)request;
		if(this.callback == null){
			 throw new MissingInterfaceException(com.game.listener.move.MoveDetailListener.class);
		}
		User user=AppContext.getInstance().getUser();
		if(speedRecord.getLadderFlag()==1){
			// Strength is deducted in preferences first and then copied back, so the User always
			// shows whatever value UserPrefs holds after the deduction.
			UserPrefs.getInstance().consumeStrength(1);
			user.setStrength(UserPrefs.getInstance().getStrength());
		}
		Gallanter enemy=speedRecord.getLadder();//获得对手
		if(speedRecord.getLadderFlag()==-1){
			 EventHub.getInstance().getEventSink().onSystemCode(speedRecord
						.getMessageId());
		}else{
			UserCar userCar= EquipmentManager.getInstance().getActiveSlot();
			double redLineRpm=userCar.getSpeed();
			double orginRedSpeed=RewardTables.scaleByPower36(redLineRpm);
			// The per-car tables are indexed by car id, which must lie inside their bounds; e.g. a
			// nitro rate of 0.05 at tail level 4 gives 1 + 0.05*4 = 1.2.
			double assitRate=1+RewardTables.NITRO_RATE[userCar.getCarId()]* userCar.getLevelC();//用户尾翼氮气
			double userWeight=RewardTables.ROLLING_RESISTANCE[userCar.getCarId()]*userCar.getLevelB()+RewardTables.DRAG_COEFFICIENT[userCar.getCarId()];
			double baseHp=userCar.getEarthquake();
		    double perc= speedRecord.getSpeed();
		     // StageConfig is filled before the listener runs, so the listener can read the
		     // opponent and ratio from it.
		     StageConfig.getInstance().setSettings(enemy);
		     StageConfig.getInstance().setRatio(perc);
		    this.callback.onMoveDetail(speedRecord.getLadderFlag(),orginRedSpeed,redLineRpm,userWeight,assitRate,baseHp,speedRecord.getText(),enemy);

		}
	}
}
