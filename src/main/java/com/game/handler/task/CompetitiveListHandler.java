/*
 * Singleton handler for the challenge-list packet, which feeds two listeners. Mode 2 is a sign-in
 * click and goes straight to the SystemCountListener. Any other mode is the start-up load: it
 * saves the day key, recharge ranges, competition count, track extras and track reward counts into
 * their caches, then sends a summary to the TaskDetailListener.
 */
package com.game.handler.task;

import com.game.state.StageConfig;
import com.game.state.cache.TrackRewardCache;
import com.a.usercache.RechargeCache;
import com.a.usercache.UserPrefs;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.listener.system.SystemCountListener;
import com.game.net.NetRequest;
import com.game.net.pay.PayChannelInfo;

import java.util.ArrayList;
import java.util.List;

//挑战列表
public final class CompetitiveListHandler extends PacketHandler {
   
	private static CompetitiveListHandler instance = new CompetitiveListHandler();
	   
	private com.game.listener.task.TaskDetailListener callback;
    
    /**
     * Receives only mode 2 packets and is called without a registration check, so it must be set
     * through setListener before such a packet arrives.
     */
    private SystemCountListener listener;

    
	public final void setCallback(com.game.listener.task.TaskDetailListener callback) {
        this.callback = callback;
    }
	
	public final void setListener(SystemCountListener listener) {
		this.listener = listener;
	}
	
	public static CompetitiveListHandler getInstance() {
        return instance;
    }

    @Override
    public final void handle(NetRequest msg) throws MissingInterfaceException {
        PayChannelInfo request = (PayChannelInfo)msg;
        
        if(this.callback == null){
        	throw new MissingInterfaceException(com.game.listener.task.TaskDetailListener.class);
        }
        
        int rank = request.getCount();
        // The names are swapped against the getters: serverId holds the packet mode, and the mode
        // variable below holds the server id.
        int serverId = request.getMode();
        String payChannelId = request.getExtra();
        System.out.println("==competiveList==mode======="+serverId);
        if(serverId==2){
           int mode= request.getServerId();
           boolean isStartSystem=request.isEnabled();
           System.out.println("==competiveList==\u4e3b\u52a8\u70b9\u51fb=\u7b7e\u5230======="+mode+"-------"+isStartSystem);
           this.listener.onSystemCount(rank, mode, isStartSystem);
        }else { 
	      int inviteId = request.getServerId();
	      boolean isEnable = request.isEnabled();//是否开启签到系统
	      // The extra string serves both as the saved day key and as the key for the competition
	      // count stored below.
	      UserPrefs.getInstance().setTodayDate(payChannelId);

          List<Integer> rechargeRanges=request.getItemIds();
          // Recharge ranges are saved only when present, so an empty list keeps the cached ranges.
          if(rechargeRanges.size()>0){
  	        	System.out.println("=====competiveList====RECHarge==="+rechargeRanges.toString());
  	      	RechargeCache.getInstance().saveRechargeRange(rechargeRanges);
        }
        
        int user_count = request.getLevelCount();
        UserPrefs.getInstance().updateCompetitionCount(payChannelId, user_count);
        
        int reliveTimes = request.getLimit();
        
        boolean isRelive = request.isPaid();
        
        boolean isPay = UserPrefs.getInstance().getMoreCharge();
        
        //只有13号开关为1且可充值时才取价格列表
        List<Integer> priceRanges = new ArrayList<Integer>();
        List<Integer> priceTypes = new ArrayList<Integer>();
        // The null test comes first because comparing the Integer with 1 unboxes it, and a missing
        // key would throw NullPointerException.
        if (request.getCodeMap().get(13) != null&&request.getCodeMap().get(13) == 1 && isPay){
			priceRanges = request.getTypeIds();
			priceTypes =  request.getSubIds();
		}
        
        System.out.println("=====competiveList====\u6e38\u620f\u521d\u59cb\u5316\u7b7e\u5230\u4fe1\u606f==="+inviteId+"---\u662f\u5426----"+isEnable);
        
        System.out.println("=====competiveList====0.1\u6d3b\u52a8==="+request.getCodeMap().get(1)+"-\u6b21\u6570--"+user_count);
        System.out.println("=====competiveList====\u8bbe\u7f6e\u6469\u6258\u6d3b\u52a8\u9ad8\u4eae\u663e\u793a==="+request.getCodeMap().get(7));
        System.out.println("=====competiveList====tankuang1==="+request.getCodeMap().get(18));
        System.out.println("=====competiveList====tankuang2==="+request.getCodeMap().get(19));
        
        System.out.println("=====competiveList====\u5145\u503c\u9650\u65f6\u6d3b\u52a8==="+request.getCodeMap().get(21));
        
        // getRank supplies restCount and getPayTitle the award title; both go unchanged to the
        // listener.
        int restCount= request.getRank();
        String sceneAwardTitle= request.getPayTitle();
        
        List<String> extras= request.getTaskList();
        StageConfig.getInstance().setExtras(extras);//保存赛道开放信息
        //处理赛道奖励信息
        List<Integer> rewardList=request.getRewardList();
        // The caches are written before the listener runs, so onTaskDetail can read the new track
        // extras and reward counts.
        TrackRewardCache.getInstance().setRewardCounts(rewardList);
        
        // The full code map is passed through, so the listener sees every switch, not only 13.
        callback.onTaskDetail(inviteId, isEnable, request.getCodeMap(),priceRanges,priceTypes,reliveTimes,isRelive,restCount,sceneAwardTitle);
      }
    }
}
