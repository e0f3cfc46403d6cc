/*
 * Singleton handler for rival speed packets. It derives the active car's stats the same way as
 * BattleHandler and scales the rival's hp from the player's own base hp. It then passes the stats
 * and the rival to the registered MoveEffectListener.
 */
package com.game.handler.race;

import com.game.state.EquipmentManager;
import com.game.reward.RewardTables;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.app.model.car.UserCar;
import com.app.model.speed.SpeedPoint;
import com.game.net.NetRequest;
import com.app.net.race.RivalSpeedPacket;

public final class OpponentHandler extends PacketHandler {
	private static OpponentHandler instance = new OpponentHandler();
	private com.game.listener.move.MoveEffectListener callback;

	public static OpponentHandler getInstance() {
		return instance;
	}

	public final void setCallback(com.game.listener.move.MoveEffectListener callback) {
		this.callback = callback;
	}
	
	@Override
	public final void handle(NetRequest request) throws MissingInterfaceException {
		RivalSpeedPacket rivalSpeedPacket=(RivalSpeedPacket)request;
		
		if(this.callback == null){
			 throw new MissingInterfaceException(com.game.listener.move.MoveEffectListener.class);
		}
		int levelCode=rivalSpeedPacket.getLadderFlag();
		System.out.println("-----leitai---"+levelCode);	
		
		UserCar userCar= EquipmentManager.getInstance().getActiveSlot();
		double redLineRpm=userCar.getSpeed();
		double orginRedSpeed=RewardTables.scaleByPower36(redLineRpm);
		// Rates come from RewardTables arrays indexed by car id: the nitro factor is 1 plus rate
		// times tail level, and weight is rolling resistance times level B plus drag.
		double assitRate=1+RewardTables.NITRO_RATE[userCar.getCarId()]* userCar.getLevelC();//用户尾翼氮气
		double userWeight=RewardTables.ROLLING_RESISTANCE[userCar.getCarId()]*userCar.getLevelB()+RewardTables.DRAG_COEFFICIENT[userCar.getCarId()];
		double baseHp=userCar.getEarthquake();
		SpeedPoint speedPoint= rivalSpeedPacket.getCar();
		double perc=rivalSpeedPacket.getSpeed();
		//对手血量按比例取自己的基础血量
		int realHp=(int)(userCar.getEarthquake()*perc);
		System.out.println("---\u767e\u5206\u6bd4----"+perc+"---\u5bf9\u624bhp-----"+realHp);
		// The int cast truncates toward zero, e.g. base hp 999 at ratio 0.5 gives 499.5, and 499
		// is set on the rival before the listener sees it.
		speedPoint.setHp(realHp);
		System.out.println("-----\u98de\u8f66\u7ade\u6280\u5bf9\u624b-------"+(speedPoint.toString()));
		this.callback.onMoveEffect(levelCode,orginRedSpeed,redLineRpm,userWeight,assitRate,baseHp,speedPoint);
	}
}
