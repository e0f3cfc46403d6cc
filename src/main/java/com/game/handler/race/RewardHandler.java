/*
 * Singleton handler for win-streak packets. With result 1, mode 1 reports the saved streak count
 * to onMove, while mode 2 grants a prefix of the streak rewards held in StageConfig and resets the
 * count to zero. Result -1 goes to the event sink. The count and the rewards are the ones
 * StreakHandler stored earlier.
 */
package com.game.handler.race;

import com.game.state.QuestManager;
import com.game.state.StageConfig;
import com.a.usercache.UserPrefs;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.handler.system.EventHub;
import com.app.model.gift.Gift;
import com.game.net.NetRequest;
import com.app.net.race.StreakPacket;

import java.util.List;

public final class RewardHandler extends PacketHandler {

	private static RewardHandler instance = new RewardHandler();

	private com.game.listener.move.MoveListener callback;

	public static RewardHandler getInstance() {
		return instance;
	}

	public final void setCallback(com.game.listener.move.MoveListener callback) {
		this.callback = callback;
	}

	@Override
	public final void handle(NetRequest request) throws MissingInterfaceException {
		StreakPacket streakCallBack = (StreakPacket) request;
		if (this.callback == null) {
			throw new MissingInterfaceException(com.game.listener.move.MoveListener.class);
		} else {
			int resultCode = streakCallBack.getResult();
			int statusCode = streakCallBack.getMode();
			if(resultCode==1){
				if(statusCode==1){//开始连胜挑战
					int winningCount= UserPrefs.getInstance().getPvpWinCount();//连胜次数
					this.callback.onMove(resultCode, winningCount);
				}else if(statusCode==2){//领取奖励
					int winningCount= UserPrefs.getInstance().getPvpWinCount();//连胜次数
					List<Gift> rewardGiftList=StageConfig.getInstance().getItems();
					List<Gift> tempList=null;
					// Takes the first winningCount rewards, e.g. 5 configured rewards and 3 wins
					// grant the first 3. When wins exceed the list size every configured reward is granted.
					if(rewardGiftList.size()>=winningCount){
						// subList returns a view backed by the StageConfig list, so the granted
						// sublist shares its elements.
						tempList=rewardGiftList.subList(0, winningCount);
					}else{
						tempList=rewardGiftList;
					}
					for (Gift gift : rewardGiftList) {
						System.out.println("--\u5956\u52b1\u7684\u5217\u8868---"+gift.toString());
					}
					// With a streak of 0 the sublist is empty, so nothing is granted, yet the
					// count is still reset below.
					if(tempList!=null&&tempList.size()>0){
						System.out.println("--\u5956\u52b1\u7684\u5217\u8868---"+tempList.size()+"---\u8fde\u80dc\u5956\u52b1---"+rewardGiftList.size());
						for (Gift gift : tempList) {
							System.out.println("--\u5956\u52b1\u7684\u5217\u8868--\u9886\u5956--"+gift.toString());
						}
						QuestManager.grantRewards(tempList);
					}
					// The reset runs whether or not any reward was granted, and mode 2 never calls
					// the listener.
					UserPrefs.getInstance().setPvpWinCount(0);//清空连胜数
				}
			}
			if(resultCode==-1){
				EventHub.getInstance().getEventSink().onSystemCode(streakCallBack.getMessageId());
			}
		}
	}
}
