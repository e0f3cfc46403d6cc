/*
 * Gives the rest of the client one static entry point to the player's local progress and to the
 * game server. Reads and writes of local progress go to cache singletons such as UserPrefs,
 * CarCache and TrackCache, and server requests go through the shared session. getInstance must run
 * first, because it reads the app and device ids, creates the session, starts the timers and
 * registers one listener per server callback, each holding the same instance. Several methods,
 * such as addDiamond, addGold, addComponent and initPeck, change local storage and then copy the
 * stored total into the session's User so both agree.
 */
package com.client;

import com.game.reward.RewardTables;
import com.a.usercache.CarCache;
import com.a.usercache.LogCache;
import com.a.usercache.LotteryLogCache;
import com.a.usercache.PropsCache;
import com.a.usercache.RechargeCache;
import com.a.usercache.TaskCache;
import com.a.usercache.TrackCache;
import com.a.usercache.UserPrefs;
import com.app.timer.TimerManager;
import com.app.model.User;
import com.game.state.QuestManager;
import com.jallatro.util.IdProvider;
import com.jallatro.log.DebugLog;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.race.GameActivity;
import com.jallatro.singlegamepay.PaySdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 游戏管理器
 */
public final class GameManager {

	/**
	 * 服务器地址
	 */
	public static String serverUrl="http://" + System.getProperty("game.server.host", "203.0.113.35") + ":1286/GameServer/client/index.jsp";
	
	/**
	 * Filled in getInstance from IdProvider and passed to the session through setLevel; it stays 0
	 * until then.
	 */
	private static int deviceCode=0;
	
	/**
	 * Parsed from the pay SDK's app id in getInstance and sent with login, exchange-code,
	 * device-bind and device-info requests, so those carry 0 if sent before getInstance.
	 */
	public static int appId=0;
	
	public static int channelId=0;

	/**
	 * Shared by the static methods here and assigned only in getInstance, so any method that uses
	 * it before that first call fails with a NullPointerException.
	 */
	static AppContext session;
	/**
	 * Stays null until getInstance has set it up completely.
	 */
	private static GameManager instance=null;

	/**
	 * 获取票数
	 *
	 * @return 票数
	 */
	public static int getTickets() {
		return UserPrefs.getInstance().getTickets();
	}


	public static boolean getUserGuide(int position) {
		return UserPrefs.getInstance().getUserGuide(position);
	}

	public static boolean isShangjinjuqing() {
		return UserPrefs.getInstance().isShangjinjuqing();
	}

	/**
	 * Looks up the reward list for trackId in a freshly built reward map and hands it to
	 * QuestManager.
	 */
	public static void grantRewards(int trackId) {
		Map data=RewardTables.buildRewardMap();
		// Runs only when trackId lies in 0..size-1: with a three-entry map, trackId 2 passes and 3
		// does nothing. Inside that range, an absent key still grants an empty list.
		if(data.size()>trackId&&trackId>=0) {
			List rewards=new ArrayList();
			if(data.containsKey(trackId)) {
				rewards=(List)data.get(trackId);
			}
			QuestManager.getInstance().grantRewards(rewards);
		}
	}

	public static List getLotteryLog() {
		return LotteryLogCache.getInstance().getLotteryLog();
	}

	public static void addTotalRecharge(int amount) {
		UserPrefs.getInstance().addTotalRecharge(amount);
	}

	public static boolean needsDailyLottery() {
		return LotteryLogCache.getInstance().needsDailyLottery();
	}

	public static void updateDayLottery() {
		LotteryLogCache.getInstance().updateDayLottery();
	}

	public static long getBhTime() {
		return UserPrefs.getInstance().getBhTime();
	}

	public static void setMoreCharge() {
		UserPrefs.getInstance().setMoreCharge();
	}

	/**
	 * 断开连接
	 */
	public static void disconnect() {
		session.resetSession();
	}

	public static void unlockAllTrack() {
		TrackCache.getInstance().unlockAllTrack();
	}

	public static boolean isAllTrackUnlocked() {
		return TrackCache.getInstance().isAllTrackUnlocked();
	}

	public static void activateVip() {
		UserPrefs.getInstance().activateVip();
	}

	public static boolean getVip() {
		return UserPrefs.getInstance().getVip();
	}

	public static int getTotalRecharge() {
		return UserPrefs.getInstance().getTotalRecharge();
	}

	public static int getLotteryChargeType() {
		return UserPrefs.getInstance().getLotteryChargeType();
	}

	public static void enableLottery() {
		UserPrefs.getInstance().enableLottery();
	}

	public static void resetLotterySuccessTimes() {
		UserPrefs.getInstance().setLotterySuccessTimes(0);
	}

	public static long getChargeActivity() {
		return UserPrefs.getInstance().getChargeActivity();
	}

	/**
	 * 发送 ChangeUserMessage（消息 5）
	 */
	public static void sendAvatarChange(int imgId) {
		// Sends with empty strings around the image id. sendNicknameChange uses the other slot and -1 as
		// the image id.
		session.sendProfileChange("", imgId, "");
	}

	/**
	 * 发送 RaceTrackInfo（消息 70）
	 */
	public static void sendFixedCarTrackStart(int trackId, int pairId) {
		session.sendFixedCarTrackStart(7, 1, pairId);
	}

	public static void startInstall(int carId, long time) {
		CarCache.getInstance().startInstall(carId, time);
	}

	public static void sendBountyTrackFinish(int trackStar, boolean finished, int trackGold) {
		// Only trackStar is forwarded. The other arguments are ignored in favor of the values below.
		session.sendTrackFinish(trackStar, false, 4, false, 30, 401);
	}

	public static void sendTrackFinish(int trackStar, boolean finished, boolean carTime, int trackId) {
		session.sendTrackFinish(trackStar, finished, 1, false, 0, trackId);
	}

	public static void setBhTime(long time) {
		UserPrefs.getInstance().setBhTime(time);
	}

	/**
	 * 发送 ChangeUserMessage（消息 5）
	 *
	 * @param nickName 昵称
	 */
	public static void sendNicknameChange(String nickName) {
		session.sendProfileChange(nickName, -1, "");
	}

	/**
	 * 发送登录记录
	 *
	 * @param userId   用户ID
	 * @param userName 用户名
	 */
	public static void sendLogin(String userId, String userName) {
		GameActivity.trace("login_before_");
		// Logs the trace before sending, so it shows up even if the send fails.
		session.sendLogin(userId, appId, userName);
	}

	public static void setShangjinFlag(boolean enabled) {
		UserPrefs.getInstance().setShangjinFlag(enabled);
	}

	/**
	 * 获取用户信息
	 */
	public static User getProfile() {
		return session.getUser();
	}

	public static void sendCarPurchase(int id) {
		session.sendCarPurchase(id);
	}

	public static void sendSpeedChallengeFinish(int point, int isWin) {
		session.sendSpeedChallengeFinish(point, isWin, 1);
	}

	public static void setChargeActivity(long time) {
		UserPrefs.getInstance().setChargeActivity(time);
	}

	/**
	 * 发送 LoginResult（消息 62，兑换码）
	 *
	 * @param code 兑换码
	 */
	public static void sendExchangeCode(String code) {
		session.sendExchangeCode(appId, code);
	}

	/**
	 * 生成UUID
	 *
	 * @return UUID
	 */
	public static String newUuid() {
		// A random UUID has 36 characters including four hyphens, so removing them leaves 32 hex
		// characters.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 发送 RaceTrackInfo（消息 70），等级 1
	 *
	 * @param trackId 赛道ID
	 */
	public static void sendTrackStart(int trackId) {
		session.sendTrackStart(1, trackId);
	}

	public static void addTaskProgress(int taskCommon, int progress) {
		TaskCache.getInstance().addTaskProgress(taskCommon, progress);
	}

	/**
	 * 发送 DeviceBinding（消息 110，绑定手机号）
	 */
	public static void sendDeviceBind(String phone) {
		session.sendDeviceBind(phone, String.valueOf(appId));
	}

	/**
	 * 发送 SyncPayload（消息 44，同步应用数据）
	 */
	public static void sendDataSync() {
		session.sendDataSync();
	}

	public static void useProp(int propsId) {
		PropsCache.getInstance().useProp(propsId);
	}

	/**
	 * 发送 RewardClaimPacket（消息 112）
	 *
	 * @param point 点数
	 * @param isLing 领取标记
	 */
	public static void sendBountyRewardClaim(int point, int isLing) {
		session.sendBountyRewardClaim(point, isLing);
	}

	public static int getBountyMatchId() {
		return TrackCache.getInstance().getBountyMatchId();
	}

	/**
	 * Adds to stored diamonds, counts one more charge, copies the new stored total into the
	 * session user, then logs event "4" with the amount added, not the total.
	 */
	public static void addDiamond(int diamond) {
		DebugLog.warn("addDiamond",""+diamond);
		UserPrefs.getInstance().addDiamond(diamond);
		UserPrefs.getInstance().incrementChargeTimes();
		int userTickets = UserPrefs.getInstance().getDiamond();
		session.getUser().setDiamond(userTickets);
		LogCache.getInstance().logEvent("4", diamond);
	}

	/**
	 * 发送 RaceTrackInfo（消息 70），赛道 401、等级 4
	 */
	public static void sendBountyTrackStart() {
		session.sendTrackStart(4, 401);
	}

	/**
	 * Uses the same store-then-mirror order as addDiamond, but with no charge count or log entry.
	 */
	public static void addGold(int gold) {
		UserPrefs.getInstance().addGold(gold);
		long userTickets = UserPrefs.getInstance().getGold();
		session.getUser().setGold(userTickets);
	}

	/**
	 * 发送 UserProfilePacket（消息 111）
	 */
	public static void sendActivityProfile() {
		session.sendActivityProfile();
	}

	public static void spendDiamond(int diamond) {
		// Passes the session user so UserPrefs can update its diamonds along with local storage.
		UserPrefs.getInstance().spendDiamond(diamond, session.getUser());
	}

	/**
	 * 更新教程
	 */
	public static void updateTutorial() {
		System.out.println("update_teach");
		session.sendTutorialUpdate();
	}

	public static void addMissileProps(int count) {
		UserPrefs.getInstance().addMissileProps(count);
	}

	/**
	 * 获取随机赛车提示
	 *
	 * @return 提示
	 */
	public static String getTip() {
		return AppContext.getTip();
	}

	public static void addAttackProps(int count) {
		UserPrefs.getInstance().addAttackProps(count);
	}

	/**
	 * 登出
	 */
	public static void logout() {
		// Logs out only while the session has a user, so a second call after logout does nothing
		// if the session clears its user.
		if(session.getUser()!=null) {
			System.out.println("退出---");
			session.logoutSession();
		}
	}

	public static void addBoostProps(int count) {
		UserPrefs.getInstance().addBoostProps(count);
	}

	public static void initPeck() {
		// Sets up the stored sign-in data first, so getPeckDays reads the new value before it is
		// copied into the session user that getSignDays reads.
		UserPrefs.getInstance().initPeck();
		int packCount = UserPrefs.getInstance().getPeckDays();
			session.getUser().setSignDays(packCount);
	}

	public static void addStrength(int strength) {
		UserPrefs.getInstance().addStrength(strength);
	}

	public static int getSignDays() {
		// Reads from the session user, not from local storage, so it returns the value last synced
		// in by initPeck.
		return session.getUser().getSignDays();
	}

	/**
	 * 发送 PayChannelInfo（消息 100，开关），模式 1
	 *
	 * @param cardType 卡类型
	 */
	public static void sendDeviceInfoMode1(int cardType) {
		session.sendDeviceInfo(appId, 1, cardType);
	}

	public static int getLoseStreak() {
		return session.getUser().getLoseStreak();
	}

	/**
	 * 发送 PayChannelInfo（消息 100，开关），模式 2
	 *
	 * @param cardType 卡类型
	 */
	public static void sendDeviceInfoMode2(int cardType) {
		session.sendDeviceInfo(appId, 2, cardType);
	}

	public static boolean hasCompetitionChances() {
		return UserPrefs.getInstance().hasCompetitionChances();
	}

	public static List drawLottery(int resultType) {
		return UserPrefs.getInstance().drawLottery(resultType);
	}

	public static void rewardCompetition() {
		UserPrefs.getInstance().rewardCompetition();
	}

	public static int unlockCar(int carId) {
		return CarCache.getInstance().unlockCar(carId);
	}

	public static int getRechargeMin() {
		return RechargeCache.getInstance().getRechargeMin();
	}

	public static int upgradeSpeed(int carId) {
		return CarCache.getInstance().upgradeSpeed(carId);
	}

	public static int getRechargeMax() {
		return RechargeCache.getInstance().getRechargeMax();
	}

	public static int upgradeAcce(int carId) {
		return CarCache.getInstance().upgradeAcce(carId);
	}

	/**
	 * 发送 GameLoginRequest（消息 57，每日签到）
	 */
	public static void sendSignIn() {
		session.sendSignIn(1033);
	}

	public static int upgradeManip(int carId) {
		return CarCache.getInstance().upgradeManip(carId);
	}

	public static boolean isFirstPunch() {
		return UserPrefs.getInstance().isFirstPunch();
	}

	public static int upgradeEq(int carId) {
		return CarCache.getInstance().upgradeEq(carId);
	}

	public static void setFirstPunch() {
		UserPrefs.getInstance().setFirstPunch();
	}

	public static void refreshLevels(int carId) {
		CarCache.getInstance().refreshLevels(carId);
	}

	/**
	 * 发送 RaceStatePacket（消息 94，PVP 登录）
	 */
	public static void sendPlayerProfile() {
		session.sendPlayerProfile();
	}

	public static void updatePvpWin(int result) {
		// Stores the result first, so the count sent to the server already includes it.
		UserPrefs.getInstance().updatePvpWin(result);
		int count = UserPrefs.getInstance().getPvpWinCount();
		// The second argument 1 marks this update; sendHeroRaceRewardClaim() sends the same call with 0 and 2.
		session.sendHeroRaceFinish(count, 1);
	}

	public static void sendHeroRaceStart() {
		// Sends the stored win count as it is, without updating it.
		int count = UserPrefs.getInstance().getPvpWinCount();
		session.sendHeroRaceStart(count);
	}

	public static void finishInstall(int carId) {
		CarCache.getInstance().finishInstall(carId);
	}

	/**
	 * 发送 CarSummary（消息 75）
	 */
	public static void sendCarSelect() {
		session.sendCarSelect();
	}

	public static void addComponent(int count) {
		UserPrefs.getInstance().addComponent(count);
		// The stored component count is written into the session user's bonus field.
		int currentGold = UserPrefs.getInstance().getComponent();
		session.getUser().setBonus(currentGold);
	}

	/**
	 * 发送 StreakPacket（消息 96，连胜），连胜 0、模式 2
	 */
	public static void sendHeroRaceRewardClaim() {
		session.sendHeroRaceFinish(0, 2);
	}

	public static void addUserTickets(int count) {
		UserPrefs.getInstance().addUserTickets(count);
	}

	/**
	 * 发送 RivalSpeedPacket（消息 97）
	 */
	public static void sendSpeedChallengeStart() {
		session.sendSpeedChallengeStart();
	}

	public static void completeTask(int taskId) {
		TaskCache.getInstance().completeTask(taskId);
	}

	public static void sendSpeedChallengeRewardClaim() {
		// The same call as sendSpeedChallengeFinish(int, int), with zeros and mode 2 instead of 1.
		session.sendSpeedChallengeFinish(0, 0, 2);
	}

	public static void setUserGuide(int position) {
		UserPrefs.getInstance().setUserGuide(position);
	}

	public static GameManager getInstance() {
		if(instance==null) {
			// Runs only on the first call. If the pay SDK's app id is not numeric,
			// Integer.parseInt throws before instance is set, so the next call tries again.
			appId=Integer.parseInt(PaySdk.getAppid(MainActivity.appContext));
			deviceCode=IdProvider.getDeviceCode(MainActivity.getInstance());
			System.out.println("CODE"+deviceCode);

			instance=new GameManager();
			(session=AppContext.getInstance().initialize()).setLevel(deviceCode);
			TimerManager.getInstance().startTimers();
			GameManager gm=instance;
			// 注册服务器回调
			AppContext.registerStringCallback(new ConsoleMessageListener(gm));
			AppContext.registerCodeTextCallback(new CarBuyListener(gm));
			AppContext.registerErrorTextCallback(new CarStateListener(gm));
			AppContext.registerTripleCallback(new ExchangeCodeListener(gm));
			AppContext.registerCountListener(new EmptyListListener(gm));
			AppContext.registerBattleListener(new ForwardingRecordListener(gm));
			AppContext.registerMoveListener(new PlayerStateListener(gm));
			AppContext.registerIntBoolCallback(new StateLogListener(gm));
			AppContext.registerDoneCallback(new ReloadListener(gm));
			
			AppContext.registerMoveDetailListener(new ForwardingShotListener(gm));
			AppContext.registerTaskInfoListener(new ForwardingTripleListener(gm));
			AppContext.registerMoveEffectListener(new ForwardingRoundListener(gm));
			AppContext.registerMoveTargetListener(new ForwardingCountListener(gm));
			AppContext.registerTaskIdListener(new NetworkErrorListener(gm));
			AppContext.registerTaskDetailListener(new DailyInfoListener(gm));
			AppContext.registerShopDataListener(new ResultReportListener(gm));
			AppContext.registerShopPriceListener(new PveStartListener(gm));
			AppContext.registerSystemActionListener(new StrengthListener(gm));
			AppContext.registerSystemIdListener(new NoticeListener(gm));
			AppContext.registerSystemNoticeListener(new ProfileChangeListener(gm));
			AppContext.registerSystemCodeListener(new ReconnectListener(gm));
			AppContext.registerLoginResultListener(new LoginResultListener(gm));
			AppContext.registerLoginSuccessListener(new LoginSuccessListener(gm));
			AppContext.registerRechargeResultListener(new RechargeListener(gm));
			AppContext.registerEventListener(new NoopListener(gm));
			AppContext.registerStateListener(new StateChangeListener(gm));
			AppContext.registerValueListener(new ValueUpdateListener(gm));
		}
		return instance;
	}

}
