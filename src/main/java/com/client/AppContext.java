/*
 * Holds the client's shared state behind a lazily created singleton and is where screens send
 * requests to the server and attach callbacks to response handlers. Each static register method
 * passes one listener to one handler singleton's setter. initialize must run once after creation:
 * it captures the Android context, indexes every MessageType by id, fills the special-id list,
 * records the start time, and starts dispatch and address probing. Each send method builds one
 * packet from its arguments, the current user and the active car, and passes it to
 * HttpManager.invokeTask. Many of them need initUser to have run, and logoutSession and
 * resetSession clear the user and the module stores.
 */
package com.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.a.a.bonus.BonusHandler;
import com.client.handler.car.FriendRequestHandler;
import com.client.handler.car.FriendResponseHandler;
import com.app.handler.login.SyncHandler;
import com.client.handler.message.ChatMessageHandler;
import com.client.handler.message.ScoreHandler;
import com.game.handler.profile.ResultHandler;
import com.game.handler.race.BattleHandler;
import com.game.handler.race.DuelHandler;
import com.game.handler.race.OpponentHandler;
import com.game.handler.race.RewardHandler;
import com.game.handler.race.StreakHandler;
import com.game.handler.shop.ChannelHandler;
import com.game.handler.shop.RoomHandler;
import com.game.handler.system.ConfigHandler;
import com.game.handler.system.EventHub;
import com.game.handler.system.FlagHandler;
import com.game.handler.system.LogoutHandler;
import com.game.handler.system.ModeHandler;
import com.game.handler.system.SecurityHandler;
import com.game.handler.system.StatusHandler;
import com.game.handler.system.ValueHandler;
import com.game.handler.task.CompetitiveListHandler;
import com.game.handler.task.SignalHub;
import com.client.handler.update.ResetHandler;
import com.app.http.HttpManager;
import com.game.listener.battle.BattleListener;
import com.game.listener.count.CountListener;
import com.app.callback.file.DoneCallback;
import com.game.listener.move.MoveDetailListener;
import com.game.listener.move.MoveEffectListener;
import com.game.listener.move.MoveListener;
import com.game.listener.move.MovePathListener;
import com.game.listener.move.MoveTargetListener;
import com.game.listener.shop.ShopDataListener;
import com.game.listener.shop.ShopPriceListener;
import com.app.callback.status.CodeTextCallback;
import com.app.callback.status.ErrorTextCallback;
import com.game.listener.system.SystemActionListener;
import com.game.listener.system.SystemCodeListener;
import com.game.listener.system.SystemCountListener;
import com.game.listener.system.SystemFlagListener;
import com.game.listener.system.SystemIdListener;
import com.game.listener.system.SystemInfoListener;
import com.game.listener.system.SystemMarker;
import com.game.listener.system.SystemNoticeListener;
import com.game.listener.system.SystemStateListener;
import com.game.listener.system.SystemTextListener;
import com.game.listener.task.TaskDetailListener;
import com.game.listener.task.TaskIdListener;
import com.app.callback.text.IntBoolCallback;
import com.app.callback.text.StringCallback;
import com.app.callback.triple.TripleCallback;
import com.app.model.User;
import com.app.model.car.UserCar;
import com.app.model.speed.Gallanter;
import com.game.net.MessageType;
import com.app.net.account.RewardClaimPacket;
import com.app.net.account.UserProfilePacket;
import com.app.net.car.CarDetail;
import com.app.net.car.CarSummary;
import com.app.net.game.DeviceBinding;
import com.app.net.login.LoginResult;
import com.game.net.message.ChangeUserMessage;
import com.game.net.message.DiamondBuyMessage;
import com.game.net.message.GameLoginRequest;
import com.game.net.message.LoginMessage;
import com.game.net.message.UserIdRequest;
import com.game.net.message.UserLogoutRequest;
import com.game.net.pay.PayBatchLog;
import com.game.net.pay.PayChannelInfo;
import com.game.net.pay.PayLogReport;
import com.game.net.race.RaceResult;
import com.game.net.race.RaceTrackInfo;
import com.app.net.race.RaceResultPacket;
import com.app.net.race.RaceStatePacket;
import com.app.net.race.RivalSpeedPacket;
import com.app.net.race.SpeedRecordPacket;
import com.app.net.race.StreakPacket;
import com.app.net.update.SyncPayload;
import com.game.state.ChallengeManager;
import com.game.state.EquipmentManager;
import com.game.state.ItemBuffer;
import com.game.state.ItemCache;
import com.game.state.ItemStore;
import com.game.state.RecentHistory;
import com.game.state.ServerAddress;
import com.game.state.StageConfig;
import com.game.state.TeamStore;
import com.game.state.cache.RecordCache;
import com.game.state.cache.TrackRewardCache;
import com.app.timer.TimerManager;
import com.client.handler.MessageDispatcher;
import com.evtavia.handler.CarTipsHandler;
import com.game.reward.RewardTables;
import com.a.usercache.LogCache;
import com.jallatro.moto3d2.track.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppContext
{
	/**
	 * Created once by getInstance, which sets only the field initialisers, so context, the id map
	 * and the special ids stay empty until initialize runs.
	 */
	private static AppContext instance = null;

	/**
	 * Read only inside initialize: if it is true at that moment, MessageDispatcher.registerAll
	 * runs. Changing it later neither undoes nor repeats that call.
	 */
	public static boolean autoUpdate = true;
	/**
	 * Null until initialize. Every method that asks it for the phone or connectivity service needs
	 * initialize first; isNetworkConnected turns the resulting exception into false.
	 */
	private Context context;
	/**
	 * Raw map from MessageType id (autoboxed to Integer) to the constant, built in initialize; if
	 * two constants share an id, the later one in values() order wins.
	 */
	private Map itemsById = new HashMap();
	/**
	 * First-wins: initUser fills it only while it is null, and only logoutSession and resetSession
	 * set it back to null.
	 */
	private User user = null;
	/**
	 * Kept apart from user.getLevel(); it is written only through setLevel and read only through
	 * getLevel.
	 */
	private int level;
	/**
	 * Counter behind nextSequence, starting at 0.
	 */
	private int sequence;
	private HttpManager sender = null;
	private String deviceCode = null;
	/**
	 * Ids for which isSpecialId returns true, appended in initialize; because it is a List, a
	 * second initialize call adds duplicates, which contains still handles.
	 */
	private List validIds = new ArrayList();
	/**
	 * Seconds since local midnight at the moment initialize ran; see the worked value there.
	 */
	private int startSeconds;

	/**
	 * Creates the instance lazily and does nothing more; callers must still call initialize once
	 * to set context and the lookup tables.
	 */
	public static AppContext getInstance()
	{
		if (instance == null) {
			instance = new AppContext();
		}
		return instance;
	}

	public static void recordRecharge(int rmb, int type, String orderId, int status,
			String goods)
	{
		// Static and independent of the instance, so it works before initialize and with no user;
		// the record goes to the LogCache singleton.
		LogCache.getInstance().recordRecharge(rmb, type, orderId, status, null);
	}

	/**
	 * Each register method hands its listener to one handler singleton through that handler's
	 * setter; AppContext keeps no field for the listener itself.
	 */
	public static void registerStringCallback(StringCallback listener)
	{
		ChatMessageHandler.getInstance().setListener(listener);
	}

	public static void registerIntBoolCallback(IntBoolCallback listener)
	{
		ScoreHandler.getInstance().setListener(listener);
	}

	public static void registerDoneCallback(DoneCallback listener)
	{
		ResetHandler.getInstance().setListener(listener);
	}

	public static void registerCodeTextCallback(CodeTextCallback listener)
	{
		FriendRequestHandler.getInstance().setListener(listener);
	}

	public static void registerErrorTextCallback(ErrorTextCallback listener)
	{
		FriendResponseHandler.getInstance().setListener(listener);
	}

	public static void registerTripleCallback(TripleCallback listener)
	{
		SyncHandler.getInstance().setCallback(listener);
	}

	public static void registerCountListener(CountListener listener)
	{
		BonusHandler.getInstance().setListener(listener);
	}

	public static void registerBattleListener(BattleListener listener)
	{
		ResultHandler.getInstance().setCallback(listener);
	}

	public static void registerMoveListener(MoveListener listener)
	{
		RewardHandler.getInstance().setCallback(listener);
	}

	public static void registerMoveDetailListener(MoveDetailListener listener)
	{
		BattleHandler.getInstance().setCallback(listener);
	}

	public static void registerTaskInfoListener(MovePathListener listener)
	{
		StreakHandler.getInstance().setCallback(listener);
	}

	public static void registerMoveEffectListener(MoveEffectListener listener)
	{
		OpponentHandler.getInstance().setCallback(listener);
	}

	public static void registerMoveTargetListener(MoveTargetListener listener)
	{
		DuelHandler.getInstance().setCallback(listener);
	}

	public static void registerTaskIdListener(TaskIdListener listener)
	{
		SignalHub.getInstance().setCallback(listener);
	}

	public static void registerTaskDetailListener(TaskDetailListener listener)
	{
		// CompetitiveListHandler receives two listeners through different setters: this callback
		// here, and a SystemCountListener through registerValueListener.
		CompetitiveListHandler.getInstance().setCallback(listener);
	}

	public static void registerShopDataListener(ShopDataListener listener)
	{
		ChannelHandler.getInstance().setListener(listener);
	}

	public static void registerShopPriceListener(ShopPriceListener listener)
	{
		RoomHandler.getInstance().setListener(listener);
	}

	public static void registerSystemActionListener(SystemActionListener listener)
	{
		LogoutHandler.getInstance().setListener(listener);
	}

	public static void registerSystemIdListener(SystemIdListener listener)
	{
		StatusHandler.getInstance().setListener(listener);
	}

	public static void registerSystemNoticeListener(SystemNoticeListener listener)
	{
		ConfigHandler.getInstance().setListener(listener);
	}

	public static void registerSystemCodeListener(SystemCodeListener listener)
	{
		// EventHub takes this listener as its event sink; registerEventListener fills its separate
		// job sink.
		EventHub.getInstance().setEventSink(listener);
	}

	public static void registerLoginResultListener(SystemTextListener listener)
	{
		ModeHandler.getInstance().setListener(listener);
	}

	public static void registerLoginSuccessListener(SystemFlagListener listener)
	{
		SecurityHandler.getInstance().setListener(listener);
	}

	public static void registerRechargeResultListener(SystemInfoListener listener)
	{
		ValueHandler.getInstance().setListener(listener);
	}

	public static void registerEventListener(SystemMarker listener)
	{
		// A SystemMarker is also accepted by registerSystemMarker, which gives it to
		// ConnectionHandler rather than EventHub, so the same object may be passed to both.
		EventHub.getInstance().setJobSink(listener);
	}

	public static void registerStateListener(SystemStateListener listener)
	{
		FlagHandler.getInstance().setListener(listener);
	}

	public static void registerValueListener(SystemCountListener listener)
	{
		CompetitiveListHandler.getInstance().setListener(listener);
	}

	/**
	 * Fully qualified names keep these handlers apart from same-named imported ones, such as the
	 * several StatusHandler, ConfigHandler, ModeHandler, ResultHandler and RewardHandler classes
	 * in different packages.
	 */
	public static void registerResultCallback(com.app.callback.record.ResultCallback listener)
	{
		com.a.a.dispatch.CoinHandler.getInstance().setListener(listener);
	}

	public static void registerRecordCallback(com.app.callback.record.RecordCallback listener)
	{
		com.a.a.dispatch.ItemHandler.getInstance().setListener(listener);
	}

	public static void registerRecordListCallback(com.app.callback.record.RecordListCallback listener)
	{
		com.a.a.dispatch.ListHandler.getInstance().setListener(listener);
	}

	public static void registerLevelCallback(com.app.callback.record.LevelCallback listener)
	{
		com.a.a.dispatch.MailHandler.getInstance().setListener(listener);
	}

	public static void registerEventCallback(com.app.callback.record.EventCallback listener)
	{
		com.a.a.dispatch.NotifyHandler.getInstance().setListener(listener);
	}

	public static void registerRecordUpdateCallback(com.app.callback.record.RecordUpdateCallback listener)
	{
		// This is the dispatch package's RewardHandler, not the imported race RewardHandler used
		// by registerMoveListener.
		com.a.a.dispatch.RewardHandler.getInstance().setListener(listener);
	}

	public static void registerProgressCallback(com.app.callback.record.ProgressCallback listener)
	{
		com.a.a.dispatch.ServerEventHandler.getInstance().setListener(listener);
	}

	public static void registerIdCallback(com.app.callback.record.IdCallback listener)
	{
		com.a.a.dispatch.StatusHandler.getInstance().setListener(listener);
	}

	public static void registerShopItemListener(com.game.listener.item.ShopItemListener listener)
	{
		com.a.a.rewards.ActivityHandler.getInstance().setListener(listener);
	}

	/**
	 * ActivityHandler holds two listeners: the ShopItemListener from registerShopItemListener, and
	 * this one as its record listener.
	 */
	public static void registerCoreMarkerD(com.game.listener.item.CoreMarkerD listener)
	{
		com.a.a.rewards.ActivityHandler.getInstance().setRecordListener(listener);
	}

	public static void registerRewardListener(com.game.listener.item.RewardListener listener)
	{
		com.a.a.rewards.DetailHandler.getInstance().setListener(listener);
	}

	public static void registerItemListListener(com.game.listener.item.ItemListListener listener)
	{
		com.a.a.rewards.RankHandler.getInstance().setListener(listener);
	}

	public static void registerListListener(com.game.listener.item.ListListener listener)
	{
		// This sets SplitHandler's first listener; its second comes from registerItemListCallback.
		com.a.a.rewards.SplitHandler.getInstance().setFirstListener(listener);
	}

	public static void registerItemListCallback(com.game.listener.item.ListCallback listener)
	{
		com.a.a.rewards.SplitHandler.getInstance().setSecondListener(listener);
	}

	public static void registerItemUpdateListener(com.game.listener.item.ItemUpdateListener listener)
	{
		com.a.a.rewards.StateHandler.getInstance().setListener(listener);
	}

	public static void registerCoreMarkerI(com.game.listener.item.CoreMarkerI listener)
	{
		com.a.a.rewards.UserRewardHandler.getInstance().setListener(listener);
	}

	public static void registerListLoadCallback(com.app.callback.list.ListLoadCallback listener)
	{
		com.app.handler.chat.LoginHandler.getInstance().setCallback(listener);
	}

	public static void registerItemCallback(com.app.callback.list.ItemCallback listener)
	{
		com.app.handler.chat.NotifyHandler.getInstance().setCallback(listener);
	}

	public static void registerItemsCallback(com.app.callback.list.ItemsCallback listener)
	{
		com.app.handler.chat.ResultHandler.getInstance().setCallback(listener);
	}

	public static void registerCountCallback(com.app.callback.list.CountCallback listener)
	{
		com.app.handler.chat.StatusHandler.getInstance().setCallback(listener);
	}

	public static void registerStatusCallback(com.app.callback.batch.StatusCallback listener)
	{
		com.app.handler.friend.AckHandler.getInstance().setCallback(listener);
	}

	public static void registerStatusTextCallback(com.app.callback.batch.StatusTextCallback listener)
	{
		com.app.handler.friend.ChatHandler.getInstance().setCallback(listener);
	}

	public static void registerBatchCodeCallback(com.app.callback.batch.BatchCodeCallback listener)
	{
		com.app.handler.friend.ConfigHandler.getInstance().setCallback(listener);
	}

	public static void registerRecordsCallback(com.app.callback.batch.RecordsCallback listener)
	{
		com.app.handler.friend.ListHandler.getInstance().setCallback(listener);
	}

	public static void registerPagesCallback(com.app.callback.batch.PagesCallback listener)
	{
		com.app.handler.friend.ListSyncHandler.getInstance().setCallback(listener);
	}

	public static void registerGroupsCallback(com.app.callback.batch.GroupsCallback listener)
	{
		// The friend package's ModeHandler keeps a session callback set here and a mode callback
		// set by registerBatchListCallback.
		com.app.handler.friend.ModeHandler.getInstance().setSessionCallback(listener);
	}

	public static void registerBatchListCallback(com.app.callback.batch.BatchListCallback listener)
	{
		com.app.handler.friend.ModeHandler.getInstance().setModeCallback(listener);
	}

	public static void registerIndexCallback(com.app.callback.game.IndexCallback listener)
	{
		com.app.handler.group.EventHandler.getInstance().setCallback(listener);
	}

	public static void registerGamesCallback(com.app.callback.game.GamesCallback listener)
	{
		com.app.handler.group.MetricHandler.getInstance().setCallback(listener);
	}

	public static void registerPagedListCallback(com.app.callback.game.PagedListCallback listener)
	{
		com.app.handler.group.RecordHandler.getInstance().setCallback(listener);
	}

	public static void registerPlayerCallback(com.app.callback.game.PlayerCallback listener)
	{
		com.app.handler.group.ReportHandler.getInstance().setCallback(listener);
	}

	public static void registerTickCallback(com.app.callback.game.TickCallback listener)
	{
		// RequestHandler gets its text callback here and its setting callback from
		// registerRangeCallback.
		com.app.handler.group.RequestHandler.getInstance().setTextCallback(listener);
	}

	public static void registerRangeCallback(com.app.callback.game.RangeCallback listener)
	{
		com.app.handler.group.RequestHandler.getInstance().setSettingCallback(listener);
	}

	public static void registerUsersCallback(com.app.callback.game.UsersCallback listener)
	{
		com.app.handler.group.SettingHandler.getInstance().setCallback(listener);
	}

	public static void registerKeywordCallback(com.app.callback.game.KeywordCallback listener)
	{
		com.app.handler.group.TextHandler.getInstance().setCallback(listener);
	}

	public static void registerIdTextCallback(com.app.callback.game.IdTextCallback listener)
	{
		// This sets TextHandler's size callback; registerKeywordCallback sets its main callback.
		com.app.handler.group.TextHandler.getInstance().setSizeCallback(listener);
	}

	public static void registerEmptyMarker(com.app.callback.game.EmptyMarker listener)
	{
		com.app.handler.group.TraceHandler.getInstance().setCallback(listener);
	}

	public static void registerEmptyCallbackA(com.app.callback.marker.EmptyCallbackA listener)
	{
		com.app.handler.ping.PingHandler.getInstance().setCallback(listener);
	}

	public static void registerEmptyCallbackB(com.app.callback.marker.EmptyCallbackB listener)
	{
		com.app.handler.ping.PongHandler.getInstance().setCallback(listener);
	}

	public static void registerChatMarker(com.game.listener.chat.ChatMarker listener)
	{
		com.game.handler.chat.CompleteHandler.getInstance().setCallback(listener);
	}

	public static void registerChatListener(com.game.listener.chat.ChatListener listener)
	{
		com.game.handler.chat.ListDispatchHandler.getInstance().setCallback(listener);
	}

	public static void registerChatMessageListener(com.game.listener.chat.ChatMessageListener listener)
	{
		com.game.handler.chat.StatusHandler.getInstance().setCallback(listener);
	}

	public static void registerSystemMarker(com.game.listener.system.SystemMarker listener)
	{
		com.game.handler.system.ConnectionHandler.getInstance().setListener(listener);
	}

	public static void registerSystemEventListener(com.game.listener.system.SystemEventListener listener)
	{
		com.game.handler.system.NameHandler.getInstance().setListener(listener);
	}

	public static void registerSystemRewardListener(com.game.listener.system.SystemRewardListener listener)
	{
		com.game.handler.system.ProfileHandler.getInstance().setListener(listener);
	}

	public static void registerSystemLevelListener(com.game.listener.system.SystemLevelListener listener)
	{
		com.game.handler.system.SyncHandler.getInstance().setListener(listener);
	}

	public static void registerSystemDataListener(com.game.listener.system.SystemDataListener listener)
	{
		com.game.handler.system.UserHandler.getInstance().setListener(listener);
	}

	public static void registerTaskDataListener(com.game.listener.task.TaskDataListener listener)
	{
		com.game.handler.task.ExtraInfoHandler.getInstance().setCallback(listener);
	}

	public static void registerTaskListListener(com.game.listener.task.TaskListListener listener)
	{
		com.game.handler.task.ListCacheHandler.getInstance().setCallback(listener);
	}

	public static void registerInfoCallback(com.app.callback.file.InfoCallback listener)
	{
		com.client.handler.update.EventHandler.getInstance().setListener(listener);
	}

	public static void registerFileCallback(com.app.callback.file.FileCallback listener)
	{
		com.client.handler.update.ItemHandler.getInstance().setListener(listener);
	}

	public static void registerMessageCallback(com.app.callback.file.MessageCallback listener)
	{
		com.client.handler.update.NoticeHandler.getInstance().setListener(listener);
	}

	public static void registerTaskAddedCallback(com.app.callback.item.TaskAddedCallback listener)
	{
		// The task StatusHandler's first listener is set here and its second by
		// registerTaskRemovedCallback.
		com.client.handler.task.StatusHandler.getInstance().setFirstListener(listener);
	}

	public static void registerTaskRemovedCallback(com.app.callback.item.TaskRemovedCallback listener)
	{
		com.client.handler.task.StatusHandler.getInstance().setSecondListener(listener);
	}

	public static void registerTextListCallback(com.app.callback.text.ListCallback listener)
	{
		com.client.handler.message.RoomListHandler.getInstance().setListener(listener);
	}

	/**
	 * 获取提示
	 */
	public static String getTip()
	{
		// getInstance is called first so the CarTipsHandler singleton exists before its static
		// getRandomTip is used.
		CarTipsHandler.getInstance();
		return CarTipsHandler.getRandomTip();
	}

	/**
	 * 根据当前赛车的属性计算各项数值并回调
	 */
	public static void notifyMoveDetail()
	{
		// Requires an active car, since a null slot throws at the first getter. The StageConfig
		// ratio raises speed and the earthquake value by the same factor while it lowers the
		// drag-based value.
		UserCar activeSlot = EquipmentManager.getInstance().getActiveSlot();
		Gallanter settings = StageConfig.getInstance().getSettings();
		double ratio = StageConfig.getInstance().getRatio();

		// With speed 200 and ratio 0.1, speedA is 200 * 1.1 = 220, and speedB is that value passed
		// through scaleByPower36.
		double speedA = activeSlot.getSpeed()
				* (1.0D + ratio);
		double speedB = RewardTables.scaleByPower36(speedA);
		// The car id indexes the RewardTables arrays, so it must be below their length or this
		// throws ArrayIndexOutOfBoundsException.
		double accel = RewardTables.NITRO_RATE[activeSlot.getCarId()];
		// Example: levelC 3 and a rate of 0.05 give uphill 3 * 0.05 + 1 = 1.15; with levelC 0 the
		// result is exactly 1.
		double uphill = activeSlot.getLevelC() * accel + 1.0D;
		double speedC = RewardTables.DRAG_COEFFICIENT[activeSlot.getCarId()]
				+ activeSlot.getLevelB()
				* RewardTables.ROLLING_RESISTANCE[activeSlot.getCarId()];
		// speedC has the same base as the accel sent by sendHeroRaceStart, but here it is scaled
		// down by the ratio: a base of 10 with ratio 0.1 gives 9.
		double wuzhuang = speedC
				* (1.0D - ratio);
		double falling = (ratio + 1.0D)
				* activeSlot.getEarthquake();

		// Needs a callback from registerMoveDetailListener, because getCallback's result is used
		// without a check. The scaled speedB comes before the raw speedA in the argument order.
		BattleHandler.getInstance().getCallback()
				.onMoveDetail(1, speedB, speedA, wuzhuang, uphill, falling, "",
						settings);
	}

	/**
	 * Shared by logoutSession and resetSession; it clears eight module stores, so the next session
	 * starts from empty equipment, stage items, history and item stores.
	 */
	private static void resetModules()
	{
		EquipmentManager.getInstance().clearSlots();
		StageConfig.getInstance().clearItems();
		RecentHistory.getInstance().clearHistory();
		ChallengeManager.getInstance().clear();
		ItemCache.getInstance().reset();
		ItemStore.getInstance().clear();
		TeamStore.getInstance().clear();
		ItemBuffer.getInstance().clearItems();
	}

	public final MessageType getItemById(int id)
	{
		// Returns null for an id that no MessageType has, and for every id before initialize has
		// filled the map.
		return (MessageType) itemsById.get(id);
	}

	public final void sendTrackStart(int param1, int param2)
	{
		// Nothing is sent without an active car. param1 becomes the level and param2 the track id.
		UserCar localUserCar = EquipmentManager.getInstance().getActiveSlot();
		if (localUserCar != null)
		{
			RaceTrackInfo localRaceTrackInfo = new RaceTrackInfo();
			localRaceTrackInfo.setTrackId(param2);
			localRaceTrackInfo.setCarId(localUserCar.getCarId());
			localRaceTrackInfo.setLevel(param1);
			HttpManager.invokeTask(localRaceTrackInfo);
		}
	}

	public final void sendFixedCarTrackStart(int param1, int param2, int param3)
	{
		// Sends the track id from param3 with car id 7 and level 1, whatever car is active, so it
		// works even when the equipment store is empty.
		RaceTrackInfo localRaceTrackInfo = new RaceTrackInfo();
		localRaceTrackInfo.setTrackId(param3);
		localRaceTrackInfo.setCarId(7);
		localRaceTrackInfo.setLevel(1);
		HttpManager.invokeTask(localRaceTrackInfo);
	}

	public final void sendExchangeCode(int param1, String param2)
	{
		LoginResult localLoginResult = new LoginResult();
		localLoginResult.setChannelId(param1);
		localLoginResult.setCode(param2);
		// Needs initialize for context. Unlike sendDeviceBind, this passes a null device id on
		// unchanged.
		TelephonyManager localTelephonyManager = (TelephonyManager) this.context
				.getSystemService("phone");
		localLoginResult.setMac(localTelephonyManager.getDeviceId());
		HttpManager.invokeTask(localLoginResult);
	}

	public final void sendTrackFinish(int param1, boolean param2,
			int param3, boolean param4, int param5, int param6)
	{
		// Field mapping: param6 is the track id, param1 the star count, param2 the finished flag,
		// param3 the extra count and param5 the gold; each packet has its loaded flag cleared to
		// false.
		RaceResult localRaceResult = new RaceResult();
		localRaceResult.setTrackId(param6);
		localRaceResult.setTrackStar(param1);
		localRaceResult.setFinished(param2);
		localRaceResult.setExtraCount(param3);
		localRaceResult.clearLoaded(false);
		localRaceResult.setTrackGold(param5);
		HttpManager.invokeTask(localRaceResult);
	}

	/**
	 * 初始化用户，已有用户时不覆盖
	 */
	public final void initUser(User param1)
	{
		// Does nothing when a user is already set; to switch users, call logoutSession or
		// resetSession first.
		if (this.user == null)
			this.user = param1;
	}

	public final void sendDeviceBind(String param1, String param2)
	{
		DeviceBinding localDeviceBinding = new DeviceBinding();
		TelephonyManager localTelephonyManager = (TelephonyManager) this.context
				.getSystemService("phone");
		String str = localTelephonyManager.getDeviceId();
		// A null, empty or whitespace-only id such as "  " is replaced by "no", so the packet
		// always carries a value.
		if ((str == null) || (str.trim().length() == 0))
			str = "no";
		localDeviceBinding.setMac(str);
		localDeviceBinding.setChannelId(param2);
		localDeviceBinding.setPhone(param1);
		HttpManager.invokeTask(localDeviceBinding);
	}

	public final int nextSequence()
	{
		// Post-increment: the first call returns 0 and the next returns 1; past Integer.MAX_VALUE
		// the counter wraps to Integer.MIN_VALUE.
		return this.sequence++;
	}

	public final void sendEventLog(String log)
	{
		PayBatchLog localPayBatchLog = new PayBatchLog();
		// Works without a user, because the mac falls back to "no". Unlike sendRechargeLog, it
		// attaches no level.
		String str = "no";
		if (this.user != null)
			str = this.user.getMac();
		localPayBatchLog.setMac(str);
		localPayBatchLog.markBatch(true);
		localPayBatchLog.setLogs(log);
		HttpManager.invokeTask(localPayBatchLog);
	}

	public final void sendLogin(String param1, int param2, String param3)
	{
		// Needs neither a user nor context; the caller supplies the mac.
		LoginMessage localLoginMessage = new LoginMessage();
		localLoginMessage.setMac(param1);
		localLoginMessage.setChannelId(param2);
		localLoginMessage.setPhoneType(param3);
		HttpManager.invokeTask(localLoginMessage);
	}

	public final void sendRechargeLog(String str)
	{
		PayLogReport localPayLogReport = new PayLogReport();
		String mac = "no";
		if (this.user != null)
			mac = this.user.getMac();
		localPayLogReport.setMac(mac);
		localPayLogReport.markBatch(true);
		localPayLogReport.setLogs(str);
		// The level is attached only when there is a user; without one, the packet carries just
		// "no" and the logs.
		if (this.user != null)
			localPayLogReport.setExtraCode(this.user.getLevel());
		HttpManager.invokeTask(localPayLogReport);
	}

	public final void sendProfileChange(String param1, int param2, String param3)
	{
		ChangeUserMessage localChangeUserMessage = new ChangeUserMessage();
		// Requires a user: with none, getId on null throws before anything is sent. The same holds
		// for every sender that reads this.user.getId() directly.
		localChangeUserMessage.setUserId(this.user.getId());
		localChangeUserMessage.setNickName(param1);
		localChangeUserMessage.setImgId(param2);
		localChangeUserMessage.setPhone(param3);
		HttpManager.invokeTask(localChangeUserMessage);
	}

	public final boolean isSpecialId(int id)
	{
		// The int is boxed to Integer, so contains matches the Integer values added in initialize;
		// every id returns false before initialize.
		return this.validIds.contains(id);
	}

	public final void sendHeroRaceFinish(int param1, int param2)
	{
		StreakPacket localTrackNumInfo = new StreakPacket();
		localTrackNumInfo.setUserId(this.user.getId());
		localTrackNumInfo.setStreak(param1);
		localTrackNumInfo.setMode(param2);
		HttpManager.invokeTask(localTrackNumInfo);
	}

	public final void sendDeviceInfo(int param1, int param2, int param3)
	{
		// Needs initialize for context. param1 goes in as the channel, param2 as the mode and
		// param3 as the card type.
		PayChannelInfo localPayChannelInfo = new PayChannelInfo();
		TelephonyManager localTelephonyManager = (TelephonyManager) this.context
				.getSystemService("phone");
		localPayChannelInfo.setMac(localTelephonyManager.getDeviceId());
		localPayChannelInfo.setChannelId(param1);
		localPayChannelInfo.setMode(param2);
		localPayChannelInfo.setCardType(param3);
		HttpManager.invokeTask(localPayChannelInfo);
	}

	public final Context getContext()
	{
		return this.context;
	}

	public final void setLevel(int lev)
	{
		this.level = lev;
	}

	public final void sendBountyRewardClaim(int param1, int param2)
	{
		RewardClaimPacket localRewardClaimPacket = new RewardClaimPacket();
		localRewardClaimPacket.setUserId(this.user.getId());
		UserCar currentCar = EquipmentManager.getInstance().getActiveSlot();
		// No active car is allowed here: the car id falls back to 0.
		if (currentCar != null) {
			localRewardClaimPacket.setCurCarId(currentCar.getCarId());
		} else
			localRewardClaimPacket.setCurCarId(0);

		localRewardClaimPacket.setPoint(param1);
		localRewardClaimPacket.setIsLing(param2);

		HttpManager.invokeTask(localRewardClaimPacket);
	}

	public final void sendSpeedChallengeFinish(int param1, int param2, int param3)
	{
		// Unlike sendBountyRewardClaim, this needs an active car; null throws at getCarId.
		UserCar localUserCar = EquipmentManager.getInstance().getActiveSlot();
		RaceResultPacket localCarResultInfo = new RaceResultPacket();
		localCarResultInfo.setUserId(this.user.getId());
		localCarResultInfo.setPoint(param1);
		localCarResultInfo.setIsWin(param2);
		localCarResultInfo.setCarId(localUserCar.getCarId());
		localCarResultInfo.setMode(param3);
		HttpManager.invokeTask(localCarResultInfo);
	}

	public final boolean isNetworkConnected()
	{
		try
		{
			// Any failure, including a null context before initialize, lands in the catch and
			// yields false.
			ConnectivityManager localConnectivityManager = (ConnectivityManager) this.context
					.getSystemService("connectivity");
			if (localConnectivityManager != null)
			{
				NetworkInfo localNetworkInfo = localConnectivityManager
						.getActiveNetworkInfo();
				// Both isConnected and a CONNECTED state are required; a missing manager or no
				// active network also yields false.
				if ((localNetworkInfo != null)
						&& (localNetworkInfo.isConnected()))
				{
					NetworkInfo.State localState2 = NetworkInfo.State.CONNECTED;
					if (localNetworkInfo.getState() == localState2)
						return true;
				}
				return false;
			}
			return false;
		} catch (Exception localException)
		{
			return false;
		}
	}

	public final void sendSignIn(int param1)
	{
		GameLoginRequest localGameLoginRequest = new GameLoginRequest();
		TelephonyManager localTelephonyManager = (TelephonyManager) this.context
				.getSystemService("phone");
		// Needs initialize for context. The device id is sent as the mac, and the fixed value 1033
		// goes to useDefaultGame.
		localGameLoginRequest.setMac(localTelephonyManager.getDeviceId());
		localGameLoginRequest.useDefaultGame(1033);
		HttpManager.invokeTask(localGameLoginRequest);
	}

	public final User getUser()
	{
		return this.user;
	}

	public final void sendCarPurchase(int param1)
	{
		CarDetail localCarDetail = new CarDetail();
		localCarDetail.setUserId(this.user.getId());
		localCarDetail.setCarId(param1);
		HttpManager.invokeTask(localCarDetail);
	}

	/**
	 * Type 0 exchanges diamondNum diamonds for gold, type 1 buys propsNum of props propsId with
	 * diamonds.
	 */
	public final void sendDiamondBuy(int type, int diamondNum, int propsId, int propsNum)
	{
		DiamondBuyMessage localDiamondBuyMessage = new DiamondBuyMessage();
		localDiamondBuyMessage.setUserId(this.user.getId());
		localDiamondBuyMessage.setType(type);
		localDiamondBuyMessage.setDiamondNum(diamondNum);
		localDiamondBuyMessage.setPropsId(propsId);
		localDiamondBuyMessage.setPropsNum(propsNum);
		HttpManager.invokeTask(localDiamondBuyMessage);
	}

	public final int getLevel()
	{
		return this.level;
	}

	public final void sendHeroRaceStart(int param1)
	{
		// Requires both an active car and a user. Unlike notifyMoveDetail, no stage ratio is
		// applied: speed is scaled from the raw car speed, and accel is the plain drag plus
		// rolling sum.
		UserCar localUserCar = EquipmentManager.getInstance().getActiveSlot();
		SpeedRecordPacket localSpeedRecordPacket = new SpeedRecordPacket();
		localSpeedRecordPacket.setUserId(this.user.getId());
		localSpeedRecordPacket.setStreak(param1);
		double speed = RewardTables.scaleByPower36(localUserCar.getSpeed());
		double accel = RewardTables.DRAG_COEFFICIENT[localUserCar.getCarId()]
				+ localUserCar.getLevelB()
				* RewardTables.ROLLING_RESISTANCE[localUserCar.getCarId()];

		int earthquake = localUserCar.getEarthquake();

		// Speed and accel travel as decimal strings, so 220.0 becomes "220.0"; the earthquake
		// value is sent unchanged as the packet's wuzhuang.
		localSpeedRecordPacket.setMySpeed(String.valueOf(speed));
		localSpeedRecordPacket.setMyWuzhuang(earthquake);
		localSpeedRecordPacket.setMyAccel(String.valueOf(accel));
		HttpManager.invokeTask(localSpeedRecordPacket);
	}

	public final AppContext initialize()
	{
		// Context must be set first because isNetworkConnected below reads it. If
		// MainActivity.appContext is still null, the probe is skipped and later context-based
		// sends throw.
		this.context = MainActivity.appContext;
		// Indexes every MessageType constant, so getItemById is a single map lookup.
		for (MessageType localMessageType : MessageType.values())
			this.itemsById.put(localMessageType.getId(), localMessageType);
		// Seventeen ids are added; calling initialize again appends them again.
		this.validIds.add(Integer.valueOf(15));
		this.validIds.add(Integer.valueOf(3));
		this.validIds.add(Integer.valueOf(62));
		this.validIds.add(Integer.valueOf(58));
		this.validIds.add(Integer.valueOf(86));
		this.validIds.add(Integer.valueOf(57));
		this.validIds.add(Integer.valueOf(20));
		this.validIds.add(Integer.valueOf(100));
		this.validIds.add(Integer.valueOf(93));
		this.validIds.add(Integer.valueOf(94));
		this.validIds.add(Integer.valueOf(95));
		this.validIds.add(Integer.valueOf(96));
		this.validIds.add(Integer.valueOf(97));
		this.validIds.add(Integer.valueOf(98));
		this.validIds.add(Integer.valueOf(110));
		this.validIds.add(Integer.valueOf(111));
		this.validIds.add(Integer.valueOf(112));
		this.sender = HttpManager.getInstance();
		// 记录启动时为当天的第几秒
		Calendar localCalendar = Calendar.getInstance();
		// Calendar field 11 is HOUR_OF_DAY, 12 is MINUTE and 13 is SECOND.
		int hour = localCalendar.get(11);
		int minute = localCalendar.get(12);
		int second = localCalendar.get(13);
		// Example: at 14:05:30 this is 30 + 14*3600 + 5*60 = 50730.
		this.startSeconds = (second + (hour * 3600 + minute * 60));
		// Dispatcher registration runs before the probe, and only if autoUpdate is true at this
		// moment.
		if (autoUpdate)
			MessageDispatcher.getInstance().registerAll();
		// The IP probe starts only if a network is up at this moment; nothing here retries it
		// later.
		if (isNetworkConnected())
			ServerAddress.getInstance().startIpProbe();
		// Returns the static instance, which is this object when initialize is called on
		// getInstance().
		return instance;
	}

	/**
	 * 退出登录并清空各模块缓存
	 */
	public final void logoutSession()
	{
		// The request is built first because it needs the user id. Once the last line runs, user
		// is null, and user-dependent senders throw until initUser runs again.
		UserIdRequest localUserIdRequest = new UserIdRequest();
		localUserIdRequest.setUserId(this.user.getId());
		HttpManager.invokeTask(localUserIdRequest);
		System.out.println("退出弱联网--");
		resetModules();
		// Beyond resetModules, logout also empties the record and track reward caches and stops
		// timers; resetSession leaves these as they are.
		RecordCache.getInstance().clear();
		TrackRewardCache.getInstance().clear();
		TimerManager.getInstance().stopTimers();
		this.user = null;
	}

	public final void resetSession()
	{
		// Sends the same request and runs the same module reset as logoutSession, but keeps the
		// caches and timers.
		UserIdRequest localUserIdRequest = new UserIdRequest();
		localUserIdRequest.setUserId(this.user.getId());
		HttpManager.invokeTask(localUserIdRequest);
		resetModules();
		this.user = null;
	}

	public final void sendDataSync()
	{
		// Needs no user and sets no fields; the packet is sent as constructed.
		SyncPayload localLong = new SyncPayload();
		HttpManager.invokeTask(localLong);
	}

	public final void sendCarSelect()
	{
		CarSummary localCarNeedInfo = new CarSummary();
		UserCar localUserCar = EquipmentManager.getInstance().getActiveSlot();
		// Skips sending when no car is active; a user is required only when a car is active.
		if (localUserCar != null)
		{
			localCarNeedInfo.setUserId(this.user.getId());
			localCarNeedInfo.setCarId(localUserCar.getCarId());
			HttpManager.invokeTask(localCarNeedInfo);
		}
	}

	public final void sendTutorialUpdate()
	{
		// The local tutorial step advances before the request is sent, so it changes even if the
		// request later fails.
		this.user.incrementTeachState();
		UserLogoutRequest localChangeTeachStepSender = new UserLogoutRequest();
		localChangeTeachStepSender.setUserId(this.user.getId());
		HttpManager.invokeTask(localChangeTeachStepSender);
	}

	public final void sendPlayerProfile()
	{
		// Car id and competitive force stay 0 when no car is active.
		int level = 0, carid = 0;
		RaceStatePacket rInfo = new RaceStatePacket();

		rInfo.setUserId(user.getId());
		rInfo.setUserLevel(user.getLevel());
		rInfo.setMac(user.getMac());
		rInfo.setNickName(user.getNickname());
		rInfo.setPhoneType(user.getExtraData());
		rInfo.setAvatarImg(user.getAvatarImg());
		UserCar currentCar = EquipmentManager.getInstance().getActiveSlot();
		if (currentCar != null) {
			carid = currentCar.getCarId();
			level = currentCar.getTotalCompetitiveForce();
		}
		rInfo.setCurCarId(carid);
		rInfo.setCurCarCompe(level);
		HttpManager.invokeTask(rInfo);
	}

	public final void sendSpeedChallengeStart()
	{
		// Carries only the user id, so it requires a user.
		RivalSpeedPacket localUserRaceInfoCarSpeeds = new RivalSpeedPacket();
		localUserRaceInfoCarSpeeds.setUserId(this.user.getId());
		HttpManager.invokeTask(localUserRaceInfoCarSpeeds);
	}

	public final void sendActivityProfile()
	{
		int levelCompetitive = 0, idCompetitive = 0;
		// Same fields and fallbacks as sendPlayerProfile, but sent as a UserProfilePacket instead
		// of a RaceStatePacket.
		UserProfilePacket rInfo = new UserProfilePacket();
		rInfo.setUserId(user.getId());
		rInfo.setUserLevel(user.getLevel());
		rInfo.setMac(user.getMac());
		rInfo.setNickName(user.getNickname());
		rInfo.setPhoneType(user.getExtraData());
		rInfo.setAvatarImg(user.getAvatarImg());
		UserCar currentCar = EquipmentManager.getInstance().getActiveSlot();
		if (currentCar != null) {
			idCompetitive = currentCar.getCarId();
			levelCompetitive = currentCar.getTotalCompetitiveForce();
		}
		rInfo.setCurCarId(idCompetitive);
		rInfo.setCurCarCompe(levelCompetitive);
		HttpManager.invokeTask(rInfo);
	}
}
