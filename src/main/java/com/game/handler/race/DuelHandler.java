/*
 * Singleton handler for race result packets. Mode 1 with flag 1 pays the win or loss reward into
 * both UserPrefs and the User and appends the race to RecentHistory. Mode 2 with flag 1 marks
 * every stored record as rewarded. A flag of -1 goes to the event sink, and otherwise only mode 1
 * reaches onMoveTarget.
 */
package com.game.handler.race;

import com.client.AppContext;
import com.game.state.RecentHistory;
import com.a.usercache.UserPrefs;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.handler.system.EventHub;
import com.app.model.User;
import com.app.model.speed.SpeedRecord;
import com.game.net.NetRequest;
import com.app.net.race.RaceResultPacket;

import java.util.List;

public final class DuelHandler extends PacketHandler {

	private static DuelHandler instance = new DuelHandler();
	
	private com.game.listener.move.MoveTargetListener callback;
	
	public static DuelHandler getInstance() {
        return instance;
    }
	
	public final void setCallback(com.game.listener.move.MoveTargetListener callback) {
        this.callback = callback;
    }
	
	@Override
	public final void handle(NetRequest request) throws MissingInterfaceException {
		RaceResultPacket raceResultPacket=(RaceResultPacket)request;
		if(this.callback == null){
			throw new MissingInterfaceException(com.game.listener.move.MoveTargetListener.class);
		}
		int resultCode=raceResultPacket.getFlag();
		int mode=raceResultPacket.getMode();
		int isSuccess=0;
		// isSuccess stays 0 unless mode and flag are both 1, e.g. mode 1 with flag 0 reports
		// onMoveTarget(0, 0).
		if(mode==1){
			if(resultCode==1){
				SpeedRecord	speedRecord= raceResultPacket.getCarInfo();
				isSuccess= speedRecord.getIsWin();//比赛结果
				User user=AppContext.getInstance().getUser();
				// A win gives 300 diamonds and a loss 3000 gold; any other isWin value pays
				// nothing but is still recorded and reported.
				if(isSuccess==1){//比赛成功
					UserPrefs.getInstance().addDiamond(300);
					user.addDiamond(300);//添加钻石
				}else if(isSuccess==0){//比赛失败
					UserPrefs.getInstance().addGold(3000);
					user.addGold(3000);
				}	
				RecentHistory.getInstance().addRecord(speedRecord);//保存赛道历史
				List<SpeedRecord> recentHistory=RecentHistory.getInstance().getRecentHistory();
    		    for (SpeedRecord record : recentHistory) {
					System.out.println("---\u5bf9\u6218\u5217\u8868-record---:"+(recentHistory.size())+"-----"+record.toString());
				}
			}
		}else if(mode==2){//连胜领奖
			if(resultCode==1){
    		    List<SpeedRecord> recentHistory=RecentHistory.getInstance().getRecentHistory();
    		    // Every record in the list from RecentHistory is flagged whatever its result, and
    		    // mode 2 never calls the listener.
    		    for (SpeedRecord record : recentHistory) {
    		    	record.setIsReward(1);
					System.out.println("---\u5bf9\u6218\u5217\u8868-record---:"+(recentHistory.size())+"-----"+record.toString());
				}
			}
		}
		if(resultCode==-1){
			EventHub.getInstance().getEventSink().onSystemCode(raceResultPacket
					.getMessageId());
		}else{
			if(mode==1){
				this.callback.onMoveTarget(resultCode,isSuccess);
			}
			
		}
		
	}
}
