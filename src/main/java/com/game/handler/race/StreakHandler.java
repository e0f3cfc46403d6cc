/*
 * Singleton handler for race state packets that sets up later streak handling. It adopts a new
 * user id as ResultHandler does, saves the score as the PvP win count, replaces RecentHistory when
 * records arrive, and stores the streak reward list in StageConfig. It then calls onMovePath and
 * starts the report timer.
 */
package com.game.handler.race;

import com.client.AppContext;
import com.game.state.RecentHistory;
import com.game.state.StageConfig;
import com.a.usercache.UserPrefs;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.app.model.User;
import com.app.model.speed.SpeedRecord;
import com.app.model.gift.Gift;
import com.game.net.NetRequest;
import com.app.net.race.RaceStatePacket;
import com.app.timer.TimerManager;

import java.util.List;

public final class StreakHandler extends PacketHandler {
	private static StreakHandler instance = new StreakHandler();
	private com.game.listener.move.MovePathListener callback;

	public static StreakHandler getInstance() {
		return instance;
	}

	public final void setCallback(com.game.listener.move.MovePathListener callback) {
		this.callback = callback;
	}
	
	@Override
	public final void handle(NetRequest request) throws MissingInterfaceException {
		RaceStatePacket raceStatePacket=(RaceStatePacket)request;
		if(this.callback == null){
			throw new MissingInterfaceException(com.game.listener.move.MovePathListener.class);
		}
		User user=AppContext.getInstance().getUser();
			int userId=raceStatePacket.getUserId();
			// Ids at or below 20000000, or equal to the current id, change nothing.
			if(userId>20000000&&userId!=user.getId()){
			    user.setId(userId);
				UserPrefs.getInstance().setUserId(userId);
			}
        	int resultCode= raceStatePacket.getRound();
        	int statusCode= raceStatePacket.getStatus();
        	int successCount= raceStatePacket.getScore();//胜利次数
        	// RewardHandler later reads the win count saved here to size the reward grant.
        	UserPrefs.getInstance().setPvpWinCount(successCount);
        	System.out.println("-----\u8fde\u80dc\u6b21\u6570----"+successCount);
        	List<SpeedRecord> raceRecordList= raceStatePacket.getLadderList();//赛道历史列表
        	// An empty list keeps the previous history instead of clearing it.
        	if(raceRecordList.size()>0){
        		RecentHistory.getInstance().setHistory(raceRecordList);//保存赛道历史
        		for (SpeedRecord record : raceRecordList) {
					System.out.println("---\u5bf9\u6218\u5217\u8868-record---:"+(raceRecordList.size())+"-----"+record.toString());
				}
        	}
        	List<Gift> rewardGiftList=raceStatePacket.getEffectList();//连胜奖励列表
        	// The list is saved even when empty, so a later reward claim then grants nothing.
        	StageConfig.getInstance().setItems(rewardGiftList);//保存连胜奖励列表
        	System.out.println("-----\u8fde\u80dc\u5956\u52b1\u5217\u8868----"+rewardGiftList.size());
        	this.callback.onMovePath(resultCode, statusCode, successCount, rewardGiftList);
        	TimerManager.getInstance().startReportTimer();

	 }
}
