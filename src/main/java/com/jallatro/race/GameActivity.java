package com.jallatro.race;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.app.model.racer.Racer;
import com.app.model.speed.Gallanter;
import com.app.model.speed.SpeedPoint;
import com.client.AppContext;
import com.client.GameManager;
import com.game.state.EquipmentManager;
import com.game.state.QuestManager;
import com.game.state.cache.RecordCache;
import com.game.state.cache.TrackRewardCache;
import com.jallatro.game.TextureLoader;
import com.core.model.level.LevelInfo;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.mypay.PayCallback2;
import com.jallatro.mypay.PayManager;
import com.jallatro.mypay.PaySuccessListener;
import com.jallatro.storage.DeviceHelper;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ui.ConfirmDialog;
import com.jallatro.ui.EventWebDialog;
import com.jallatro.ui.ExchangeDialog;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ui.LoadingProgressDialog;
import com.jallatro.ui.NicknameDialog;
import com.jallatro.ui.PhoneDialog;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.World;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Menu mode (GameView.mode 0) and the static state the race screens, dialogs and server listeners
 * share. mode holds the menu screen: 6 hall, 20 track and mode pick, 23/24 PVP lobbies, 34/35
 * post-race pages. Each screen is a grid of one-word buttons; press(word) runs the button's job.
 */
public class GameActivity extends PlayTimer {
	// screen buttons: words in draw order, one row of 4 per 100 px from y 60
	static final String[] HALL = { "race", "garage", "tasks", "sign", "lottery", "shop", "exchange",
			"nickname", "phone", "event", "service", "music", "sound", "vibration", "gravity", "exit" };
	/**
	 * In every list a word's index fixes its place, column i % 4 and row i / 4, so reordering
	 * words moves buttons.
	 */
	static final String[] PICK = { "track", "single", "multi", "back", "bounty" };
	static final String[] LOBBY = { "race", "back" };
	static final String[] PVP = { "race", "speed", "streak", "back" };
	static final String[] BACK = { "back" };
	// the hall's pages: 40 garage, 41 tasks, 42 sign-in, 43 lottery, 44 diamond shop
	static final String[][] PAGES = { { "car", "buy", "select", "speed", "acce", "manip", "eq", "install", "evolve", "onekey", "back" },
			{ "get", "back" }, { "get", "back" }, { "free", "one", "six", "back" }, { "gold", "props", "card", "buy", "back" } };

	public static FrameBuffer renderBuffer;
	public static World world;
	public static Activity activity;
	public static Intent callIntent;
	public static Context context;

	// handlers: toasts on handler, dialogs on the other four
	public static Handler handler;
	public static Handler uiHandler;
	public static Handler dialogHandler;
	public static Handler messageHandler;
	public static Handler exchangeHandler;
	public Handler loginHandler;
	public Runnable loginPoll;
	public GameManager gameManager;

	public static LoadingDialog loadingDialog;
	public static LoadingProgressDialog loadingProgress;
	public static ConfirmDialog confirmDialog;
	public static EventWebDialog eventDialog;
	public static ExchangeDialog exchangeDialog;
	public static NicknameDialog nicknameDialog;
	public static PhoneDialog phoneDialog;
	public static View.OnClickListener confirmCancelListener = new PayCancelListener();
	public static View.OnClickListener confirmOkListener;
	public static View.OnClickListener exchangeCancelListener = new CarDialogCancelListener();
	public static View.OnClickListener exchangeOkListener = new ShopDialogCancelListener();
	public static View.OnClickListener nicknameDefault = new ConfirmCancelListener();
	public static View.OnClickListener nicknameHint = new ConfirmDismissListener();
	public static View.OnClickListener eventUrl = new AlertCancelListener();

	// menu screen and return paths
	public static int mode = 6;
	public static int subMode;
	public static int returnScreen = 6;
	public static int pendingScreen = 6;
	public static int raceScreenId;
	public static int pageId = 6;
	public static int pendingAction;
	public static int nextMode;
	public static int nextDialog;

	// login
	public static boolean loggedIn;
	public static boolean retryLogin;
	public static boolean systemFlag;
	public static boolean clockRolledBack;
	public static int loginRetries;
	public static int maxLoginRetries = 20;
	public static String nickName;
	public static boolean nicknameRequired;
	public static String noticeText;

	// dialog and input gates, guide, settings
	public static boolean dialogShowing;
	public static boolean dialogShown;
	public static boolean loadingFlag;
	public static boolean loadingVisible;
	public static boolean alertFlag;
	public static boolean inputLocked;
	public static boolean blockInput;
	public static boolean paused;
	public static boolean prizeShown;
	public static int guideStep;
	public static int tutorialStep;
	public static int teachMode;
	public static boolean guideActive;
	public static boolean gravityControl;
	public static boolean vibration;
	public static int soundMode;
	public static long surfaceTime;

	// selected car, track, level and race
	public static int selectedCarId;
	public static int selectedTrackId;
	public static int selectedTrack;
	public static int selectedLevel;
	public static int selectedId;
	public static int carSlot;
	public static int racerIndex;
	public static int racerPage;
	public static int stageType;
	public static int stageMajor;
	public static int stageMinor;
	public static int chapter;
	public static int extraLevel;
	public static int trackStar;
	public static int playMode = 1;
	public static int resultPanelMode;
	public static int difficulty;
	public static int entryMode;
	public static int strikeLimit;
	public static int taskIndex;
	public static boolean taskActive;
	public static boolean extraOpen;
	public static boolean goldGameOpen;
	public static boolean hasTimedBonus;
	public static boolean flashActive;
	public static boolean restartFromResult;
	public static boolean resultAccepted;
	public static boolean resultShown;
	public static String extraMessage;
	public static String extraNumText;
	public static float speedFactor;
	public static double speedX;
	public static double speedY;
	public static Double playerAccel;
	public static Double playerThrottle;
	public static Double playerTopSpeed;
	public static List npcAccels;
	public static List npcTopSpeeds;
	public static LevelInfo currentLevel;
	public static LevelInfo profile;
	public static LevelInfo stats;
	public static LevelInfo track;
	public static LevelInfo currentTrack;
	public static Racer currentRacer;
	public static Racer player;
	public static SpeedPoint me;
	public static LevelInfo progress;

	// result popup (race screens)
	public static boolean popupVisible;
	public static boolean popupButtonPressed;
	public static boolean popupClosePressed;
	public static float popupButtonX;
	public static float popupButtonY;
	public static float popupCloseX;
	public static float popupCloseY;
	public static boolean bonusEnabled;
	public static int bonusOffset;
	public static int bonusValue;
	public static String bonusName;

	// pay
	public static boolean payPending;
	public static boolean pendingPay;
	public static boolean carBought;
	public static int payAmount;
	public static int payChannel;
	public static int payTier;
	public static int payType;
	public static int pendingType;
	public static int pendingIndex;
	public static int pendingCode;
	public static String pendingOrder;
	public static String pendingName;
	public static int lastPayTime;
	public static int lotteryRewardType;
	public static String lotteryRewardText;
	public static float closeX;
	public static float closeY;
	public static float payX;
	public static float payY;
	public static PaySuccessListener payListener;
	public static PayCallback2 pendingCallback;

	/**
	 * Index of the highlighted button on the current screen; -1 for none.
	 */
	int pickIndex = -1;

	public GameActivity(Context context, GameView listener) {
		GameActivity.context = context;
		activity = MainActivity.instance;
		handler = new ToastMessageHandler();
		dialogHandler = new DialogMessageHandler();
		// The four dialog handlers are one instance, so their message codes share one space.
		uiHandler = dialogHandler;
		messageHandler = dialogHandler;
		exchangeHandler = dialogHandler;
		// new Handler() binds to the calling thread's Looper, so this constructor must run on a
		// thread that has one. The login poll starts at once.
		loginHandler = new Handler();
		loginPoll = new LoginPollTask(this);
		loginHandler.post(loginPoll);
	}

	@Override
	public void initSurface(GL10 gl) {
		// the menu loads what the menu and the race draw from
		TextRenderer.init(context);
		TextureLoader.init(context);
		TextureLoader.loadIndexTextures(context);
		TextureLoader.loadMainTextures(context);
		// A new World on each surface creation; anything added to the previous one is gone.
		world = new World();
	}

	@Override
	public void onViewportChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void drawFrame(GL10 gl) {
		// loading is done in initSurface: the loading dialog opened after login closes
		if (loadingFlag) {
			// Cleared before sending, so messages 3 and 16 go out once per setLoadingShown(true).
			loadingFlag = false;
			dialogHandler.sendEmptyMessage(3);
			dialogHandler.sendEmptyMessage(16);
		}
		// Runs on every frame, so a held purchase shows even while the menu is idle.
		showHeldPurchase();
		renderBuffer.clear(RGBColor.BLACK);
		String[] words = buttons(mode);
		for (int i = 0; i < words.length; i++)
			TextRenderer.draw(renderBuffer, i == pickIndex ? "[" + words[i] + "]" : words[i], 40 + i % 4 * 190, 60 + i / 4 * 100);
		if (mode == 20)
			TextRenderer.draw(renderBuffer, "" + (selectedTrack + 1), 620, 400);
		if (mode == 40)
			TextRenderer.draw(renderBuffer, "" + selectedCarId, 620, 400);
		renderBuffer.display();
	}

	/** A purchase PayManager holds for the confirm popup (in the hall or a race): shown once, released when it closes. */
	static void showHeldPurchase() {
		// pendingType is cleared once the popup is posted, so it goes out once. pendingPay stays
		// set until GameConfig.payDialogClosed reports the dialog closed.
		if (pendingPay && pendingType != 0) {
			GameConfig.payDialogClosed = false;
			handler.post(new PayPopTask(pendingType));
			pendingType = 0;
		} else if (pendingPay && GameConfig.payDialogClosed)
			pendingPay = false;
	}

	static String[] buttons(int screen) {
		if (screen == 6)
			return HALL;
		if (screen == 20)
			return PICK;
		if (screen == 23)
			return PVP;
		if (screen == 24 || screen == 34 || screen == 35)
			return LOBBY;
		// Screens 40..44 map to PAGES[0..4]; every other screen shows only back.
		if (screen >= 40 && screen <= 44)
			return PAGES[screen - 40];
		return BACK;
	}

	static int buttonAt(float x, float y) {
		// x = 250, y = 170 gives column 1, row 1, index 5.
		int i = (int) ((x - 40) / 190) + 4 * (int) ((y - 60) / 100);
		// Touches left of or above the grid hit nothing. So do the 20 px gap after a button's 170
		// px width, the 40 px gap below its 60 px height, and places past the last word. The x <
		// 40 and y < 60 tests are needed because the int cast rounds toward zero, which would make
		// x = 30 column 0.
		if (x < 40 || y < 60 || (x - 40) % 190 > 170 || (y - 60) % 100 > 60 || i >= buttons(mode).length)
			return -1;
		return i;
	}

	public void onTouchDown(float x, float y) {
		pickIndex = buttonAt(x, y);
	}

	public void onTouchMove(float x, float y) {
		pickIndex = buttonAt(x, y);
	}

	public void onTouchUp(float x, float y) {
		int i = buttonAt(x, y);
		// Only the button under the release point fires, not the one first pressed.
		pickIndex = -1;
		if (i >= 0)
			press(buttons(mode)[i]);
	}

	public static void handleKeyUp(int keyCode) {
		// back key: one level up, exit from the hall
		if (keyCode == 4)
			press(mode == 6 ? "exit" : "back");
	}

	/** Runs the job of a button word on the current screen. */
	static void press(String word) {
		// Hall and page words are tried first; "back" and the remaining words fall through to the
		// shared jobs below.
		if (pageJob(word))
			return;
		if (word.equals("race")) {
			if (mode == 6)
				switchScreen(20);
			else if (mode == 24)
				GameManager.sendSpeedChallengeStart(); // speed challenge (97): the rival comes to handleMoveEffect
			else if (mode == 23)
				GameManager.sendHeroRaceStart(); // hero race (95): the rival comes to handleMoveDetail
			else
				raceTrack(GameConfig.selectedRacer.getRacerId()); // the post-race pages: the track enterLevel chose
		} else if (word.equals("track")) {
			// Cycles through five tracks, 0 to 4, and wraps.
			selectedTrack = (selectedTrack + 1) % 5;
		} else if (word.equals("single")) {
			// Track ids are 1-based, so selection 0 races track 1.
			raceTrack(selectedTrack + 1);
		} else if (word.equals("multi")) {
			playMode = RaceScreen2.modeMulti;
			GameManager.sendPlayerProfile(); // PVP login (94): standing, history and streak rewards
			switchScreen(23);
		} else if (word.equals("bounty")) {
			// a bounty race (track 401) takes one ticket; the track start (70, level 4) starts it
			if (hasEnoughCoins(1)) {
				// The ticket is spent before the level is loaded and the start is sent.
				GameManager.addUserTickets(-1);
				// applyLevel sets player, whose signature gives bonusName below, so it has to come
				// first.
				applyLevel(GameManager.getBountyMatchId());
				GameConfig.currentTrack = currentLevel;
				// a one-player race in mode 2 (the bounty's HUD, pay and result), whose settlement grants the
				// knock-off reward of the track's reward name and reports it as claimed
				playMode = RaceScreen2.modeMulti;
				bonusEnabled = prizeShown = true;
				bonusName = player.getSignature();
				bonusValue = 1;
				GameManager.sendBountyTrackStart();
			}
		} else if (word.equals("speed")) {
			switchScreen(24);
		} else if (word.equals("streak")) {
			GameManager.sendHeroRaceRewardClaim(); // claims the win-streak rewards (96, mode 2)
		} else if (word.equals("exchange")) {
			dialogHandler.sendEmptyMessage(8);
		} else if (word.equals("nickname")) {
			dialogHandler.sendEmptyMessage(6);
		} else if (word.equals("phone")) {
			if (extraOpen)
				dialogHandler.sendEmptyMessage(4);
		} else if (word.equals("event")) {
			dialogHandler.sendEmptyMessage(12);
		} else if (word.equals("service")) {
			dialogHandler.sendEmptyMessage(17);
		} else if (word.equals("music")) {
			RaceScreen2.toggleMusic();
		} else if (word.equals("sound")) {
			GameConfig.soundOn = !GameConfig.soundOn;
			DeviceHelper.putPrefBoolean("SoundOn", GameConfig.soundOn);
		} else if (word.equals("vibration")) {
			toggleVibration();
			DeviceHelper.putPrefBoolean("Is_ZhendongPre", vibration);
		} else if (word.equals("gravity")) {
			gravityControl = !gravityControl;
			DeviceHelper.putPrefBoolean("Is_ZhongliPre", gravityControl);
			GameConfig.controlMode = gravityControl ? 1 : 0;
		} else if (word.equals("exit")) {
			MainActivity.exit_All();
		} else if (word.equals("back")) {
			// Back from screen 35 goes to returnScreen; back from any other screen goes to the
			// hall.
			returnTo(mode == 35 ? returnScreen : 6);
		}
	}

	static void raceTrack(int trackId) {
		// a single race (also after a bounty race's mode 2)
		playMode = RaceScreen2.modeSingle;
		// applyLevel comes first because the track start reads currentLevel.
		applyLevel(trackId);
		GameConfig.currentTrack = currentLevel;
		// the track start (id 70) answers with the speeds in handleShopPrice, which starts the race
		GameManager.sendTrackStart(currentLevel.getTrackId());
	}

	/** The jobs of the hall's garage, tasks, sign, lottery and shop buttons and of their pages. */
	static boolean pageJob(String word) {
		int hall = Arrays.asList(HALL).indexOf(word);
		if (mode == 6 && hall >= 1 && hall <= 5) {
			// Hall index 1..5 opens screen 40..44, so "tasks" (index 2) opens 41. "race" is index
			// 0 and is left to press.
			switchScreen(39 + hall);
		} else if (mode == 40 && !word.equals("back")) {
			garageJob(word);
		} else if (mode == 41 && word.equals("get")) {
			// claims every task through ScoreSettleTask: one not yet rewarded, and completeTask grants only those done
			for (int i = 0; i < QuestManager.getInstance().getTasks().size(); i++) {
				// ScoreSettleTask reads taskIndex, so it is set before each run.
				taskIndex = i;
				new ScoreSettleTask().run();
			}
		} else if (mode == 42 && word.equals("get")) {
			GameManager.sendSignIn();
		} else if (mode == 43 && word.equals("free")) {
			if (GameManager.needsDailyLottery()) {
				GameManager.updateDayLottery();
				GameManager.drawLottery(1);
			}
		} else if (mode == 43 && !word.equals("back")) {
			// one and six draws spend that many lottery tickets
			int draws = word.equals("one") ? 1 : 6;
			if (hasEnoughCoins(draws)) {
				GameManager.addUserTickets(-draws);
				GameManager.drawLottery(draws);
			}
		} else if (mode == 44 && word.equals("gold")) {
			AppContext.getInstance().sendDiamondBuy(0, 10, 0, 0);
		} else if (mode == 44 && word.equals("props")) {
			AppContext.getInstance().sendDiamondBuy(1, 0, 2, 5);
		} else if (mode == 44 && word.equals("card")) {
			PayManager.getInstance().payDirectSdk("", 12);
		} else if (mode == 44 && word.equals("buy")) {
			PayManager.getInstance().payFallback(10);
		} else {
			return false;
		}
		return true;
	}

	static void garageJob(String word) {
		if (word.equals("car")) {
			// Cycles through the car records. It needs at least one, since % 0 throws
			// ArithmeticException.
			selectedCarId = (selectedCarId + 1) % RecordCache.getInstance().getItems().size();
		} else if (word.equals("buy")) {
			GameManager.sendCarPurchase(selectedCarId);
		} else if (word.equals("select")) {
			EquipmentManager.getInstance().select(selectedCarId);
			GameManager.sendCarSelect();
		} else if (word.equals("install")) {
			GameManager.startInstall(selectedCarId, System.currentTimeMillis());
		} else if (word.equals("evolve")) {
			GameManager.finishInstall(selectedCarId);
		} else if (word.equals("onekey")) {
			trackStar = selectedCarId;
			PayManager.getInstance().payDirectSdk("", 10);
		} else {
			// Any other word, "eq" included, upgrades eq.
			int result = word.equals("speed") ? GameManager.upgradeSpeed(selectedCarId) : word.equals("acce") ? GameManager.upgradeAcce(selectedCarId)
					: word.equals("manip") ? GameManager.upgradeManip(selectedCarId) : GameManager.upgradeEq(selectedCarId);
			// Upgrade result 1 shows toast 9, result 2 shows toast 4, and any other result shows
			// toast 5.
			handler.sendEmptyMessage(result == 1 ? 9 : result == 2 ? 4 : 5);
		}
	}

	public static int getScreen() {
		return mode;
	}

	public static void setScreen(int screen) {
		mode = screen;
	}

	public static void switchScreen(int screen) {
		setScreen(screen);
		// a race's way back to the screen it started from starts it again, with the level the race screen put in GameConfig
		if (GameView.mode == 1 && screen == pendingScreen)
			startLevel(GameConfig.currentLevel);
	}

	public static void openScene(int screen) {
		setScreen(screen);
	}

	public static void openPage(int screen) {
		setScreen(screen);
	}

	public static void switchPage(int screen) {
		setScreen(screen);
		// the timed race's restart and retry: the race starts again with the level it put in GameConfig
		if (GameView.mode == 1)
			startLevel(GameConfig.currentTrack);
	}

	public static void returnTo(int screen) {
		// from a race (a paid pack's return) too: the menu shows
		GameView.setMode(0);
		setScreen(screen);
	}

	public static void changeScene(int screen) {
		GameView.setMode(0);
		setScreen(screen);
	}

	public static void reloadScreen(int screen) {
		// The screen argument is ignored; the current level starts again.
		startLevel(currentLevel);
	}

	public static void runAction(int screen) {
		setScreen(screen);
	}

	public static void showDialog(int screen) {
		setScreen(screen);
	}

	public static void selectPayPage(int page) {
		payTier = page;
	}

	/** Starts a race in a RaceScreen2 mode (1 single, 2 multi); it loads itself on its first frame. */
	public static void startLevel(int raceMode) {
		// the race screens come back to pendingScreen
		pendingScreen = mode;
		// a single race follows the teach state (as the result screen's next race sets gameType)
		if (raceMode == RaceScreen2.modeSingle)
			GameConfig.gameType = GameConfig.tutorialLevel;
		// a new player's first race is the guided one: its panels start at step 20
		if (GameConfig.tutorialLevel == 0 && GameConfig.gameType == 0 && raceMode == RaceScreen2.modeSingle)
			guideStep = tutorialStep = stageType = 20;
		// Race mode and flag are set before GameView switches to mode 1, so the race screen finds
		// them set when it starts drawing.
		RaceScreen2.setMode(raceMode);
		RaceScreen2.flag_ = false;
		GameView.setMode(1);
	}

	public static void startLevel(LevelInfo level) {
		// the race screens read the level record under these names
		currentLevel = profile = stats = track = currentTrack = progress = level;
		// All six names refer to one object; reassigning one later leaves the others on this
		// level.
		startLevel(RaceScreen2.getGameMode());
	}

	public static void applyLevel(int level) {
		// load gives null for an unknown track id, and all six names then hold null.
		currentLevel = profile = stats = track = currentTrack = progress = GameConfig.levelLoader.load(level);
		// and the track's record: its place in the track list (racerPage * 10 + racerIndex), and the track
		// after each one, to which a won race's next level leads
		List tracks = GameConfig.racers = TrackRewardCache.getInstance().getItems();
		currentRacer = player = TrackRewardCache.getInstance().getById(level);
		// Place 23 gives page 2, index 3. A track absent from the list gives -1, which is page 0,
		// index -1.
		int place = tracks.indexOf(player);
		racerPage = place / 10;
		racerIndex = place % 10;
		// Rebuilt on every call. It maps each track id to the next track, and the last track wraps
		// to the first.
		GameConfig.racerMap = new HashMap();
		for (int i = 0; i < tracks.size(); i++)
			GameConfig.racerMap.put(((Racer) tracks.get(i)).getRacerId(), tracks.get((i + 1) % tracks.size()));
	}

	public static void toggleVibration() {
		vibration = !vibration;
		DeviceHelper.vibrationEnabled = vibration;
	}

	public static void setLoadingShown(boolean shown) {
		loadingFlag = shown;
	}

	public static boolean hasEnoughCoins(int coins) {
		// Compares tickets: one per bounty race, one per lottery draw.
		return GameManager.getTickets() >= coins;
	}

	public static boolean hasGold(int gold) {
		// the in-race buys that ask spend diamonds (addDiamond)
		return canAfford(gold);
	}

	public static boolean canAfford(int diamonds) {
		// the player's diamonds, not GameManager.getSignDays (the monthly card's days)
		return com.a.usercache.UserPrefs.getInstance().getDiamond() >= diamonds;
	}

	/** 0: paid from gold (addGold), 2: needs a payment. */
	public static int getPurchaseMode(int price) {
		// 1 is never returned, and a price equal to the gold counts as paid from gold.
		return com.a.usercache.UserPrefs.getInstance().getGold() >= price ? 0 : 2;
	}

	// Server replies and pay results for menu pages that are not in the tree: nothing to show yet.
	public static void applyBonus(int tier) {
	}

	public static void onCarBought(int carId) {
	}

	public static void unlockCar(int carId) {
	}

	public static void refreshUi() {
	}

	public static void refreshView() {
	}

	public static void refreshState() {
	}

	public static void refreshCars() {
	}

	public static void refreshProfile() {
	}

	public static void updateState(int type, boolean success, int source) {
	}

	public static void handleBattleResult(String id, int status, String text, List items, int count) {
	}

	/** Hero race start (95): the rival, and the player's car as in the track start reply. */
	public static void handleMoveDetail(int code, double x, double y, double speed, double angle, double time, String label, Gallanter gallanter) {
		RaceScreen2.setResultListener(gallanter);
		entryMode = 1;
		// x is both the player's and the rivals' top speed, and speed is both accelerations. y
		// becomes the panel speed, angle the throttle and time the strike limit.
		startPvp(x, y, speed, angle, time, x, speed);
	}

	/** Speed challenge start (97): the rival's points and hp; its cars drive as the player's car. */
	public static void handleMoveEffect(int code, double x, double y, double speed, double angle, double time, SpeedPoint point) {
		me = point;
		entryMode = 0;
		// Same argument mapping as handleMoveDetail.
		startPvp(x, y, speed, angle, time, x, speed);
	}

	static void startPvp(double topSpeed, double kmh, double accel, double throttle, double hp, double npcTopSpeed, double npcAccel) {
		// With no level loaded, the selected track is used.
		if (currentLevel == null)
			applyLevel(selectedTrack + 1);
		GameConfig.currentTrack = currentLevel;
		// the PVP race's scene, start slot, rank and strips, read by position in the race screens
		GameConfig.raceParams = TrackRewardCache.drawRewards();
		playerTopSpeed = topSpeed;
		speedFactor = (float) kmh;
		playerAccel = accel;
		playerThrottle = throttle;
		// hp is truncated: 3.9 gives 3.
		strikeLimit = (int) hp;
		npcTopSpeeds = new java.util.ArrayList();
		npcAccels = new java.util.ArrayList();
		// Seven rivals, all given the same values.
		for (int i = 0; i < 7; i++) {
			npcTopSpeeds.add(npcTopSpeed);
			npcAccels.add(npcAccel);
		}
		startLevel(RaceScreen2.modeMulti);
	}

	/** PVP login (94): the win-streak rewards, of which a settled hero race takes the ones won so far. */
	public static void handleMovePath(int code, int start, int end, List path) {
		com.jallatro.storage.RaceSelection.getInstance().setCars(path);
	}

	/**
	 * Track start reply: the player's top speed, acceleration and throttle, the panel speed, the
	 * knock strength, and the rivals' top speed and acceleration; stage 0 is an unknown track.
	 */
	public static void handleShopPrice(int questType, String result, Double ready, double give, double strong, double cover, double middle, int types, double bonus) {
		// Stage 0 starts no race.
		if (questType == 0)
			return;
		playerTopSpeed = ready;
		playerAccel = middle;
		playerThrottle = cover;
		speedFactor = (float) give;
		// The knock strength (types) becomes strikeLimit. The rivals take strong as top speed and
		// bonus as acceleration.
		strikeLimit = types;
		npcTopSpeeds = new java.util.ArrayList();
		npcAccels = new java.util.ArrayList();
		for (int i = 0; i < 7; i++) {
			npcTopSpeeds.add(strong);
			npcAccels.add(bonus);
		}
		startLevel(RaceScreen2.modeSingle);
	}

	public static void resetGame() {
		setScreen(6);
	}

	public static void logStep(String step) {
		trace(step);
	}

	public static void logTime(String step) {
		// Appends the milliseconds since surfaceTime: step "load" after 1500 ms logs
		// "Render_Menu.load1500".
		trace(step + (System.currentTimeMillis() - surfaceTime));
	}

	public static void showLoadingTime(String step) {
		logTime(step);
	}

	public static void mark(String step) {
		trace(step);
	}

	public static void trace(String step) {
		System.out.println("Render_Menu." + step);
	}
}
