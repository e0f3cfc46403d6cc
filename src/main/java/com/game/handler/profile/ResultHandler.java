/*
 * Singleton handler for user profile packets. Once a BattleListener is registered, it syncs the
 * user id from the packet into the in-memory user and the saved preferences, and stores the
 * packet's extra field in preferences. It then passes channel, login and level data to
 * onBattleResult and starts the report timer.
 */
package com.game.handler.profile;

import com.client.AppContext;
import com.a.usercache.UserPrefs;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.app.model.User;
import com.game.net.NetRequest;
import com.app.net.account.UserProfilePacket;
import com.app.timer.TimerManager;

import java.util.List;

public final class ResultHandler extends PacketHandler {
	private static ResultHandler instance = new ResultHandler();
    private com.game.listener.battle.BattleListener callback;

    public static ResultHandler getInstance() {
        return instance;
    }
    
    public final void setCallback(com.game.listener.battle.BattleListener callback) {
        this.callback = callback;
    }
    
	@Override
	public final void handle(NetRequest request) throws MissingInterfaceException {
		
		UserProfilePacket userProfilePacket=(UserProfilePacket)request;
		if (this.callback == null) {
            throw new MissingInterfaceException(com.game.listener.battle.BattleListener.class);
        }else{ 
		
        	User user=AppContext.getInstance().getUser();
			int userId=userProfilePacket.getUserId();
			// Only ids above 20000000 that differ from the current one are adopted, e.g. 20000005
			// over 20000001 updates both User and UserPrefs, while 12345 or an unchanged id leaves
			// them untouched.
			if(userId>20000000&&userId!=user.getId()){
			    user.setId(userId);
				UserPrefs.getInstance().setUserId(userId);
			}
        	String address=userProfilePacket.getChannelName();
        	int gift= userProfilePacket.getLoginTime();
        	String cname=userProfilePacket.getLastLogin();
        	int moveCount=userProfilePacket.getLevel();
        	String tyName= userProfilePacket.getExtra();
        	UserPrefs.getInstance().setMotoUpBhType(tyName);//记录翻牌背景类型
        	List<String> accounts= userProfilePacket.getCarList();
	        // The listener takes these values in its own argument order (channel, login time, last
	        // login, car list, level), not the order they were read.
	        this.callback.onBattleResult(address,gift,cname,accounts,moveCount);
	        // With the server id known, the heartbeat report starts, only after the listener has run.
	        TimerManager.getInstance().startReportTimer();
	
        }
	}
}
