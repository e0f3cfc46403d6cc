package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.client.GameManager;
import com.app.model.MotoBhReward;
import com.app.model.speed.Gallanter;
import com.app.model.page.ListPage;
import com.app.model.task.Task;
import com.game.state.InventoryStore;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.Polyline;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.game.StageActor;
import com.jallatro.moto3d2.track.CarFrameTable;
import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.mypay.PayCallback2;
import com.jallatro.mypay.PayManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.CameraController;
import com.jallatro.track.TrackManager;
import com.jallatro.ui.DialogHolder;
import com.jallatro.ui.LoadingProgressDialog;
import com.jallatro.ui.PvpBuyDialog;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import com.jallatro.config.GameBalance;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.sound.SoundLoader;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.TextureBlitter;
import com.app.model.gift.Gift;
import com.game.state.EquipmentManager;
import com.game.state.cache.TrackRewardCache;
import com.app.model.car.UserCar;
import com.core.model.level.LevelInfo;
import com.threed.jpct.Loader;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.storage.SaveDataManager;
import com.jallatro.log.DebugLog;
import com.jallatro.game.CarModelManager;
import com.jallatro.game.TextureLoader;
import com.jallatro.tools.AssetLoader;
import dalvik.system.VMRuntime;
import com.game.state.cache.PrizePool;
import com.threed.jpct.Texture;
import com.jallatro.tools.TextRenderer;
import com.app.model.RandomCardReward;
import com.game.state.ItemRangeFinder;
import java.util.Random;
import android.util.Log;
import com.client.AppContext;
import com.app.model.racer.Racer;
import com.jallatro.storage.DeviceHelper;
import com.jallatro.storage.ProfileInitializer;
import com.threed.jpct.Interact2D;
import javax.microedition.khronos.opengles.GL10;
import com.jallatro.mypay.PayProducts;
import android.graphics.Color;
import com.game.state.LotteryDraw;
import com.threed.jpct.Logger;

public class RaceScreen2 extends PlayTimer {
    public static PolygonManager[] polygonManagers;
    public static Gallanter npcSpec;
    static LoadingProgressDialog loadingDialog;
    public static CarFrameTable raceData;
    static float[][] pathData;
    public static Object3D shadow;
    public static int gameMode;
    public static int chaseMode;
    public static CollisionManager overtakeNotifier;
    public static Context context;
    public static World world;
    public static Camera camera;
    public static StageActor playerCar;
    public static StageActor[] cars;
    public static String resultText;
    public static int raceType;
    static boolean loaded;
    static Long loadStartTime;
    static int loadProgress;
    static float fadeAlpha;
    private static MotoBhReward reward;
    static int lastRank;
    static int rankPosition;
    public static int scoreTotal;
    public static int coinTotal;
    public static int expTotal;
    static int waitFrames;
    public static int finishRank;
    static int playerRank;
    static PvpBuyDialog pvpBuyDialog;
    public static boolean tiltSteering = false;
    public static boolean gameMusicLoaded = false;
    public static boolean sceneLoaded = false;
    public static boolean sceneReady = false;
    public static boolean tipsEnabled = true;
    public static int triggerCount = 0;
    public static int activeNpcIndex = 0;
    public static int failReason = -1;
    public static int replayTimer = 0;
    public static long startTime2 = 0L;
    public static long graceEndTime = 0L;
    public static long tempTime = 0L;
    static boolean started = false;
    static boolean panelShown = false;
    static int rewardSlot;
    static int rewardKind;
    static int rewardAmount;
    static float[] rewardAngles;
    static float rewardAngle;
    public static boolean isPaused = false;
    public static float gameSpeed = 1.0F;
    public static boolean muted = false;
    public static int selectedIndex = 0;
    public static boolean touchLocked = false;
    public static float stepSize = 0.01F;
    public static float cameraRoll = 0.0F;
    public static float cameraYaw = 0.0F;
    public static float cameraPitch = 0.0F;
    public static float cameraZoom = 0.0F;
    public static String lastMessage = "";
    public static int panelLeft = -800;
    public static int hudOffsetY = -480;
    public static int finishState = 0;
    public static int slideSpeed = 30;
    public static int panelOffset = -480;
    /**
     * These step vectors copy stepSize once when the class initializes. Changing stepSize later
     * does not update them.
     */
    public static SimpleVector stepPosX = new SimpleVector(RaceScreen2.stepSize, 0.0F, 0.0F);
    public static SimpleVector stepPosY = new SimpleVector(0.0F, RaceScreen2.stepSize, 0.0F);
    public static SimpleVector stepPosZ = new SimpleVector(0.0F, 0.0F, RaceScreen2.stepSize);
    public static SimpleVector stepNegX = new SimpleVector(-RaceScreen2.stepSize, 0.0F, 0.0F);
    public static SimpleVector stepNegY = new SimpleVector(0.0F, -RaceScreen2.stepSize, 0.0F);
    public static SimpleVector stepNegZ = new SimpleVector(0.0F, 0.0F, -RaceScreen2.stepSize);
    public static Task currentTask = null;
    public static boolean taskDone = false;
    public static int overtakeCount = 0;
    public static int crashCount = 0;
    public static int jumpCount = 0;
    public static int driftCount = 0;
    public static int boostUseCount = 0;
    public static int attackUseCount = 0;
    public static int hitCount = 0;
    public static int coinCount = 0;
    public static int perfectCount = 0;
    public static int nearMissCount = 0;
    public static int comboCount = 0;
    public static Long raceStartTime = 0L;
    public static int bonusScore = 0;
    public static int bonusCoins = 0;
    public static int rewardBase = 0;
    public static int rewardExtra = 0;
    public static int distanceScore = 0;
    public static int timeScore = 0;
    public static int rankScore = 0;
    public static int totalScore = 0;
    public static int scoreY = 115;
    public static int energy = 100;
    public static boolean showResult = false;
    public static boolean showReward = false;
    public static boolean showRanking = false;
    public static ListPage rankPage = null;
    static DialogHolder dialogHolder = new DialogHolder();
    static int selectedCar = -1;
    static int tapX = 0;
    static int tapY = 0;
    static int tapState = 0;
    public static boolean introDone = false;
    public static boolean leftPressed = false;
    public static boolean rightPressed = false;
    public static boolean boostPressed = false;
    public static boolean attackPressed = false;
    public static int gameState = 0;
    public static int previousState = 0;
    public static boolean loadingDone = false;
    public static boolean worldReady = false;
    public static float steerAngle = 0.0F;
    public static int levelCount = 7;
    public static Object3D cameraTarget = null;
    public static long lastFpsTime = System.currentTimeMillis();
    public static int frameCount = 0;
    public static int lastFps = 0;
    static int tickCount = 0;
    static int tickStep = 10;
    static int tickLimit = 24;
    public static float speedScale = 0.0F;
    public static boolean hudVisible = false;
    static int rowCount = 8;
    static int columnCount = 8;
    public static int modeSingle = 1;
    public static int modeMulti = 2;
    public static TrackManager trackManager = null;
    public static boolean initialized = false;
    public static boolean finished = false;
    static boolean restartPending = false;
    public static boolean replaying = false;
    public static RGBColor playerTint = new RGBColor(255, 255, 255, 255);
    static boolean flashing = false;
    public static boolean allowRestart = true;
    static Long lastTapTime = 0L;
    public static Long countdownStart = 0L;
    public static boolean firstRun = true;
    public static Long messageTime = 0L;
    public static Long messageDuration = 3000L;
    public static int bannerType = 0;
    public static float dimAlpha = 0.4F;
    public static boolean bigButtonFlag = false;
    static int touchX = 0;
    static int touchY = 0;
    static boolean touching = false;
    static boolean touchMoved = false;
    static long touchTime = 0L;
    public static int nitroCount = 0;
    public static int attackCount = 0;
    public static int boostCount = 0;
    static Long itemUseTime = 0L;
    public static boolean continueFlag = false;
    public static boolean retryFlag = false;
    public static boolean changeFlag = false;
    public static boolean levelPressed = false;
    public static boolean levelHeld = false;
    public static boolean exitPressed = false;
    public static boolean shopPressed = false;
    static int lapLimit = 0;
    static Long lapStartTime = 0L;
    public static Long bestTime = -1L;
    static int lapNumber = 0;
    public static Long attackTimeMs = 0L;
    public static Long boostTimeMs = 0L;
    public static Long raceEndTime = 0L;
    public static Long resultTime = 0L;
    static Long hintTime = 0L;
    public static Long timeLimit = 960L;
    static Long hintInterval = 200L;
    static float hintAlpha = 0.0F;
    public static int upgradeLevel = 0;
    public static boolean invincible = false;
    public static boolean shielded = false;
    public static boolean boosted = false;
    public static boolean magnetOn = false;
    public static int magnetTime = 0;
    public static boolean dialogOpen = false;
    public static boolean dialogClosing = false;
    public static int hudTopY = -5;
    public static int hudLeftX = 35;
    public static int attackX = 570;
    public static int attackY = 385;
    public static boolean controlsVisible = true;
    public static int brakeX = 695;
    public static int brakeY = 260;
    public static int pauseX = 725;
    public static int pauseY = 5;
    public static int speedBarX = 180;
    public static int speedBarY = 10;
    public static int rankX = 600;
    public static int rankY = 10;
    public static int timeY = 25;
    public static int arrowRightX = 705;
    public static int arrowY = 365;
    public static final String[] speedFlowTextures = {"car_speed_flow_front.png", "car_speed_flow_inner.png",
            "car_speed_flow_outer.png"};
    public static int dingPanelX = 0;
    public static int dingPanelY = -480;
    public static int fudongPanelX = 0;
    public static int fudongPanelY = -480;
    public static int chongciPanelX = 0;
    public static int chongciPanelY = -480;
    public static int paodanPanelX = 0;
    public static int paodanPanelY = -480;
    public static int panelState = 0;
    public static int lookAhead = 20;
    public static int cameraOffset = 40;
    public static float cameraStep = 0.0F;
    public static SimpleVector cameraDirection = null;
    public static boolean cameraPanning = false;
    public static boolean cameraLocked = false;
    public static float rollRate = 0.045F;
    public static int effectIndex = 0;
    public static int effectMax = 20;
    public static List effectList = new ArrayList<>();
    public static int smokeIndex = 0;
    public static float snapStep = 0.025F;
    public static float deadZone = 0.001F;
    static boolean fading = false;
    static float fogRed = 0.3F;
    static float fogGreen = 0.3F;
    static float fogBlue = 0.3F;
    static float fogDensity = 0.8F;
    static float shakeX = 0.0F;
    static float shakeY = 0.0F;
    static float shakeZ = 0.0F;
    public static int slideOffset = -480;
    public static boolean exitRequested = false;
    public static boolean exitConfirmed = false;
    static float starAlphaTop = 0.6F;
    static float starAlphaLeft = 0.5F;
    static float starAlphaRight = 0.4F;
    static float starAlphaBottom = 0.7F;
    static boolean starPulseTop = true;
    static boolean starPulseLeft = true;
    static boolean starPulseRight = true;
    static boolean starPulseBottom = true;
    static int listOffset = -370;
    public static int altX = 112;
    public static int altY = 382;
    public static boolean altPressed = false;
    static int cardWidth = 87;
    static int cardHeight = 100;
    static float[] cardSpeeds = {8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F};
    public static int barWidth = 0;
    public static float barProgress = 0.0F;
    public static int shopButtonX = 653;
    public static int shopButtonY = 8;
    public static boolean shopOpen = false;
    public static List messageList = new ArrayList<>();
    public static int messageLife = 30;
    public static int messageIndex = 0;
    public static boolean rewardShown = false;
    public static boolean rewardTaken = false;
    public static Long rewardTime = -1L;
    public static Long rewardEndTime = -1L;
    public static int rewardStage = 0;
    public static boolean menuOpen = false;
    public static int menuPage = 0;
    public static int menuItem = 0;
    public static boolean buyPending = false;
    public static boolean buyDone = false;
    public static int buyType = 0;
    public static int buyAmount = 1;
    public static int buyPrice = 0;
    public static boolean actionPending = false;
    protected static int dragStartX = 0;
    protected static int dragStartY = 0;
    protected static int dragX = 0;
    protected static int dragY = 0;
    protected static boolean dragging = false;
    protected static boolean dragReleased = false;
    protected static boolean dragCancelled = false;
    protected static int panelX = 379;
    protected static int panelY = 132;
    protected static int panelPage = 0;
    static int sliderX = 79;
    static int sliderY = 268;
    static int sliderWidth = 268;
    static int sliderStep = 8;
    static int sliderHeight = 27;
    public static boolean autoDrive = false;
    public static int autoDriveTime = 0;
    public static boolean actionActive = false;
    static boolean sidaiDone = false;
    static boolean sanjiaoDone = false;
    public static float sidaiProgress = 0.0F;
    public static float sanjiaoProgress = 0.0F;
    public static float posX = 0.0F;
    public static float posY = 0.0F;
    public static int boxX = 160;
    public static int boxY = 120;
    public static int boxMidHeight = 60;
    public static int boxWidth = 480;
    public static int okButtonOffset = 0;
    public static int okButtonY = 0;
    public static int buyBtnX = 0;
    public static int buyBtnY = 0;
    public static int closeButtonX = 0;
    public static int closeButtonY = 0;
    public static boolean buyBtnPressed = false;
    public static SimpleVector demoTarget = null;
    public static int demoIndex = 0;
    static boolean giftShown = false;
    static boolean giftTaken = false;
    static int giftSlot = -1;
    static int giftKind = -1;
    static int giftY = 285;
    static boolean giftOpening = false;
    static boolean giftOpened = false;
    public static float[] starScales = {10.0F, 10.0F, 10.0F, 10.0F, 10.0F};
    public static float[] bonusScales = {0.1F, 0.1F, 0.1F, 0.1F, 0.1F};
    public static boolean[] activeFlags = {false, false, false, false, false};
    public static int[] counters = {0, 0, 0, 0, 0};
    public static int activeCount = 0;
    public static float shrinkRatio = 0.6F;
    public static boolean finishFlag = false;
    public static int[] starOffsets = {-50, -50, -50, -50};
    public static int lifeCount = 3;
    public static int flipIndex = 0;
    public static int flipX = 0;
    public static int flipY = 0;
    public static float flipAngle = 0.0F;
    public static float flipScale = 0.0F;
    public static float drift = 0.0F;
    public static float friction = 0.0F;
    public static float spin = 0.0F;
    public static float pivotX = 0.5F;
    public static float pivotY = 0.5F;
    public static float spinSpeed = 0.0F;
    public static boolean[] glowDone = {false, true};
    public static int starCount = 10;
    public static float[] starSlideX = new float[10];
    /**
     * Static fields initialize in text order. starCount has to stay declared above these arrays,
     * or they would be created with length 0.
     */
    public static float[] starSlideY = new float[RaceScreen2.starCount];
    public static float[] starRiseX = new float[RaceScreen2.starCount];
    public static float[] starRiseY = new float[RaceScreen2.starCount];
    public static float[][] starParams;
    public static boolean[] starActive;
    public static boolean pauseMenuOpen;
    public static boolean resumePending;
    public static int pauseResumeX;
    public static int pauseResumeY;
    public static int pauseRestartX;
    public static int pauseRestartY;
    public static int pauseSoundX;
    public static int pauseSoundY;
    public static boolean pauseSoundPressed;
    public static int pauseMusicX;
    public static int pauseMusicY;
    public static boolean pauseMusicPressed;
    public static int pauseHelpX;
    public static int pauseHelpY;
    public static boolean pauseHelpPressed;
    public static int pauseShopX;
    public static int pauseShopY;
    public static boolean pauseShopPressed;
    public static int pauseExitX;
    public static int pauseExitY;
    public static int pauseTitleX;
    public static int pauseTitleY;
    public static boolean pauseTitlePressed;
    public static int pauseCloseX;
    public static int pauseCloseY;
    public static boolean pauseClosePressed;
    public static int pauseOffsetY;
    public static int pauseOffsetX;
    public static int pauseMenuX;
    public static int pauseMenuY;
    public static int pauseMenuStep;
    public static Handler handler;
    public static float tickAlpha;
    public static Runnable tickRunnable;
    int pathCount;
    SimpleVector[] leftEdge;
    SimpleVector[] rightEdge;
    public boolean ready;
    public Resources resources;
    public float[] carParams;
    private Object3D[] wheels;
    int wheelCount;
    int shadowCount;
    float shadowAlpha;
    Object3D[] items;
    Matrix rotationMatrix;
    Matrix tempMatrix;
    Matrix baseMatrix;
    Matrix cameraMatrix;
    float turnAngle = 0.0F;
    int pathSize = 9;
    public int pathStart = 0;
    public int pathRows = 8;
    public int pathCols = 8;
    Thread renderThread = new Thread();
    float scaleX = 1.0F;
    float scaleY = 1.0F;
    float scaleZ = 1.0F;
    float offsetX = 0.0F;
    float offsetY = 0.0F;
    public int lapsDone = 0;
    public boolean isRunning = false;
    int pathFrom = 0;
    int pathTo = 0;
    Object3D skybox = null;
    int barLeft = 40;
    int barRight = 650;
    int barTop = 29;
    /**
     * The path buffer is fixed at 800 points.
     */
    SimpleVector[] pathPoints = new SimpleVector[800];
    boolean pathBuilt = false;
    Polyline leftLine = null;
    Polyline rightLine = null;
    boolean loadFailed = false;
    int loadIndex = 0;
    int loadTotal = 0;
    int laneLeft = 1;
    int laneRight = 2;
    int maneuverDistance = 300;
    int stuckDistance = 55;
    int wreckBase = 800;
    int wreckScale = 170;
    float wreckAngle = 0.0F;
    int upgradeSpeed = 1;
    int upgradeAccel = 1;
    int upgradeHandling = 1;
    int upgradeBrake = 1;
    int upgradeNitro = 1;
    int upgradeArmor = 1;
    int delayFrames = 0;
    boolean firstFrame = true;
    boolean resumed = false;
    long frameInterval = 1000L;
    long lastFrameTime = 0L;
    public int brakeCurrentX = 695;
    public int brakeCurrentY = 260;
    int flowFrame = 0;
    int flowStep = 1;
    public boolean[] flowVisible = {false, false, false};
    private float flowAlpha = 0.0F;
    private boolean flowFading = false;
    boolean nearTarget = false;
    boolean needsAlign = true;
    boolean chooseAction = true;
    int demoAction = 0;
    public float tilt = 0.0F;
    boolean turnLeft = false;
    boolean turnRight = false;
    boolean accelerating = false;
    boolean braking = false;
    boolean boosting = false;
    boolean attacking = false;
    long boostStart = 0L;
    long attackStart = 0L;
    int boostFrames = 5;
    int attackFrames = 5;
    public int hudWidth = 160;
    public boolean hudExpanded = false;
    /**
     * Each preset row holds four floats. There are seven rows, the same number as replayPresets
     * and levelCount.
     */
    float[][] cameraPresets = {{1.1F, 1.0F, -5.0F, 50.0F}, {1.04F, 0.98F, -10.0F, 30.0F}, {0.98F, 0.95F, -10.0F, 20.0F},
            {0.88F, 0.88F, -20.0F, 20.0F}, {0.8F, 0.72F, -20.0F, 20.0F}, {0.7F, 0.6F, -20.0F, 20.0F},
            {0.6F, 0.5F, -20.0F, 20.0F}};
    float[][] replayPresets = {{1.3F, 0.6F, -5.0F, 1.0F}, {1.3F, 0.6F, -5.0F, 1.0F}, {1.3F, 0.6F, -5.0F, 1.0F},
            {1.3F, 0.6F, -5.0F, 1.0F}, {1.3F, 0.6F, -5.0F, 1.0F}, {1.3F, 0.6F, -5.0F, 1.0F}, {1.3F, 0.6F, -5.0F, 1.0F}};
    public GameView listener;

    static {
        // This builds a starCount by 7 float array, which is 10 rows of 7 values with the current
        // starCount.
        int[] dimensions = {starCount, 7};
        starData = starParams = (float[][]) Array.newInstance(float.class, dimensions);
        doneFlags = starActive = new boolean[starCount];
        pauseMenuOpen = false;
        resumePending = false;
        continueButtonX = pauseResumeX = 255;
        continueButtonY = pauseResumeY = 190;
        pauseRestartX = 533;
        pauseRestartY = 190;
        pauseSoundX = 255;
        pauseSoundY = 270;
        pauseSoundPressed = false;
        pauseMusicX = 533;
        pauseMusicY = 270;
        pauseMusicPressed = false;
        pauseHelpX = 162;
        pauseHelpY = 352;
        pauseHelpPressed = false;
        pauseShopX = 336;
        pauseShopY = 352;
        pauseShopPressed = false;
        homeButtonX = pauseExitX = 509;
        homeButtonY = pauseExitY = 352;
        pauseTitleX = 367;
        pauseTitleY = 324;
        pauseTitlePressed = false;
        pauseCloseX = 642;
        pauseCloseY = 117;
        pauseClosePressed = false;
        pauseOffsetY = -480;
        pauseOffsetX = 0;
        pauseMenuX = 140;
        pauseMenuY = 190;
        pauseMenuStep = 80;
        // The handler and the runnable are created once for the class, not per instance.
        handler = new MessageHandler();
        tickAlpha = 0.35F;
        uiRunnable = new ScoreSettleTask();
    }

    public RaceScreen2(Context context, GameView listener) {
        // The context is stored in a static field, so every instance shares the one passed last.
        RaceScreen2.context = context;
        this.listener = listener;
    }

    public static int getGameMode() {
        return gameMode;
    }

    public static int getGameState() {
        return gameState;
    }

    /**
     * This only acts during state 1. It switches to state 5 and opens the pause menu.
     */
    public static void togglePause() {
        if (gameState == 1) {
            gameState = 5;
            // A negative pauseStart means no pause is being timed yet. The start time is recorded
            // only in that case, so an existing timestamp is kept.
            if (pauseStart < 0L) {
                pauseStart = System.currentTimeMillis();
            } else if (gameState == 1 && pauseStart > 0L) {
                pausedTotal += System.currentTimeMillis() - pauseStart;
                pauseStart = -1L;
            }
            gameState = 5;
            pauseMenuOpen = true;
        }
    }

    /**
     * The player paid to go on after the time ran out: the extend-time popup slides away and the
     * car may speed up again.
     */
    public static void resumeRace() {
        finishState = -1;
        decelerating = false;
    }

    public static void playMenuMusic() {
        // In multiplayer, screen 24 is used for race type 3 and screen 23 for any other type.
        // Single mode goes to screen 6.
        if (gameMode == modeMulti) {
            if (raceType == 3) {
                GameActivity.switchScreen(24);
            } else {
                GameActivity.switchScreen(23);
            }
        } else {
            GameActivity.switchScreen(6);
        }
        SoundPlayer.playMusic("menu4.ogg");
        // Menu music is set back to full volume on both channels.
        SoundPlayer.getMediaPlayer().setVolume(1.0F, 1.0F);
    }

    public static void startRace() {
        // Starting needs 500 coins. The player gets 10 each of missile, attack and boost, and then
        // the 500 coins are taken.
        if (GameActivity.hasEnoughCoins(500)) {
            GameManager.getInstance();
            GameManager.addMissileProps(10);
            GameManager.getInstance();
            GameManager.addAttackProps(10);
            GameManager.getInstance();
            GameManager.addBoostProps(10);
            GameManager.getInstance();
            GameManager.addUserTickets(-500);
            // The counts are read from inventory slots 0, 1 and 2 after the additions, so the HUD
            // shows the new totals.
            nitroCount = InventoryStore.getInstance().getCount(0);
            attackCount = InventoryStore.getInstance().getCount(1);
            boostCount = InventoryStore.getInstance().getCount(2);
            actionActive = false;
            gameState = 1;
            UiIds.postMessage("3", UiIds.labelCommon29, "2900", "0");
        } else {
            // Without enough coins, a payment for 500 is requested with code 30, and gameState is
            // left unchanged.
            PayManager.getInstance().payBestMatch(500, PayCallback2.getInstance(), 30);
        }
    }

    public static int getDifficulty() {
        return raceType;
    }

    // Drives the player car toward demoTarget and moves the other cars along their paths.
    private void updateDemoCars() {
        // Roll eases back toward zero by 0.045 per frame and snaps to exactly zero once it is
        // within that band, so it never oscillates around zero. For example, 0.1 becomes 0.055,
        // then 0.01, then 0.
        if (playerCar.spin < -0.045) {
            playerCar.spin += 0.045F;
        } else if (playerCar.spin > 0.045) {
            playerCar.spin -= 0.045F;
        } else {
            playerCar.spin = 0.0F;
        }
        playerCar.followPath(playerCar.getPath());
        CameraController.resetRotation(playerCar);
        CameraController.updateChaseState(playerCar);
        if (!nearTarget) {
            CameraController.updateHeading(playerCar);
        }
        // The order matters here: heading about Y, then roll about the car's Z axis, then pitch
        // about its X axis. Each axis is read after the previous rotation, so reordering these
        // calls changes the final orientation.
        playerCar.rotateY(playerCar.rotationBase);
        SimpleVector zAxis = playerCar.getZAxis();
        playerCar.rotateAxis(zAxis, playerCar.spin);
        if (playerCar.isFrozen) {
            // Pitch rises by 0.02 per frame while lifting. The check comes before the add, so the
            // value can end up as much as 0.02 above maxPitch.
            if (playerCar.moveSpeed < playerCar.turnRate) {
                playerCar.moveSpeed += 0.02F;
            }
        } else if (playerCar.moveSpeed > 0.0F) {
            playerCar.moveSpeed -= 0.02F;
        } else if (playerCar.moveSpeed < 0.0F) {
            playerCar.moveSpeed = 0.0F;
        }
        SimpleVector xAxis = playerCar.getXAxis();
        playerCar.rotateAxis(xAxis, playerCar.moveSpeed);
        // The center is captured before this frame's translate, so the distance check below
        // measures from the previous position.
        SimpleVector transformedCenter = playerCar.getTransformedCenter();
        // This is a one-time snap onto the path point in state 3. Only x and z are corrected, so
        // the car's height is left alone.
        if (needsAlign && gameState == 3) {
            SimpleVector vector = playerCar.getAnchorA().calcSub(transformedCenter);
            vector.set(vector.x, 0.0F, vector.z);
            playerCar.translate(vector);
            needsAlign = false;
        }
        // The forward vector is scaled by the negative speed, which moves the car along its -Z
        // axis at speed times speedScale per frame.
        zAxis.scalarMul(-playerCar.getSpeedMul() * speedScale);
        float distance = transformedCenter.distance(demoTarget);
        playerCar.translate(zAxis);
        // Within 10 units of demoTarget in state 3, the car slows to 0.1. On the first such frame
        // an action is only chosen at random, and nothing is applied until the next frame.
        if (distance < 10.0F && gameState == 3) {
            nearTarget = true;
            playerCar.setSpeedMul(0.1F);
            if (chooseAction) {
                if (Math.random() < 0.5) {
                    demoAction = 1;
                } else {
                    demoAction = 2;
                }
                chooseAction = false;
            } else if (demoAction == 1) {
                // Action 1 cuts the throttle and sets action 5 only once the car has reached its
                // top gear.
                if (playerCar.getState() == playerCar.getPendingState()) {
                    playerCar.getShadowActor().setTimer(0.0F);
                    playerCar.setState(5);
                }
            } else if (demoAction == 2) {
                // Action 2 lifts the car only inside 7 units, which is a tighter radius than the
                // 10 that started the approach.
                if (distance < 7.0F) {
                    playerCar.isFrozen = true;
                } else {
                    playerCar.isFrozen = false;
                }
            }
        } else {
            // Outside the target radius, speed goes back to 1.5, lifting stops and demoAction is
            // cleared.
            nearTarget = false;
            playerCar.setSpeedMul(1.5F);
            playerCar.isFrozen = false;
            demoAction = 0;
        }
        playerCar.swingEffects();
        // The shadow is rebuilt from scratch every frame. Its rotation and translation are cleared
        // first so the transforms do not pile up across frames.
        playerCar.getCompanion().clearRotation();
        playerCar.getCompanion().clearTranslation();
        // Rotating 90 degrees about X lays the shadow flat. The Y turn then lines it up with the
        // car's heading, offset by 90 degrees.
        playerCar.getCompanion().rotateX(CameraController.toRadians(90.0F));
        playerCar.getCompanion().rotateY(CameraController.toRadians(90.0F) + playerCar.rotationBase);
        // zAxis already holds this frame's movement, so adding it puts the shadow where the car is
        // after the translate. The height is pinned at 0.6.
        transformedCenter.add(zAxis);
        playerCar.getCompanion().translateXYZ(transformedCenter.x, 0.6F, transformedCenter.z);
        updateCar(playerCar);
        for (int i1 = 0; i1 < cars.length; i1++) {
            // This Z axis is read before the car's rotation is updated below, so the normal
            // movement uses the previous frame's facing.
            SimpleVector zAxis1 = cars[i1].getZAxis();
            cars[i1].followPath(cars[i1].getPath());
            // Other cars lose 0.035 speed per frame and are clamped at 0, so a car at 0.1 stops
            // after three frames.
            if (cars[i1].getSpeedMul() > 0.0F) {
                cars[i1].setSpeedMul(cars[i1].getSpeedMul() - 0.035F);
            } else {
                cars[i1].setSpeedMul(0.0F);
            }
            CameraController.resetRotation(cars[i1]);
            CameraController.updateChaseState(cars[i1]);
            CameraController.updateHeading(cars[i1]);
            cars[i1].rotateY(cars[i1].rotationBase + cars[i1].turnAngle);
            cars[i1].swingEffects();
            SimpleVector zAxis2 = cars[i1].getZAxis();
            cars[i1].rotateAxis(zAxis2, cars[i1].spin);
            SimpleVector transformedCenter1 = cars[i1].getTransformedCenter();
            // Shadow height for the other cars is fixed at 0.6, the same height used for the
            // player's shadow.
            transformedCenter1.y = 0.6F;
            cars[i1].getCompanion().clearRotation();
            cars[i1].getCompanion().clearTranslation();
            cars[i1].getCompanion().rotateX(CameraController.toRadians(90.0F));
            cars[i1].getCompanion().rotateY(CameraController.toRadians(90.0F) + cars[i1].turnAngle + cars[i1].rotationBase);
            cars[i1].getCompanion().translateBy(transformedCenter1);
            // Normal movement applies only when a car is not knocked back and its recovery time
            // has passed raceTime.
            if (!cars[i1].isBoss && cars[i1].startTime <= elapsedMs) {
                zAxis1.scalarMul(-cars[i1].getSpeedMul() * speedScale);
            } else {
                // Move along the path direction and pull back toward the path point.
                zAxis1 = cars[i1].getAnchorB().calcSub(cars[i1].getAnchorA()).normalize();
                // The direction of the path segment is normalized and scaled by the positive
                // speed. Y is zeroed so the car stays on the ground plane.
                zAxis1.scalarMul(cars[i1].getSpeedMul() * speedScale);
                zAxis1.set(zAxis1.x, 0.0F, zAxis1.z);
                SimpleVector vector = cars[i1].getAnchorA().calcSub(cars[i1].getTransformedCenter()).normalize();
                vector.set(vector.x, 0.0F, vector.z);
                // The car is also pulled a fixed 0.5 units toward its path point each frame, which
                // draws it back onto the track while recovering.
                vector.scalarMul(0.5F);
                cars[i1].translate(vector);
            }
            cars[i1].translate(zAxis1);
        }
        trackManager.checkCollisions();
    }

    private static void updateCamera() {
        SimpleVector position = camera.getPosition();
        SimpleVector vector;
        if (CameraController.facingFlag) {
            // The camera anchor is corner 3 or corner 5 of the car's 8.0 box, depending on whether
            // the front view is active.
            vector = CameraController.getProbePoints(playerCar, 8.0F)[3];
        } else {
            vector = CameraController.getProbePoints(playerCar, 8.0F)[5];
        }
        SimpleVector zAxis = playerCar.getZAxis();
        // The target moves ahead of the car by speed times lookAhead. At speed 1.5 with lookAhead
        // 20, that is 30 units forward.
        zAxis.scalarMul(-playerCar.getSpeedMul() * lookAhead);
        vector.add(zAxis);
        // The height is forced to -4 whatever the car's height, so the camera aim stays level.
        vector.set(vector.x, -4.0F, vector.z);
        // cameraStep keeps the full distance before the vector is normalized. A target 30 units
        // away gives a cameraStep of 30 and a unit-length direction.
        cameraStep = (cameraDirection = vector.calcSub(position)).length();
        cameraDirection = cameraDirection.normalize();
    }

    static int bestRank;
    public static int lapLength = 0;
    public static int countdown = 0;
    public static boolean leftFinished = false;
    public static boolean finished3 = false;
    public static float progress = 0.0f;
    public static float accelFactor2 = 0.0f;
    static int cameraUpdateRate = 8;
    static int cameraMaxSpeed = 8;
    public static CollisionManager buyButton = null;
    public static TrackManager carController = null;
    static boolean resetPending = false;
    static boolean turningLeft = false;
    static boolean turningRight = false;
    public static boolean hintAvailable = true;
    public static Long bannerEndTime = 0L;
    public static Long bannerDuration = 3000L;
    public static int alarmCount = 0;
    public static int penaltyCount = 0;
    static boolean cameraFollowLocked = false;
    static Long elapsedTime2 = 0L;
    public static Long timeThreshold = 0L;
    static boolean decelerating = false;
    public static int cameraStartFrames = 20;
    public static int cameraOrbitFrames = 45;
    public static int cameraEndFrames = 40;
    public static float steerStep = 0.045f;
    public static int frameCounter = 0;
    public static boolean autoAid = false;
    public static boolean overtaking = false;
    public static Long lastLapTime = -1L;
    public static Long cooldownUntil = -1L;
    public static int penaltyTicks = 0;
    public static float cameraDistance;
    public boolean rankingReady;
    public float[] npcSpeeds;
    int lastSide;
    public int rankingTick = 0;
    public int rankNext = 8;
    public int rankPrev = 8;
    public int finishFrames = 0;

    /**
     * Advances one simulation step of the player, the opponents, the slow-motion finish camera and
     * the ranking hints. Every frame counter here is in calls to this method, and the timers move
     * 20 ms per call during slow motion.
     */
    private void updateKart() {
        if (GameConfig.steerMode == 0) {
            if (turningLeft) {
                // Steering alternates by side. A left turn applies only when the last turn was to
                // the right (lastSide == maxLaps), unless resetPending allows either side. maxLaps
                // and sideLeft are used here only as side markers, with values 2 and 1.
                if ((!resetPending && this.lastSide == this.maxLaps) || resetPending) {
                    // Each accepted step turns the heading by 1.15 degrees. Lean grows by
                    // steerStep until it reaches ±maxAngle.
                    playerCar.turnAngle -= CameraController.toRadians(1.15f);
                    if (playerCar.spin > (-playerCar.maxAngle)) {
                        playerCar.spin -= steerStep;
                    }
                    // The camera's sideways offset follows the lean. For example, tilt 0.3 gives
                    // offsetX -0.66.
                    CameraController.offsetX = (-playerCar.spin) * 2.2f;
                    this.lastSide = this.sideLeft;
                }
            } else if (turningRight) {
                // This mirrors the left branch. A right turn applies only after a left one
                // (lastSide == sideLeft) or while resetPending is set.
                if ((!resetPending && this.lastSide == this.sideLeft) || resetPending) {
                    playerCar.turnAngle += CameraController.toRadians(1.15f);
                    if (playerCar.spin < playerCar.maxAngle) {
                        playerCar.spin += steerStep;
                    }
                    CameraController.offsetX = (-playerCar.spin) * 2.2f;
                    this.lastSide = this.maxLaps;
                }
            } else if (!turningLeft || !turningRight) {
                // With no turn input, the lean eases back toward zero by steerStep - 0.02 per
                // frame (0.025 normally, 0.045 while drifting). Once it falls inside that band it
                // snaps to exactly 0, so it cannot overshoot back and forth.
                if (playerCar.spin < (-(steerStep - 0.02f))) {
                    playerCar.spin += steerStep - 0.02f;
                } else if (playerCar.spin > (steerStep - 0.02f)) {
                    playerCar.spin -= steerStep - 0.02f;
                } else {
                    playerCar.spin = 0.0f;
                }
                CameraController.offsetX = (-playerCar.spin) * 2.2f;
            }
        }
        playerCar.followPath(playerCar.getPath());
        if (playerCar.getGuardChild().getSpeedMul() > 0.0f) {
            playerCar.getGuardChild().followPath(playerCar.getGuardChild().getPath());
        }
        SimpleVector zAxis = playerCar.getZAxis();
        // At the guided race's step 22 the player's heading is set by path-following helpers, and
        // turnAngle is zeroed every frame, so steering input has no lasting effect.
        if (GameConfig.gameType == 0 && GameActivity.guideStep == 22) {
            CameraController.resetRotation(playerCar);
            CameraController.updateChaseState(playerCar);
            CameraController.updateHeading(playerCar);
            playerCar.rotateY(playerCar.rotationBase);
            playerCar.turnAngle = 0.0f;
        } else {
            // Rotation is rebuilt from scratch each frame in this order: yaw from the negated Y
            // axis, then obstacle avoidance, then lean about the Z axis captured before the yaw.
            // Reordering these steps changes the final pose.
            CameraController.resetRotation(playerCar);
            SimpleVector yAxis = playerCar.getYAxis();
            yAxis.scalarMul(-1.0f);
            playerCar.rotateAxis(yAxis, playerCar.turnAngle + playerCar.rotationBase);
            CameraController.avoidObstacles(playerCar, cameraTarget);
            playerCar.rotateAxis(zAxis, playerCar.spin);
        }
        boolean flagC = MainActivity.flagC;
        // moveSpeed is used as a pitch angle about the X axis. While isFrozen is set it rises by
        // 0.05 per frame up to turnRate. Otherwise it falls by 0.05 per frame and is clamped at 0.
        if (playerCar.isFrozen) {
            if (playerCar.moveSpeed < playerCar.turnRate) {
                playerCar.moveSpeed += 0.05f;
            }
        } else if (playerCar.moveSpeed > 0.0f) {
            playerCar.moveSpeed -= 0.05f;
        } else if (playerCar.moveSpeed < 0.0f) {
            playerCar.moveSpeed = 0.0f;
        }
        SimpleVector xAxis = playerCar.getXAxis();
        playerCar.rotateAxis(xAxis, playerCar.moveSpeed);
        CameraController.updateFacingFlag(playerCar);
        SimpleVector transformedCenter = playerCar.getTransformedCenter();
        if (countdown > 0) {
            countdown--;
        }
        // comboCount 1 starts the first slow-motion sequence. The current speeds are saved first
        // so they can be restored when the sequence ends, and everything is then run at one tenth
        // of that speed. leftFinished keeps the trigger from firing again while the sequence runs.
        if (playerCar.comboCount == 1 && !leftFinished) {
            for (int i = 0; i < this.npcSpeeds.length; i++) {
                this.npcSpeeds[i] = cars[i].getSpeedMul();
            }
            progress = playerCar.getSpeedMul();
            playerCar.comboCount = 0;
            // countdown is 50 - counter, so a counter above 50 makes it negative. The decrement
            // above only runs while countdown is positive.
            countdown = 50 - playerCar.counter;
            float posX = 1.0f;
            // In race type 2 the sequence starts only if some crashed car (crashTimer ≥ 10) would
            // have its posX driven to 0 or below by the player's strikes. posX keeps the value
            // from the last matching car, and it stays 1 (no trigger) when no car matches.
            if (raceType == 2) {
                for (int i = 0; i < cars.length; i++) {
                    if (cars[i].crashTimer >= 10) {
                        posX = cars[i].getPosX() - playerCar.strikes;
                    }
                }
            }
            if (raceType == 0 || (raceType == 2 && posX <= 0.0f)) {
                this.finishFrames = 0;
                cameraFollowLocked = true;
                leftFinished = true;
                cameraPanning = true;
                for (int i2 = 0; i2 < cars.length; i2++) {
                    // A car that is mid-crash (crashTimer 2..99) follows the player's slowed
                    // speed, or stops if its multiplier is 10. Every other car runs at one tenth
                    // of its own saved speed.
                    if (cars[i2].crashTimer > 1 && cars[i2].crashTimer < 100) {
                        if (cars[i2].multiplier == 10) {
                            cars[i2].setSpeedMul(0.0f);
                        } else {
                            cars[i2].setSpeedMul(progress * 0.1f);
                        }
                    } else {
                        cars[i2].setSpeedMul(this.npcSpeeds[i2] * 0.1f);
                    }
                }
                playerCar.setSpeedMul(progress * 0.1f);
                updateCamera();
            }
            hitCount++;
        }
        // comboCount 2 is the second trigger, guarded by finished3. In race type 2 any car with
        // crashTimer > 0 qualifies, which is looser than the ≥ 10 test used for the first trigger.
        if (playerCar.comboCount == 2 && !finished3) {
            for (int i3 = 0; i3 < this.npcSpeeds.length; i3++) {
                this.npcSpeeds[i3] = cars[i3].getSpeedMul();
            }
            progress = playerCar.getSpeedMul();
            playerCar.comboCount = 0;
            countdown = 50 - playerCar.counter;
            float posX2 = 1.0f;
            if (raceType == 2) {
                for (int i4 = 0; i4 < cars.length; i4++) {
                    if (cars[i4].crashTimer > 0) {
                        posX2 = cars[i4].getPosX() - playerCar.strikes;
                    }
                }
            }
            if (raceType == 0 || (raceType == 2 && posX2 <= 0.0f)) {
                this.finishFrames = 0;
                cameraFollowLocked = true;
                finished3 = true;
                cameraPanning = true;
                for (int i5 = 0; i5 < cars.length; i5++) {
                    if (cars[i5].crashTimer > 1 && cars[i5].crashTimer < 100) {
                        if (cars[i5].multiplier == 10) {
                            cars[i5].setSpeedMul(0.0f);
                        } else {
                            cars[i5].setSpeedMul(progress * 0.1f);
                        }
                    } else {
                        cars[i5].setSpeedMul(this.npcSpeeds[i5] * 0.1f);
                    }
                }
                playerCar.setSpeedMul(progress * 0.1f);
                updateCamera();
            }
            hitCount++;
        }
        // Slowed-down camera sequence: move in, follow from the side, then move back behind the player.
        if (leftFinished || finished3) {
            // These speed scalings are reapplied every frame because other code below (the
            // acceleration and crash handling) overwrites speedMul.
            this.finishFrames++;
            elapsedTime2 = Long.valueOf(elapsedTime2.longValue() + 20);
            timeThreshold = Long.valueOf(timeThreshold.longValue() + 20);
            for (int i6 = 0; i6 < cars.length; i6++) {
                if (cars[i6].crashTimer > 1 && cars[i6].crashTimer < 100) {
                    if (cars[i6].multiplier == 10) {
                        cars[i6].setSpeedMul(0.0f);
                    } else {
                        cars[i6].setSpeedMul(progress * 0.1f);
                    }
                } else {
                    cars[i6].setSpeedMul(this.npcSpeeds[i6] * 0.1f);
                }
            }
            playerCar.setSpeedMul(progress * 0.1f);
            // Camera timeline with the defaults 20/45/40. Frames 1-20 move in along
            // cameraDirection in equal steps. Frames 21-64 hold beside the player at probe point 3
            // or 5. Frame 65 plans the return path. Frames 66-105 move back. Frame 106 restores
            // the saved speeds.
            if (this.finishFrames <= cameraStartFrames) {
                camera.moveCamera(cameraDirection, cameraStep / cameraStartFrames);
                camera.lookAt(transformedCenter);
            } else if (this.finishFrames > cameraStartFrames && this.finishFrames < cameraOrbitFrames + cameraStartFrames) {
                if (CameraController.facingFlag) {
                    camera.setPosition(CameraController.getProbePoints(playerCar, 6.0f)[3].x, camera.getPosition().y, CameraController.getProbePoints(playerCar, 6.0f)[3].z);
                } else {
                    camera.setPosition(CameraController.getProbePoints(playerCar, 6.0f)[5].x, camera.getPosition().y, CameraController.getProbePoints(playerCar, 6.0f)[5].z);
                }
                camera.lookAt(transformedCenter);
            } else if (this.finishFrames == cameraOrbitFrames + cameraStartFrames) {
                SimpleVector position = camera.getPosition();
                SimpleVector pointP = CameraController.getProbePoints(playerCar, 6.0f)[0];
                SimpleVector backward = playerCar.getZAxis();
                // The target point sits behind probe point 0 by about the distance the player
                // covers over the return frames at the current slowed speed, so the camera arrives
                // roughly behind the player. offsetY then raises it to the normal chase height.
                backward.scalarMul(-playerCar.getSpeedMul() * cameraEndFrames);
                pointP.add(backward);
                pointP.set(pointP.x, pointP.y + CameraController.offsetY, pointP.z);
                cameraDirection = pointP.calcSub(position);
                cameraStep = cameraDirection.length();
                cameraDirection = cameraDirection.normalize();
                camera.lookAt(transformedCenter);
            } else if (this.finishFrames > cameraOrbitFrames + cameraStartFrames && this.finishFrames <= cameraOrbitFrames + cameraEndFrames + cameraStartFrames) {
                camera.moveCamera(cameraDirection, cameraStep / cameraEndFrames);
                camera.lookAt(transformedCenter);
            } else {
                leftFinished = false;
                finished3 = false;
                cameraFollowLocked = false;
                this.finishFrames = 0;
                // Restoring speeds from npcSpeeds assumes cars and npcSpeeds have the same length
                // and order.
                for (int i7 = 0; i7 < this.npcSpeeds.length; i7++) {
                    cars[i7].setSpeedMul(this.npcSpeeds[i7]);
                }
                playerCar.setSpeedMul(progress);
            }
        }
        SimpleVector vector;
        // Boss cars, and cars whose start time has not yet come, move along the AnchorA→AnchorB
        // direction on the XZ plane. They are also nudged 0.025 per frame toward AnchorA to pull
        // them back onto the path.
        if (playerCar.isBoss || playerCar.startTime > elapsedMs) {
            if (playerCar.isBoss && playerCar.getSpeedMul() > 1.0f) {
                playerCar.setSpeedMul(playerCar.getSpeedMul() - playerCar.getAlphaA());
            }
            SimpleVector calcSub = playerCar.getAnchorB().calcSub(playerCar.getAnchorA());
            calcSub.set(calcSub.x, 0.0f, calcSub.z);
            vector = calcSub.normalize();
            vector.scalarMul(playerCar.getSpeedMul() * accelFactor2);
            SimpleVector normalize = playerCar.getAnchorA().calcSub(transformedCenter).normalize();
            normalize.set(normalize.x, 0.0f, normalize.z);
            normalize.scalarMul(0.025f);
            playerCar.translate(normalize);
        } else {
            zAxis.set(zAxis.x, 0.0f, zAxis.z);
            vector = zAxis.normalize();
            vector.scalarMul((-playerCar.getSpeedMul()) * accelFactor2);
        }
        // The position only advances while pausedTotal is positive.
        if (pausedTotal > 0) {
            playerCar.translate(vector);
            if (!playerCar.isBoss && playerCar.startTime <= elapsedMs) {
                // While decelerating, speed drops by 0.01 per frame. When it reaches 0 the result
                // state is chosen by race type; type 0 gets no state change here.
                if (decelerating) {
                    if (playerCar.getSpeedMul() > 0.0f) {
                        playerCar.setSpeedMul(playerCar.getSpeedMul() - 0.01f);
                    } else {
                        playerCar.setSpeedMul(0.0f);
                        if (raceType == 3) {
                            gameState = 5;
                            RaceScreen3.racing = true;
                            finishState = 1;
                        } else if (raceType == 1) {
                            gameState = 5;
                            RaceScene.renewDialogShown = true;
                            finishState = 1;
                        } else if (raceType == 2) {
                            gameState = 5;
                            RaceHud.racing = true;
                            finishState = 1;
                            cameraUpdateRate = 4;
                        }
                    }
                } else {
                    // Approach-to-cap acceleration: the gain is AlphaA*AlphaC*(1 - speed/ScaleX).
                    // For example, with AlphaA*AlphaC = 0.02 and ScaleX = 2, a speed of 1 gains
                    // 0.01, and the gain falls to 0 at the cap. A ScaleX of 0 would divide by
                    // zero.
                    playerCar.setSpeedMul(playerCar.getSpeedMul() + (playerCar.getAlphaA() * playerCar.getAlphaC() * (1.0f - (playerCar.getSpeedMul() / playerCar.getScaleX()))));
                }
            }
            playerCar.swingEffects();
        }
        // The companion (ground marker) is rebuilt every frame. It lies flat (rotateX 90°), faces
        // the player's heading, and sits at a fixed height of 0.6 at the position the player is
        // moving to.
        playerCar.getCompanion().clearRotation();
        playerCar.getCompanion().clearTranslation();
        playerCar.getCompanion().rotateX(CameraController.toRadians(90.0f));
        playerCar.getCompanion().rotateY(CameraController.toRadians(90.0f) + playerCar.turnAngle + playerCar.rotationBase);
        transformedCenter.add(vector);
        playerCar.getCompanion().translateXYZ(transformedCenter.x, 0.6f, transformedCenter.z);
        SimpleVector calcSub2 = playerCar.getAnchorA().calcSub(playerCar.getAnchorB());
        calcSub2.y = 0.0f;
        SimpleVector zAxis2 = playerCar.getZAxis();
        zAxis2.y = 0.0f;
        // resetPending is set while the angle between the path direction and the bike's facing is
        // at most cameraDistance (0.35 rad, or 0.5 while drifting). That lets either steering side
        // apply, as used at the top of the method.
        resetPending = !(calcSub2.calcAngle(zAxis2) > cameraDistance);
        // A lean of ±30° (0.5236 rad) or more enters drift. Drift speeds up steering, raises the
        // lean limit to 36°, widens the alignment band and sets the pitch target turnRate to 0.
        if ((playerCar.spin >= 0.5235987755982988d) || (playerCar.spin <= -0.5235987755982988d)) {
            cameraLocked = true;
            steerStep = 0.065f;
            cameraDistance = 0.5f;
            playerCar.maxAngle = 0.62831855f;
            playerCar.turnRate = 0.0f;
        } else {
            cameraLocked = false;
            steerStep = 0.045f;
            cameraDistance = 0.35f;
            playerCar.maxAngle = 0.5235988f;
            playerCar.turnRate = 0.62831855f;
        }
        updateCar(playerCar);
        buyButton.update();
        if (cameraLocked) {
            SoundPlayer.playEffectWithVolume(SoundLoader.motoDrift, 1.0f, 0, 50L);
        }

        // Drift effect objects are placed every third frame, cycling through effectList as a ring
        // buffer. effectList must not be empty while drifting.
        if (frameCounter < 2) {
            frameCounter++;
        } else {
            frameCounter = 0;
            if (cameraLocked) {
                Object3D object3D3 = (Object3D) effectList.get(effectIndex);
                object3D3.clearTranslation();
                object3D3.translate(playerCar.getTransformedCenter());
                object3D3.translate(0.0f, 0.4f, 0.0f);
                object3D3.clearRotation();
                object3D3.rotateX(CameraController.toRadians(90.0f));
                object3D3.rotateY(playerCar.turnAngle + playerCar.rotationBase);
                effectIndex++;
                if (effectIndex >= effectList.size()) {
                    effectIndex = 0;
                }
            }
        }
        // In multiplayer race type 3, every change of path node is worth 10 reward points.
        if (gameMode == modeMulti && raceType == 3 && playerCar.getPath().getHead().getIndex() != lapLength) {
            rewardExtra += 10;
            lapLength = playerCar.getPath().getHead().getIndex();
        }
        for (int i8 = 0; i8 < cars.length; i8++) {
            // Rubber-banding. Once a car's startStamp has passed, a car behind the player by no
            // more than SubType, or ahead by at least Kind, gets a boosted AlphaA for lifeTime ms,
            // and its speed cap switches to FadeB or FadeA accordingly.
            if ((gameMode == modeSingle && raceType == 0) || (raceType == 2 && !overtaking)) {
                int passCount = cars[i8].getPassCount();
                int passCount2 = playerCar.getPassCount();
                if (autoAid) {
                    if (cars[i8].startStamp < elapsedMs) {
                        if (passCount < passCount2) {
                            // passCount - passCount2 is negative in this branch, so it is compared
                            // against SubType as a negative distance.
                            if (passCount - passCount2 <= cars[i8].getSubType()) {
                                cars[i8].priority = 1;
                                cars[i8].setAlphaA(cars[i8].getAlphaB() * cars[i8].scaleFactor);
                                cars[i8].startStamp = elapsedMs + cars[i8].lifeTime;
                            } else {
                                cars[i8].priority = 0;
                                cars[i8].setAlphaA(cars[i8].getAlphaB());
                            }
                        } else if (passCount - passCount2 >= cars[i8].getKind()) {
                            cars[i8].priority = 2;
                            cars[i8].setAlphaA(cars[i8].getAlphaB() * cars[i8].scaleFactor);
                            cars[i8].startStamp = elapsedMs + cars[i8].lifeTime;
                        } else {
                            cars[i8].priority = 0;
                            cars[i8].setAlphaA(cars[i8].getAlphaB());
                        }
                    }
                    if (cars[i8].priority == 1) {
                        cars[i8].setScaleX(cars[i8].getFadeB());
                    } else if (cars[i8].priority == 2) {
                        cars[i8].setScaleX(cars[i8].getFadeA());
                    } else {
                        cars[i8].setScaleX(cars[i8].getBaseScale());
                    }
                }
            }
            // Knockout: when the player leads a car by 5 or more passes, that car is given 1.5
            // times ScaleZ as both its cap and its speed. The catch-up ends once it leads the
            // player by 50.
            if (raceType == 2) {
                int passCount3 = cars[i8].getPassCount();
                int passCount4 = playerCar.getPassCount();
                if (passCount3 < passCount4) {
                    if (passCount4 - passCount3 >= 5) {
                        overtaking = true;
                        cars[i8].setScaleX(cars[i8].getScaleZ() * 1.5f);
                        cars[i8].setSpeedMul(cars[i8].getScaleZ() * 1.5f);
                    }
                } else if (passCount3 - passCount4 >= 50) {
                    overtaking = false;
                }
            }
            // Respawn pacing for race type 2. Cars are respawned at their current node every 2 s,
            // up to three times in total, followed by a cooldown of 10 s the first time and 12 s
            // afterwards. These timers are shared by all cars rather than kept per car.
            if (raceType == 2) {
                if (cooldownUntil.longValue() < 0) {
                    if (lastLapTime.longValue() < 0) {
                        cars[i8].resetToIdle();
                        carController.spawnTrack(cars[i8].getPath().getHead().getIndex());
                        penaltyTicks++;
                        lastLapTime = Long.valueOf(elapsedMs + 2000L);
                    } else if (elapsedMs >= lastLapTime.longValue()) {
                        if (penaltyTicks < 2) {
                            if (RaceHud.rank != 0) {
                                cars[i8].resetToIdle();
                                carController.spawnTrack(cars[i8].getPath().getHead().getIndex());
                            }
                            penaltyTicks++;
                            lastLapTime = Long.valueOf(elapsedMs + 2000L);
                        } else if (penaltyTicks == 2) {
                            cars[i8].resetToIdle();
                            carController.spawnTrack(cars[i8].getPath().getHead().getIndex());
                            penaltyTicks = 0;
                            cooldownUntil = Long.valueOf(elapsedMs + 10000);
                        }
                    }
                } else if (elapsedMs >= cooldownUntil.longValue() && elapsedMs >= lastLapTime.longValue()) {
                    if (penaltyTicks < 2) {
                        cars[i8].resetToIdle();
                        carController.spawnTrack(cars[i8].getPath().getHead().getIndex());
                        penaltyTicks++;
                        lastLapTime = Long.valueOf(elapsedMs + 2000L);
                    } else if (penaltyTicks == 2) {
                        cars[i8].resetToIdle();
                        carController.spawnTrack(cars[i8].getPath().getHead().getIndex());
                        penaltyTicks = 0;
                        cooldownUntil = Long.valueOf(elapsedMs + 12000);
                    }
                }
            }
            SimpleVector zAxis3 = cars[i8].getZAxis();
            // Only cars that are ranked below bestRank and visible are simulated fully. All other
            // cars coast to a stop along their path.
            if (cars[i8].getBounceCount() < bestRank && cars[i8].getVisibility()) {
                if (cars[i8].crashTimer == 0) {
                    cars[i8].followPath(cars[i8].getPath());
                    // In the guided race (game type 0), car 0 (up to guide step 22) and cars 1-3
                    // (up to step 26) do not accelerate on their own.
                    if ((GameConfig.gameType != 0 || GameActivity.guideStep > 22 || i8 != 0)
                            && (GameConfig.gameType != 0 || GameActivity.guideStep > 26 || i8 != 1 && i8 != 2 && i8 != 3)) {
                        cars[i8].setSpeedMul(cars[i8].getSpeedMul() + (cars[i8].getAlphaA() * cars[i8].getAlphaC() * (1.0f - (cars[i8].getSpeedMul() / cars[i8].getScaleX()))));
                    }
                }
                CameraController.resetRotation(cars[i8]);
                if (cars[i8].crashTimer == 0) {
                    CameraController.updateChaseState(cars[i8]);
                    CameraController.updateHeading(cars[i8]);
                }
                cars[i8].rotateY(cars[i8].rotationBase + cars[i8].turnAngle);
                cars[i8].swingEffects();
                SimpleVector transformedCenter2 = cars[i8].getTransformedCenter();
                transformedCenter2.y = 0.6f;
                cars[i8].getCompanion().clearRotation();
                cars[i8].getCompanion().clearTranslation();
                cars[i8].getCompanion().rotateX(CameraController.toRadians(90.0f));
                cars[i8].getCompanion().rotateY(CameraController.toRadians(90.0f) + cars[i8].turnAngle + cars[i8].rotationBase);
                cars[i8].getCompanion().translateBy(transformedCenter2);
                if (!cars[i8].isBoss && cars[i8].startTime <= elapsedMs) {
                    zAxis3.scalarMul((-cars[i8].getSpeedMul()) * accelFactor2);
                } else {
                    zAxis3 = cars[i8].getAnchorB().calcSub(cars[i8].getAnchorA()).normalize();
                    zAxis3.scalarMul(cars[i8].getSpeedMul() * accelFactor2);
                    zAxis3.set(zAxis3.x, 0.0f, zAxis3.z);
                    SimpleVector normalize2 = cars[i8].getAnchorA().calcSub(cars[i8].getTransformedCenter()).normalize();
                    normalize2.set(normalize2.x, 0.0f, normalize2.z);
                    normalize2.scalarMul(0.5f);
                    cars[i8].translate(normalize2);
                }
                cars[i8].translate(zAxis3);
                if (pausedTotal > 0 && gameState == 1) {
                    if ((raceType == 3 || raceType == 2) && cars[i8].isTriggered() && cars[i8].getVisibility()) {
                        cars[i8].updateKnockback();
                    } else if (GameConfig.gameType == 0 && GameActivity.guideStep == 27 && cars[i8].isTriggered()) {
                        cars[i8].updateKnockback();
                    }
                    // stage 1 and stage 2 are hits that start a crash, and they differ only in the
                    // direction of the roll (isReady). In race type 2 the player's strikes wear
                    // down posX. At 0 or below the car is knocked out with crashTimer 130 and the
                    // rank increases; otherwise it gets a 2 s front effect and a catch-up boost.
                    if (cars[i8].stage == 1) {
                        if (raceType == 2) {
                            cars[i8].setPosX(cars[i8].getPosX() - playerCar.strikes);
                            if (cars[i8].getPosX() <= 0.0f) {
                                cars[i8].crashTimer = 130;
                                cars[i8].isReady = true;
                                RaceHud.rank++;
                            } else {
                                cars[i8].isMoving = true;
                                cars[i8].bounces = 100;
                                cars[i8].getFrontActor().setTimer(0.0f);
                                cars[i8].getFrontActor().setExpireAt(Long.valueOf(2000 + elapsedMs));
                                cars[i8].getFrontActor().setVisibility(true);
                                overtaking = true;
                                cars[i8].setScaleX(playerCar.getScaleZ() * 1.5f);
                                cars[i8].setSpeedMul(playerCar.getScaleZ() * 1.5f);
                            }
                            cars[i8].stage = 0;
                        } else {
                            if (raceType == 0) {
                                cars[i8].crashTimer = 130;
                            } else {
                                cars[i8].crashTimer = 100;
                            }
                            cars[i8].stage = 0;
                            cars[i8].isReady = true;
                        }
                    } else if (cars[i8].stage == 2) {
                        if (raceType == 2) {
                            cars[i8].setPosX(cars[i8].getPosX() - playerCar.strikes);
                            if (cars[i8].getPosX() <= 0.0f) {
                                cars[i8].crashTimer = 130;
                                cars[i8].isReady = false;
                                RaceHud.rank++;
                            } else {
                                cars[i8].isMoving = true;
                                cars[i8].bounces = 100;
                                cars[i8].getFrontActor().setTimer(0.0f);
                                cars[i8].getFrontActor().setExpireAt(Long.valueOf(2000 + elapsedMs));
                                cars[i8].getFrontActor().setVisibility(true);
                                overtaking = true;
                                cars[i8].setScaleX(playerCar.getScaleZ() * 1.5f);
                                cars[i8].setSpeedMul(playerCar.getScaleZ() * 1.5f);
                            }
                            cars[i8].stage = 0;
                        } else {
                            if (raceType == 0) {
                                cars[i8].crashTimer = 130;
                            } else {
                                cars[i8].crashTimer = 100;
                            }
                            cars[i8].stage = 0;
                            cars[i8].isReady = false;
                        }
                    }
                    // crashTimer counts down from 130 or 100. Values of 100 and above are a wait
                    // with no motion. Values 2-99 are the tumble. Value 1 resets the car.
                    if (cars[i8].crashTimer >= 100) {
                        cars[i8].crashTimer--;
                    }
                    if (cars[i8].crashTimer > 1 && cars[i8].crashTimer < 100) {
                        cars[i8].crashTimer--;
                        if (!cameraPanning) {
                            cars[i8].multiplier = 1;
                        }
                        // At tick 90 the root effect is shown at the car for 1 s.
                        if (cars[i8].crashTimer == 90) {
                            cars[i8].getRootActor().clearTranslation();
                            cars[i8].getRootActor().setVisibility(true);
                            cars[i8].getRootActor().translateBy(cars[i8].getTransformedCenter());
                            cars[i8].getRootActor().setExpireAt(Long.valueOf(elapsedMs + 1000));
                        }
                        if (cars[i8].isReady) {
                            // The roll grows by π/200 times the multiplier each frame and is
                            // clamped at ±90°. Because rotateAxis is applied every frame, the
                            // visible rotation builds on top of that angle.
                            if (((double) cars[i8].recoil) < 1.5707963267948966d) {
                                cars[i8].recoil = (float) (((double) cars[i8].recoil) + (0.015707963267948967d * ((double) cars[i8].multiplier)));
                            } else {
                                cars[i8].recoil = 1.5707964f;
                            }
                            cars[i8].rotateAxis(cars[i8].getZAxis(), cars[i8].recoil);
                            cars[i8].getShadowActor().rotateX(0.03f * ((float) cars[i8].multiplier));
                            cars[i8].getShadowActor().rotateY(0.03f * ((float) cars[i8].multiplier));
                            cars[i8].getShadowActor().rotateZ(0.03f * ((float) cars[i8].multiplier));
                            float random2 = ((float) (Math.random() - 0.5d)) * 0.5f;
                            // This call's result is discarded. It only consumes one random value
                            // between the two that are used.
                            Math.random();
                            float random3 = ((float) (Math.random() - 0.5d)) * 0.5f;
                            cars[i8].getShadowActor().translateXYZ(random2, -0.03f, random3);
                        } else {
                            if (((double) cars[i8].recoil) > -1.5707963267948966d) {
                                cars[i8].recoil = (float) (((double) cars[i8].recoil) - (0.015707963267948967d * ((double) cars[i8].multiplier)));
                            } else {
                                cars[i8].recoil = -1.5707964f;
                            }
                            cars[i8].rotateAxis(cars[i8].getZAxis(), cars[i8].recoil);
                            cars[i8].getShadowActor().rotateX(0.03f * ((float) cars[i8].multiplier));
                            cars[i8].getShadowActor().rotateY(0.03f * ((float) cars[i8].multiplier));
                            cars[i8].getShadowActor().rotateZ(0.03f * ((float) cars[i8].multiplier));
                            float random4 = ((float) (Math.random() - 0.5d)) * 0.5f;
                            Math.random();
                            float random5 = ((float) (Math.random() - 0.5d)) * 0.5f;
                            cars[i8].getShadowActor().translateXYZ(random4, -0.03f, random5);
                        }
                    } else if (cars[i8].crashTimer == 1) {
                        cars[i8].multiplier = 1;
                        cars[i8].recoil = 0.0f;
                        cars[i8].crashTimer = 0;
                        cars[i8].isAttacking = false;
                        cars[i8].turnAngle = 0.0f;
                        cars[i8].spin = 0.0f;
                        cars[i8].rotationBase = 0.0f;
                        cars[i8].setSpeedMul(0.0f);
                        cars[i8].getShadowActor().clearTranslation();
                        cars[i8].getShadowActor().clearRotation();
                        cars[i8].getShadowActor().translate(cars[i8].getOffset()[0], cars[i8].getOffset()[1], cars[i8].getOffset()[2]);
                        CameraController.resetRotation(cars[i8]);
                        cars[i8].clearTranslation();
                        if (gameMode == modeMulti) {
                            if (raceType == 3) {
                                cars[i8].setStartPos((float) GameActivity.currentTrack.getStartPos());
                            } else {
                                cars[i8].setStartPos((float) npcSpec.getAiHp());
                            }
                        } else {
                            StageActor stageActor = cars[i8];
                            float speedMul = GameActivity.currentTrack.getLength();
                            if (GameBalance.instance == null) {
                                GameBalance.instance = new GameBalance();
                            }
                            // In single-player the start distance is the track length times a
                            // per-car factor from the level table, indexed 6 - i8. This assumes at
                            // most 7 cars.
                            stageActor.setStartPos(speedMul * GameBalance.instance.getLevelDiscounts()[6 - i8]);
                        }
                        cars[i8].translate((SimpleVector) cars[i8].getPath().get(0));
                        CameraController.updateHeading(cars[i8]);
                        cars[i8].rotateY(cars[i8].rotationBase + cars[i8].turnAngle);
                    }
                }
            } else {
                cars[i8].followPath(cars[i8].getPath());
                if (cars[i8].getSpeedMul() > 0.0f) {
                    cars[i8].setSpeedMul(cars[i8].getSpeedMul() - 0.015f);
                } else {
                    cars[i8].setSpeedMul(0.0f);
                }
                CameraController.resetRotation(cars[i8]);
                CameraController.updateChaseState(cars[i8]);
                CameraController.updateHeading(cars[i8]);
                cars[i8].rotateY(cars[i8].rotationBase + cars[i8].turnAngle);
                cars[i8].swingEffects();
                SimpleVector zAxis4 = cars[i8].getZAxis();
                cars[i8].rotateAxis(zAxis4, cars[i8].spin);
                SimpleVector transformedCenter3 = cars[i8].getTransformedCenter();
                transformedCenter3.y = 0.6f;
                cars[i8].getCompanion().clearRotation();
                cars[i8].getCompanion().clearTranslation();
                cars[i8].getCompanion().rotateX(CameraController.toRadians(90.0f));
                cars[i8].getCompanion().rotateY(CameraController.toRadians(90.0f) + cars[i8].turnAngle + cars[i8].rotationBase);
                cars[i8].getCompanion().translateBy(transformedCenter3);
                if (!cars[i8].isBoss && cars[i8].startTime <= elapsedMs) {
                    zAxis3.scalarMul((-cars[i8].getSpeedMul()) * accelFactor2);
                } else {
                    zAxis3 = cars[i8].getAnchorB().calcSub(cars[i8].getAnchorA()).normalize();
                    zAxis3.scalarMul(cars[i8].getSpeedMul() * accelFactor2);
                    zAxis3.set(zAxis3.x, 0.0f, zAxis3.z);
                    SimpleVector normalize3 = cars[i8].getAnchorA().calcSub(cars[i8].getTransformedCenter()).normalize();
                    normalize3.set(normalize3.x, 0.0f, normalize3.z);
                    normalize3.scalarMul(0.5f);
                    cars[i8].translate(normalize3);
                }
                cars[i8].translate(zAxis3);
            }
            updateCar(cars[i8]);
        }
        // A crashed car counts as 0 passes, so it always ranks behind.
        List arrayList2 = new ArrayList();
        for (int i9 = 0; i9 < cars.length; i9++) {
            if (cars[i9].crashTimer == 0) {
                arrayList2.add(Integer.valueOf(cars[i9].getPassCount()));
            } else {
                arrayList2.add(0);
            }
        }
        carController.checkCollisions();
        // The player's rank is stored in both cameraMaxSpeed and cameraUpdateRate.
        // cameraUpdateRate is also read as the rank below.
        cameraMaxSpeed = cameraUpdateRate = TextureBlitter.rankIn(playerCar.getPassCount(), arrayList2);
        this.rankingReady = true;
        List arrayList3 = new ArrayList();
        // Every 70 frames compare the player's rank with the previous check to trigger hints.
        this.rankingTick++;
        // A better rank (a lower number) looks for the car that now holds the next rank, meaning
        // the one just passed. With a 25% chance it queues a hint and sets the player's state to 5
        // or 4, depending on whether the cars hit front-on. A worse rank in race type 0 queues
        // hint type 4.
        if (this.rankingTick >= 70) {
            this.rankingTick = 0;
            this.rankNext = cameraUpdateRate;
            if (this.rankPrev > this.rankNext) {
                for (int i10 = 0; i10 < cars.length; i10++) {
                    // arrayList3 is the pass list without car i10, so this computes the rank that
                    // car would have among the others. It is cleared at the end of each iteration
                    // that does not stop the loop.
                    arrayList3.addAll(arrayList2);
                    arrayList3.remove(i10);
                    if (TextureBlitter.rankIn(cars[i10].getPassCount(), arrayList3) == this.rankNext) {
                        if (Math.random() < 0.25d) {
                            if (hintAvailable) {
                                alarmCount = 50;
                                penaltyCount = 3;
                                hintAvailable = false;
                            }
                            if (CollisionManager.isFrontHit(playerCar, cars[i10])) {
                                if (playerCar.getState() == playerCar.getPendingState()) {
                                    playerCar.getShadowActor().setTimer(0.0f);
                                    playerCar.setState(5);
                                }
                                break;
                            }
                            if (playerCar.getState() == playerCar.getPendingState()) {
                                playerCar.getShadowActor().setTimer(0.0f);
                                playerCar.setState(4);
                            }
                        }
                        break;
                    }
                    arrayList3.clear();
                }
            } else if (this.rankPrev < this.rankNext && raceType == 0) {
                if (gameMode == modeSingle) {
                    if (Math.random() < 0.25d && hintAvailable) {
                        alarmCount = 50;
                        penaltyCount = 4;
                        hintAvailable = false;
                    }
                } else if (hintAvailable) {
                    alarmCount = 50;
                    penaltyCount = 4;
                    hintAvailable = false;
                }
            }
            this.rankPrev = this.rankNext;
        }
        // Hints are shown after a delay. alarmCount counts down from 50, and at 1 the banner of
        // the pending type is shown for bannerDuration. alarmCount then stays at -1 until the next
        // hint.
        if (alarmCount >= 0) {
            alarmCount--;
            if (alarmCount == 1) {
                bannerEndTime = Long.valueOf(elapsedMs + bannerDuration);
                if (penaltyCount == 4) {
                    bannerType = 4;
                } else if (penaltyCount == 3) {
                    bannerType = 3;
                }
            }
        }
    }



	public float brakeForce = 0.0f;
	float angle = 0.0f;


	static int		rewardCount;			//奖励总数
	static int		itemWidth;				//奖励项宽度
	static int		startX;					//绘制起始点X
	static float[]	itemAlpha;				//ITEM展示时透明度
	static float	bannerAlpha;			//banner展示透明度
	public static ListPage result = null;
	static boolean  boostFlag = false;

	static int	rewardY  = 285;
	static float	gripFront = 0.3f;

	static boolean  hasCoin = false;
	static boolean  hasTicket = false;
	static int		coinIndex = -1;
	static int 		ticketIndex = -1;
	private void tryTriggerRollOrReverse() {
		if (playerCar.getState() == 1
				|| playerCar.getState() == 8
				|| playerCar.getState() == 9
				) {		
			if(playerCar.spin < -deadZone) {
				playerCar.getShadowActor().isDone =false;
				// The shadow timer follows a target of |tilt| * 0.9 / maxAngle and is left alone
				// within half a snapStep of it. Below that band it climbs by one snapStep per
				// call; above it, it jumps straight to the target. For example, tilt = -maxAngle
				// gives a target of 0.9, so from 0 it takes about 36 steps of 0.025 to get there.
				if(playerCar.getShadowActor().getTimer() < -playerCar.spin * 0.9 / playerCar.maxAngle - snapStep/2) {
					playerCar.getShadowActor().setTimer(playerCar.getShadowActor().getTimer()+snapStep);
					playerCar.setState(8);
				}
				else if (playerCar.getShadowActor().getTimer() > -playerCar.spin*0.9 / playerCar.maxAngle + snapStep/2) {
					playerCar.getShadowActor().setTimer((float)(-playerCar.spin*0.9 / playerCar.maxAngle));
					playerCar.setState(8);
				} 
				// A small tilt between deadZone and 0.01 still enters this branch, but the timer
				// is forced back to 0, which overrides the step taken above.
				if (playerCar.spin > -0.01) {
					playerCar.getShadowActor().setTimer(0);
				}
			}
			else if(playerCar.spin > deadZone) {
				playerCar.getShadowActor().isDone =false;
				if(playerCar.getShadowActor().getTimer() < playerCar.spin * 0.9 / playerCar.maxAngle - snapStep/2) {
					playerCar.getShadowActor().setTimer(playerCar.getShadowActor().getTimer()+snapStep);
					playerCar.setState(9);
				}
				else if (playerCar.getShadowActor().getTimer() > playerCar.spin*0.9 / playerCar.maxAngle + snapStep/2) {
					playerCar.getShadowActor().setTimer((float)(playerCar.spin*0.9 / playerCar.maxAngle));
					playerCar.setState(9);
				}
				// This mirrors the left-tilt reset: a tilt below 0.01 zeroes the timer after any
				// step taken above.
				if (playerCar.spin < 0.01) {
					playerCar.getShadowActor().setTimer(0);
				}
			}
			else {
				// Inside the dead zone no lean is applied and the shadow is marked done.
				playerCar.getShadowActor().isDone = true;
			}
		}
		// brakeForce is the per-call step handed to updateAnimation, so each state group plays at
		// its own rate. The first group that matches wins.
		if (playerCar.getState() == 2
				||playerCar.getState() == 3
				||playerCar.getState() == 6
				||playerCar.getState() == 10
				||playerCar.getState() == 11
				) {
			if (playerCar.getState() == 2
					|| playerCar.getState() == 3
					||playerCar.getState() == 10
					||playerCar.getState() == 11) {
				if(cameraPanning) {
					brakeForce = 0.01f;
				}
				else {
					brakeForce = 0.04f;
				}
			}
			else {
				brakeForce = 0.04f;
			}
		}
		else if (playerCar.getState() == 7) {
			brakeForce = 0.03f;
		}
		else if (playerCar.getState() == 13) {
			// This step scales with the car's speed multiplier and shrinks as scaleX grows.
			brakeForce = 0.045f * playerCar.getSpeedMul() / playerCar.getScaleX();
		}
		else if (gameState != 1 && playerCar.getState() == 5) {
			brakeForce = 0.005f;
		}
		else {
			brakeForce = 0.015f;
		}

		// When the animation reports its last frame, the timer is rewound and the queued state
		// takes over. Without the rewind, the next animation would start from the old timer value.
		if (playerCar.getShadowActor().updateAnimation(brakeForce, 1, playerCar.getState())) {
			//最后一帧重置计时器
			playerCar.getShadowActor().setTimer(0f);
			playerCar.setState(playerCar.getPendingState());
		}

	}

	/**
	 * This draws the settlement panel on each frame. The reward merge runs only once, while
	 * boostFlag is false, so the bonuses are not added again every frame. Something else must
	 * clear boostFlag and set result before the next settlement.
	 */
	private static void showSettlement() {
		if (!boostFlag) {
			hasCoin   = false;
			hasTicket = false;
			coinIndex = -1;
			ticketIndex = -1;
			bannerAlpha = 0.01f;
			// If several entries share id 3 or id 6, only the last one found receives the bonus.
			for (int i = 0; i < result.getRankList().size(); i++) {
				if (((Gift) result.getRankList().get(i)).getId() == 3) {
					hasCoin = true;
					coinIndex = i;
				}
				if (((Gift) result.getRankList().get(i)).getId() == 6) {
					hasTicket = true;
					ticketIndex = i;
				}
			}
			// Bonus coins are added to an existing id 3 entry, or appended as a new one. A zero or
			// negative bonus changes nothing.
			if (bonusCoins > 0) {
				if (hasCoin) {
					((Gift) result.getRankList().get(coinIndex)).setValue(((Gift) result.getRankList().get(coinIndex)).getValue() + bonusCoins);
				}
				else {
					Gift item = new Gift();
					item.setId(3);
					item.setValue(bonusCoins);
					result.getRankList().add(item);
				}
			}
			if (bonusScore > 0) {
				if (hasTicket) {
					((Gift) result.getRankList().get(ticketIndex)).setValue(((Gift) result.getRankList().get(ticketIndex)).getValue() + bonusScore);
				}
				else {
					Gift item = new Gift();
					item.setId(6);
					item.setValue(bonusScore);
					result.getRankList().add(item);
				}
			}

			// Rewards share a 500-pixel-wide strip. For example, 4 rewards give itemWidth 125 and
			// startX (125 - 90) / 2 + 150 = 167. With no rewards, itemAlpha is not allocated, and
			// the drawing below is skipped for the same reason.
			rewardCount = result.getRankList().size() + result.getItemList().size();
			if (rewardCount != 0) {
				itemWidth = 500/rewardCount;
				startX    = (itemWidth - 90)/2 + 150;
				itemAlpha = new float[rewardCount];
				for (int i = 0; i < rewardCount; i++) {
					itemAlpha[i] = 0.01f;
				}
			}
			boostFlag = true;
		}
		
		if (rewardCount != 0) {
			// Alpha starts at 0.01 and rises by 0.05, so it passes 1 after 20 frames and is
			// clamped on the frame after. Items wait for the exact value 1, which only the clamp
			// produces.
			if (bannerAlpha < 1.0f) {
				bannerAlpha += 0.05f;
			}
			else {
				bannerAlpha = 1;
			}
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_ziti_huodejiangli.png", 321, 222, 0, 0, 255, false, null, bannerAlpha);
			if (bannerAlpha == 1) {
				for (int i = 0; i < result.getRankList().size(); i++) {
					if (i == 0) {
						if (itemAlpha[i] < 1.0f) {
							itemAlpha[i] += 0.05f;
						}
						else {
							itemAlpha[i] = 1;
						}
							
					}
					else if (itemAlpha[i - 1] == 1) {
						if (itemAlpha[i] < 1.0f) {
							itemAlpha[i] += 0.05f;
						}
						else {
							itemAlpha[i] = 1;
						}
					}
					// An id or typeId with no case here draws nothing, but that item's alpha still
					// advances, so the items after it are not held back.
					switch (((Gift) result.getRankList().get(i)).getId()) {
					case 1:
						TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_jiangli_lantu.png", startX + itemWidth * i, rewardY, 0, 0, 255, false, null, itemAlpha[i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + ((Gift) result.getRankList().get(i)).getValue(), startX + 20 + itemWidth * i, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemAlpha[i]/2);
						break;
					case 3:
						TextureBlitter.drawPkmImage(frameBuffer, "car_jiesuan_shengli_jiangli_jinbi.png", startX + itemWidth * i, rewardY, 0, 0,  255, false, null, itemAlpha[i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + ((Gift) result.getRankList().get(i)).getValue(), startX + 20 + itemWidth * i, rewardY + 55,0, 0, "car_tongyong_shuzi_", 10, itemAlpha[i]/2);
						break;
					case 4:
						TextureBlitter.drawPkmImage(frameBuffer, "car_jiesuan_shengli_jiangli_zuanshi.png", startX + itemWidth * i, rewardY, 0, 0, 255, false, null, itemAlpha[i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + ((Gift) result.getRankList().get(i)).getValue(), startX + 20 + itemWidth * i, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[i]/2);
						break;
					case 6:
						TextureBlitter.drawPkmImage(frameBuffer, "car_qiandao_lingjian.png", startX + itemWidth * i, rewardY, 0, 0, 255, false, null, itemAlpha[i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + ((Gift) result.getRankList().get(i)).getValue(), startX + 20 + itemWidth * i, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[i]/2);
						break;
					case 8:										//比赛门票
						TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_jiangli_menpiao.png", startX + itemWidth * i, rewardY, 0, 0, 255, false, null, itemAlpha[i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + ((Gift) result.getRankList().get(i)).getValue(), startX + 20 + itemWidth * i, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[i]/2);
						break;
					case 9://奖励
						switch (((Gift) result.getRankList().get(i)).getTypeId()) {
						case 1://攻击道具
							TextureBlitter.drawPkmImage(frameBuffer, "bisai_gongji.png", startX + itemWidth * i, rewardY, 0, 0, 255, false, null, itemAlpha[i]);
							TextureBlitter.drawScaledCharString(frameBuffer, "x" + ((Gift) result.getRankList().get(i)).getValue(), startX + 20 + itemWidth * i, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[i]/2);
							break;
						case 2:					//冲刺次数
							TextureBlitter.drawPkmImage(frameBuffer, "car_daoju_chongci.png", startX + itemWidth * i, rewardY, 0, 0, 255, false, null, itemAlpha[i]);
							TextureBlitter.drawScaledCharString(frameBuffer, "x" + ((Gift) result.getRankList().get(i)).getValue(), startX + 20 + itemWidth * i, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[i]/2);
							break;
						case 0:					//子弹数量
							TextureBlitter.drawPkmImage(frameBuffer, "car_daoju_paodan.png", startX + itemWidth * i, rewardY, 0, 0, 255, false, null, itemAlpha[i]);
							TextureBlitter.drawScaledCharString(frameBuffer, "x" + ((Gift) result.getRankList().get(i)).getValue(), startX + 20 + itemWidth * i, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[i]/2);
							break;
						}
						break;
					}
				}
				
				// Item-list rewards continue the same slot and alpha sequence after the rank-list
				// rewards, so item i uses slot rankList.size() + i.
				for (int i = 0; i < result.getItemList().size(); i++) {
					// This is true only when the rank list is empty and this is the first item. In
					// that case there is no earlier slot to wait for.
					if (result.getRankList().size() + i == 0) {
						if (itemAlpha[result.getRankList().size() + i] < 1.0f) {
							itemAlpha[result.getRankList().size() + i] += 0.05f;
						}
						else {
							itemAlpha[result.getRankList().size() + i] = 1;
						}
							
					}
					else if (itemAlpha[result.getRankList().size() + i - 1] == 1) {
						if (itemAlpha[result.getRankList().size() + i] < 1.0f) {
							itemAlpha[result.getRankList().size() + i] += 0.05f;
						}
						else {
							itemAlpha[result.getRankList().size() + i] = 1;
						}
					}
					switch (((Gift) result.getItemList().get(i)).getId()) {
					case 1:
						TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_jiangli_lantu.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() + i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + ((Gift) result.getItemList().get(i)).getValue(), startX + 20 + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemAlpha[result.getRankList().size() + i]/2);
						break;
					case 3:
						TextureBlitter.drawPkmImage(frameBuffer, "car_jiesuan_shengli_jiangli_jinbi.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() + i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + ((Gift) result.getItemList().get(i)).getValue(), startX + 20 + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 55,0, 0, "car_tongyong_shuzi_", 10, itemAlpha[result.getRankList().size() + i]/2);
						break;
					case 4:
						TextureBlitter.drawPkmImage(frameBuffer, "car_jiesuan_shengli_jiangli_zuanshi.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() + i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + ((Gift) result.getItemList().get(i)).getValue(), startX + 20 + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[result.getRankList().size() + i]/2);
						break;
					case 6:
						TextureBlitter.drawPkmImage(frameBuffer, "car_qiandao_lingjian.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() + i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + ((Gift) result.getItemList().get(i)).getValue(), startX + 20 + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[result.getRankList().size() + i]/2);
						break;
					case 8:										//比赛门票
						TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_jiangli_menpiao.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() + i]);
						TextureBlitter.drawScaledCharString(frameBuffer, "x" + ((Gift) result.getItemList().get(i)).getValue(), startX + 20 + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[result.getRankList().size() + i]/2);
						break;
					case 9:
						switch (((Gift) result.getItemList().get(i)).getTypeId()) {
						case 1://攻击道具
							TextureBlitter.drawPkmImage(frameBuffer, "bisai_gongji.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() +i]);
							TextureBlitter.drawScaledCharString(frameBuffer, "x" + ((Gift) result.getItemList().get(i)).getValue(), startX + 20 + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[result.getRankList().size() + i]/2);
							break;
						case 2:					//冲刺次数
							TextureBlitter.drawPkmImage(frameBuffer, "car_daoju_chongci.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() + i]);
							TextureBlitter.drawScaledCharString(frameBuffer, "x" + ((Gift) result.getItemList().get(i)).getValue(), startX + 20 + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[result.getRankList().size() + i]/2);
							break;
						case 0:					//子弹数量
							TextureBlitter.drawPkmImage(frameBuffer, "car_daoju_paodan.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() + i]);
							TextureBlitter.drawScaledCharString(frameBuffer, "x" + ((Gift) result.getItemList().get(i)).getValue(), startX + 20 + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10,itemAlpha[result.getRankList().size() + i]/2);
							break;
						}
						break;
					}
					// Every item-list reward also gets an extra overlay drawn 30 pixels below its
					// slot.
					TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_jiangli_ewai.png", startX + itemWidth * i + result.getRankList().size() * itemWidth, rewardY + 30, 0, 0, 255, false, null, itemAlpha[result.getRankList().size() + i]);
				}
			}
		}
	}

	//星星登场参数			
	public static float[][] starData;
	public static boolean[] doneFlags;
	
	static{
		starSlideX = new float[starCount];
		starSlideY = new float[starCount];
		starRiseX = new float[starCount];
		starRiseY = new float[starCount];
	}

	private static void updateStarBurst()
	{
		// Any star that is done is given fresh random data and restarted. Slot 2 picks texture 1,
		// 2 or 3; it uses separate random draws, so the odds are not equal thirds.
		for(int i = 0; i< starCount;i++)
		{
			if(doneFlags[i]==true)
			{
				starData[i] = new float[]{
						(int)(Math.random() * 140) + 328,//下半部的X轴分布
						(int)(Math.random() * 50) + 100,//下半部的Y轴分布
						((Math.random() < 0.33f)?1.0f:((Math.random() >= 0.33f && Math.random() < 0.66f)?2.0f:3.0f)),
						(float)Math.random() * 0.7f + 0.3f,//缩放系数
						(float)((Math.random() < 0.5f)?1:2),//掉落方向,1为右2为左
						(float)(Math.random() * 150) + 160,//达到目标范围的Y轴长度
						(float)(Math.random() * 100),//起飞延迟效果
				};
				starRiseX[i] = 0;
				starSlideX[i] = 0;
				doneFlags[i] = false;
			}
		}

		for(int i = 0; i< starCount;i++)
		{
			if(!doneFlags[i])
			{
				// Slot 6 is a countdown of up to 100 frames, so the stars launch at different
				// times. A star moves only once the countdown drops below 10.
				starData[i][6] --;

				if(starData[i][6]<10)//特效停留的时间
				{
					float y = 0;
					starRiseX[i] += 5;
					// Both offsets follow a parabola of 5 pixels per frame. At x = 0 the offset is
					// 0; at x = ±100 it is -80, the top of the arc; at ±200 it is back to 0. After
					// that it keeps falling. starRiseY is recomputed from starRiseX, so it needs
					// no reset.
					starRiseY[i] = (starRiseX[i] - 100f) * (starRiseX[i] - 100f) * 80f / 10000f - 80f;
					starSlideX[i] -= 5;
					starSlideY[i] = (starSlideX[i] + 100f) * (starSlideX[i] + 100f) * 80f / 10000f - 80f;
					// The star ends once its screen Y reaches slot 5, its target fall length.
					// Until then, y shrinks toward 0, so the alpha value of 10 * y fades the star
					// out as it approaches that point.
					if(starData[i][1]+starRiseY[i] < starData[i][5])
					{
						y = 1 - (starData[i][1]+starRiseY[i]) / starData[i][5];
						// Slot 4 chooses the direction: 1 uses the rightward path and any other
						// value the leftward one.
						if(starData[i][4] == 1)
						{
							TextureBlitter.drawImage(frameBuffer,
									"jiesuan_shengli_texiao_star" + (int)starData[i][2] + ".png",
									(int)(starData[i][0]+starRiseX[i]), (int)(starData[i][1]+starRiseY[i]),
									(int)(44 * starData[i][3]), (int)(44 * starData[i][3]),
									(int)(10 * y), false, null);
						}
						else
						{
							TextureBlitter.drawImage(frameBuffer,
									"jiesuan_shengli_texiao_star" + (int)starData[i][2] + ".png",
									(int)(starData[i][0]+starSlideX[i]), (int)(starData[i][1]+starSlideY[i]),
									(int)(44 * starData[i][3]), (int)(44 * starData[i][3]),
									(int)(10 * y), false, null);
						}
					}
					else
					{
						doneFlags[i] = true;
					}
				}
			}
		}
	}


    public static SimpleVector[] npcPositions;
    static float[][] trackPoints;
    public static Object3D startLine;
    static String hintImageName;
    public static String loadTag;
    static boolean trackFinished;
    static Long checkpointTime;
    static float distanceTotal;
    static int hunterLimit;
    static int spawnDelay;
    public static int rankIndex;
    static int hunterCount;
    public static int screenState = 0;
    public static float nearPlane = 0.01F;
    public static int panelOffsetX = -480;
    public static SimpleVector cameraPosition = new SimpleVector(0.0F, 0.0F, RaceScreen2.nearPlane);
    public static boolean raceFinished = false;
    public static int lapCounter = 0;
    public static int flagCount = 0;
    public static int boostTicks = 0;
    public static int itemCount = 0;
    public static Long lastTipTime = 0L;
    public static int checkpointIndex = 0;
    public static int lapIndex = 0;
    public static int segmentIndex = 0;
    public static int wrongWayTicks = 0;
    public static int offRoadTicks = 0;
    public static int collisionTicks = 0;
    public static int respawnTicks = 0;
    public static int pathNodeCount = 0;
    static int selectedSlot = -1;
    public static boolean tryCarMode = false;
    public static boolean skipTips = false;
    public static int raceStage = 0;
    public static int npcCount = 7;
    public static Object3D roadPlane = null;
    public static boolean raceReady = false;
    static int lodLevel = 8;
    static int lodCap = 8;
    public static CollisionManager collisionManager = null;
    public static TrackManager sceneController = null;
    public static RGBColor baseColor = new RGBColor(255, 255, 255, 255);
    static Long tipStartTime = 0L;
    public static Long tipEndTime = 0L;
    public static Long hintEndTime = 0L;
    static int loadStep = 0;
    static boolean inputDisabled = false;
    static long gcTime = 0L;
    public static int firstItemStock = 0;
    public static int secondItemStock = 0;
    public static int thirdItemStock = 0;
    static Long deadlineMillis = 0L;
    static Long ambushStartDelay = 0L;
    static int checkpointCount = 0;
    static Long ambushDuration = 0L;
    static Long nextSpawnTime = 0L;
    public static Long startDelayMs = 0L;
    static Long beginTime = 0L;
    public static Long frameDuration = 960L;
    static Long fadeDuration = 200L;
    public static int fadeStep = 0;
    public static float dampingFactor = 0.0F;
    static float brakeAmount = 0.0F;
    public static boolean skipIntro = false;
    public static boolean replayRequested = false;
    public static boolean warmedUp = false;
    public static boolean hasCheckpoint = false;
    public static boolean enraged = false;
    public static boolean firstPurchase = true;
    public static int hudAngle = 180;
    public static final String[] flowTextures = {"car_speed_flow_front.png", "car_speed_flow_inner.png",
            "car_speed_flow_outer.png"};
    public static int effectCount = 20;
    static boolean sliding = false;
    static float gripRear = 0.3F;
    static float gripSide = 0.3F;
    static float scaleCircle = 0.0F;
    static float scaleLine1 = 0.0F;
    static float scaleLine2 = 0.0F;
    static int slideOffset2 = -370;
    public static List obstacles = new ArrayList<>();
    public static int obstacleCount = 30;
    public static boolean finishedFlag = false;
    protected static int frameTicks = 0;
    public static boolean offerItems = false;
    public static int finishCountdown = 280;
    int npcIndex;
    SimpleVector[] trackVectors;
    SimpleVector[] startEndPoints;
    private Object3D[] sceneObjects;
    int idleTicks;
    Object3D[] speedFlowObjects;
    Matrix innerFlowMatrix;
    Matrix flowMatrix;
    Matrix frontFlowMatrix;
    Matrix rootFlowMatrix;
    float cameraTilt = 0.0F;
    int cameraDistanceIndex = 9;
    float circleZoom = 1.0F;
    float topLineZoom = 1.0F;
    float bottomLineZoom = 1.0F;
    float goSpeed = 0.0F;
    float goScale = 0.0F;
    Object3D sceneRoot = null;
    Polyline leftBorderLine = null;
    Polyline rightBorderLine = null;
    int bannerX = 800;
    int bannerY = 170;
    float bannerScale = 0.0F;
    int daodanIndex = 1;
    int laneTwo = 1;
    int laneThree = 1;
    int beitiaoxinIndex = 1;
    int gongjiIndex = 1;
    int bossIndex = 1;
    int loadFrames = 0;
    boolean finishSoundPlayed = false;
    int speedCurveType = 0;
    int laneCurveType = 1;
    boolean playerReady = true;

    int totalA, totalB, totalC;
    boolean startPending;

    /**
     * Rebuilds all per-race state and the 3D scene for a new or restarted race. It reads the mode
     * from gameMode and raceType, loads the track and scene meshes, creates the player and NPC
     * cars, and feeds them the track path. It ends with raceReady = true and raceStage = 1. The
     * static fields here outlive the screen, so every counter a race changes must be reset in this
     * method or it carries into the next race.
     */
    private void resetState() {
        float totalLength = 0.0F;
        int logIndex = 0;
        if (GameConfig.controlMode == 1) {
            UiIds.postMessage("4", UiIds.controlByGravity, "", "0");
        } else if (GameConfig.controlMode == 0) {
            UiIds.postMessage("4", UiIds.controlByTouch, "", "0");
        }
        lastLapTime = -1L;
        cooldownUntil = -1L;
        penaltyTicks = 0;
        actionActive = false;
        GameActivity.mark("restart");
        slideOffset = -480;
        exitRequested = false;
        stageTriggered[0] = false;
        stageTriggered[1] = false;
        stageTriggered[2] = false;
        playerReady = true;
        startPending = true;
        decelerating = false;
        sliding = false;
        gripFront = 0.3F;
        gripRear = 0.3F;
        gripSide = 0.3F;
        scaleCircle = 0.0F;
        scaleLine1 = 0.0F;
        scaleLine2 = 0.0F;
        allowRestart = true;
        hintAvailable = true;
        hintEndTime = 0L;
        bannerType = 0;
        alarmCount = 0;
        penaltyCount = 0;
        bannerX = 800;
        bannerY = 170;
        bannerScale = 0.0F;
        daodanIndex = 1;
        laneTwo = 1;
        laneThree = 1;
        beitiaoxinIndex = 1;
        gongjiIndex = 1;
        bossIndex = 1;
        circleZoom = 1.0F;
        topLineZoom = 1.0F;
        bottomLineZoom = 1.0F;
        goSpeed = 0.0F;
        goScale = 0.0F;
        invincible = false;
        enraged = false;
        RaceScreen3.racing = false;
        finished4 = raceFinished = false;
        lapCounter = 0;
        flagCount = 0;
        comboCount = 0;
        // and the settlement's counts of the race: knock-offs (gates), boosts used, coins
        split2 = bonusCount = distanceScore = 0;
        hitCount = 0;
        crashCount = 0;
        boostTicks = 0;
        boostCount = 0;
        overtakeCount = 0;
        driftCount = 0;
        jumpCount = 0;
        itemCount = 0;
        lastTipTime = 0L;
        slideOffset2 = -370;
        countdown2 = finishCountdown = 280;
        GameConfig.pauseFlag = false;
        Long.valueOf(System.currentTimeMillis());
        frameTicks = 0;
        beginTime = 0L;
        brakeAmount = 0.0F;
        lastFrameTime = 0L;
        speedScale = GameConfig.timeScale = 1.5F;
        // challenge is only assigned when the level has battles and difficulty is 0 or 1.
        // Otherwise it keeps its previous value.
        if (gameMode == modeSingle) {
            raceType = GameActivity.currentLevel.getModeIndex();
            if (GameActivity.currentLevel.getBattleCount() != 0) {
                switch (GameActivity.difficulty) {
                    case 0:
                        challenge = GameActivity.currentLevel.getCurrentTask();
                        break;
                    case 1:
                        challenge = GameActivity.currentLevel.getCurrentTask();
                        break;
                    default:
                        break;
                }
            }
        } else if (GameActivity.entryMode == 1) {
            raceType = 0;
        } else {
            raceType = 3;
        }
        firstPurchase = true;
        devicePerfA = nitroCount = firstItemStock = InventoryStore.getInstance().getCount(0);
        attackCount = secondItemStock = InventoryStore.getInstance().getCount(1);
        boostCount = thirdItemStock = InventoryStore.getInstance().getCount(2);
        // offerItems is only ever switched on here, never cleared. It turns on when the player
        // count is nonzero, any of the three item stocks is below 3, and offers are enabled.
        if (GameConfig.playerCount != 0 && (firstItemStock < 3 || secondItemStock < 3 || thirdItemStock < 3)
                && MainActivity.flagE) {
            offerItems = true;
        }
        deadlineMillis = 0L;
        finishSoundPlayed = false;
        spawnDelay = 240;
        skipIntro = false;
        replayRequested = false;
        warmedUp = false;
        // When skipTips is set, the intro, replay and warm-up flags all start true.
        if (skipTips) {
            skipIntro = true;
            replayRequested = true;
            warmedUp = true;
        }
        hasCheckpoint = false;
        GameActivity.mark("gcSoftReferences");
        // Soft references are released and memory is compacted before the heavy track and scene
        // assets load.
        VMRuntime.getRuntime().gcSoftReferences();
        MemoryHelper.compact();
        GameActivity.mark("gcSoftReferencesater1");
        if (GameConfig.racers == null) {
            GameConfig.racers = SaveDataManager.getInstance().getTrackList();
        }
        loadStep = 0;
        inputDisabled = false;
        cameraFollowLocked = false;
        gcTime = 0L;
        loadFrames = 0;
        finishedFlag = false;
        lastState = -8;
        pauseStart = -1L;
        pausedTotal = 0L;
        totalA = 0;
        totalB = 0;
        totalC = 0;
        elapsedMs = -1L;
        checkpointTime = 0L;
        tipStartTime = 0L;
        tipEndTime = 0L;
        hintImageName = "";
        loadTag = "";
        idleTicks = 0;
        ambushStartDelay = 0L;
        checkpointCount = 0;
        ambushDuration = 0L;
        bestTime = -1L;
        nextSpawnTime = 0L;
        lapLimit = 5;
        timeThreshold = 0L;
        startDelayMs = 0L;
        bonusCount2 = targetScore = hunterCount = 0;
        rankIndex = 0;
        npcCount = 7;
        distanceTotal = 0.0F;
        if (gameMode == modeMulti) {
            if (raceType == 3) {
                npcCount = 7;
                timeThreshold = 90000L;
                bestRank = 1000;
                RaceScreen3.reset();
                RaceScreen3.setRank(0);
                RaceScreen3.setNitro(0);
                RaceScreen3.setCooldownEnd(0L);
                RaceScreen3.resetRoundCount(0);
                RaceScreen3.setTimerEnd2(0L);
                // When restarting from the result screen, the run is marked as a replay and the
                // result flags are cleared so the restart is used only once. In raceType 3,
                // training also resumes at stage 11.
                if (GameActivity.restartFromResult) {
                    replayRequested = true;
                    RaceScreen3.resetRoundCount(11);
                    GameActivity.restartFromResult = false;
                    GameActivity.resultShown = false;
                    GameActivity.resultAccepted = false;
                }
            } else {
                if (GameActivity.restartFromResult) {
                    replayRequested = true;
                    GameActivity.restartFromResult = false;
                    GameActivity.resultShown = false;
                    GameActivity.resultAccepted = false;
                }
                RaceScreen.started = false;
                npcCount = 1;
                TrackRewardCache.getInstance();
                // Multiplayer race parameters are read by position: 0 is the frame or track, 1 is
                // the player slot, 2 is the best rank and 5 is the strip count.
                bestRank = (Integer) GameConfig.raceParams.get(2);
                fadeDuration = 200L;
                fadeAlpha = 0.0F;
                fadeStep = 0;
                dampingFactor = 0.0F;
                SaveDataManager.getInstance().loadAll();
                UserCar userCar = EquipmentManager.getInstance().getActiveSlot();
                upgradeLevel = userCar == null ? 0 : userCar.getLevelA();
            }
        } else {
            if (raceType != 3 && raceType != 1) {
                if (GameConfig.playerCount > 0) {
                    // Level numbers start at 1, so the racers list is indexed with levelNumber -
                    // 1.
                    bestRank = ((LevelInfo) GameConfig.racers.get(GameActivity.currentLevel.getLevelNumber() - 1))
                            .getTargetRank();
                } else {
                    bestRank = 1;
                }
            } else {
                bestRank = 100;
            }
            if (raceType == 4) {
                npcCount = 1;
            } else if (raceType == 1) {
                AmbushConfig.load();
                // Ambush timings are given in frame units and scaled by frameDuration. For
                // example, 5 units × 960 ms = 4800 ms.
                ambushStartDelay = AmbushConfig.startDelayUnits * frameDuration;
                elapsedTime2 = ambushDuration = AmbushConfig.durationUnits * frameDuration;
                bestRank = AmbushConfig.targetRank;
            } else if (raceType == 20) {
                // The first spawn comes 20 frame units in, which is 20 × 960 = 19200 ms.
                nextSpawnTime = 20L * frameDuration;
            } else if (raceType == 3) {
                // The level time limit is in seconds and is converted to ms. For example, 90 s
                // becomes 90000.
                timeThreshold = GameActivity.currentLevel.getTimeLimit() * 1000L;
                bonusCount2 = targetScore = hunterCount = GameActivity.currentLevel.getHunterLimit();
                bestRank = 1000;
                RaceScreen3.reset();
                RaceScreen3.setRank(0);
                RaceScreen3.setNitro(0);
                RaceScreen3.setCooldownEnd(0L);
                RaceScreen3.resetRoundCount(0);
                RaceScreen3.setTimerEnd2(0L);
            } else if (raceType == 2) {
                attackTimeMs = GameActivity.currentLevel.getTimeLimit() * 1000L;
                bonusCount2 = hunterLimit = GameActivity.currentLevel.getHunterLimit();
                bestRank = 1000;
                RaceHud.reset();
                npcCount = 1;
            } else {
                npcCount = 7;
            }
        }
        RaceScreen2.sceneController = null;
        trackManager = carController = RaceScreen2.sceneController = new TrackManager(world);
        // Both LOD values start at one slot per NPC plus the player, for example 7 + 1 = 8.
        // lodLevel is overwritten later, after the cars are set up, while lodCap keeps this value.
        lodCap = lodLevel = npcCount + 1;
        // Clearing the world removes every object from the last race. The border polylines are
        // separate from objects, so they are removed on their own.
        world.removeAll();
        effectList.clear();
        obstacles.clear();
        if (leftBorderLine != null) {
            world.removePolyline(leftBorderLine);
            world.removePolyline(rightBorderLine);
        }
        world.setFogging(0);
        if (gameMode == modeMulti) {
            System.out.println("Commons.sdInfo" + GameConfig.frameTable);
            CarFrameTable frameTable = GameConfig.frameTable;
            TrackRewardCache.getInstance();
            raceData = frameTable.selectFrame((Integer) GameConfig.raceParams.get(0));
        } else {
            System.out.println("Commons.sdInfo" + GameConfig.frameTable);
            System.out.println(GameActivity.currentLevel.getTrackId());
            raceData = GameConfig.selectedFrameTable = GameConfig.frameTable.selectFrame(TrackRewardCache.getInstance().getById(GameActivity.currentLevel.getTrackId()).getNitro());
            System.out.println("Render_Menu.SelectedTrackId_restart" + GameActivity.selectedTrackId);
            System.out.println("TrackManager.getInstance().getTrackById(Render_Menu.SelectedTrackId).getMapId()"
                    + TrackRewardCache.getInstance().getById(GameActivity.selectedTrackId));
        }
        System.out.println("sdInfo.getSdCjId()" + raceData.getCurrentIndex());
        int sceneId = raceData.getCurrentIndex();
        // Texture sets are cached per scene index in GameConfig.loadedSdTextures, so each set loads
        // only once per process. Scene indices other than 0–4 load nothing here, and the index
        // must still fit inside the array.
        boolean texturesLoaded = GameConfig.loadedSdTextures[sceneId];
        if (texturesLoaded) {
            System.out.println("return GetSdTexture");
        } else {
            switch (sceneId) {
                case 0:
                    if (!texturesLoaded) {
                        TextureLoader.loadSdTexturesSet1(context);
                        GameConfig.loadedSdTextures[sceneId] = true;
                    }
                    break;
                case 1:
                    if (!texturesLoaded) {
                        TextureLoader.loadSdTexturesSet2(context);
                        GameConfig.loadedSdTextures[sceneId] = true;
                    }
                    break;
                case 2:
                    if (!texturesLoaded) {
                        TextureLoader.loadSdTexturesSet3(context);
                        GameConfig.loadedSdTextures[sceneId] = true;
                    }
                    break;
                case 3:
                    if (!texturesLoaded) {
                        TextureLoader.loadSdTexturesSet4(context);
                        GameConfig.loadedSdTextures[sceneId] = true;
                    }
                    break;
                case 4:
                    if (!texturesLoaded) {
                        TextureLoader.loadSdTexturesSet5(context);
                        GameConfig.loadedSdTextures[sceneId] = true;
                    }
                    break;
                default:
                    break;
            }
        }
        roadPlane = null;
        cameraTarget = roadPlane = Loader.loadSerializedObject(AssetLoader.openAsset("models/sd/sd" + raceData.getCurrentIndex() + "/lu_0.ser"));
        TextureBlitter.printMemory("Loaderplane");
        GameActivity.mark("Loaderplane");
        cameraPoints = trackPoints = raceData.getCurrentFrame();
        npcIndex = 0;
        trackFinished = false;
        roadPlane.setAdditionalColor(baseColor);
        world.addObject(roadPlane);
        // A fixed pool of effectCount drift marks is created up front and moved 10 units along Y
        // until it is used.
        for (int i = 0; i < effectCount; i++) {
            Object3D mark = new Object3D(CarModelManager.getInstance().getDriftMark());
            effectList.add(mark);
            world.addObject(mark);
            mark.translate(0.0F, 10.0F, 0.0F);
        }
        // The obstacle pool works the same way: obstacleCount copies of item model 13, moved aside
        // in the same manner.
        for (int i = 0; i < obstacleCount; i++) {
            Object3D obstacle = new Object3D(CarModelManager.getInstance().getItemModels()[13]);
            obstacles.add(obstacle);
            world.addObject(obstacle);
            obstacle.translate(0.0F, 10.0F, 0.0F);
        }
        if (sceneRoot != null) {
            sceneRoot = null;
        }
        if (sceneObjects != null) {
            sceneObjects = null;
        }
        sceneObjects = CarModelManager.getInstance().loadModelSeries("models/sd/sd" + raceData.getCurrentIndex() + "/changjing",
                raceData.sceneSizes[raceData.getCurrentIndex()]);
        sceneRoot = sceneObjects[0];
        TextureBlitter.printMemory("cjAll");
        CarModelManager.getInstance();
        CarModelManager.applyPartTransparency(sceneRoot, raceData.getCurrentIndex(), sceneObjects);
        TextureBlitter.printMemory("LoadSd_Obj");
        // Each scene piece is compressed, compiled and built before strip() is called. strip()
        // drops data that build() needs, so that order must be kept.
        for (int i = 0; i < sceneObjects.length; i++) {
            sceneObjects[i].setAdditionalColor(baseColor);
            sceneObjects[i].getMesh().compress();
            sceneObjects[i].compile();
            sceneObjects[i].build();
            sceneObjects[i].translate(new SimpleVector(0.0F, 1.0F, 0.0F));
            sceneObjects[i].strip();
            world.addObject(sceneObjects[i]);
        }
        GameActivity.mark("LoadSd_Obj");
        TextureBlitter.printMemory("world.addObject(cjAll");
        MemoryHelper.compact();
        GameActivity.mark("MemoryHelper.compact()");
        if (collisionManager != null) {
            collisionManager.clear();
        }
        collisionManager = null;
        buyButton = collisionManager = new CollisionManager();
        TextureBlitter.printMemory("npccollsion");
        if (playerCar != null) {
            clearCarRefs(playerCar);
        }
        playerCar = null;
        if (gameMode == modeSingle) {
            if (tryCarMode) {
                UiIds.postMessage("2", UiIds.stringGameIsTryCar, "", "0");
                playerCar = CarModelManager.getInstance().createCar(7, world, raceData);
            } else {
                playerCar = CarModelManager.getInstance().createCar(GameActivity.selectedCarId, world, raceData);
            }
        } else {
            playerCar = CarModelManager.getInstance().createCar(GameActivity.selectedCarId, world, raceData);
        }
        speedFlowObjects = null;
        flowMatrix = null;
        frontFlowMatrix = null;
        rootFlowMatrix = null;
        innerFlowMatrix = null;
        flowMatrixA = flowMatrix = new Matrix();
        flowMatrixB = frontFlowMatrix = new Matrix();
        flowMatrixC = rootFlowMatrix = new Matrix();
        flowMatrixD = innerFlowMatrix = new Matrix();
        // speed-flow pieces hang under the first piece, which follows the player's car
        if (speedFlowObjects == null) {
            // speedFlowObjects was just set to null, so this block runs on every reset and reloads
            // all 8 pieces.
            speedFlowObjects = new Object3D[8];
            for (int i = 0; i < speedFlowObjects.length; i++) {
                speedFlowObjects[i] = Loader.loadSerializedObject(AssetLoader.openAsset("models/item/xspeed_" + i + ".ser"));
            }
            speedFlowObjects[0].setTexture(flowTextures[1]);
            speedFlowObjects[0].setTextureMatrix(rootFlowMatrix);
            speedFlowObjects[0].setTransparency(255);
            speedFlowObjects[0].setCulling(false);
            speedFlowObjects[0].setAdditionalColor(RGBColor.WHITE);
            speedFlowObjects[0].setVisibility(false);
            world.addObject(speedFlowObjects[0]);
            for (int i = 1; i < speedFlowObjects.length; i++) {
                speedFlowObjects[i].setAdditionalColor(RGBColor.WHITE);
                speedFlowObjects[i].setTransparency(255);
                speedFlowObjects[i].setCulling(false);
                speedFlowObjects[i].setVisibility(false);
                speedFlowObjects[i].build();
                speedFlowObjects[0].addChild(speedFlowObjects[i]);
                // Texture mapping: pieces 5 and 6 use the front flow texture with frontFlowMatrix.
                // Pieces 1, 2, 4 and 7 use the inner texture with innerFlowMatrix. Piece 3 uses
                // the inner texture with frontFlowMatrix. Piece 0, set above, uses rootFlowMatrix.
                if (i != 5 && i != 6) {
                    if (i != 1 && i != 2 && i != 7 && i != 4) {
                        if (i == 3) {
                            speedFlowObjects[i].setTexture(flowTextures[1]);
                            speedFlowObjects[i].setTextureMatrix(frontFlowMatrix);
                        }
                    } else {
                        speedFlowObjects[i].setTexture(flowTextures[1]);
                        speedFlowObjects[i].setTextureMatrix(innerFlowMatrix);
                    }
                } else {
                    speedFlowObjects[i].setTexture(flowTextures[0]);
                    speedFlowObjects[i].setTextureMatrix(frontFlowMatrix);
                }
                world.addObject(speedFlowObjects[i]);
            }
            // Only piece 0 is offset and tilted. The other pieces are its children, so they follow
            // it.
            speedFlowObjects[0].translate(0.0F, -2.0F, 1.25F);
            speedFlowObjects[0].rotateX(-0.4619989F);
            playerCar.clearCachedMesh(speedFlowObjects[0]);
        }
        playerCar.prepareMesh();
        playerCar.isLocal = true;
        playerCar.setLevel(0);
        playerCar.setMaxLevel(0);
        playerCar.strikes = GameActivity.strikeLimit;
        playerCar.setScaleZ((float) GameActivity.playerTopSpeed.doubleValue());
        playerCar.setAlphaA((float) GameActivity.playerAccel.doubleValue());
        playerCar.setAlphaC((float) GameActivity.playerThrottle.doubleValue());
        playerCar.setAlphaD(playerCar.getAlphaC());
        playerCar.setSlot(playerCar.getSlot());
        playerCar.setScaleX(playerCar.getScaleZ());
        playerCar.setBaseScale(playerCar.getScaleZ());
        RaceScreen2.sceneController.addActor(playerCar);
        playerCar.initPath();
        // The value passed to setLayer is 3000, or 500 for raceType 3.
        int recoverTime = 3000;
        if (raceType == 3) {
            recoverTime = 500;
        }
        if (gameMode == modeSingle) {
            playerCar.setDuration(5000);
            playerCar.setLayer(recoverTime);
            // This fixed slot replaces the value set just after car creation. NPCs copy
            // playerCar.getSlot(), so they receive 2000.
            playerCar.setSlot(2000);
            playerCar.setGridX(11);
            playerCar.setGridY(0);
            playerCar.setGridZ(8);
            playerCar.setTimeA(60000L);
            playerCar.setTimeB(60000L);
            playerCar.setTimeC(30000L);
        } else {
            playerCar.setDuration(5000);
            playerCar.setLayer(recoverTime);
            playerCar.setSlot(2000);
            playerCar.setGridX(9);
            playerCar.setGridY(0);
            playerCar.setGridZ(4);
            playerCar.setTimeA(30000L);
            playerCar.setTimeB(25000L);
            playerCar.setTimeC(2L);
        }
        collisionManager.addBall(playerCar);
        playerCar.setAdditionalColor(baseColor);
        polygonManagers = new PolygonManager[npcCount];
        npcPositions = new SimpleVector[npcCount];
        // The LOD is reset here to 8 for single player and 2 for multiplayer.
        lodLevel = 8;
        if (gameMode == modeMulti) {
            playerCar.isNetworkControlled = false;
            lodLevel = 2;
        }
        cars = null;
        cars = new StageActor[npcCount];
        npcSpeeds = new float[npcCount];
        for (int i = 0; i < cars.length; i++) {
            if (cars[i] != null) {
                clearCarRefs(cars[i]);
            }
            if (gameMode == modeMulti) {
                if (raceType == 3) {
                    cars[i] = CarModelManager.getInstance().createCar(i, world, raceData);
                    cars[i].setTimeA(1000000000000L);
                    cars[i].setTimeB(1000000000000L);
                    cars[i].setTimeC(1000000000000L);
                    float topSpeed = (float) ((Double) GameActivity.npcTopSpeeds.get(i)).doubleValue();
                    cars[i].setScaleZ(topSpeed);
                    float accel = (float) ((Double) GameActivity.npcAccels.get(i)).doubleValue();
                    cars[i].setAlphaA(accel);
                    cars[i].setAlphaC(1.0F);
                    cars[i].setSlot(playerCar.getSlot());
                    cars[i].setAlphaD((float) GameActivity.me.getHp());
                    cars[i].setScaleX(cars[i].getScaleZ());
                } else {
                    cars[i] = CarModelManager.getInstance().createCar(npcSpec.getCarId(), world, raceData);
                    cars[i].prepareMesh();
                    cars[i].setDuration(5000);
                    cars[i].setLayer(0);
                    cars[i].setSlot(0);
                    cars[i].setGridX(9);
                    cars[i].setGridY(-1);
                    cars[i].setGridZ(-1);
                    cars[i].setTimeA(999999000L);
                    cars[i].setTimeB(4000000000L);
                    cars[i].setTimeC(15000L);
                    float topSpeed = (float) npcSpec.getRivalSpeed();
                    cars[i].setScaleZ(topSpeed);
                    float accel = (float) npcSpec.getRivalAccelerateSpeed();
                    System.out.println("npc.accspeedd" + accel);
                    cars[i].setAlphaA(accel);
                    float throttle = (float) npcSpec.getThrottle();
                    cars[i].setAlphaC(throttle);
                    cars[i].setSlot(playerCar.getSlot());
                    cars[i].setScaleX(cars[i].getScaleZ());
                    cars[i].setBaseScale(cars[i].getScaleZ());
                    cars[i].setAlphaD((float) npcSpec.getThrottle());
                }
            } else {
                if (raceType == 2) {
                    // In raceType 2, each NPC gets a random car model from randomInt(4, 10).
                    int carType = CameraController.randomInt(4, 10);
                    cars[i] = CarModelManager.getInstance().createCar(carType, world, raceData);
                } else if (GameConfig.playerCount == 0 && i == 0) {
                    cars[i] = CarModelManager.getInstance().createCar(9, world, raceData);
                } else {
                    cars[i] = CarModelManager.getInstance().createCar(i, world, raceData);
                }
                cars[i].setTimeA(1000000000000L);
                cars[i].setTimeB(1000000000000L);
                cars[i].setTimeC(1000000000000L);
            }
            RaceScreen2.sceneController.addActor(cars[i]);
            if (gameMode == modeSingle) {
                // npcTopSpeeds and npcAccels are read by car index, so each list needs at least
                // npcCount entries.
                float topSpeed = (float) ((Double) GameActivity.npcTopSpeeds.get(i)).doubleValue();
                cars[i].setScaleZ(topSpeed);
                float accel = (float) ((Double) GameActivity.npcAccels.get(i)).doubleValue();
                cars[i].setAlphaA(accel);
                cars[i].setAlphaB(accel);
                cars[i].setAlphaC(1.0F);
                cars[i].setSlot(playerCar.getSlot());
                StageActor npc = cars[i];
                float speedFactor = GameActivity.currentLevel.getSpeedFactor();
                if (GameBalance.instance == null) {
                    GameBalance.instance = new GameBalance();
                }
                // Difficulty factors are indexed in reverse, so car 0 reads index 6 and car 6
                // reads index 0. This only stays in range while the single-player npcCount is at
                // most 7.
                npc.setAlphaD(speedFactor * GameBalance.instance.getLevelMultipliers()[6 - i]);
                if (raceType == 2) {
                    cars[i].setAlphaD((float) (GameActivity.currentLevel.getSpeedFactor() * 5));
                    cars[i].setScaleZ(playerCar.getScaleZ());
                }
                cars[i].setGridX(8);
                // The last NPC gets the same grid X and layer as the player in single mode.
                if (i == 6) {
                    cars[i].setGridX(11);
                    cars[i].setLayer(3000);
                }
                cars[i].setScaleX(cars[i].getScaleZ());
                cars[i].setBaseScale(cars[i].getScaleZ());
                // The fade parameters come from computeCarHeight, using the speed curve type and
                // lane curve type for this NPC index and level.
                cars[i].setFadeB(computeCarHeight(speedCurveType, i, GameActivity.currentLevel.getLevelNumber()));
                cars[i].setFadeA(computeCarHeight(laneCurveType, i, GameActivity.currentLevel.getLevelNumber()));
                DebugLog.warn("speed", "" + cars[i].getScaleZ());
            }
            // The path heading is randomInt(0, 1) in degrees, converted to radians. Its sign is
            // flipped when randomInt(0, 8) returns 4 or more.
            float heading = CameraController.toRadians(CameraController.randomInt(0, 1));
            if (CameraController.randomInt(0, 8) >= 4) {
                heading = -heading;
            }
            cars[i].turnAngle = heading;
            cars[i].initPath();
            cars[i].isLocal = false;
            cars[i].isNetworkControlled = true;
            cars[i].setAdditionalColor(baseColor);
            collisionManager.addBall(cars[i]);
            polygonManagers[i] = cars[i].getPolygonManager();
        }
        GameActivity.mark("polygonManager[i] = npc[i].GetMotoMan().getPolygonManager()");
        TextureBlitter.printMemory("npc");
        trackVectors = null;
        trackVectors = new SimpleVector[trackPoints.length];
        SimpleVector previous = null;
        // Every track point goes into the player's path, the guard child's path and each NPC's
        // path, so all actors share one route. setStartPoint is called for every point, so the
        // last point is the one that remains. totalLength adds up the distances between
        // neighbouring points. trackPoints must not be empty, because index 0 is read just below.
        for (int i = 0; i < trackPoints.length; i++) {
            trackVectors[i] = new SimpleVector(trackPoints[i][0], trackPoints[i][1], trackPoints[i][2]);
            playerCar.getPath().add(trackVectors[i]);
            RaceScreen2.sceneController.setStartPoint(trackVectors[i]);
            playerCar.getGuardChild().getPath().add(trackVectors[i]);
            for (int j = 0; j < cars.length; j++) {
                if (cars[j] != null) {
                    cars[j].getPath().add(trackVectors[i]);
                }
            }
            if (i > 0) {
                totalLength += previous.distance(trackVectors[i]);
            }
            previous = trackVectors[i];
        }
        pathPoints = trackVectors;
        DebugLog.warn("quan", "" + totalLength);
        startEndPoints = new SimpleVector[2];
        // Both start and end markers begin at the first track point.
        startEndPoints[0] = new SimpleVector(trackPoints[0][0], trackPoints[0][1], trackPoints[0][2]);
        startEndPoints[1] = new SimpleVector(trackPoints[0][0], trackPoints[0][1], trackPoints[0][2]);
        if (gameMode == modeSingle) {
            int slot = GameActivity.currentLevel.getSlotIndex();
            applyCarState(slot, true);
            if (raceType != 3) {
                RaceScreen2.sceneController.spawnSpeedStrips(slot, GameActivity.currentLevel.getStripCount());
            }
            TextureBlitter.printMemory("creatAvae");
        } else {
            TrackRewardCache.getInstance();
            int playerSlot = (Integer) GameConfig.raceParams.get(1);
            applyCarState(playerSlot, true);
            TrackManager controller = RaceScreen2.sceneController;
            TrackRewardCache.getInstance();
            controller.spawnSpeedStrips(playerSlot, (Integer) GameConfig.raceParams.get(5));
        }
        // All objects, including the cars and strips, are built and compiled once here, before the
        // start line is added.
        world.buildAllObjects();
        world.compileAllObjects();
        TextureBlitter.printMemory("startLinebefore");
        // The start line mesh is loaded only once and then kept. It must be added again on each
        // reset because removeAll cleared it from the world.
        if (startLine == null) {
            (startLine = Loader.loadSerializedObject(AssetLoader.openAsset("models/sd/start_line.ser"))).setAdditionalColor(baseColor);
            startLine.setTexture("start_line");
        }
        TextureBlitter.printMemory("startLine");
        drawHud(null);
        world.addObject(startLine);
        // the cars take their grid places and the start line lies under the player's start point
        shadow = startLine;
        placeCars();
        checkpointIndex = 0;
        lapIndex = 0;
        segmentIndex = 0;
        wrongWayTicks = 0;
        offRoadTicks = 0;
        collisionTicks = 0;
        respawnTicks = 0;
        // pathNodeCount starts from the node index the player's path is currently on.
        pathNodeCount = playerCar.getPath().getHead().getIndex();
        camera = null;
        (camera = world.getCamera()).setFOV(3.0F);
        camera.align(playerCar);
        // X and Z come from the probe at distance 50, and Y comes from the probe at distance 20
        // lowered by 2. The camera then looks at the car.
        camera.setPosition(CameraController.getProbePoints(playerCar, 50.0F)[0].x,
                CameraController.getProbePoints(playerCar, 20.0F)[0].y - 2.0F,
                CameraController.getProbePoints(playerCar, 50.0F)[0].z);
        camera.lookAt(playerCar.getTransformedCenter());
        String[] bgMusicNames = {"BG2.ogg", "BG2.ogg"};
        SoundPlayer.playMusic(bgMusicNames[CameraController.randomInt(0, bgMusicNames.length - 1)]);
        SoundPlayer.getMediaPlayer().setVolume(0.8F, 0.8F);
        for (; logIndex < cars.length; logIndex++) {
            DebugLog.warn("npcSpeed", cars[logIndex].getBaseScale() + "--" + cars[logIndex].getScaleZ() + "--"
                    + cars[logIndex].getSpeedMul());
        }
        DebugLog.warn("playerSpeed", playerCar.getBaseScale() + "--" + playerCar.getScaleZ() + "--"
                + playerCar.getSpeedMul());
        raceReady = true;
        raceStage = 1;
        // the race is built: the loading screen ends and the countdown runs from lastState -8
        flag_ = true;
        gameState = 1;
        startTime = lastTime = System.currentTimeMillis();
        // In raceType 1, one frame is updated and drawn straight away after setup.
        if (raceType == 1) {
            updateAndDraw();
        }
    }

	public static int modeTimer = 0;
	public static boolean flag = false;
	public static SimpleVector aimPoint = null;//汽车转向的目标点
	public static int waypointIndex = 0;
	int leadTeam = 0;


	private static void placeCars() {
    	
    	//摧前车子的位置  向后偏移一点	
        SimpleVector center = playerCar.getRotationPivot();
        // Moves the player's rotation pivot up and back before turning, so the car turns about a
        // point offset from its default pivot.
        center.y=(float) (center.y+0.8181818181818182);
        center.z+=1.65f;
    	
        playerCar.setRotationPivot(center);
        float angle =0;
        angle=CameraController.heading((SimpleVector) playerCar.getPath().peekNext(),(SimpleVector) playerCar.getPath().headValue());
    	playerCar.rotateY(angle);
        SimpleVector position=(SimpleVector) playerCar.getPath().headValue();
        playerCar.translateXYZ(position.x, 67.0f/100.0f, position.z);
        playerCar.rotationBase=angle;
        playerCar.getCompanion().clearRotation();
        playerCar.getCompanion().clearTranslation();
        playerCar.getCompanion().rotateX(CameraController.toRadians(90));
        playerCar.getCompanion().rotateY(CameraController.toRadians(90.0f)+
        		playerCar.turnAngle+
                playerCar.rotationBase);
        // The player's ground plane sits at height 0.61, while the other cars' planes sit at 0.60.
        // Its x and z include the car's origin as well as its transformed center.
        playerCar.getCompanion().translateXYZ(playerCar.getTransformedCenter().x+playerCar.getOrigin().x,
                  61.0f/100.0f,
                  playerCar.getTransformedCenter().z+playerCar.getOrigin().z);
        
        
        if(raceType==0){
        	// Probe 4 at distances 10 and 20 from the player marks the slot for car 1 (other
        	// layouts) and for car 4, which leads the second group. Cars 5 and 6 are then placed
        	// off car 4 through probes 6 and 2.
        	SimpleVector sv=CameraController.getProbePoints(playerCar, 10)[4];
        	SimpleVector sv1=CameraController.getProbePoints(playerCar, 20)[4];
        	// The switch covers indexes 0 to 6 only. Any further car gets no position, but still
        	// takes the heading and a ground plane.
        	for (int i = 0; i < cars.length; i++) {
        		switch (i) {
        		
        		case 0:
        				  if(GameConfig.gameType==0) {
        					  	int kk=160;
        					  	// Grid slot 160 points ahead of the player, wrapping past the last
        					  	// point. The progress passed to setPosition is advanced by the
        					  	// same 160, so the car's path state matches where it is drawn.
        					  	int ss=(playerCar.getPath().getHead().getIndex()+kk+playerCar.getPath().getSize())%playerCar.getPath().getSize();
        		                SimpleVector a1=(SimpleVector)playerCar.getPath().get(ss);
        				        cars[i].translateXYZ(a1.x,67.0f/100.0f,a1.z);
        				        cars[i].getPath().seekAndSet(ss, playerCar.getPath().getPosition()+kk);
                     			cars[i].followPath(cars[i].getPath());
                      			CameraController.updateHeading(cars[i]);
                     			cars[i].rotateY(cars[i].rotationBase+cars[i].turnAngle);
                      			 // After the car has turned to its path heading, it is moved to
                      			 // probe 6 at distance 0.6. Its translation is cleared first so
                      			 // this spot replaces the path point rather than adding to it.
                      			 SimpleVector probes[] = CameraController.getProbePoints(cars[i], 0.6f);
                                 cars[i].clearTranslation();
                                cars[i].translateXYZ(probes[6].x,67.0f/100.0f,probes[6].z);
        				  }else{
        					 cars[i].translate(
   			                    		CameraController.getProbePoints(playerCar, 5)[6].x, 
   			                    		67.0f/100.0f, 
   			                    		CameraController.getProbePoints(playerCar, 5)[6].z);
        				 }
			               break;
        		case 1:
        			      
        				    {
        				    	  SimpleVector a1=null;
        				    	  if(GameConfig.gameType==0) {
        				    		  		// The second lead car is placed 600 points ahead, on
        				    		  		// the same wrap-around rule as case 0.
        				    		  		int kk=600;
        				    		        int ss=(playerCar.getPath().getHead().getIndex()+kk+playerCar.getPath().getSize())%playerCar.getPath().getSize();
        				    			    a1=(SimpleVector)playerCar.getPath().get(ss);
        				                    cars[i].translateXYZ(a1.x,67.0f/100.0f,a1.z);
        				                    cars[i].getPath().seekAndSet(ss, playerCar.getPath().getPosition()+kk);
    			                 			cars[i].followPath(cars[i].getPath());
    			                 			CameraController.updateHeading(cars[i]);
    			                			cars[i].rotateY(cars[i].rotationBase+cars[i].turnAngle);
        				    	  }else{
        				    		 	 a1=sv;
        		                    	cars[i].translate(a1.x,	63.0f/100.0f, a1.z);
        				    	  }
        				    }
        				     
		                    break;
        		case 2:

		        		        if(GameConfig.gameType==0) {
		        		        	 cars[i].translate(
			                        		CameraController.getProbePoints(cars[1], 5)[6].x, 
			                        		67.0f/100.0f, 
			                        		CameraController.getProbePoints(cars[1], 5)[6].z);
		                 			// Cars 2 and 3 copy car 1's cursor and progress so they follow
		                 			// the path from the same point. Car 1 must therefore already
		                 			// be placed, which the loop order 0..6 guarantees.
		                 			cars[i].getPath().seekAndSet(cars[1].getPath().getHead().getIndex(), cars[1].getPath().getPosition());
		                 		    cars[i].followPath(cars[i].getPath());
		                 			CameraController.updateHeading(cars[i]);
		               			    cars[i].rotateY(cars[i].rotationBase+cars[i].turnAngle);
		        		        }else{
		        		        	 cars[i].translate(
			                        		CameraController.getProbePoints(cars[1], 5)[6].x, 
			                        		67.0f/100.0f, 
			                        		CameraController.getProbePoints(cars[1], 5)[6].z);
		        		        	 
		        		        }
		        		      	 
		        	break;
        		case 3:
        			if(GameConfig.gameType==0) {
        			 	cars[i].translate(
   	                    		CameraController.getProbePoints(cars[1], 5)[2].x, 
   	                    		67.0f/100.0f, 
   	                    		CameraController.getProbePoints(cars[1], 5)[2].z);
   			 			
	        				 cars[i].getPath().seekAndSet(cars[1].getPath().getHead().getIndex(), cars[1].getPath().getPosition());
	                 		 cars[i].followPath(cars[i].getPath());
	                 		 CameraController.updateHeading(cars[i]);
	               			cars[i].rotateY(cars[i].rotationBase+cars[i].turnAngle);
 			 			 
        			}else{
        				 cars[i].translate(
     	                    		CameraController.getProbePoints(cars[1], 5)[2].x, 
     	                    		67.0f/100.0f, 
     	                    		CameraController.getProbePoints(cars[1], 5)[2].z);
        			}
        			 break;
        		case 4: //第二梯队第一名
		        	 cars[i].translate(
		                    		sv1.x,	
		                    		67.0f/100.0f, 
		                    		sv1.z);
		        	 break;
        		case 5:
		        		 cars[i].translate(
		                    		CameraController.getProbePoints(cars[4], 5)[6].x, 
		                    		67.0f/100.0f, 
		                    		CameraController.getProbePoints(cars[4], 5)[6].z);
		        			
		        		 break;
        		case 6: 
	        				 cars[i].translate(
	                    		CameraController.getProbePoints(cars[4], 5)[2].x, 
	                    		67.0f/100.0f, 
	                    		CameraController.getProbePoints(cars[4], 5)[2].z);
	        				
		        	    break;
        		}
        		 // Only cars not already turned to their own path heading take the player's
        		 // heading. In game type 0 (the guided race) that is cars 4 to 6; in any other it is every
        		 // car.
        		 if((GameConfig.gameType!=0)||(i!=0&&i!=1&&i!=2&&i!=3)){
        		     cars[i].rotateY(angle);
        		    cars[i].rotationBase=angle;
        		 }
     			   cars[i].getCompanion().clearRotation();
 		    	cars[i].getCompanion().clearTranslation();
 		    	cars[i].getCompanion().rotateX(CameraController.toRadians(90));
 		    	cars[i].getCompanion().rotateY(CameraController.toRadians(90.0f)+
 		    			cars[i].turnAngle+
 	                    cars[i].rotationBase);
 		    	cars[i].getCompanion().translateXYZ(cars[i].getTransformedCenter().x,
 		                      60.0f/100.0f,
 		                      cars[i].getTransformedCenter().z);
			 }
        }else{
        	 for (int i = 0; i < cars.length; i++) {
        		 // In race types 1, 2 and 3 each car places itself on the track. Any other
        		 // non-zero type leaves the cars where they are.
        		 if(raceType==3
        		   || raceType==1
        		   || raceType==2) {
	        		  	cars[i].placeOnTrack();
	        		  	
	        		  	cars[i].getCompanion().clearRotation();
	        		  	cars[i].getCompanion().clearTranslation();
	        		  	cars[i].getCompanion().rotateX(CameraController.toRadians(90));
	        		  	cars[i].getCompanion().rotateY(CameraController.toRadians(90.0f)+
	        		    			cars[i].turnAngle+
	        		                cars[i].rotationBase);
	        		  	cars[i].getCompanion().translateXYZ(cars[i].getTransformedCenter().x,
	        		                      60.0f/100.0f,
	        		                      cars[i].getTransformedCenter().z);
        		 }
        	 }
        }
        
        shadow.clearRotation();
		shadow.clearTranslation();
    	shadow.rotateY(angle);
		// The shadow is rebuilt from scratch each call and sits just below ground at -0.02, under
		// the player's start point and heading.
		shadow.translate(position.x, -0.02f, position.z);
		
        computeAimPoint();
    }
	/**
	 * 计算玩家车的目标转向路点及方特定向量
	 */
	private static void computeAimPoint() {
		int allWayPoints = playerCar.getPath().getSize();
		int kk=27;
		int carPointIndex =playerCar.getPath().getHead().getIndex();
		// Wrap-around pick of the path point 27 ahead of the player's cursor; adding the point
		// count before the modulo keeps the result non-negative. With 500 points and the cursor at
		// 480, this gives (480+27+500)%500 = 7.
		waypointIndex = (carPointIndex+kk+allWayPoints) % allWayPoints;
		int waipointIndex2 = (carPointIndex+kk+1+allWayPoints) % allWayPoints;
		SimpleVector sv1 = (SimpleVector)playerCar.getPath().get(
				waipointIndex2);
		SimpleVector sv2 = (SimpleVector)playerCar.getPath().get(
				waypointIndex);
		// Direction of the path between the two consecutive points. Turning it a quarter turn
		// about Y gives a sideways offset, so the aim point sits 5 units to one side of the path
		// rather than on it.
		SimpleVector sv3 = sv1.calcSub(sv2);
		sv3.rotateY((float) (Math.PI / 2.0));
		sv3 = sv3.normalize();
		sv3.scalarMul(5);
		SimpleVector sv4 = sv2.calcAdd(sv3);
		demoTarget = aimPoint = sv4;
		// The aim point's height is always forced to -2, whatever the path point's y was, so only
		// x and z follow the track.
		aimPoint.set(aimPoint.x, -2.0f, aimPoint.z);

	}
	static float[][] rankScaleTable = CarFrameTable.scaleTable;
	// 按队伍和玩家车的缩放计算对手车的缩放
	private float computeCarHeight(int team, int index,int corner) {
		float[][] f = null;
		float currF = 1.0f;
		if(raceType==2){
			 f=rankScaleTable;
		}else{
			 f=	CarFrameTable.scaleTable;
		}
		if(team==leadTeam) {
			// The table row is chosen by distance from index 6, so car 6 reads row 0 and car 0
			// reads row 6. Column 0 is used for the lead team, column 1 for others, and columns 2
			// and 3 hold the sub type and kind.
			currF = f[Math.abs(index-6)][0];
		}else{
			currF = f[Math.abs(index-6)][1];
		}
		cars[index].setSubType((int) f[Math.abs(index-6)][2]);//子类型
		cars[index].setKind((int) f[Math.abs(index-6)][3]);
		float ret = 0.0F;
		if (team == leadTeam) {
			float scope = 0.0F;
			// The extra scale for the lead team shrinks as the player's base scale rises above
			// this car's, and is then clamped to 0..0.1. For example, equal scales give 0.8/8 =
			// 0.1.
			float factor = 0.8F - (this.playerCar.getBaseScale()- this.cars[index].getBaseScale())/ this.cars[index].getBaseScale();
			factor /= 8.0F;
			if (factor < 0.0F) {
				factor = 0.0F;
			}else if(factor>0.1F){
				factor=0.1F;
			}

			scope = this.playerCar.getBaseScale()*(factor+currF);
			
			// Lead-team cars are never made smaller than their own base scale. Cars of other teams
			// are never made larger than it.
			if (scope > this.cars[index].getBaseScale()) {
				ret = scope;
			}else {
				ret = this.cars[index].getBaseScale();
			}
		} else {
			float scope = 0.0F;
			
			scope = this.playerCar.getBaseScale()*currF;
			if (scope < this.cars[index].getBaseScale()) {
				ret = scope;
			} else {
				ret = this.cars[index].getBaseScale();
			}
		}
		return ret;
	}

	static int cutsceneStep = 0;
	public static int devicePerfA = 0;
	public static int boostX = 35;
	public static int boostY = 260;
	public static int btnCX = 695;
	public static int btnCY = 260;

	public static int buttonX = 600;
	public static int buttonY = 10;
	public static int textTicks = 0;
	public static int dingPanelState = 0;
	public static int fudongPanelState = 0;
	public static int chongciPanelState = 0;
	public static int paodanPanelState = 0;

	public static int liliangFrames = 0;
	public static int okButtonX = 0;
	int gearCount = 9;
	int elapsedSeconds2 = 0;
	private float pulseAlpha = 0.0F;
	private boolean pulseFalling = false;

	/**
	 * Slides the tutorial panels in and out and draws the current tutorial or guide overlay.
	 */
	private void updateAndDraw() {
		// A panel state of -1 means the panel is closing. It moves up by slideSpeed each frame
		// until it reaches -480 (fully off screen). Then the tutorial step advances and the panel
		// is reset to -480 with state 0, so it can open again. With slideSpeed 30, closing from 0
		// takes 16 frames.
		if (dingPanelState == -1) {
			if (dingPanelY > -480) {
				dingPanelY -= slideSpeed;
			} else {
				gameState = 1;
				GameActivity.tutorialStep = 21;
				dingPanelY = -480;
				dingPanelState = 0;
			}
		}
		if (fudongPanelState == -1) {
			if (fudongPanelY > -480) {
				fudongPanelY -= slideSpeed;
			} else {
				GameActivity.tutorialStep = 23;

				fudongPanelY = -480;
				fudongPanelState = 0;
			}
		}
		if (chongciPanelState == -1) {
			if (chongciPanelY > -480) {
				chongciPanelY -= slideSpeed;
			} else {
				gameState = 1;
				SoundPlayer.playEffect(SoundLoader.boost);

				// Closing this panel does more than advance the step. It plays the boost sound,
				// fires the effect at the car's current grid position and slot, and sets
				// invincible, all in the same frame.
				playerCar.triggerEffect(playerCar.getGridY(), playerCar.getSlot());
				invincible = true;
				GameActivity.tutorialStep = 25;

				chongciPanelY = -480;
				chongciPanelState = 0;
			}
		}
		if (paodanPanelState == -1) {
			if (paodanPanelY > -480) {
				paodanPanelY -= slideSpeed;
			} else {
				gameState = 1;

				// The deadline is set one second after the current elapsedMs. It is stored boxed
				// in a static Long that other code can read.
				deadlineMillis = Long.valueOf(elapsedMs + 1000L);
				playerCar.getShadowActor().setTimer(0.0F);
				playerCar.setState(12);

				GameActivity.tutorialStep = 27;

				paodanPanelY = -480;
				paodanPanelState = 0;
			}
		}
		if (GameConfig.tutorialStyle == 0) {
			switch (GameActivity.tutorialStep) {
			case 20:
				// While this first tutorial step is shown, gameState is held at 5 every frame. The
				// closing code sets it back to 1.
				gameState = 5;
				if (dingPanelState != -1) {
					// The panel opens by moving down slideSpeed per frame and is clamped at 0. The
					// clamp still lands exactly on 0 when slideSpeed does not divide 480. The
					// panel's text is drawn only when the offset is exactly 0, so it never shows
					// while the panel is sliding. While the state is -1 the opening slide is
					// skipped, so the closing code above is not undone.
					if (dingPanelY < 0)
						dingPanelY += slideSpeed;
					else
						dingPanelY = 0;
				}
				// pulseAlpha swings back and forth between about 0 and 10 in steps of 0.3, and its
				// int cast is used as the blit alpha of the pause hint. With this step size it
				// goes just past 10 (about 10.2) before turning, and just below 0 on the way down.
				// A value such as -0.1 truncates to 0, so the alpha never goes negative. The field
				// is shared with cases 24 and 26, which step by 0.5 instead.
				if (!pulseFalling) {
					pulseAlpha += 0.3F;
					if (pulseAlpha > 10.0F)
						pulseFalling = true;
				} else {
					pulseAlpha -= 0.3F;
					if (pulseAlpha < 0.0F) {
						pulseFalling = false;
					}
				}
				// The box layout is written to statics every frame, so touch handling can test the
				// same rectangles that are drawn here. With these values okButtonY = 40 + 285 + 51
				// + 5 = 381, closeButtonX = 100 + 590 - 30 = 660 and closeButtonY = 45. The drawn
				// buttons also add dingPanelY, so the stored coordinates match the drawing only
				// once the panel has reached 0.
				boxX = 100;
				boxY = 40;
				boxMidHeight = 285;
				boxWidth = 590;
				// An alpha of 8 only lightly dims the scene here. Cases 24 and 26 draw the same
				// background at 255.
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 8, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY + dingPanelY, boxWidth, 51, 255, false,
						null);

				// The frame is built from three pieces: a 51-pixel top, a middle stretched to
				// boxMidHeight, and a 51-pixel bottom. Each piece starts where the one above it
				// ends.
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", boxX, boxY + 51 + dingPanelY, boxWidth, boxMidHeight, 255,
						false, null);

				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX, boxY + 51 + boxMidHeight + dingPanelY, boxWidth,
						51, 255, false, null);

				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_chucitiyan_kuang.jpg", 118, dingPanelY + 99, 557, 265, 255, false,
						null);

				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_tishikuang1.png", 120, dingPanelY + 100, 0, 0, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_tishikuang2.png", 152, dingPanelY + 251, 0, 0, 255, false, null);
				if (dingPanelY == 0) {
					TextRenderer.draw(frameBuffer, "\u70b9\u51fb\u5c4f\u5e55\u4e0b\u65b9\u7684\u5de6\u53f3\u952e\u6765\u9a7e\u9a76\u8d5b\u8f66", 170, 172);

					TextRenderer.draw(frameBuffer, "\u60a8\u4e5f\u53ef\u4ee5\u5728\u754c\u9762\u4e0a\u65b9", 200, 262);

					TextRenderer.draw(frameBuffer, "\u8c03\u6574\u64cd\u4f5c\u65b9\u5f0f", 200, 300);
				}
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_meinv1.png", 450, dingPanelY + 103, 0, 0, 255, false, null);

				okButtonX = 342;
				okButtonY = boxY + boxMidHeight + 51 + 5;
				closeButtonX = boxX + boxWidth - 30;
				closeButtonY = boxY + 5;
				// While OK is held, the button is drawn through drawPkmImage at 0.9 as pressed
				// feedback, at the same position.
				if (okPressed)
					TextureBlitter.drawPkmImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY + dingPanelY, 0, 0,
							255, false, null, 0.9F);
				else {
					TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY + dingPanelY, 0, 0, 255,
							false, null);
				}
				if (GameConfig.giftButtonMode == 0)
					TextureBlitter.drawImage(frameBuffer, "car_bisai_button_chuping.png", buttonX, buttonY + dingPanelY, 0, 0, 255, false, null);
				else {
					TextureBlitter.drawImage(frameBuffer, "car_libao_jinbi.png", buttonX, buttonY + dingPanelY, 0, 0, 255, false, null);
				}

				TextureBlitter.drawBlitted(frameBuffer, "car_jiaoxue_zantingtishi.png", 670, dingPanelY + 30, 0, 0, (int) pulseAlpha, false, null);
				break;
			case 22:
				if (fudongPanelState != -1) {
					if (fudongPanelY < 0)
						fudongPanelY += slideSpeed;
					else
						fudongPanelY = 0;
				}
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, fudongPanelY + 65, 426, 92, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_meinv2.png", 476, fudongPanelY + 17, 131, 138, 255, false, null);
				if (fudongPanelY == 0) {
					TextRenderer.drawScaled(frameBuffer, "\u4fa7\u9762\u8d34\u8fd1\u5bf9\u624b", 231, 69, -256, 20.0F);

					TextRenderer.draw(frameBuffer, "\u5c06\u81ea\u52a8\u653b\u51fb", 231, 112);
				}

				break;
			case 24:
				if (chongciPanelState != -1) {
					if (chongciPanelY < 0)
						chongciPanelY += slideSpeed;
					else
						chongciPanelY = 0;
				}
				// textTicks counts down by one each frame while this step is open. It is not read
				// in this method.
				textTicks -= 1;
				if (!pulseFalling) {
					pulseAlpha += 0.5F;
					if (pulseAlpha > 10.0F)
						pulseFalling = true;
				} else {
					pulseAlpha -= 0.5F;
					if (pulseAlpha < 0.0F) {
						pulseFalling = false;
					}
				}
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, chongciPanelY + 65, 426, 92, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_ziti_2.png", 231, chongciPanelY + 52, 120, 40, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_meinv2.png", 476, chongciPanelY + 17, 131, 138, 255, false, null);
				if (chongciPanelY == 0) {
					TextRenderer.draw(frameBuffer, "\u70b9\u51fb\u6309\u94ae\uff0c", 231, 100);

					TextRenderer.draw(frameBuffer, "\u77ed\u65f6\u95f4\u5927\u5e45\u5ea6\u63d0\u5347\u8f66\u901f", 231, 120);
				}

				TextureBlitter.drawImage(frameBuffer, "car_daoju_yuan2.png", boostX - 25, boostY - 40, 0, 0, 255, false, null);

				TextureBlitter.drawImage(frameBuffer, "car_daoju_chongci.png", boostX, boostY, 0, 0, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_daoju_kuang.png", boostX + 47, boostY + 55, 0, 0, 255, false, null);
				// The count's x offset moves 5 pixels left for each extra digit (58, 53, 48), so
				// numbers of different lengths stay in place inside the count frame. A negative
				// count falls into the first branch.
				if (boostCount < 10) {
					TextureBlitter.drawScaledCharString(frameBuffer, "" + boostCount, boostX + 58, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10,
							0.5F);
				} else if ((boostCount >= 10) && (boostCount < 100))
					TextureBlitter.drawScaledCharString(frameBuffer, "" + boostCount, boostX + 53, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10,
							0.5F);
				else if (boostCount >= 100) {
					TextureBlitter.drawScaledCharString(frameBuffer, "" + boostCount, boostX + 48, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10,
							0.5F);
				}

				TextureBlitter.drawBlitted(frameBuffer, "car_jiaoxue_tishi_3.png", 22, 364, 0, 0, (int) pulseAlpha, false, null);
				break;
			case 26:
				if (paodanPanelState != -1) {
					if (paodanPanelY < 0)
						paodanPanelY += slideSpeed;
					else
						paodanPanelY = 0;
				}
				textTicks -= 1;
				if (!pulseFalling) {
					pulseAlpha += 0.5F;
					if (pulseAlpha > 10.0F)
						pulseFalling = true;
				} else {
					pulseAlpha -= 0.5F;
					if (pulseAlpha < 0.0F) {
						pulseFalling = false;
					}
				}
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, paodanPanelY + 65, 426, 92, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_ziti_2.png", 231, paodanPanelY + 52, 120, 40, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_jiaoxue_meinv2.png", 476, paodanPanelY + 17, 131, 138, 255, false, null);
				if (paodanPanelY == 0) {
					TextRenderer.draw(frameBuffer, "\u70b9\u51fb\u6309\u94ae\uff0c", 231, 100);

					TextRenderer.draw(frameBuffer, "\u53d1\u5c04\u706b\u7bad\u5f39\uff01", 231, 120);
				}

				TextureBlitter.drawImage(frameBuffer, "car_daoju_yuan1.png", btnCX - 25, btnCY - 40, 0, 0, 255, false, null);

				TextureBlitter.drawImage(frameBuffer, "car_daoju_paodan.png", btnCX, btnCY, 0, 0, 255, false, null);
				TextureBlitter.drawImage(frameBuffer, "car_daoju_kuang.png", btnCX + 47, btnCY + 55, 0, 0, 255, false, null);
				// Same digit alignment as the boost count, using devicePerfA as the number shown.
				if (devicePerfA < 10) {
					TextureBlitter.drawScaledCharString(frameBuffer, "" + devicePerfA, btnCX + 58, btnCY + 54, 0, 0, "car_tongyong_shuzi_", 10,
							0.5F);
				} else if ((devicePerfA >= 10) && (devicePerfA < 100))
					TextureBlitter.drawScaledCharString(frameBuffer, "" + devicePerfA, btnCX + 53, btnCY + 54, 0, 0, "car_tongyong_shuzi_", 10,
							0.5F);
				else if (devicePerfA >= 100) {
					TextureBlitter.drawScaledCharString(frameBuffer, "" + devicePerfA, btnCX + 48, btnCY + 54, 0, 0, "car_tongyong_shuzi_", 10,
							0.5F);
				}

				TextureBlitter.drawBlitted(frameBuffer, "car_jiaoxue_tishi_2.png", 658, 155, 0, 0, (int) pulseAlpha, false, null);
			default:
			}
		} else if (GameConfig.tutorialStyle == 1) {
			// These persistent cutscene images are skipped while gameState is 2 or 3. The switch
			// below runs whatever gameState is.
			if ((gameState != 2) && (gameState != 3)) {
				// Step 34 is a 100-frame intro animation. The "liliang" image moves down from y =
				// -20 to about y = 4 (frames / 4 - 20). The second image slides in from x = 800 to
				// about x = 602 (800 - frames * 2). Step 35 and later then hold both images at 5
				// and 600, very close to where the animation ends. liliangFrames is not reset
				// here, so replaying step 34 needs it cleared elsewhere.
				if (cutsceneStep == 34) {
					liliangFrames += 1;
					if (liliangFrames < 100) {
						// "liliang" and the other keys without an extension go through drawTexture
						// and are looked up as texture names. Keys ending in .png or .jpg go
						// through drawImage.
						TextureBlitter.drawTexture(frameBuffer, "liliang", 80, liliangFrames / 4 - 20, 0, 0, 255, false, null);
						TextureBlitter.drawTexture(frameBuffer, "zhilixing_ye", 800 - liliangFrames * 2, 150, 200, 42, 255, false, null);
					} else {
						cutsceneStep = 35;
					}
				} else if (cutsceneStep > 34) {
					TextureBlitter.drawTexture(frameBuffer, "liliang", 80, 5, 0, 0, 255, false, null);
					TextureBlitter.drawTexture(frameBuffer, "zhilixing_ye", 600, 150, 200, 42, 255, false, null);
				}
				if (cutsceneStep >= 318) {
					TextureBlitter.drawLabel(frameBuffer, "5", 755, 320, "game_quan_num", 12);
				}
			}

			switch (cutsceneStep) {
			case 32:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 125, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 415, 300, 0, 0, 255, false, null);
				break;
			case 33:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "xiangkeback", 140, 70, 0, 0, 255, false, null);
				break;
			case 36:
				// Integer division gives whole seconds since gcTime, so "> 1" shows the dialog
				// only after at least 2 full seconds. Until then nothing is drawn for this step
				// and gameState stays unchanged.
				elapsedSeconds2 = ((int) ((System.currentTimeMillis() - gcTime) / 1000L));
				if (elapsedSeconds2 > 1)
				{
					gameState = 5;
					TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
					TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 125, 160, 0, 0, 255, false, null);
					TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 415, 300, 0, 0, 255, false, null);
				}break;
			case 37:
				// This step waits half a second after gcTime, measured in milliseconds, before
				// showing the dialog and setting gameState to 5.
				if (System.currentTimeMillis() - gcTime > 500L) {
					gameState = 5;
					TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
					TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 125, 160, 0, 0, 255, false, null);
					TextureBlitter.drawTexture(frameBuffer, "jianying", 50, 60, 0, 0, 255, false, null);
					TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 415, 300, 0, 0, 255, false, null);
				}
				break;
			case 38:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "shandainyujing_bg", 100, 100, 0, 0, 255, false, null);
				// The hint blinks: it is drawn only in the second half of each wall-clock second,
				// so it is on about 500 ms and off about 500 ms.
				if (System.currentTimeMillis() % 1000L > 500L) {
					TextureBlitter.drawTexture(frameBuffer, "tsh_shandianyujing", 250, 350, 0, 0, 255, false, null);
				}
				break;
			case 39:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "tsh_shandianyujing", 250, 350, 0, 0, 255, false, null);
				if (System.currentTimeMillis() % 1000L > 500L) {
					TextureBlitter.drawTexture(frameBuffer, "jineng_fanhudun", 15, 170, 0, 0, 255, false, null);
				}
				break;
			case 315:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 125, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jianying", 50, 60, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 415, 300, 0, 0, 255, false, null);
				break;
			case 316:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 50, 197, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
				break;
			case 317:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 50, 197, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
				TextureBlitter.drawLabel(frameBuffer, "5", 755, 320, "game_quan_num", 12);
				break;
			}

		}

		// The guide overlay is drawn after the tutorial overlay, so it appears on top of it in the
		// same frame.
		if ((GameActivity.guideActive) && (GameActivity.guideActive)) {
			switch (GameActivity.guideStep) {
			case 6:
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 122, 195, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 412, 335, 0, 0, 255, false, null);
				break;
			case 8:
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 122, 195, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 412, 335, 0, 0, 255, false, null);
				break;
			case 10:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_red0", 6, 262, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_red", 6, 262, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_shandian", 22, 280, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "zuanshi_duihuan", 28, 317, 20, 20, 255, false, null);
				// The label shows the price of the prize with id 1, looked up again every frame.
				TextureBlitter.drawLabel(frameBuffer, PrizePool.getInstance().getById(1).getItemLevel() + "", 48, 316, "game_quan_num", 12);

				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang0", 691, 272, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g1", 691, 272, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
				TextureBlitter.drawLabel(frameBuffer, "" + boostCount, 740, 328, "game_quan_num", 12);
				break;
			case 11:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g2", 6, 162, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g22", 6, 162, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_fanhudun", 15, 170, 0, 0, 255, false, null);
				break;

			case 17:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
				break;
			case 18:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				SaveDataManager.getInstance().getCallback();
				UserCar activeCar = EquipmentManager.getInstance().getActiveSlot();
				// With no active car, the shown force falls back to 0 instead of dereferencing
				// null.
				TextureBlitter.drawLabel(frameBuffer, "" + (activeCar == null ? 0 : activeCar.getTotalCompetitiveForce()), 50, 171, "show2_num", 10);

				TextureBlitter.drawTexture(frameBuffer, "jiasu_back_text", 582, 35, 192, 52, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "pvp_yindao_back", 235, 20, 256, 53, 255, false, null);

				TextureBlitter.drawTexture(frameBuffer, "pvp_yindao_back", 530, 140, 256, 30, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "pvp_yindao_back", 130, 210, 256, 80, 255, false, null);

				break;
			case 19:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 215, 190, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 505, 330, 0, 0, 255, false, null);
				// This clears RaceScreen's fadeStep, not this class's. The pvp_fy_bg2 offset in
				// steps 20 and 21 reads this class's own fadeStep.
				RaceScreen.fadeStep = 0;
				break;
			case 20:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 190, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 330, 0, 0, 255, false, null);
				RaceScreen.fadeStep = 0;
				TextureBlitter.drawTexture(frameBuffer, "pvp_fy_bg0", 300, 179, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "pvp_fy_bg1", 372, 179, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "pvp_fy_bg2", 290 + fadeStep, 172, 0, 0, 255, false, null);
				break;
			case 21:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 110, 227, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g2", 6, 272, 0, 0, 255, false, null);
				if (System.currentTimeMillis() % 1000L > 500L) {
					TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g22", 6, 272, 0, 0, 255, false, null);
				}
				
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang9", 6, 272, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_fanhudun", 15, 280, 0, 0, 255, false, null);

				// Animated hand gesture centred on the shield skill icon
				Texture tempTexture = TextureBlitter.textureManager.getTexture("jineng_fanhudun");
				// The hand gesture changes frame every 200 ms, cycling through "shoushi_0",
				// "shoushi_1" and "shoushi_2". It is placed 15 pixels up and left of the centre of
				// the shield icon's texture, drawn at 15, 280.
				TextureBlitter.drawTexture(frameBuffer, "shoushi_" + System.currentTimeMillis() / 200L % 3L, 15 + tempTexture.getWidth() / 2 - 15, 280 + tempTexture.getHeight() / 2 - 15, 0, 0, 255, false, null);
				
				
				TextureBlitter.drawTexture(frameBuffer, "pvp_fy_bg0", 300, 179, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "pvp_fy_bg1", 372, 179, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "pvp_fy_bg2", 290 + fadeStep, 172, 0, 0, 255, false, null);
				break;
			case 22:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
				break;
			case 23:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
				break;
			case 25:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
				break;
			case 28:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g2", 691, 272, 0, 0, 255, false, null);
				if (System.currentTimeMillis() % 1000L > 500L) {
					TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g22", 691, 272, 0, 0, 255, false, null);
				}
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang9", 691, 272, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
				// The speed label index is level / 3 + 1: levels 0 to 2 use 1, 3 to 5 use 2, and 9
				// uses 4. The loop below always draws 10 bar slots 18 pixels apart, and the first
				// `level` of them are filled. A level above 10 fills all ten.
				TextureBlitter.drawTexture(frameBuffer, "game_speed_" + (playerCar.getLevel() / 3 + 1), 250, 410, 0, 0, 255, false, null);
				for (int i = 0; i < 10; i++) {
					String speedTex = playerCar.getLevel() > i ? "game_speed_biao_2" : "game_speed_biao_1";
					TextureBlitter.drawTexture(frameBuffer, speedTex, 315 + i * 18, 420, 0, 0, 255, false, null);
				}
				break;
			case 29:
				TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g2", 691, 272, 0, 0, 255, false, null);
				if (System.currentTimeMillis() % 1000L > 500L) {
					TextureBlitter.drawTexture(frameBuffer, "jineng_kuang_g22", 691, 272, 0, 0, 255, false, null);
				}
				TextureBlitter.drawTexture(frameBuffer, "jineng_kuang9", 691, 272, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
				TextureBlitter.drawTexture(frameBuffer, "game_speed_" + (playerCar.getLevel() / 3 + 1), 250, 410, 0, 0, 255, false, null);
				for (int i = 0; i < 10; i++) {
					String speedTex = playerCar.getLevel() > i ? "game_speed_biao_2" : "game_speed_biao_1";
					TextureBlitter.drawTexture(frameBuffer, speedTex, 315 + i * 18, 420, 0, 0, 255, false, null);
				}
				break;
			default:
			}
		}
	}


	/**
	 * All state here is static, so every instance and caller shares one frame buffer, car set and
	 * set of button flags.
	 */
	public static FrameBuffer frameBuffer = null;
	public static boolean musicOff = false;
	private static MotoBhReward bonusReward;
	protected static int buttonY2 = 379;
	protected static int buttonX2 = 132;

	/**
	 * Lays out the result-screen buttons in one row on buttonY2. The return-hall button sits at
	 * buttonX2, and the others sit at fixed offsets of +203 and +407 from it. With the left start
	 * of 132, they land at 132, 335 and 539. When only one button is shown, buttonX2 becomes 322
	 * instead. buttonX2 is static and rewritten here, so anything reading it afterwards sees the
	 * layout of the last call.
	 */
	protected static void drawButtons(int mode) {
		if (mode == 0) {
			if (musicOff) {
				if (RaceScreen2.raceType == 1) {
					buttonX2 = 132;
					// Each flag picks the 0.9 scale for its button and the default size otherwise,
					// so the same texture draws slightly smaller while the flag is set.
					if (bigButtonFlag)
						TextureBlitter.drawPkmImage(RaceScreen2.frameBuffer,
								"car_button_return_hall.png", buttonX2,
								buttonY2, 0, 0, 255, false, null, 0.9F);
					else
						TextureBlitter.drawImage(RaceScreen2.frameBuffer,
								"car_button_return_hall.png", buttonX2,
								buttonY2, 0, 0, 255, false, null);
					if (GameConfig.gameType == 0) {
						// This if has no braces and wraps only the following if/else, so the
						// continue button appears only at stageType 27 and nothing else is
						// drawn here otherwise.
						if (GameActivity.stageType == 27)
							if (continueFlag)
								TextureBlitter.drawPkmImage(frameBuffer,
										"jiesuan_button_jixu.png",
										buttonX2 + 407, buttonY2, 0, 0, 255,
										false, null, 0.9F);
							else
								TextureBlitter.drawImage(frameBuffer,
										"jiesuan_button_jixu.png",
										buttonX2 + 407, buttonY2, 0, 0, 255,
										false, null);
					} else if (gameState == 3) {
						// On track 99 only the return-hall button is drawn in this state.
						if (GameActivity.track.getId() != 99) {
							if (continueFlag)
								TextureBlitter.drawPkmImage(
										frameBuffer,
										"car_jiesuan_button_xiayiguan.png",
										buttonX2 + 407, buttonY2, 0, 0, 255,
										false, null, 0.9F);
							else
								TextureBlitter.drawImage(
										frameBuffer,
										"car_jiesuan_button_xiayiguan.png",
										buttonX2 + 407, buttonY2, 0, 0, 255,
										false, null);
						}
					} else {
						if (levelPressed) {
							if (levelHeld)
								TextureBlitter.drawTexture(
										frameBuffer,
										"luxury_package2_lite",
										buttonX2 + 222,
										buttonY2,
										0,
										0,
										255,
										false,
										null);
							else
								TextureBlitter.drawTexture(
										frameBuffer,
										"luxury_package_lite",
										buttonX2 + 222,
										buttonY2,
										0,
										0,
										255,
										false,
										null);
						}
						// The Change button and its hint replace the tuning button only while the
						// usable slot's value exceeds playerCar.counter, so playerCar must be set
						// before this screen draws in this branch.
						if (EquipmentManager.getInstance().findUsableSlot().getCarId() > playerCar.counter) {
							if (changeFlag) {
								TextureBlitter.drawPkmImage(frameBuffer,
										"jiesuan_button_change.png", buttonX2
												+ 203, buttonY2, 0, 0, 255,
										false, null, 0.9F);
							} else
								TextureBlitter.drawImage(frameBuffer,
												"jiesuan_button_change.png",
												buttonX2 + 203, buttonY2, 0, 0,
												255, false, null);
							// The hint sits 70 pixels left of and 50 below the Change button, at x
							// 265 and y 429 with the default layout.
							TextureBlitter.drawImage(frameBuffer,
									"jiesuan_genghuan_tishi.png", buttonX2 + 203
											- 70, buttonY2 + 50, 0, 0, 255,
									false, null);
						} else
						{
							if (changeFlag)
								TextureBlitter.drawPkmImage(
										frameBuffer,
										"car_jiesuan_button_gaizhuang.png",
										buttonX2 + 203, buttonY2, 0, 0, 255,
										false, null, 0.9F);
							else
								TextureBlitter.drawImage(
										frameBuffer,
										"car_jiesuan_button_gaizhuang.png",
										buttonX2 + 203, buttonY2, 0, 0, 255,
										false, null);
						}
						if (retryFlag)
							TextureBlitter.drawPkmImage(frameBuffer,
									"car_jiesuan_button_zailaiyici.png",
									buttonX2 + 407, buttonY2, 0, 0, 255, false,
									null, 0.9F);
						else
							TextureBlitter.drawImage(frameBuffer,
									"car_jiesuan_button_zailaiyici.png",
									buttonX2 + 407, buttonY2, 0, 0, 255, false,
									null);
					}
				} else {
					// Any raceType other than 1 gets the single centred return-hall button.
					buttonX2 = 322;
					if (bigButtonFlag)
						TextureBlitter.drawPkmImage(RaceScreen2.frameBuffer,
								"car_button_return_hall.png", buttonX2,
								buttonY2, 0, 0, 255, false, null, 0.9F);
					else
						TextureBlitter.drawImage(RaceScreen2.frameBuffer,
								"car_button_return_hall.png", buttonX2,
								buttonY2, 0, 0, 255, false, null);
				}
			} else if (GameConfig.gameType == 0) {
				buttonX2 = 132;
				if (bigButtonFlag)
					TextureBlitter.drawPkmImage(frameBuffer, "car_button_return_hall.png",
							buttonX2, buttonY2, 0, 0, 255, false, null,
							0.9F);
				else
					TextureBlitter.drawImage(frameBuffer, "car_button_return_hall.png",
							buttonX2, buttonY2, 0, 0, 255, false, null);
				if (continueFlag)
					TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_button_jixu.png",
							buttonX2 + 407, buttonY2, 0, 0, 255, false, null,
							0.9F);
				else
					TextureBlitter.drawImage(frameBuffer, "jiesuan_button_jixu.png",
							buttonX2 + 407, buttonY2, 0, 0, 255, false, null);
			} else if (gameState == 3) {
				buttonX2 = 322;
				if (bigButtonFlag)
					TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_button_jixu.png",
									buttonX2, buttonY2, 0, 0, 255, false, null,
									0.9F);
				else
					TextureBlitter.drawImage(frameBuffer, "jiesuan_button_jixu.png",
							buttonX2, buttonY2, 0, 0, 255, false, null);
			} else {
				buttonX2 = 132;
				if (bigButtonFlag)
					TextureBlitter.drawPkmImage(RaceScreen2.frameBuffer,
							"car_button_return_hall.png", buttonX2, buttonY2,
							0, 0, 255, false, null, 0.9F);
				else
					TextureBlitter.drawImage(RaceScreen2.frameBuffer,
							"car_button_return_hall.png", buttonX2, buttonY2,
							0, 0, 255, false, null);
				// Same slot-versus-counter rule as the musicOff branch, chosen again here with
				// buttonX2 at 132.
				if (EquipmentManager.getInstance().findUsableSlot().getCarId() > playerCar.counter) {
					if (changeFlag)
						TextureBlitter.drawPkmImage(frameBuffer,
								"jiesuan_button_change.png", buttonX2 + 203,
								buttonY2, 0, 0, 255, false, null, 0.9F);
					else
						TextureBlitter.drawImage(frameBuffer,
								"jiesuan_button_change.png", buttonX2 + 203,
								buttonY2, 0, 0, 255, false, null);
					TextureBlitter.drawImage(frameBuffer, "jiesuan_genghuan_tishi.png",
							buttonX2 + 203 - 70, buttonY2 + 50, 0, 0, 255,
							false, null);
				} else
				{
					if (changeFlag)
						TextureBlitter.drawPkmImage(frameBuffer,
								"car_jiesuan_button_gaizhuang.png",
								buttonX2 + 203, buttonY2, 0, 0, 255, false,
								null, 0.9F);
					else
						TextureBlitter.drawImage(frameBuffer,
								"car_jiesuan_button_gaizhuang.png",
								buttonX2 + 203, buttonY2, 0, 0, 255, false,
								null);
				}
				if (retryFlag)
					TextureBlitter.drawPkmImage(frameBuffer,
							"car_jiesuan_button_zailaiyici.png", buttonX2 + 407,
							buttonY2, 0, 0, 255, false, null, 0.9F);
				else
					TextureBlitter.drawImage(frameBuffer,
							"car_jiesuan_button_zailaiyici.png", buttonX2 + 407,
							buttonY2, 0, 0, 255, false, null);
			}
		}
		else {
			// Any mode other than 0 shows just the centred return-hall button.
			buttonX2 = 322;
			if (bigButtonFlag)
				TextureBlitter.drawPkmImage(frameBuffer, "car_button_return_hall.png",
						buttonX2, buttonY2, 0, 0, 255, false, null,
						0.9F);
			else
				TextureBlitter.drawImage(frameBuffer, "car_button_return_hall.png",
						buttonX2, buttonY2, 0, 0, 255, false, null);
		}
	}

	/**
	 * Logs the id and forwards it with total to GameManager.addTaskProgress.
	 */
	public static void startTask(int id, int total) {
		System.out.println(id + "TaskID");
		GameManager.getInstance().addTaskProgress(id, total);
	}

	/**
	 * index must be valid for rewardList, and every element must be a RandomCardReward or the cast
	 * throws. Ids other than 3, 4, 5, 6, 8 and 9 draw nothing, as do unmatched values under id 5
	 * and unmatched type ids under id 9. Icons and labels are offset around x and y, and the count
	 * is drawn 60 below and the label 90 below.
	 */
	private static void drawRewardItem(int index, int x, int y, float scale) {
		RandomCardReward cardReward = (RandomCardReward) rewardList.get(index);
		switch (cardReward.getId()) {
		case 3:
			TextureBlitter.drawPkmImage(frameBuffer, "car_shangcheng_jinbi2.png", x - 28,
					y, 0, 0, 255, false, null, 0.8F * scale);
			// Amounts of 10000 or more are shown in units of 10000 with integer division, so 25000
			// shows as "x2w" and the remainder is dropped.
			if (cardReward.getValue() >= 10000)
				TextureBlitter.drawSpacedString(frameBuffer,
						"x" + cardReward.getValue() / 10000 + "w", x + 8,
						y + 60, "car_choujiang_shuzi_", 15, scale);
			else
				TextureBlitter.drawSpacedString(frameBuffer,
						"x" + cardReward.getValue(), x + 8, y + 60,
						"car_choujiang_shuzi_", 15, scale);
			TextureBlitter.drawPkmImage(frameBuffer, "car_choujiang_ziti2.png", x + 4,
					y + 90, 0, 0, 255, false, null, scale);
			break;
		case 4:
			TextureBlitter.drawPkmImage(frameBuffer, "car_shangcheng_zuanshi2.png", x - 15,
					y, 0, 0, 255, false, null, 0.8F * scale);
			TextureBlitter.drawSpacedString(frameBuffer,
					"x" + cardReward.getValue(), x + 18, y + 60,
					"car_choujiang_shuzi_", 15, scale);
			TextureBlitter.drawPkmImage(frameBuffer, "car_choujiang_ziti3.png", x + 4,
					y + 90, 0, 0, 255, false, null, scale);
			break;
		case 5:
			// For this id the value selects which picture and caption to show, not a count, so no
			// number is drawn.
			switch (cardReward.getValue()) {
			case 2:
				TextureBlitter.drawPkmImage(frameBuffer, "car_duobao_che8.png", x - 5, y,
						0, 0, 255, false, null, 1.0f * scale);
				TextureBlitter.drawPkmImage(frameBuffer, "car_choujiang_ziti11.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			case 3:
				TextureBlitter.drawPkmImage(frameBuffer, "car_qiandao_lingmoche.png", x - 5, y,
						0, 0, 255, false, null, 1.0f * scale);
				TextureBlitter.drawPkmImage(frameBuffer, "car_choujiang_ziti11.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			case 4:
				TextureBlitter.drawPkmImage(frameBuffer, "car_duobao_che2.png", x - 5, y, 0,
						0, 255, false, null, 1.0f * scale);
				TextureBlitter.drawPkmImage(frameBuffer, "car_choujiang_ziti12.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			case 5:
				TextureBlitter.drawPkmImage(frameBuffer, "car_duobao_che5.png", x - 5, y, 0,
						0, 255, false, null, 1.0f * scale);
				TextureBlitter.drawPkmImage(frameBuffer, "car_choujiang_ziti13.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			case 6:
				TextureBlitter.drawPkmImage(frameBuffer, "car_duobao_che1.png", x - 5, y, 0,
						0, 255, false, null, 1.0f * scale);
				TextureBlitter.drawPkmImage(frameBuffer, "car_choujiang_ziti8.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			case 7:
				TextureBlitter.drawPkmImage(frameBuffer, "car_duobao_che3.png", x - 5, y, 0,
						0, 255, false, null, 1.0f * scale);
				TextureBlitter.drawPkmImage(frameBuffer, "car_choujiang_ziti16.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			case 8:
				TextureBlitter.drawPkmImage(frameBuffer, "car_duobao_che7.png", x - 5, y, 0,
						0, 255, false, null, 1.0f * scale);
				TextureBlitter.drawPkmImage(frameBuffer, "car_choujiang_ziti17.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			case 9:
				TextureBlitter.drawPkmImage(frameBuffer, "car_duobao_che6.png", x - 5, y, 0,
						0, 255, false, null, 1.0f * scale);
				TextureBlitter.drawPkmImage(frameBuffer, "car_choujiang_ziti9.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			case 10:
				TextureBlitter.drawPkmImage(frameBuffer, "car_duobao_che4.png", x - 5, y, 0,
						0, 255, false, null, 1.0f * scale);
				TextureBlitter.drawPkmImage(frameBuffer, "car_choujiang_ziti14.png", x,
						y + 90, 0, 0, 255, false, null, scale);
				break;
			}
			break;
		case 6:
			TextureBlitter.drawPkmImage(frameBuffer, "car_shangcheng_lingjian2.png", x
					- 6, y, 0, 0, 255, false, null, 0.8F * scale);
			TextureBlitter.drawSpacedString(frameBuffer,
					"x" + cardReward.getValue(), x + 20, y + 60,
					"car_choujiang_shuzi_", 15, scale);
			TextureBlitter.drawPkmImage(frameBuffer, "car_choujiang_ziti4.png", x + 4,
					y + 90, 0, 0, 255, false, null, scale);
			break;
		case 8:
			TextureBlitter.drawPkmImage(frameBuffer, "car_PVE_shangjinling_tubiao.png", x + 20,
							y + 10, 0, 0, 255, false, null, scale * 1.5F);
			TextureBlitter.drawSpacedString(frameBuffer,
					"x" + cardReward.getValue(), x + 20, y + 60,
					"car_choujiang_shuzi_", 15, scale);
			TextureBlitter.drawPkmImage(frameBuffer, "car_choujiang_ziti10.png", x + 0,
					y + 90, 0, 0, 255, false, null, scale);
			break;
		case 9:
			// Here the type id picks the picture, and the value is the count shown.
			switch (cardReward.getTypeId()) {
			case 0:
				TextureBlitter.drawPkmImage(frameBuffer, "car_goumai_daojv2.png", x, y, 0,
						0, 255, false, null, 0.8F * scale);
				TextureBlitter.drawSpacedString(frameBuffer, "x" + cardReward.getValue(),
						x + 20, y + 60, "car_choujiang_shuzi_", 15, scale);
				TextureBlitter.drawPkmImage(frameBuffer, "car_choujiang_ziti7.png", x - 2,
						y + 90, 0, 0, 255, false, null, scale);

				break;
			case 1:
				TextureBlitter.drawPkmImage(frameBuffer, "car_goumai_daojv3.png", x - 8, y,
						0, 0, 255, false, null, 0.8F * scale);
				TextureBlitter.drawSpacedString(frameBuffer, "x" + cardReward.getValue(),
						x + 20, y + 60, "car_choujiang_shuzi_", 15, scale);
				TextureBlitter.drawPkmImage(frameBuffer, "car_choujiang_ziti15.png",
						x - 8, y + 90, 0, 0, 255, false, null, scale);

				break;
			case 2:
				TextureBlitter.drawPkmImage(frameBuffer, "car_goumai_daojv1.png", x, y, 0,
						0, 255, false, null, 0.8F * scale);
				TextureBlitter.drawSpacedString(frameBuffer, "x" + cardReward.getValue(),
						x + 20, y + 60, "car_choujiang_shuzi_", 15, scale);
				TextureBlitter.drawPkmImage(frameBuffer, "car_choujiang_ziti5.png", x + 6,
						y + 90, 0, 0, 255, false, null, scale);

				break;
			}
			break;
		}
	}

	/**
	 * Sends the end-of-race task counts and the result upload. handler must be assigned before
	 * this runs, or sendEmptyMessage throws.
	 */
	protected static void uploadSettlement(int rank, int score, boolean isf) {
		// nextInt(4)+5 gives a total from 5 to 8 inclusive.
		startTask(113, new Random().nextInt(4) + 5);
		startTask(101, 1);
		// Only a positive score counts toward task 102.
		if (score > 0) {
			startTask(102, 1);
		}
		// Both the task and the extra-task message are sent only when isf is true. A raceType
		// other than 0 or 1 posts no message.
		if (isf) {
			startTask(103, 1);
			if (RaceScreen2.raceType == 1) {
				UiIds.postMessage("4", UiIds.stringExtraTask,
						GameActivity.track.getId() + "", "0");
			} else if (RaceScreen2.raceType == 0) {
				UiIds.postMessage("4", UiIds.stringExtraTask, "practise", "0");
			}
		}
		System.out.println("开始pve上传  结算！");
		handler.sendEmptyMessage(4);

		// Track 401 takes a separate path. It uses sendBountyTrackFinish instead of sendTrackFinish and posts
		// the game-over message whatever the score.
		if (GameActivity.track.getId() != 401) {
			if (score > 0) {
				UiIds.postMessage("4", UiIds.stringPveGameMainOver,
						GameActivity.track.getId() + "", "0");
			}
			GameManager.getInstance().sendTrackFinish(score, isf, false,
					GameActivity.track.getId());
		} else {
			GameManager.getInstance().sendBountyTrackFinish(score, false, 30);
			UiIds.postMessage("4", UiIds.stringPveGameMainOver,
					GameActivity.track.getId() + "", "0");
			if (GameActivity.bonusEnabled) {
				// bonusName must be non-null here because equals is called on it. An empty name
				// skips the bonus, and bonusReward then keeps whatever the last call left in it.
				if (!GameActivity.bonusName.equals("")) {
					// The id sent to the server and the one looked up locally are the same sum, so
					// changing baseId or bonusOffset changes both together.
					int jsonId = BonusConfig.baseId + GameActivity.bonusOffset;
					GameManager.getInstance().sendBountyRewardClaim(jsonId,
							GameActivity.bonusValue);
					bonusReward = ItemRangeFinder.getInstance()
							.findItemRange(jsonId);
					// findItemRange may return null, and only the logging depends on it.
					if (bonusReward != null) {
						System.out.println("motoBhreward.getdes"
								+ bonusReward.toString());
					}
				}
			}
		}
	}

	/**
	 * Gives the player, every non-null entry of cars, and the controller the same category and
	 * activates their paths. Null slots in cars are skipped. playerCar, its guard child,
	 * carController and cars itself must be non-null.
	 */
	private static void applyCarState(int category, boolean state) {
		playerCar.getPath().setMark(category);
		playerCar.getPath().setReversed(true);
		playerCar.getGuardChild().getPath().setReversed(true);
		carController.setPathActive(true);
		for (int i = 0; i < cars.length; i++) {
			if (cars[i] != null) {
				cars[i].getPath().setMark(category);
				cars[i].getPath().setReversed(true);
			}
		}
	}
	
	public static void setResultListener(Gallanter g) {
		npcSpec = g;
	}


	public static SimpleVector leftAxis = new SimpleVector(RaceScreen2.nearPlane , 0, 0);
	public static SimpleVector rightAxis = new SimpleVector(-RaceScreen2.nearPlane , 0, 0);
	public static SimpleVector downAxis = new SimpleVector(0, -RaceScreen2.nearPlane, 0);
	public static int crashCount2 = 0;


	public static boolean pvpPending = false;

	public static boolean ejectPending = false;

	public static boolean exitAllowed = false;
	public static int btnDX = 725;
	public static int btnDY = 5;
	int hintX = 300;
	int hintY = 55;

	Matrix flowMatrixD;

	Matrix flowMatrixA;
	Matrix flowMatrixB;

	Matrix flowMatrixC;

	/**
	 * This runs once per frame for each car. It applies pending player events, then advances the
	 * shield, flash boost, guard, missile, slowdown recovery, hit marker and smoke, each against
	 * elapsedMs.
	 */
	private void updateCar(StageActor car) {
		if (car.isLocal) {
			tryTriggerRollOrReverse();
			// These pending flags are set elsewhere and consumed here once, so each event fires a
			// single time.
			if (pvpPending) {
				playerCar.triggerEffect(12, playerCar.getLayer());
				attackCount--;
				SoundPlayer.playEffect(SoundLoader.bump);
				InventoryStore.getInstance().getCount(1);
				GameManager.getInstance();
				GameManager.useProp(1);
				pvpPending = false;
			}
			if (hudVisible) {
				playerCar.getMpLabel().setVisibility(true);
				playerCar.triggerEffect(8, playerCar.getLayer());
				hudVisible = false;
			}
			if (ejectPending) {
				SoundPlayer.playEffect(SoundLoader.ramp);
				ejectPending = false;
			}

		}

		// Only remote cars in race type 2 step their shadow animation here. When the animation
		// reports that it has finished, the timer restarts and the pending state is applied.
		if (!car.isLocal && RaceScreen2.raceType == 2) {
			brakeForce = 0.03f;
			if (car.getShadowActor().updateAnimation(brakeForce, 1, car.getState())) {
				car.getShadowActor().setTimer(0f);
				car.setState(car.getPendingState());
			}
		}

		carController.updateAnimations();
		if (car.getPrevActor().getVisibility()) {
			car.getPrevActor().animateLoop(0.20f, 1, 1);
		} else if (car.getNextActor().getVisibility()) {
			car.getNextActor().animateLoop(0.20f, 1, 1);
		}

		if (car.getShieldActor().getVisibility()) {
			// When the shield actor expires it is hidden, cleared, and removed from the world, but
			// only if the world still holds it by name. This avoids removing it twice.
			if (car.getShieldActor().getExpireAt() <= elapsedMs) {
				car.getShieldActor().setVisibility(false);
				car.getShieldActor().clearObject();
				if (world.getObjectByName(car.getShieldActor().getName()) != null) {
					world.removeObject(car.getShieldActor());
				}
			} else {
				switch (car.getShieldActor().getStateCode()) {
					case 0:
						car.setSpeedMul(0);
						car.getShieldActor().animateLoop(0.20f, 100, 1);
						break;
					case 1:
						// cap speed at 30% of max
						if (car.getSpeedMul() > car.getScaleX() * 0.3f) {
							car.setSpeedMul(car.getScaleX() * 0.3f);
						}
						car.getShieldActor().animateLoop(0.02f, 100, 2);
						break;
					case 3:
						car.setSpeedMul(0);
						car.getShieldActor().animateLoop(0.04f, 0, 1);
						break;
					default:
						System.out.println("obj.getHurtAni()");
						if (car.isLocal) {
							if (!car.getComboEffect().getVisibility()) {
								car.setSpeedMul(car.getScaleZ() * 0.2f);
							}
						} else {
							car.setSpeedMul(0);
						}
						// The texture cycles through 7 frames, one every 90 ms of wall-clock time,
						// independent of elapsedMs.
						car.getShieldActor().setTexture("car_bomb" + ((System.currentTimeMillis() / 90) % 7));
						break;
				}
			}

		}

		// An expiry below zero means the flash has no deadline, so it stays active. Once the
		// deadline passes, the boost ends and every doubled value goes back to its base.
		if (car.getComboEffect().getExpireAt() <= elapsedMs
				&& car.getComboEffect().getExpireAt() >= 0L) {
			car.getComboEffect().setVisibility(false);

			if (car.isInvincible) {
				// The speed cap (scaleX) and alphaC are restored from their base values. For the
				// player, the speed-flow effect and camera pull-back are also undone.
				car.setScaleX(car.getScaleZ());
				car.setAlphaC(playerCar.getAlphaD());
				car.isInvincible = false;
			}
			if (car.equals(playerCar)) {
				for (int i = 0; i < this.speedFlowObjects.length; i++) {
					speedFlowObjects[i].setVisibility(false);

				}
				invincible = false;
				enraged = false;
				car.getShadowActor().isWaiting = true;
				car.isFrozen = false;
				cameraDistance = 0.35f;


			}



		} else {
			car.getComboEffect().setVisibility(true);
			// While the flash is active, the speed cap and alphaC are 1.75x their base values. For
			// example, a base of 2.0 gives a cap of 3.5.
			car.setScaleX(car.getScaleZ() * 1.75f);
			car.setAlphaC(car.getAlphaD() * 1.75f);
			car.getComboEffect().animateLoop(0.25f, 100, 1);
			car.isInvincible = true;

			if (car.isLocal) {




				if (invincible || enraged) {
					if (enraged) {
						car.getComboEffect().setAdditionalColor(new RGBColor(255, 94, 136));
					}
					// The speed-flow objects are shown and tinted only on the first frame of the
					// boost, which is detected by the first object's visibility. After that, only
					// their matrices scroll.
					if (!this.speedFlowObjects[0].getVisibility()) {
						for (int i = 0; i < this.speedFlowObjects.length; i++) {
							speedFlowObjects[i].setVisibility(true);
							speedFlowObjects[i].clearAdditionalColor();
							if (enraged) {
								speedFlowObjects[i].setAdditionalColor(new RGBColor(255, 94, 136));
							} else {
								speedFlowObjects[i]
										.setAdditionalColor(new RGBColor(208, 208, 208));
							}
						}
					}
					flowMatrix.translate(-0.04f, 0f, 0f);
					frontFlowMatrix.translate(-0.04f, 0f, 0f);

					rootFlowMatrix.translate(0f, 0.04f, 0f);
					innerFlowMatrix.translate(0f, 0.04f, 0f);

				}
				cameraDistance = 0.7f;
				car.isFrozen = true;
				cameraLocked = false;

			}

		}

		if (car.getGuardChild().getSpeedMul() > 0) {
			if (car.getGuardTarget() == null || !car.getGuardTarget().getVisibility()) {


				com.jallatro.tools.CameraController.faceTarget(car);
				SimpleVector zAxis = car.getGuardChild().getZAxis();

				zAxis.scalarMul(-car.getGuardChild().getSpeedMul() * speedScale);
				car.getGuardChild().translate(zAxis);

				// An expired guard is stopped, hidden and parked 50 units below the scene.
				if (car.getGuardChild().getExpireAt() <= elapsedMs) {
					car.getGuardChild().setSpeedMul(0);

					car.getGuardChild().setVisibility(false);
					car.getGuardChild().translateXYZ(0f, -50f, 0f);
				}

			}

			// The guard keeps an exact 0.01f as a marker value. It is replaced by the working
			// speed of 2.5 after the first move.
			if (car.getGuardChild().getSpeedMul() == 0.01f) {
				car.getGuardChild().setSpeedMul(2.5f);

			}

		}




		if (car.getParentRef().getSpeedMul() > 0) {
			// A targetIndex of 100 means there is no target. It is reset to 100 on impact so the
			// same hit is not applied again on the next frame.
			if (targetIndex != 100) {
				float targetDis = cars[targetIndex].distanceTo(
						car.getParentRef().getTransformedCenter());
				// A missile within 2 units of the target counts as a hit. It is parked 50 units
				// below the scene and hidden, so it is out of play until fired again.
				if (targetDis < 2f) {
					firstPurchase = true;
					car.getParentRef().setSpeedMul(0);
					switch (playerCar.getLinkIndex()) {
						case 1:
							SoundPlayer.playEffect(SoundLoader.hitSound);
							break;
						case 2:
							SoundPlayer.playEffect(SoundLoader.hitSound);
							break;
						case 3:
							SoundPlayer.playEffect(SoundLoader.ballHit);
							break;
						case 4:
							SoundPlayer.playEffect(SoundLoader.ballHit);
							break;
						case 5:
							SoundPlayer.playEffect(SoundLoader.mineHit);
							break;
						default:
							break;
					}
					if (raceType == 2) {
						cars[targetIndex].setPosX(cars[targetIndex].getPosX() - playerCar.strikes);
						cars[targetIndex].getFrontActor().setTimer(0f);
						cars[targetIndex].getFrontActor().setExpireAt(Long.valueOf(2000L + elapsedMs));
						cars[targetIndex].getFrontActor().setVisibility(true);
						if (cars[targetIndex].getPosX() <= 0f) {
							cars[targetIndex].crashTimer = 100;
							cars[targetIndex].isDestroyed = true;
							boostTicks++;
							hitCount++;
							ScoreBoard.setKills(ScoreBoard.getKills() + 1);
							startTask(106, 1);
							hintEndTime = elapsedMs + cooldownMs;
							hintImageName = "hudong_wanmeijizhong.png";
							// Only one banner is shown at a time. hintAvailable stays false until
							// drawHints has slid the portrait off screen.
							if (hintAvailable) {
								bannerEndTime = elapsedMs + bannerDuration;
								bannerType = 1;
								hintAvailable = false;
							}
						} else {
							cars[targetIndex].isMoving = true;
							cars[targetIndex].bounces = 100;
							if (hintAvailable) {
								bannerEndTime = elapsedMs + bannerDuration;
								bannerType = 5;
								hintAvailable = false;
							}
							// A missile that hits without killing slows the target to 75% of its
							// speed cap. The line at 417 restores the cap from scaleZ after 3 s.
							cars[targetIndex].setScaleX(cars[targetIndex].getScaleX() * 0.75f);
							cars[targetIndex].recoverAt = elapsedMs + 3000L;
						}
					} else if (playerCar.getLinkIndex() == 5) {
						CollisionManager.spawnBomb(cars[targetIndex]);
						boostTicks++;
						ScoreBoard.setKills(ScoreBoard.getKills() + 1);
						startTask(106, 1);
					} else {
						cars[targetIndex].setPosX(cars[targetIndex].getPosX() - playerCar.strikes);
						cars[targetIndex].getFrontActor().setTimer(0f);
						cars[targetIndex].getFrontActor().setExpireAt(Long.valueOf(2000L + elapsedMs));
						cars[targetIndex].getFrontActor().setVisibility(true);
						if (cars[targetIndex].getPosX() <= 0f) {
							cars[targetIndex].crashTimer = 100;
							boostTicks++;
							hitCount++;
							ScoreBoard.setKills(ScoreBoard.getKills() + 1);
							startTask(106, 1);
							hintEndTime = elapsedMs + cooldownMs;
							hintImageName = "hudong_wanmeijizhong.png";
							if (hintAvailable) {
								bannerEndTime = elapsedMs + bannerDuration;
								bannerType = 1;
								hintAvailable = false;
							}
						} else {
							cars[targetIndex].isMoving = true;
							cars[targetIndex].bounces = 100;
							if (hintAvailable) {
								bannerEndTime = elapsedMs + bannerDuration;
								bannerType = 5;
								hintAvailable = false;
							}
						}
					}
					car.getParentRef().setVisibility(false);
					car.getParentRef().translateXYZ(0f, -50f, 0f);
					targetIndex = 100;
					distanceScore++;
					UiIds.postMessage("4", UiIds.stringPveMillCoin, "", "0");
					startTask(104, 1);
				} else {
					// steer the missile towards a point just above the target's center
					SimpleVector vector = cars[targetIndex].getTransformedCenter()
							.calcSub(new SimpleVector(0f, 1f, 0f))
							.calcSub(car.getParentRef().getTransformedCenter()).normalize();
					// The missile speed eases toward its cap, scaleX, with each gain shrinking as
					// it nears the cap. With accel 0.1, speed 0 and cap 1, it goes 0 -> 0.1 ->
					// 0.19.
					car.getParentRef().setSpeedMul(car.getParentRef().getSpeedMul()
							+ car.getParentRef().getAlphaA()
									* (1f - car.getParentRef().getSpeedMul() / car.getParentRef().getScaleX()));
					vector.scalarMul(car.getParentRef().getSpeedMul() * speedScale);
					car.getParentRef().translate(vector);
					car.getParentRef().rotateX(0.2f);
					car.getParentRef().rotateY(0.1f);
					car.getParentRef().rotateZ(0.3f);
				}
			} else {
				firstPurchase = true;
			}
		} else if (car.isLocal) {
			firstPurchase = true;
		}

		if (car.recoverAt > 0L && car.recoverAt < elapsedMs) {
			car.setScaleX(car.getScaleZ());
			car.recoverAt = -1L;
		}

		if (car.getFrontActor().getVisibility()) {
			if (car.getFrontActor().getExpireAt() <= elapsedMs) {
				car.getFrontActor().setVisibility(false);
			} else {
				car.getFrontActor().animateLoop(0.01f, 100, 1);
			}
		}

		if (car.getRootActor().getVisibility()) {
			if (car.getRootActor().getExpireAt() <= elapsedMs) {
				car.getRootActor().setVisibility(false);
			} else {
				car.getRootActor().animateFade(0.04f, 1, 0.9f);
			}
		}

		if (car.getGuardChild().getVisibility()) {
			car.getGuardChild().animateLoop(0.04f, 50, 1);
		}
	}

	/**
	 * Sets finishedFlag and stores the result before posting message 5, so that whatever handles
	 * the message can read both.
	 */
	public static void onPveResult(boolean success, ListPage result) {
		System.out.println("pve\u7ed3\u7b97\u6210\u529f\uff01 ");
		finishedFlag = true;
		RaceScreen2.result = result;
		handler.sendEmptyMessage(5);
		System.out.println(result.toString());
	}

	// returns false when the touch lies on one of the on-screen buttons
	private static boolean isClearOfButtons(float x, float y) {
		boolean free;
		if (y > boostY - 20 && y < boostY + 90 && x > boostX - 20 && x < boostX + 90
				|| y > attackY - 20 && y < attackY + 90 && x > attackX - 20 && x < attackX + 90 && buyButton.chainActive
				|| y > btnCY - 20 && y < btnCY + 90 && x > btnCX - 20 && x < btnCX + 90
				|| y > btnDY && y < btnDY + 70 && x > btnDX && x < btnDX + 70) {
			DebugLog.warn("cant", "false");
			free = false;
		} else {
			DebugLog.warn("cant", "true");
			free = true;
		}
		return free;
	}

	private void drawHints() {
		// The hint stays up until hintEndTime. Its reward image depends on the game mode, the
		// race mode (playMode) and the hint image name, and it is drawn 96 px right of and 40 px below the
		// hint.
		if (hintEndTime >= elapsedMs) {
			TextureBlitter.drawImage(frameBuffer, hintImageName, hintX, hintY, 0, 0, 255, false, null);
			if (gameMode == modeSingle) {
				switch (GameActivity.playMode) {
					case 0:
					case 1:
						if (hintImageName.equals("hudong_wanmeijizhong.png")) {
							TextureBlitter.drawImage(frameBuffer, "hudong_jinbi_300.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
							break;
						}
						if (hintImageName.equals("hudong_Knock-Out.png")) {
							TextureBlitter.drawImage(frameBuffer, "hudong_jinbi_20.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
							break;
						}
						if (hintImageName.equals("hudong_jisuchongci.png")) {
							TextureBlitter.drawImage(frameBuffer, "hudong_jinbi_300.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
							break;
						}
						if (hintImageName.equals("hudong_wanmeijiashi.png")) {
							TextureBlitter.drawImage(frameBuffer, "hudong_jinbi_50.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
						}
						break;
					case 2:
						if (hintImageName.equals("hudong_wanmeijizhong.png")) {
							TextureBlitter.drawImage(frameBuffer, "hudong_lingjian_1.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
							break;
						}
						if (hintImageName.equals("hudong_Knock-Out.png")) {
							TextureBlitter.drawImage(frameBuffer, "hudong_jinbi_200.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
							break;
						}
						if (hintImageName.equals("hudong_jisuchongci.png")) {
							TextureBlitter.drawImage(frameBuffer, "hudong_jinbi_2000.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
						}
						break;
					default:
						break;
				}
			} else if (raceType == 3) {
				if (hintImageName.equals("hudong_wanmeijizhong.png")) {
					TextureBlitter.drawImage(frameBuffer, "hudong_score_150.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
				} else if (hintImageName.equals("hudong_Knock-Out.png")) {
					TextureBlitter.drawImage(frameBuffer, "hudong_score_100.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
				} else if (hintImageName.equals("hudong_jisuchongci.png")) {
					TextureBlitter.drawImage(frameBuffer, "hudong_score_100.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
				} else if (hintImageName.equals("hudong_wanmeijiashi.png")) {
					TextureBlitter.drawImage(frameBuffer, "hudong_score_200.png", hintX + 96, hintY + 40, 0, 0, 255, false, null);
				}
			}
		}
		if (bannerEndTime >= elapsedMs) {
			// Types 1, 2 and 6 show in every race type. Types 3 to 5 show only when raceType is 0,
			// so in other race types such a banner is neither drawn nor retracted.
			if (bannerType == 6 || bannerType == 1 || bannerType == 2 || bannerType == 3 && raceType == 0
					|| bannerType == 4 && raceType == 0 || bannerType == 5 && raceType == 0) {
				// slide the portrait in, then grow the speech bubble
				if (bannerX > 710) {
					bannerX -= 6;
				} else {
					bannerX = 710;
				}
				if (bannerType == 6) {
					TextureBlitter.drawImage(frameBuffer, "hudong_touxiang_1.png", bannerX, bannerY, 0, 0, 255, false, null);
				} else {
					TextureBlitter.drawImage(frameBuffer, "hudongi_touxiang_2.png", bannerX, bannerY, 0, 0, 255, false, null);
				}
				// The bubble grows only while the portrait is left of 760. It slides in 6 px per
				// frame from 800, so the bubble starts on the 7th frame (800 - 42 = 758).
				if (bannerX < 760) {
					if (bannerScale < 1f) {
						bannerScale += 0.08f;
					} else {
						bannerScale = 1f;
					}
					// The bubble is anchored at its bottom-right corner, so it grows up and to the
					// left. At scale 0.5 it is 93x21 and drawn at (bannerX - 87, bannerY + 1).
					TextureBlitter.drawImage(frameBuffer, "hudong_duihua_kuang.png",
							bannerX - 180 + 186 - (int) (186f * bannerScale),
							bannerY - 20 + 42 - (int) (42f * bannerScale), (int) (186f * bannerScale),
							(int) (42f * bannerScale), 255, false, null);
				}
				if (bannerScale == 1f) {
					if (bannerType == 1) {
						// The missile-hit text is shown only once the bubble has fully grown,
						// because bannerScale reaches exactly 1f only through the clamp in the
						// else branch.
						TextureBlitter.drawImage(frameBuffer, "ziti_daodanjizhong_" + daodanIndex + ".png", bannerX - 180 + 5,
								bannerY - 20 + 10, 0, 0, 255, false, null);
					} else if (bannerType == 2) {
						TextureBlitter.drawImage(frameBuffer, "ziti_tiren_" + laneTwo + ".png", bannerX - 180 + 5,
								bannerY - 20 + 10, 0, 0, 255, false, null);
					} else if (bannerType == 3 && raceType == 0) {
						TextureBlitter.drawImage(frameBuffer, "ziti_tiaoxin_" + laneThree + ".png", bannerX - 180 + 5,
								bannerY - 20 + 10, 0, 0, 255, false, null);
					} else if (bannerType == 4 && raceType == 0) {
						TextureBlitter.drawImage(frameBuffer, "ziti_beitiaoxin_" + beitiaoxinIndex + ".png", bannerX - 180 + 5,
								bannerY - 20 + 10, 0, 0, 255, false, null);
					} else if (bannerType == 5 && raceType == 0) {
						TextureBlitter.drawImage(frameBuffer, "ziti_gongji_" + gongjiIndex + ".png", bannerX - 180 + 5,
								bannerY - 20 + 10, 0, 0, 255, false, null);
					} else if (bannerType == 6) {
						TextureBlitter.drawImage(frameBuffer, "car_boss_ziti" + bossIndex + ".png", bannerX - 180 + 5,
								bannerY - 20 + 10, 0, 0, 255, false, null);
					}
				}
			}
		} else if (bannerType == 6 || bannerType == 1 || bannerType == 2 || bannerType == 3 && raceType == 0
				|| bannerType == 4 && raceType == 0 || bannerType == 5 && raceType == 0) {
			// shrink the speech bubble, then slide the portrait out
			if (bannerScale > 0.08) {
				bannerScale -= 0.08f;
			} else {
				bannerScale = 0.05f;
			}
			TextureBlitter.drawImage(frameBuffer, "hudong_duihua_kuang.png", bannerX - 180 + 186 - (int) (186f * bannerScale),
					bannerY - 20 + 42 - (int) (42f * bannerScale), (int) (186f * bannerScale),
					(int) (42f * bannerScale), 255, false, null);
			// The portrait starts sliding out only after the bubble has shrunk to its floor of
			// 0.05f. Any scale at or below 0.08 snaps to 0.05f, so this exact float comparison can
			// be met.
			if (bannerScale == 0.05f) {
				if (bannerX < 800) {
					bannerX += 6;
				} else {
					bannerX = 800;
				}
			}
			if (bannerType == 6) {
				TextureBlitter.drawImage(frameBuffer, "hudong_touxiang_1.png", bannerX, bannerY, 0, 0, 255, false, null);
			} else {
				TextureBlitter.drawImage(frameBuffer, "hudongi_touxiang_2.png", bannerX, bannerY, 0, 0, 255, false, null);
			}
			// Once the portrait is fully off screen at x = 800, a new banner may start and each
			// text variant is re-rolled. Variants run from 1 to 4, boss text from 1 to 7.
			if (bannerX == 800) {
				hintAvailable = true;
				daodanIndex = (int) (4.0 * Math.random()) + 1;
				laneTwo = (int) (4.0 * Math.random()) + 1;
				laneThree = (int) (4.0 * Math.random()) + 1;
				beitiaoxinIndex = (int) (4.0 * Math.random()) + 1;
				gongjiIndex = (int) (4.0 * Math.random()) + 1;
				bossIndex = (int) (7.0 * Math.random()) + 1;
			}
		}
	}

	/**
	 * A rank above 1 counts as a loss, and winFlag becomes 0. The per-level loss event is also
	 * sent when exitAllowed is set.
	 */
	protected static void startPvpUpload(int rank) {
		int winFlag = 1;
		startTask(105, 1);
		startTask(101, 1);
		handler.sendEmptyMessage(4);
		if (rank > 1) {
			winFlag = 0;
			UiIds.postMessage("4", UiIds.stringPvpLeitaiOverFail, "", "0");
			if (exitAllowed) {
				UiIds.postMessage("4", UiIds.stringPvpLeitaiOverFail, "" + RaceConfig.levelId, "0");
			}
		} else {
			UiIds.postMessage("4", UiIds.stringPvpLeitaiOverSuccess, "", "0");
		}
		System.out.println("\u5f00\u59cbpvp\u4e0a\u4f20  \u7ed3\u7b97\uff01");
		GameManager.getInstance();
		GameManager.updatePvpWin(winFlag);
	}

	/**
	 * Clears every actor link this car holds, so it no longer refers to other cars or objects.
	 */
	private static void clearCarRefs(StageActor car) {
		car.setShadowActor(null);
		car.setFrontActor((StageActor) null);
		car.clearCachedMesh((Object3D) null);
		car.clearHurtEffect(null);
		car.setPrevActor((StageActor) null);
		car.setPrevActor((StageActor) null);
		car.clearTrail(null);
		car.clearTempMesh((Object3D) null);
		car.setNextActor((StageActor) null);
		car.setGuardTarget((StageActor) null);
	}


	public static boolean retryPending = false;
	public static boolean showTip = false;
	public static boolean hudVisible2 = false;
	public static int maxSpeedKmh = 180;
	public static int musicY = 10;
	static int cardStartX = 87;
	static int cardStartY = 100;
	public static boolean highRes = false;
	public static boolean overlayActive = false;
	public static int overlaySubState = 0;
	public static int overlayPending = 0;
	public static boolean dialogActive = false;
	public static int dialogType = 0;
	public static boolean resultFlag = false;
	public static int countdown2 = 280;
	public static boolean homePressed;
	public static int homeButtonX;
	public static int homeButtonY;
	public static boolean pauseRestartTouched;
	public static boolean continuePressed;
	public static int continueButtonX;
	public static int continueButtonY;
	public static boolean buyButtonPressed;
	public static boolean cancelPressed;
	public static Runnable uiRunnable;

	public static void handleTouch(float x, float y) {
		RaceScreen2.turningLeft = false;
		RaceScreen2.turningRight = false;
		if (GameActivity.dialogShown) {
			if (x > GameActivity.closeX && y > GameActivity.closeY
					&& x < GameActivity.closeX + 35
					&& y < GameActivity.closeY + 35) {
				GameActivity.dialogShown = false;
			}
			RaceScreen2.touchLocked = false;
			if (x > GameActivity.payX && y > GameActivity.payY
					&& x < GameActivity.payX + 190
					&& y < GameActivity.payY + 60) {
				if (GameActivity.payType == 1) {
					PayManager.getInstance().payDirectSdk("",
							GameActivity.payAmount);
					GameActivity.dialogShown = false;
				} else if (GameActivity.payType == 2) {
					PayManager.getInstance().payOrDefer("",
							GameActivity.payAmount,
							GameActivity.payListener,
							GameActivity.payChannel);
					GameActivity.dialogShown = false;
				}
				GameActivity.payPending = false;
			} else {
				GameActivity.payPending = false;
			}
		} else if (dialogActive) {
			if (showTip) {
				if ((x >= okButtonX) && (x <= okButtonX + 116)
						&& (y >= okButtonY) && (y <= okButtonY + 43)) {
					UiIds.postMessage("2",
							UiIds.buttonGameoverIsTryCar, "", "0");
					retryPending = true;
					RaceScreen2.showTip = false;
					RaceScreen2.dialogActive = false;
					RaceScreen2.hudVisible2 = false;
					GameConfig.currentLevel = GameConfig.levelLoader
							.load(GameActivity.currentRacer.getRacerId());
					GameActivity.switchScreen(GameActivity.pendingScreen);
					okPressed = false;
				} else {
					okPressed = false;
				}
			} else {
				int dx;
				int dy;
				dx = altX;
				if ((x >= dx) && (x <= dx + 116)) {
					dy = altY;
					if ((y >= dy) && (y <= dy + 56)) {
						closePressed = false;
						dialogActive = false;
						actionActive = true;
						menuPage = 4;
					}
				}
				altPressed = false;
				switch (dialogType) {
				case 0:
					if ((x >= buyBtnX) && (x <= buyBtnX + 260)
							&& (y >= buyBtnY) && (y <= buyBtnY + 48)) {
						UiIds.postMessage(
								"2",
								UiIds.buttonGameover19Gift, "", "0");
						buyBtnPressed = false;
						PayManager.getInstance().pay(8,
								PayCallback2.getInstance(), 19);
					} else {
						buyBtnPressed = false;
					}
					if ((x >= closeButtonX) && (x <= closeButtonX + 30)
							&& (y >= closeButtonY) && (y <= closeButtonY + 30)) {
						closePressed = false;
						dialogActive = false;
						if (MainActivity.flagD) {
							actionActive = true;
						}
						menuPage = 2;
						break;
					}
					closePressed = false;
					break;

				case 1:
					if ((x >= buyBtnX) && (x <= buyBtnX + 260)
							&& (y >= buyBtnY) && (y <= buyBtnY + 48)) {
						if (resultFlag) {
							GameManager.getInstance().setUserGuide(3);
							UiIds.postMessage(
									"2",
									UiIds.buttonGameover29aGiftFirst, "", "0");
						} else {
							UiIds.postMessage(
									"2",
									UiIds.buttonGameover29aGift, "", "0");
						}
						PayManager.getInstance().pay(9,
								PayCallback2.getInstance(), 20);
					}
					buyBtnPressed = false;
					if ((x >= closeButtonX) && (x <= closeButtonX + 30)
							&& (y >= closeButtonY) && (y <= closeButtonY + 30)) {
						if (resultFlag) {
							UiIds.postMessage("4",
									UiIds.stringGameoverIsTryCar, "", "0");
							GameManager.getInstance().setUserGuide(3);
							RaceScreen2.showTip = true;
						} else {
							RaceScreen2.dialogActive = false;
							if (MainActivity.flagD) {
								actionActive = true;
							}
							menuPage = 2;
						}
						closePressed = false;
						break;
					}
					closePressed = false;
					break;

				case 2:
					if ((x >= buyBtnX) && (x <= buyBtnX + 260)
							&& (y >= buyBtnY) && (y <= buyBtnY + 48)) {
						UiIds.postMessage(
								"2",
								UiIds.buttonGameover29bGift, "", "0");
						if (AppContext.getInstance().getUser().getGold() >= 7600) {
							UiIds.postMessage("3",
									UiIds.labelGameover29bGift, "2900", "0");
							RaceScreen2.dialogActive = false;
							GameManager.getInstance().addDiamond(-7600);
							GameManager.getInstance().unlockCar(10);
							GameActivity.selectedLevel = 10;
							ProfileInitializer.getInstance().saveSlots(
									EquipmentManager.getInstance().getSlots());
							GameActivity.applyLevel(GameActivity.selectedLevel);
							GameManager.getInstance().addGold(99000);
							GameManager.getInstance()
									.addBoostProps(20);
							RaceScreen2.hudVisible2 = false;
							GameConfig.currentLevel = GameConfig.levelLoader
									.load(GameActivity.currentRacer.getRacerId());
							GameActivity.switchScreen(GameActivity.pendingScreen);
						} else {
							PayManager.getInstance().pay(5,
									PayCallback2.getInstance(), 21);
						}
						buyBtnPressed = false;
					} else {
						buyBtnPressed = false;
					}
					if ((x >= closeButtonX) && (x <= closeButtonX + 30)
							&& (y >= closeButtonY) && (y <= closeButtonY + 30)) {
						closePressed = false;
						dialogActive = false;
						if (MainActivity.flagD) {
							actionActive = true;
						}
						menuPage = 2;
						break;
					}
					closePressed = false;
					break;

				case 3:
					if ((x >= okButtonX) && (x <= okButtonX + 116)
							&& (y >= okButtonY) && (y <= okButtonY + 43)) {
						UiIds.postMessage(
								"2",
								UiIds.buttonGameover2Gift, "", "0");
						PayManager.getInstance().pay(13,
								PayCallback2.getInstance(), 22);
					}
					okPressed = false;
					if ((x >= closeButtonX) && (x <= closeButtonX + 30)
							&& (y >= closeButtonY) && (y <= closeButtonY + 30)) {
						closePressed = false;
						dialogActive = false;
						break;
					}
					closePressed = false;
					break;

				case 4:
					if ((x >= buyBtnX) && (x <= buyBtnX + 260)
							&& (y >= buyBtnY) && (y <= buyBtnY + 48)) {
						UiIds.postMessage("2",
								UiIds.buttonGameover19GiftFirst, "", "0");
						PayManager.getInstance().pay(8,
								PayCallback2.getInstance(), 26);
					}
					buyBtnPressed = false;
					if ((x >= closeButtonX) && (x <= closeButtonX + 30)
							&& (y >= closeButtonY) && (y <= closeButtonY + 30)) {
						dialogActive = false;
					}
					closePressed = false;
					break;

				default:
					break;
				}
			}
		} else if (overlayActive) {
			int dx;
			int dy;
			dx = okButtonX;
			if ((x >= dx) && (x <= dx + 116)) {
				dy = okButtonY;
				if ((y >= dy) && (y <= dy + 43)) {
					if (overlayPending == 2) {
						switch (overlaySubState) {
						case 0:
							PayManager.getInstance().payBestMatch(2,
									PayCallback2.getInstance(), 16);
							break;
						case 1:
							PayManager.getInstance().payBestMatch(2,
									PayCallback2.getInstance(), 18);
							break;
						default:
							break;
						}
					} else {
						if (overlayPending == 1) {
							GameManager.getInstance().spendDiamond(200);
							overlayPending = 0;
						}
						switch (overlaySubState) {
						case 0:
							if (GameActivity.hasGold(200)) {
								GameManager.getInstance().addMissileProps(10);
								UiIds.postMessage(
										"4",
										UiIds.stringBuyMilInGame,
										lastMessage, "0");
								GameManager.getInstance().addDiamond(-200);
								RaceScreen2.devicePerfA = InventoryStore.getInstance()
										.getCount(0);
								RaceScreen2.overlayActive = false;
								RaceScreen2.gameState = 1;
							} else {
								PayManager.getInstance().payBestMatch(
										200, PayCallback2.getInstance(),
										16);
							}
							break;
						case 1:
							if (GameActivity.hasGold(200)) {
								GameManager.getInstance().addAttackProps(10);
								UiIds.postMessage(
										"4",
										UiIds.stringBuyAttackInGame,
										lastMessage, "0");
								GameManager.getInstance().addDiamond(-200);
								RaceScreen2.attackCount = InventoryStore.getInstance()
										.getCount(1);
								RaceScreen2.overlayActive = false;
								RaceScreen2.gameState = 1;
							} else {
								PayManager.getInstance().payBestMatch(
										200, PayCallback2.getInstance(),
										18);
							}
							break;
						case 2:
							if (GameActivity.hasGold(200)) {
								GameManager.getInstance().addBoostProps(10);
								UiIds.postMessage(
										"4",
										UiIds.stringBuyAttackInGame,
										lastMessage, "0");
								GameManager.getInstance().addDiamond(-200);
								RaceScreen2.boostCount = InventoryStore.getInstance()
										.getCount(2);
								RaceScreen2.overlayActive = false;
								RaceScreen2.gameState = 1;
							} else {
								PayManager.getInstance().payBestMatch(
										200, PayCallback2.getInstance(),
										1);
							}
							break;
						default:
							break;
						}
					}
				}
			}
			okPressed = false;
			dx = closeButtonX;
			if ((x >= dx) && (x <= dx + 30)) {
				dy = closeButtonY;
				if ((y >= dy) && (y <= dy + 30)) {
					if (overlayPending != 0) {
						overlayPending = 0;
					}
					RaceScreen2.finishState = -1;
					RaceScreen2.gameState = 1;
				}
			}
			closePressed = false;
		} else if (GameConfig.gameType == 0 && lastState >= 0
				&& (GameActivity.stageType == 20 || GameActivity.stageType == 24 || GameActivity.stageType == 26)) {
			boolean isTouchGas = (x >= 410 && x <= 529 && y >= 290 && y <= 340);
			if (GameConfig.gameType == 0) {
				if (GameActivity.stageType == 20) {
					if ((x >= DefaultGameLayer.okButtonX) && (x <= DefaultGameLayer.okButtonX + 140)
							&& (y >= DefaultGameLayer.okButtonY)
							&& (y <= DefaultGameLayer.okButtonY + 60)) {
						DefaultGameLayer.dingPanelState = -1;
						DefaultGameLayer.okPressed = false;
					} else {
						DefaultGameLayer.okPressed = false;
					}
				} else if (GameActivity.stageType == 24) {
					if ((x >= DefaultGameLayer.boostX - 20) && (x <= DefaultGameLayer.boostX + 90)
							&& (y >= DefaultGameLayer.boostY - 20)
							&& (y <= DefaultGameLayer.boostY + 90)) {
						DefaultGameLayer.chongciPanelState = -1;
						DefaultGameLayer.okPressed = false;
					} else {
						DefaultGameLayer.okPressed = false;
					}
				} else if (GameActivity.stageType == 26) {
					if ((x >= DefaultGameLayer.btnCX - 20) && (x <= DefaultGameLayer.btnCX + 90)
							&& (y >= DefaultGameLayer.btnCY - 20)
							&& (y <= DefaultGameLayer.btnCY + 90)) {
						DefaultGameLayer.paodanPanelState = -1;
					}
					DefaultGameLayer.okPressed = false;
				}
				if ((gameState == 3 || gameState == 2)) {
					if ((y >= 405 && y <= 460)
							&& (x >= 338 && x <= 480)) {
						DefaultGameLayer.hudVisible2 = false;
						Log.w("-------", "");
						DefaultGameLayer.world.removeAll();

						GameActivity.speedX = 5d;
						GameActivity.speedY = 167d;
						RaceScreen2.friction = 0.08f;
						if (GameActivity.racerIndex < 9)
							GameActivity.racerIndex++;

						GameConfig.currentLevel = GameConfig.levelLoader
								.load(((Racer) GameConfig.racers
										.get(GameActivity.racerPage
												* 10 + GameActivity.racerIndex))
										.getRacerId());
						GameConfig.gameType = AppContext
								.getInstance().getUser().getTeachState();
						GameActivity.startLevel(modeSingle);
					}
				}
			} else if (GameConfig.gameType == 1) {
				// Touches advance the cutscene step by step
				if (DefaultGameLayer.cutsceneStep == 31) {
					// no touch action at this step
				} else if (DefaultGameLayer.cutsceneStep == 32 && isTouchGas) {
					DefaultGameLayer.cutsceneStep = 33;
				} else if (DefaultGameLayer.cutsceneStep == 33) {
					DefaultGameLayer.cutsceneStep = 34;
					gameState = 1;
				} else if (DefaultGameLayer.cutsceneStep == 34 || DefaultGameLayer.cutsceneStep == 35) {
					// no touch action at these steps
				} else if (DefaultGameLayer.cutsceneStep == 36 && isTouchGas) {
					DefaultGameLayer.cutsceneStep = 37;
					DefaultGameLayer.cars[6].setVisibleWithCompanion(true);
					DefaultGameLayer.gcTime = System.currentTimeMillis();
				} else if (DefaultGameLayer.cutsceneStep == 37 && isTouchGas) {
					DefaultGameLayer.gcTime = System.currentTimeMillis();
					DefaultGameLayer.cutsceneStep = 38;
				} else if (DefaultGameLayer.cutsceneStep == 38) {
					if ((System.currentTimeMillis() - DefaultGameLayer.gcTime) / 1000 > 1) {
						DefaultGameLayer.cutsceneStep = 39;
					}
				} else if (x >= 10 && x <= 85 && y >= 165 && y <= 245
						&& DefaultGameLayer.cutsceneStep == 39 && gameState == 5) {
					gameState = 1;
					DefaultGameLayer.cameraFollowLocked = false;
					DefaultGameLayer.playerCar.triggerEffect(4, 20000);
					DefaultGameLayer.gcTime = System.currentTimeMillis();
					DefaultGameLayer.cutsceneStep = 310;
				} else if (DefaultGameLayer.cutsceneStep == 315) {
					if (isTouchGas) {
						DefaultGameLayer.cutsceneStep = 316;
					}
				} else if (DefaultGameLayer.cutsceneStep == 316) {
					DefaultGameLayer.cutsceneStep = 317;
				} else if (DefaultGameLayer.cutsceneStep == 317) {
					DefaultGameLayer.cutsceneStep = 318;
					gameState = 1;
				}
				if ((gameState == 3 || gameState == 2)) {
					if ((y >= 405 && y <= 460)
							&& (x >= 142 && x <= 288)) {
						DefaultGameLayer.playMenuMusic();
						DefaultGameLayer.world.removeAll();
						MemoryHelper.compact();
						GameView.setMode(0);
					}
				}
			}
		} else if (!GameActivity.paused) {
			if ((gameMode == RaceScreen2.modeMulti) && (raceType == 0)) {
				RaceScreen.isClearOfButtons(x, y);
			} else if (raceType == 1) {
				RaceScene.isClearOfButtons(x, y);
			} else if (raceType == 2) {
				RaceHud.isClearOfButtons(x, y);
			} else if ((raceType == 3) && (gameState == 5)) {
				RaceScreen3.isClearOfButtons(x, y);
			} else if (gameState == 1) {
				if ((gameMode != modeMulti || raceType != 3)) {
					if ((x >= btnDX) && (x <= btnDX + 70) && (y >= btnDY)
							&& (y <= btnDY + 70)) {
						if (elapsedMs > 0L) {
							if (GameActivity.paused || gameState == 5 || overlayActive || dialogActive) {
								return;
							}
							gameState = 5;
							pauseMenuOpen = true;
						}
					}
				}
				if ((x >= maxSpeedKmh) && (x <= maxSpeedKmh + 70)
						&& (y >= musicY) && (y <= musicY + 70)) {
					if (GameActivity.paused || gameState == 5 || overlayActive || dialogActive) {
						return;
					}
					if (!GameConfig.musicOn && !GameConfig.soundOn) {
						toggleMusic();
						GameConfig.soundOn = !GameConfig.soundOn;
						DeviceHelper.putPrefBoolean("SoundOn", GameConfig.soundOn);
					}
					else{
						if (GameConfig.musicOn) {
							toggleMusic();
						}
						if (GameConfig.soundOn) {
							GameConfig.soundOn = !GameConfig.soundOn;
							DeviceHelper.putPrefBoolean("SoundOn", GameConfig.soundOn);
						}
					}
				}
				if ((x >= buttonX) && (x <= buttonX + 70) && (y >= buttonY)
						&& (y <= buttonY + 70)) {
					if (GameActivity.paused || gameState == 5 || overlayActive || dialogActive) {
						return;
					}
					GameActivity.gravityControl = !GameActivity.gravityControl;
					DeviceHelper.putPrefBoolean("Is_ZhongliPre", GameActivity.gravityControl);
					if (GameActivity.gravityControl) {
						GameConfig.controlMode = 1;
					} else {
						GameConfig.controlMode = 0;
					}
				}
			} else if (((gameState == 3) || (gameState == 2))
					&& (countdown2 <= 0)) {
				if ((raceType == 3) && (gameMode == modeMulti)) {
					RaceScreen.isClearOfButtons(x, y);
					return;
				}
				if (!actionActive) {
					if (musicOff) {
						if (GameActivity.resultPanelMode == 1) {
							if (GameConfig.gameType == 0) {
								if (GameActivity.stageType == 27) {
									if ((x >= buttonX2 + 407)
											&& (x <= buttonX2 + 407 + 140)
											&& (y >= buttonY2)
											&& (y <= buttonY2 + 66)) {
										world.removeAll();
										MemoryHelper.compact();
										GameView.setMode(0);
										playMenuMusic();
										handler.postDelayed(
												uiRunnable, 10L);
										continueFlag = false;
									} else {
										continueFlag = false;
									}
								}
							} else if (gameState == 3) {
								if (GameActivity.currentRacer == null
										|| GameActivity.currentRacer
												.getRacerId() != 99) {
									if ((x >= buttonX2 + 407)
											&& (x <= buttonX2 + 407 + 140)
											&& (y >= buttonY2)
											&& (y <= buttonY2 + 66)) {
										DebugLog.warn("", "");
										RaceScreen2.enterLevel();
										RaceScreen2.hudVisible2 = false;
									}
									continueFlag = false;
								}
								if (GameConfig.lotteryUnlocked) {
									if (GameManager.getInstance()
											.hasCompetitionChances()) {
										if ((x >= shopButtonX)
												&& (x <= shopButtonX + 103)
												&& (y >= shopButtonY)
												&& (y <= shopButtonY
														+ 106)) {
											actionActive = true;
											menuPage = 5;
											highRes = false;
										} else {
											highRes = false;
										}
									}
								}
							} else {
								if (levelPressed) {
									if ((x >= buttonX2 + 222)
											&& (x <= buttonX2
													+ 222 + 140)
											&& (y >= buttonY2)
											&& (y <= buttonY2 + 55)) {
										RaceScreen2.dialogType = 2;
										RaceScreen2.boxMidHeight = 100;
										RaceScreen2.dialogActive = true;
									}
									RaceScreen2.levelHeld = false;
								}
								if ((x >= buttonX2 + 203)
										&& (x <= buttonX2 + 203 + 140)
										&& (y >= buttonY2)
										&& (y <= buttonY2 + 60)) {
									world.removeAll();
									MemoryHelper.compact();
									GameView.mode = 0;
									RaceScreen2.changeFlag = false;
									if (EquipmentManager.getInstance().findUsableSlot()
											.getCarId() > RaceScreen2.playerCar.counter) {
										playMenuMusic();
									} else {
										GameActivity
												.openScene(20);
										SoundPlayer
												.playMusic("menu4.ogg");
										SoundPlayer
												.getMediaPlayer()
												.setVolume(1.0f,
														1.0f);
									}
								} else {
									RaceScreen2.changeFlag = false;
								}
								if ((x >= buttonX2 + 407)
										&& (x <= buttonX2 + 407 + 140)
										&& (y >= buttonY2)
										&& (y <= buttonY2 + 60)) {
									RaceScreen2.hudVisible2 = false;
									GameConfig.currentLevel = GameConfig.levelLoader
											.load(GameActivity.currentRacer
													.getRacerId());
									GameActivity
											.switchScreen(GameActivity.pendingScreen);
									DebugLog.warn("", "");
								}
								RaceScreen2.retryFlag = false;
							}
						}
						if ((x >= buttonX2)
								&& (x <= buttonX2 + 140)
								&& (y >= buttonY2)
								&& (y <= buttonY2 + 60)) {
							world.removeAll();

							MemoryHelper.compact();
							GameView.mode = 0;

							RaceScreen2.bigButtonFlag = false;

							playMenuMusic();
							if ((GameConfig.gameType == 0
									&& GameActivity.stageType == 27)) {
								handler.postDelayed(uiRunnable,
										10L);
							}
						} else {
							RaceScreen2.bigButtonFlag = false;
						}
					} else if (GameConfig.gameType == 0) {
						if ((x >= buttonX2)
								&& (x <= buttonX2 + 140)
								&& (y >= buttonY2)
								&& (y <= buttonY2 + 60)) {
							world.removeAll();
							MemoryHelper.compact();
							GameView.mode = 0;

							RaceScreen2.bigButtonFlag = false;

							playMenuMusic();
							handler.postDelayed(uiRunnable,
									10L);
						} else {
							RaceScreen2.bigButtonFlag = false;
						}
						if ((x >= buttonX2 + 407)
								&& (x <= buttonX2 + 407
										+ 140)
								&& (y >= buttonY2)
								&& (y <= buttonY2 + 66)) {
							world.removeAll();
							MemoryHelper.compact();
							GameView.setMode(0);
							playMenuMusic();
							handler.postDelayed(uiRunnable,
									10L);
							continueFlag = false;
						} else {
							continueFlag = false;
						}
					} else if (gameState == 3) {
						if ((x >= buttonX2)
								&& (x <= buttonX2 + 140)
								&& (y >= buttonY2)
								&& (y <= buttonY2 + 60)) {
							actionActive = true;
							if (GameConfig.lotteryUnlocked) {
								if (GameManager
										.getInstance()
										.hasCompetitionChances())
									menuPage = 5;
								else
									menuPage = 3;
							} else {
								menuPage = 3;
							}
							RaceScreen2.bigButtonFlag = false;
						} else {
							RaceScreen2.bigButtonFlag = false;
						}
					} else {
						if ((x >= buttonX2)
								&& (x <= buttonX2 + 140)
								&& (y >= buttonY2)
								&& (y <= buttonY2 + 60)) {
							world.removeAll();
							MemoryHelper.compact();
							GameView.mode = 0;

							RaceScreen2.bigButtonFlag = false;

							playMenuMusic();

						} else {
							RaceScreen2.bigButtonFlag = false;
						}
						if ((x >= buttonX2 + 203)
								&& (x <= buttonX2 + 203
										+ 140)
								&& (y >= buttonY2)
								&& (y <= buttonY2 + 60)) {
							world.removeAll();
							MemoryHelper.compact();
							GameView.mode = 0;
							RaceScreen2.changeFlag = false;
							if (EquipmentManager.getInstance().findUsableSlot()
									.getCarId() > RaceScreen2.playerCar.counter) {
								playMenuMusic();
							} else {
								GameActivity
										.openScene(20);
								SoundPlayer
										.playMusic("menu4.ogg");
								SoundPlayer
										.getMediaPlayer()
										.setVolume(1.0f,
												1.0f);
							}
						} else {
							RaceScreen2.changeFlag = false;
						}
						if ((x >= buttonX2 + 407)
								&& (x <= buttonX2 + 407
										+ 140)
								&& (y >= buttonY2)
								&& (y <= buttonY2 + 60)) {
							RaceScreen2.hudVisible2 = false;
							GameConfig.currentLevel = GameConfig.levelLoader
									.load(GameActivity.currentRacer
											.getRacerId());
							GameActivity
									.switchScreen(GameActivity.pendingScreen);
							DebugLog.warn("", "");
						}
						RaceScreen2.retryFlag = false;
					}
				} else if (menuPage == 2) {
					if ((x >= pauseTitleX)
							&& (x <= pauseTitleX + 256)
							&& (y >= pauseTitleY)
							&& (y <= pauseTitleY + 60)) {
						PayManager.getInstance().pay(8,
								PayCallback2.getInstance(),
								31);
					}
					buyButtonPressed = false;
					if ((x >= pauseCloseX)
							&& (x <= pauseCloseX + 35)
							&& (y >= pauseCloseY)
							&& (y <= pauseCloseY + 35)) {
						actionActive = false;
						giftOffset = -480;
					}
					cancelPressed = false;
				} else if (menuPage == 3) {
					// 抽奖界面
					if (lotteryState == 0) {
						// 选择卡牌
						for (int row = 0; row < 2; row++) {
							for (int col = 0; col < 5; col++) {
								if ((x >= cardStartX + col * 128)
										&& (x <= cardStartX
												+ 123 + col
												* 128)
										&& (y >= cardStartY
												+ row * 134)
										&& (y <= cardStartY
												+ 136 + row
												* 134)) {
									selectedCard = col + row
											* 5;
									rewardList = LotteryDraw
											.getInstance()
											.rollRewards(
													selectedCard);
									lotteryState = 1;
									return;
								}
							}
						}
						RaceScreen2.selectedCard = -1;
					} else if (RaceScreen2.lotteryState == 5) {
						if ((x >= RaceScreen2.okButtonX)
								&& (x <= RaceScreen2.okButtonX + 148)
								&& (y >= RaceScreen2.okButtonY)
								&& (y <= RaceScreen2.okButtonY + 56)) {
							int score = GameManager.getInstance().getLotteryChargeType();
							if (score == 0) {
								RaceScreen2.lotteryState = 6;
								GameManager.getInstance().enableLottery();
								LotteryDraw.applyItems(RaceScreen2.rewardList);
							} else if (score == 19) {
								PayManager.getInstance().pay(20, PayCallback2.getInstance(), 35);
							} else if (score == 29) {
								PayManager.getInstance().pay(21, PayCallback2.getInstance(), 36);
							}
							RaceScreen2.okPressed = false;
						} else {
							RaceScreen2.okPressed = false;
						}
						// 关闭按钮
						if ((x >= RaceScreen2.closeButtonX)
								&& (x <= RaceScreen2.closeButtonX + 148)
								&& (y >= RaceScreen2.closeButtonY)
								&& (y <= RaceScreen2.closeButtonY + 56)) {
							RaceScreen2.actionActive = false;
							RaceScreen2.musicOff = true;
							RaceScreen2.closePressed = false;
						} else {
							RaceScreen2.closePressed = false;
						}
					} else if (RaceScreen2.lotteryState == 6) {
						if ((x >= RaceScreen2.okButtonX)
								&& (x <= RaceScreen2.okButtonX + 116)
								&& (y >= RaceScreen2.okButtonY)
								&& (y <= RaceScreen2.okButtonY + 43)) {
							RaceScreen2.actionActive = false;
							RaceScreen2.musicOff = true;
							RaceScreen2.okPressed = false;
						} else {
							RaceScreen2.okPressed = false;
						}
					}
				} else if (menuPage == 4) {
					if ((x >= okButtonX)
							&& (x <= okButtonX + 150)
							&& (y >= okButtonY)
							&& (y <= okButtonY + 60)) {
						actionActive = false;
					}
					okPressed = false;
					if ((x >= boxX + 170)
							&& (x <= boxX + 170 + 300)
							&& (y >= boxY + 268 + 10)
							&& (y <= boxY + 268 + 10 + 50)) {
						GameActivity.uiHandler
								.sendEmptyMessage(17);
					}
				} else if (menuPage == 5) {
					if ((x >= okButtonX)
							&& (x <= okButtonX + 226)
							&& (y >= okButtonY)
							&& (y <= okButtonY + 97)) {
						UiIds.postMessage("2",
								UiIds.buttonHair, "10", "0");
						PayManager.getInstance()
								.payDirectSdk(
										"",
										14);
					}
					okPressed = false;
					if ((x >= closeButtonX)
							&& (x <= closeButtonX + 35)
							&& (y >= closeButtonY)
							&& (y <= closeButtonY + 35)) {
						if (musicOff) {
							actionActive = false;
						} else {
							menuPage = 3;
						}
						closePressed = false;
					} else {
						closePressed = false;
					}
				}
			} else if ((gameState == 3) || (gameState == 2)) {
				RaceScreen2.countdown2 -= 50;
			} else if (RaceScreen2.gameState == 5) {
				if (RaceScreen2.pauseMenuOpen) {
					if ((x >= RaceScreen2.pauseMusicX)
							&& (x <= RaceScreen2.pauseMusicX + 110)
							&& (y >= RaceScreen2.pauseMusicY)
							&& (y <= RaceScreen2.pauseMusicY + 40)) {
						toggleMusic();
					}
					if ((x >= RaceScreen2.pauseSoundX)
							&& (x <= RaceScreen2.pauseSoundX + 110)
							&& (y >= RaceScreen2.pauseSoundY)
							&& (y <= RaceScreen2.pauseSoundY + 40)) {
						GameConfig.soundOn = !GameConfig.soundOn;
						DeviceHelper.putPrefBoolean("SoundOn", GameConfig.soundOn);
					}
					if ((x >= RaceScreen2.pauseHelpX)
							&& (x <= RaceScreen2.pauseHelpX + 110)
							&& (y >= RaceScreen2.pauseHelpY)
							&& (y <= RaceScreen2.pauseHelpY + 40)) {
						GameActivity.toggleVibration();
						DeviceHelper.putPrefBoolean("Is_ZhendongPre", GameActivity.vibration);
					}
					if ((x >= RaceScreen2.pauseShopX)
							&& (x <= RaceScreen2.pauseShopX + 110)
							&& (y >= RaceScreen2.pauseShopY)
							&& (y <= RaceScreen2.pauseShopY + 40)) {
						GameActivity.gravityControl = !GameActivity.gravityControl;
						DeviceHelper.putPrefBoolean("Is_ZhongliPre", GameActivity.gravityControl);
						if (GameActivity.gravityControl) {
							GameConfig.controlMode = 1;
						} else {
							GameConfig.controlMode = 0;
						}
					}
					if ((x >= RaceScreen2.homeButtonX)
							&& (x <= RaceScreen2.homeButtonX + 140)
							&& (y >= RaceScreen2.homeButtonY)
							&& (y <= RaceScreen2.homeButtonY + 60)) {
						RaceScreen2.homePressed = false;
						RaceScreen2.pauseMenuOpen = false;
						world.removeAll();
						// 清理内存
						MemoryHelper.compact();
						GameView.mode = 0;
						GameActivity.openScene(6);
						SoundPlayer.playMusic("menu4.ogg");
						SoundPlayer.getMediaPlayer().setVolume(1.0f, 1.0f);
					} else {
						RaceScreen2.homePressed = false;
					}
					if ((x >= RaceScreen2.pauseRestartX)
							&& (x <= RaceScreen2.pauseRestartX + 140)
							&& (y >= RaceScreen2.pauseRestartY)
							&& (y <= RaceScreen2.pauseRestartY + 60)) {
						RaceScreen2.pauseRestartTouched = false;
						RaceScreen2.hudVisible2 = false;
						RaceScreen2.pauseMenuOpen = false;
						GameConfig.currentLevel = GameConfig.levelLoader
								.load(GameActivity.currentRacer.getRacerId());
						GameActivity.switchScreen(GameActivity.pendingScreen);
					} else {
						RaceScreen2.pauseRestartTouched = false;
					}
					if ((x >= RaceScreen2.continueButtonX)
							&& (x <= RaceScreen2.continueButtonX + 140)
							&& (y >= RaceScreen2.continueButtonY)
							&& (y <= RaceScreen2.continueButtonY + 60)) {
						RaceScreen2.continuePressed = false;
						RaceScreen2.exitRequested = true;
					} else {
						RaceScreen2.continuePressed = false;
					}
				}
				if (RaceScreen2.actionActive && RaceScreen2.menuPage == 1) {
					if ((x >= RaceScreen2.pauseTitleX)
							&& (x <= RaceScreen2.pauseTitleX + 256)
							&& (y >= RaceScreen2.pauseTitleY)
							&& (y <= RaceScreen2.pauseTitleY + 60)) {
						RaceScreen2.startRace();
					}
					RaceScreen2.buyButtonPressed = false;
					if ((x >= RaceScreen2.pauseCloseX)
							&& (x <= RaceScreen2.pauseCloseX + 35)
							&& (y >= RaceScreen2.pauseCloseY)
							&& (y <= RaceScreen2.pauseCloseY + 35)) {
						RaceScreen2.giftOffset = -480;
						RaceScreen2.gameState = 1;
						RaceScreen2.actionActive = false;
					}
					RaceScreen2.cancelPressed = false;
				}
			}
		}
	}

	public static void setMode(int mode) {
		RaceScreen2.gameMode = mode;
	}
	public static int bonusCount = 0;
	
	/* 奖励积分 ，奖励金币 */
	public static int split2 = 0;
	public static int carIndex = 7;
	static float baseDistance = 0, farDistanceCount;

	public static float pulseScale = 0.4f;
	public static boolean pulseUp = false;

	public static int arrowLeftX = 25, arrowLeftY = 365;
	public static int arrowRightY = 365;
	public static boolean lowMemory = false;
	/**
	 * handler must be set before this is called. Message 5 is sent whatever test1 is, and only
	 * test1 == 1 posts the success notice.
	 */
	public static void finishPvpRace(int test1) {
		if (test1 ==1) {
			UiIds.postMessage("4", UiIds.stringPvpFeicheOverSuccess, "", "0");			
		}
		System.out.println("new pvp飞车竞技结算成功！ ");
		handler.sendEmptyMessage(5);
		finishedFlag = true;
	}
	/**
	 * This runs every frame, so the counters, slide offsets and pulse values it changes advance
	 * once per drawn frame.
	 */
	private static void drawHud(GL10 gl) {

		playerCar.getPassCount();
		if (lastState >= 10) {
			autoAid = true;
		}
		if (com.jallatro.tools.GameConfig.controlMode == 0) {
			TextureBlitter.drawImage(frameBuffer, "car_jiantou_left.png", arrowLeftX, arrowLeftY, 0,
					0, 255, false, null);
			TextureBlitter.drawImage(frameBuffer, "car_jiantou_right.png", arrowRightX, arrowRightY,
					0, 0, 255, false, null);
		}
		drawButtons();
		// A moving car shows a health bar for its remaining bounces frames. Positions projected to
		// screen are divided by scaleX/scaleY to return to the 800x480 layout. The fill width is
		// 88*posX/alphaDummy, so posX 50 of 100 gives 44 px.
		for (int i = 0; i < cars.length; i++) {

			if (cars[i].isMoving) {
				cars[i].bounces -= 1;
				if (cars[i].bounces < 0) {
					cars[i].isMoving = false;
				}
				// polygonManagers[i] and npcPositions[i] are indexed alongside cars, so all three
				// arrays must be at least cars.length long. project3D2D may return null, which
				// skips drawing for that car.
				npcPositions[i] = polygonManagers[i].getTransformedVertex(11, 2);
				if (npcPositions[i] != null) {
					npcPositions[i] = Interact2D.project3D2D(camera, frameBuffer,
							npcPositions[i]);
					if (npcPositions[i] != null) {
						TextureBlitter.drawImage(frameBuffer, "bisai_xietiao1.png",
								(int) (npcPositions[i].x / com.jallatro.tools.GameConfig.scaleX - 65),
								(int) (npcPositions[i].y / com.jallatro.tools.GameConfig.scaleY - 30),
								0, 0, 255, false, null);
						if (cars[i].getPosX() > 0) {
							TextureBlitter.drawBlitted(
											frameBuffer,
											"bisai_xietiao2.png",
											(int) (npcPositions[i].x
													/ com.jallatro.tools.GameConfig.scaleX - 65),
											(int) (npcPositions[i].y
													/ com.jallatro.tools.GameConfig.scaleY - 30 + 1),
											(int) ((88 * cars[i]
													.getPosX() / (cars[i]
													.getAlphaDummy()))),
											13, 255, false, null);
						}
					}
				}
			}
		}
		for (int i = 0; i < cars.length; i++) {
			com.jallatro.game.StageActor car = cars[i];
			if (car.isAlive && car.getVisibility()) {
				npcPositions[i] = polygonManagers[i].getTransformedVertex(11, 2);
				if (npcPositions[i] != null) {
					npcPositions[i] = Interact2D.project3D2D(camera, frameBuffer,
							npcPositions[i]);
					if (npcPositions[i] != null) {
						// The pulse changes by 0.01 per drawn frame, bouncing between about 0.4
						// and 1. The offset 67*(1-s)/2 keeps the shrunken 67 px marker centred. At
						// s = 0.4 the image is 26 px wide and is shifted 20 px.
						if (pulseUp) {
							pulseScale -= .01;
							if (pulseScale < .4f)
								pulseUp = false;
						} else {
							pulseScale += .01;
							if (pulseScale > 1f)
								pulseUp = true;
						}
						TextureBlitter.drawImage(
										frameBuffer,
										"bisai_mubiaosuoding.png",
										(int) (npcPositions[i].x
												/ com.jallatro.tools.GameConfig.scaleX - 33 + (67 * (1 - pulseScale) / 2)),
										(int) (npcPositions[i].y
												/ com.jallatro.tools.GameConfig.scaleY - 20 + (67 * (1 - pulseScale) / 2)),
										(int) (pulseScale * 67),
										(int) (pulseScale * 67), 255, false, null);
					}
				}
				// Only the first alive, visible car in array order gets the lock-on marker, and
				// the pulse advances once per frame at most.
				break;
			}
		}

		TextureBlitter.drawImage(frameBuffer, "car_daoju_yuan1.png", btnCX - 25, btnCY - 40,
				0, 0, 255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_daoju_paodan.png", btnCX, btnCY, 0, 0,
				255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_daoju_kuang.png", btnCX + 47, btnCY + 55,
				0, 0, 255, false, null);
		// Each extra digit moves the number 5 px left (58, 53, 48) so it stays inside its frame.
		// The same pattern repeats for boostCount and attackCount.
		if (devicePerfA < 10) {
			TextureBlitter.drawScaledCharString(frameBuffer, "" + devicePerfA, btnCX + 58, btnCY + 54, 0,
					0, "car_tongyong_shuzi_", 10, 0.5f);
		} else if (devicePerfA >= 10 && devicePerfA < 100) {
			TextureBlitter.drawScaledCharString(frameBuffer, "" + devicePerfA, btnCX + 53, btnCY + 54, 0, 0,
					"car_tongyong_shuzi_", 10, 0.5f);
		} else if (devicePerfA >= 100) {
			TextureBlitter.drawScaledCharString(frameBuffer, "" + devicePerfA, btnCX + 48, btnCY + 54, 0, 0,
					"car_tongyong_shuzi_", 10, 0.5f);
		}
		TextureBlitter.drawImage(frameBuffer, "car_daoju_yuan2.png", boostX - 25, boostY - 40,
				0, 0, 255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_daoju_chongci.png", boostX, boostY, 0, 0,
				255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_daoju_kuang.png", boostX + 47, boostY + 55,
				0, 0, 255, false, null);
		if (boostCount < 10) {
			TextureBlitter.drawScaledCharString(frameBuffer, "" + boostCount, boostX + 58, boostY + 54, 0,
					0, "car_tongyong_shuzi_", 10, 0.5f);
		} else if (boostCount >= 10 && boostCount < 100) {
			TextureBlitter.drawScaledCharString(frameBuffer, "" + boostCount, boostX + 53, boostY + 54, 0, 0,
					"car_tongyong_shuzi_", 10, 0.5f);
		} else if (boostCount >= 100) {
			TextureBlitter.drawScaledCharString(frameBuffer, "" + boostCount, boostX + 48, boostY + 54, 0, 0,
					"car_tongyong_shuzi_", 10, 0.5f);
		}
		if (collisionManager.chainActive) {
			TextureBlitter.drawImage(frameBuffer, "car_daoju_yuan1.png", attackX - 25, attackY - 40,
					0, 0, 255, false, null);
			TextureBlitter.drawImage(frameBuffer, "bisai_gongji.png", attackX, attackY, 0, 0,
					255, false, null);
			TextureBlitter.drawImage(frameBuffer, "car_daoju_kuang.png", attackX + 47, attackY + 54,
					0, 0, 255, false, null);
			if (attackCount < 10) {
				TextureBlitter.drawScaledCharString(frameBuffer, "" + attackCount, attackX + 58, attackY + 54, 0,
						0, "car_tongyong_shuzi_", 10, 0.5f);
			} else if (attackCount >= 10 && attackCount < 100) {
				TextureBlitter.drawScaledCharString(frameBuffer, "" + attackCount, attackX + 53, attackY + 54, 0, 0,
						"car_tongyong_shuzi_", 10, 0.5f);
			} else if (attackCount >= 100) {
				TextureBlitter.drawScaledCharString(frameBuffer, "" + attackCount, attackX + 48, attackY + 54, 0, 0,
						"car_tongyong_shuzi_", 10, 0.5f);
			}
		}
		TextureBlitter.drawImage(frameBuffer, "car_zanting.png", btnDX, btnDY, 0, 0, 255,
				false, null);
		if (GameActivity.playMode == 2) {
			// 竞技模式积分计算
			final int not = distanceScore * 1;
			// For mode 2, coins = split2*200 + bonusCount*2000, so split2 3 and bonusCount 1 give
			// 2600. bonusScore takes distanceScore unscaled, and the parts row below is drawn only
			// when it is above zero.
			bonusCoins = split2 * 200 + bonusCount * 2000;
			bonusScore = not;
		} else if (GameActivity.playMode == 1 || GameActivity.playMode == 0) {
			// For modes 0 and 1, coins = distanceScore*300 + min(split2*20, 2000) + bonusCount*300
			// + min(crashCount*50, 500). Example: distanceScore 2, split2 150, bonusCount 1,
			// crashCount 12 gives 600 + 2000 + 300 + 500 = 3400.
			final int not = distanceScore * 300;
			final int spt = split2 * 20;
			int sptRst = (spt > 2000) ? 2000 : spt;
			final int bct = bonusCount * 300;
			int crc = crashCount * 50;
			int crcRst = (crc > 500) ? 500 : crc;
			bonusCoins = not + sptRst + bct + crcRst;
		}
		TextureBlitter.drawCharString(frameBuffer, "" + bonusCoins, 730, scoreY, 18, 18,
				"car_paimingshu_", 15);
		TextureBlitter.drawImage(frameBuffer, "main_icon_gold.png", 700, scoreY - 5, 0, 0,
				255, false, null);
		if (bonusScore > 0) {
			TextureBlitter.drawCharString(frameBuffer, "" + bonusScore, 730, scoreY + 30, 18, 18,
					"car_shuzi_", 15);
			TextureBlitter.drawImage(frameBuffer, "car_qiandao_lingjian.png", 695, scoreY + 30 - 5,
					30, 30, 255, false, null);
		}
		// Minutes and seconds are padded to two digits. Tenths use only their last digit.
		if (elapsedMinutes < 10) {
			TextureBlitter.drawCharString(frameBuffer, "0" + elapsedMinutes, 364, hudTopY + 42, 15, 15,
					"car_shuzi_", 13);
		} else {
			TextureBlitter.drawCharString(frameBuffer, "" + elapsedMinutes, 364, hudTopY + 42, 15, 15,
					"car_shuzi_", 13);
		}
		TextureBlitter.drawImage(frameBuffer, "car_maohao.png", 390, hudTopY + 42 + 2, 0, 0, 255,
				false, null);
		if (elapsedSeconds < 10) {
			TextureBlitter.drawCharString(frameBuffer, "0" + elapsedSeconds, 396, hudTopY + 42, 15, 15,
					"car_shuzi_", 13);
		} else {
			TextureBlitter.drawCharString(frameBuffer, "" + elapsedSeconds, 396, hudTopY + 42, 15, 15,
					"car_shuzi_", 13);
		}
		TextureBlitter.drawImage(frameBuffer, "car_dianhao.png", 421, hudTopY + 42 + 10, 0, 0,
				255, false, null);
		TextureBlitter.drawCharString(frameBuffer, "" + elapsedTenths % 10, 427, hudTopY + 42, 15, 15,
				"car_shuzi_", 13);

		int speedKmh = 0;
		if (!leftFinished && !finished3) {
			if (playerCar.getSpeedMul() >= playerCar.getScaleZ()
					* com.jallatro.tools.GameConfig.speedBarFactor) {
				TextureBlitter.drawImage(frameBuffer, "car_tiao2.png", 263, hudTopY, 0, 0, 255,
						false, null);
			} else {
				// The bar is cropped to speed / (scaleZ*speedBarFactor) of its 319 px width. At or
				// above that limit the full image is drawn instead.
				TextureBlitter.drawBlitted(
								frameBuffer,
								"car_tiao2.png",
								263,
								hudTopY,
								(int) (playerCar.getSpeedMul()
										/ (playerCar.getScaleZ() * com.jallatro.tools.GameConfig.speedBarFactor) * 319f),
								45, 255, false, null);
			}
			 // The scaleX factors cancel, so this is speedFactor*speedMul/scaleZ. Once either
			 // finish flag is set, progress stands in for the live speed.
			 speedKmh = (int) (GameActivity.speedFactor * (playerCar.getSpeedMul() / playerCar
					.getScaleX()) * (playerCar.getScaleX() / playerCar.getScaleZ()));
		} else {
			if (progress >= playerCar.getScaleZ() * com.jallatro.tools.GameConfig.speedBarFactor) {
				TextureBlitter.drawImage(frameBuffer, "car_tiao2.png", 263, hudTopY, 0, 0, 255,
						false, null);
			} else {
				TextureBlitter.drawBlitted(frameBuffer, "car_tiao2.png", 263, hudTopY,
						(int) (progress
								/ (playerCar.getScaleZ() * com.jallatro.tools.GameConfig.speedBarFactor) * 319f),
						45, 255, false, null);
			}
			speedKmh = (int) (GameActivity.speedFactor * (progress / playerCar
					.getScaleX()) * (playerCar.getScaleX() / playerCar.getScaleZ()));
		}
		TextureBlitter.drawImage(frameBuffer, "car_tiao1.png", 263, hudTopY, 0, 0, 255, false,
				null);
		// A negative result, for example while reversing, is shown as 0.
		if (speedKmh <= 0) {
			speedKmh = 0;
		}
			if ((lastState >= 0) && (gameState == 1)) {

				SoundPlayer.playQuietEffect(SoundLoader.boostSteady);
			}
		TextureBlitter.drawCharString(frameBuffer, "" + speedKmh, 370, 10, 25, 27,
				"car_bisai_shisu_", 22);
		TextureBlitter.drawImage(frameBuffer, "car_km.png", 440, 25, 0, 0, 255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_mubiaokuang.png", 0, 5, 0, 0, 255, false,
				null);
		TextureBlitter.drawImage(frameBuffer, "car_ziti1.png", 5, 10, 0, 0, 255, false, null);

		TextRenderer.draw(frameBuffer, "前三名完成比赛", 0, 32);

		TextureBlitter.drawImage(frameBuffer, "car_mubiaokuang.png", 0, 7 * 8, 0, 0, 255,
				false, null);

		TextureBlitter.drawCharString(frameBuffer, "" + cameraUpdateRate, 13, 64, 0, 0,
				"car_paimingshu_", 22);
		TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 53, 81, 0, 0, 255, false,
				null);
		TextureBlitter.drawCharString(frameBuffer, "" + (carIndex + 1), 70, 85, 0, 0, "car_shuzi_", 18);
		TextureBlitter.drawImage(frameBuffer, "car_ziti3.png", 90, 87, 0, 0, 255, false, null);
		if ((GameActivity.playMode == 1 || GameActivity.playMode == 0)
				&& GameActivity.currentLevel.getTargetType() != 0) {
			drawRaceStatus();
		}
		// The current lap shows the lesser of getBounceCount() and bestRank, so it never reads
		// above the total drawn after the slash.
		int bestRank = RaceScreen2.bestRank;
		if (playerCar.getBounceCount() > RaceScreen2.bestRank) {
			TextureBlitter.drawCharString(frameBuffer, "" + RaceScreen2.bestRank, 700, 64, 0, 0,
					"car_paimingshu_", 28);
		} else {
			TextureBlitter.drawCharString(frameBuffer, "" + playerCar.getBounceCount(), 700, 64, 0, 0,
					"car_paimingshu_", 28);
		}

		TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 743, 81, 0, 0, 255, false,
				null);
		TextureBlitter.drawCharString(frameBuffer, "" + RaceScreen2.bestRank, 760, 85, 0, 0, "car_shuzi_",
				18);

		TextRenderer.draw(frameBuffer, "圈", 780, 88);
		// Closing the pause menu slides it up by slideSpeed per frame. Once it reaches -480 the
		// menu is closed and play resumes with gameState 1.
		if (exitRequested) {
			if (slideOffset > -480)
			{
				 slideOffset -= slideSpeed;
			} else {
					slideOffset = -480;
					pauseMenuOpen = false;
					exitRequested = false;
					gameState = 1;
			}
		}
		if (pauseMenuOpen) {
			drawPauseMenu();
		}
		// For states 2 and 3 the result screen is drawn for countdown2 frames, 280 by default, and
		// then the match state is advanced.
		if (gameState == 2 || gameState == 3) 
		{
			if (countdown2 > 0) 
			{
				countdown2 -= 1;
				drawResult();
			} 
			else 
			{
				updateMatchState();
			}
		}
		// lowMemory is a one-shot flag. It is cleared here and switches the screen to the gift
		// dialog on page 1 in the same frame.
		if (lowMemory) {
			lowMemory = false;
			actionActive = true;
			gameState = 5;
			menuPage = 1;
		}
		if (gameState == 5 && actionActive && menuPage == 1) {

			drawGiftDialog();
		}
		if (overlayActive) {
			drawDialog();
		}
		// The wrong-way image shows only while the counter is above 2 and below 5. Testing
		// currentTimeMillis() % 1000 > 500 makes it blink, visible for the second half of each
		// second. At 5 or more the snap-back below takes over.
		if (farDistanceCount > 2 && farDistanceCount < 5) 
		{
			if(System.currentTimeMillis()%1000>500){
				TextureBlitter.drawImage(frameBuffer, "tishi_fangxiangcuowu.png", 329, 100,
						0, 0, 255, false, null);
			}
		}
		// Put the car back onto its path and stop it
		if (farDistanceCount >= 5) 
		{
			playerCar.clearRotation();
			playerCar.turnAngle = 0;
			playerCar.clearTranslation();
			// roty must be read from the path before GeometryUtil.reset touches the car, because
			// both of its points come from playerCar.getPath().
			float roty = CameraController.heading((SimpleVector)playerCar
							.getPath().peekNext(), (SimpleVector) playerCar
							.getPath().headValue());
			DebugLog.warn("roty",roty+"");
			CameraController.resetRotation(playerCar);
			playerCar.rotateY(playerCar.rotationBase);
			playerCar.translate((SimpleVector) playerCar
					.getPath().headValue());
			playerCar.rotateY(roty);
			playerCar.rotationBase = roty;
			// Restoring the counter to baseDistance rather than zero lets the off-track count
			// build up again from its starting value after every snap back.
			farDistanceCount = baseDistance;
			playerCar.setSpeedMul(0);
			resetPending = true;
		}
		// This fires once per 30000 ms of elapsedMs counted from lastTipTime. With lastTipTime at
		// 0 it first fires at elapsedMs 30000. Each firing adds one to crashCount, which the mode
		// 0/1 coin formula rewards. The hint image stays up until elapsedMs + cooldownMs, which is
		// 1000 ms by default.
		if (lastTipTime + 30000 <= elapsedMs) 
		{
			SoundPlayer.playEffect(SoundLoader.playPerfect);
			crashCount += 1;
			UiIds.postMessage("4", UiIds.stringPveWanmeijiashiCoin, "", "0");
			startTask(107, 1);
			lastTipTime = elapsedMs;
			hintEndTime = elapsedMs + cooldownMs;
			hintImageName = "hudong_wanmeijiashi.png";
		}
	}
	public static void drawGiftDialog() {

		// The dialog slides in by slideSpeed per frame from a negative giftOffset and stays
		// clamped at 0. Every element is drawn relative to that offset.
		if (giftOffset < 0) {
			giftOffset += slideSpeed;
		} else {
			giftOffset = 0;
		}

		TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255,
						false, null);
		TextureBlitter.drawImage(frameBuffer, "car_kaiju_daoju_bg.png", 107,
				giftOffset + 81, 0, 0, 255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_kaiju_daoju_tubiao.png", 144,
				giftOffset + 159, 0, 0, 255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_kaiju_daoju_ziti2.png", 146,
				giftOffset + 90, 0, 0, 255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_kaiju_daoju_ziti.png", 362,
				giftOffset + 180, 0, 0, 255, false, null);
		// MainActivity.flagL picks which button label is shown. Pressed state draws the same image
		// at 0.9 scale.
		if (MainActivity.flagL) {
			if (buyButtonPressed) {
				TextureBlitter.drawPkmImage(frameBuffer, "car_libao_button_goumai.png",
						pauseTitleX, pauseTitleY + giftOffset, 0, 0, 255,
						false, null, 0.9f);
			} else {
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_goumai.png",
						pauseTitleX, pauseTitleY + giftOffset, 0, 0, 255,
						false, null);
			}
		} else {
			if (buyButtonPressed) {
				TextureBlitter.drawPkmImage(frameBuffer, "car_libao_button_huoqu.png",
						pauseTitleX, pauseTitleY + giftOffset, 0, 0, 255,
						false, null, 0.9f);
			} else {
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_huoqu.png",
						pauseTitleX, pauseTitleY + giftOffset, 0, 0, 255,
						false, null);
			}
		}
		if (cancelPressed) {
			TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png", pauseCloseX,
					pauseCloseY + giftOffset, 0, 0, 255, false,
					null);
		} else {
			TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png", pauseCloseX,
					pauseCloseY + giftOffset, 0, 0, 255, false,
					null);
		}
	}

	/**
	 * The music button reads "on" when either music or sound is enabled. Its x position comes from
	 * maxSpeedKmh.
	 */
	protected static void drawButtons() {
		if (com.jallatro.tools.GameConfig.musicOn || com.jallatro.tools.GameConfig.soundOn) {
			TextureBlitter.drawImage(frameBuffer, "car_bisai_button_music_on.png",
					maxSpeedKmh, musicY, 0, 0, 255, false, null);
		} else {
			TextureBlitter.drawImage(frameBuffer, "car_bisai_button_music_off.png",
					maxSpeedKmh, musicY, 0, 0, 255, false, null);
		}
		if (com.jallatro.tools.GameConfig.controlMode == 0) {
			TextureBlitter.drawImage(frameBuffer, "car_bisai_button_chuping.png",
					buttonX, buttonY, 0, 0, 255, false, null);
		} else {
			TextureBlitter.drawImage(frameBuffer, "car_libao_jinbi.png", buttonX, buttonY,
					0, 0, 255, false, null);
		}
	}


	public static Task challenge = null;
	public static boolean finished2 = false;
	public static int remainSecs1 = 0;
	public static int hitCount2 = 0;
	public static int comboDeadline = 0;
	static int deltaT = 8;
	static boolean flag5 = false;
	static float intervalStep = 0.3f;
	static float intervalStep2 = 0.3f;
	static float intervalStep3 = 0.3f;
	static float scaleDamping = 0.8f;
	static float scaleIndex1 = 0.0f;
	static float scaleIndex2 = 0.0f;
	static float scaleIndex3 = 0.0f;

	// Draws the challenge box with its progress, depending on the challenge type.
	public static void drawRaceStatus() {
		TextureBlitter.drawImage(frameBuffer, "car_mubiaokuang.png", 0, 107, 152, 70, 255, false,
				null);
		TextureBlitter.drawImage(frameBuffer, "car_paiwei_ziti_ewai.png", 5, 110, 0, 0, 255,
				false, null);
		TextRenderer.drawScaled(frameBuffer,
				challenge.getTaskName(), 8, 135, -1, 18.0f);
		switch (challenge.getTaskCommon()) {
		case 1:
			if (finished2) {
				TextureBlitter.drawPkmImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			} else {
				// The remaining time is the limit minus the whole seconds in beginTime. For
				// example, a limit of 60 with beginTime at 45000 shows 15. Once more seconds have
				// passed than the limit allows, the value goes negative and the failure image is
				// shown.
				remainSecs1 = challenge.getTaskLevel()
						- (int) ((long) beginTime / 1000);
				if (remainSecs1 >= 0) {
					TextRenderer.drawScaled(frameBuffer,
							"*剩余" + remainSecs1 + "秒", 10, 153,
							-1, 15.0f);
					// The challenge completes only while time remains. After that, finished2 stays
					// true and this branch is no longer evaluated.
					if (deltaT <= challenge.getNum()) {
						finished2 = true;
					}
				} else {
					// Once the time runs out, finished2 is kept false so that the failure image is
					// shown on every later frame.
					finished2 = false;
					TextureBlitter.drawPkmImage(frameBuffer,
							"car_paiwei_ziti_shibai.png", 10, 152, 0, 0,
							255, false, null, 0.75f);
				}
			}
			break;
		case 2:
			lapIndex = challenge.getTaskLevel()
					- (int) ((long) beginTime / 1000);
			if (lapIndex >= 0) {
				TextRenderer.drawScaled(frameBuffer,
						"*剩余" + lapIndex + "秒", 10, 153, -1,
						15.0f);
			} else {
				TextureBlitter.drawPkmImage(frameBuffer,
						"car_paiwei_ziti_shibai.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		case 3:
			if (bonusCoins < challenge.getNum()) {
				TextureBlitter.drawCharString(frameBuffer, "" + bonusCoins,
						15, 155, 15, 15, "car_paimingshu_",
						13);
				TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 55,
						155, 14, 18, 255, false, null);
				TextureBlitter.drawCharString(frameBuffer,
						"" + challenge.getNum(), 70, 155, 15,
						15, "car_shuzi_", 13);
				TextRenderer.draw(frameBuffer, "金币", 130,
						155);
			} else {
				finished2 = true;
				TextureBlitter.drawPkmImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		// Shows the whole seconds since lastTipTime against a fixed 30, as long as crashCount is
		// zero or less.
		case 4:
			if (crashCount <= 0) {
				// One-digit values are drawn further right (x 20) than two-digit values (x 5), so
				// the number stays aligned against the slash.
				if ((int) ((elapsedMs - lastTipTime) / 1000) < 10) {
					TextureBlitter.drawCharString(frameBuffer, ""
							+ (int) ((elapsedMs - lastTipTime) / 1000),
							20, 155, 15, 15, "car_paimingshu_", 15);
				} else {
					TextureBlitter.drawCharString(frameBuffer, ""
							+ (int) ((elapsedMs - lastTipTime) / 1000),
							5, 155, 15, 15, "car_paimingshu_", 15);
				}
				TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 35,
						155, 14, 18, 255, false, null);
				TextureBlitter.drawCharString(frameBuffer, "30", 50, 155,
						15, 15, "car_shuzi_", 15);
				TextRenderer.draw(frameBuffer, "秒", 80, 155);
			} else {
				finished2 = true;
				TextureBlitter.drawPkmImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		case 5:
			if (hitCount2 < challenge.getNum()) {
				// This uses the same alignment as above: x 20 for a single digit and x 5 for two
				// digits.
				if (hitCount2 < 10) {
					TextureBlitter.drawCharString(frameBuffer, ""
							+ hitCount2, 20, 155, 15, 15,
							"car_paimingshu_", 15);
				} else {
					TextureBlitter.drawCharString(frameBuffer, ""
							+ hitCount2, 5, 155, 15, 15,
							"car_paimingshu_", 15);
				}
				TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 35,
						155, 14, 18, 255, false, null);
				TextureBlitter.drawCharString(frameBuffer,
						"" + challenge.getNum(), 50, 155, 15,
						15, "car_shuzi_", 15);
				// The KO image moves right when the target has two digits, so it clears the longer
				// number.
				if (challenge.getNum() < 10) {
					TextureBlitter.drawImage(frameBuffer, "pohuai_KO.png",
							65, 155, 0, 0, 255, false, null);
				} else {
					TextureBlitter.drawImage(frameBuffer, "pohuai_KO.png",
							80, 155, 0, 0, 255, false, null);
				}
			} else {
				finished2 = true;
				TextureBlitter.drawPkmImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		case 6:
			if (!finished2) {
				// While no combo is running, the deadline is recomputed every frame. The window
				// therefore starts at the first combo hit, and it is fixed at limit seconds after
				// that point.
				if (comboCount == 0) {
					comboDeadline = challenge.getTaskLevel()
							+ (int) (beginTime / 1000);
				}
				if (comboCount > 0) {
					if (comboCount < 10) {
						TextRenderer.draw(frameBuffer, "连击", 15,
								155);
						TextureBlitter.drawCharString(frameBuffer, ""
								+ comboCount, 50, 155, 15, 15,
								"car_paimingshu_", 15);
					} else {
						TextRenderer.draw(frameBuffer, "连击", 0,
								155);
						TextureBlitter.drawCharString(frameBuffer, ""
								+ comboCount, 35, 155, 15, 15,
								"car_paimingshu_", 15);
					}
					TextureBlitter.drawImage(frameBuffer, "car_xiegang.png",
							65, 155, 14, 18, 255, false, null);
					TextureBlitter.drawCharString(frameBuffer,
							"" + challenge.getNum(), 80, 155, 15, 15,
							"car_shuzi_", 15);
					// While the deadline has not passed, show the time left and check the target.
					// Once it passes, the count drops to 0, which restarts the window on the next
					// frame.
					if (comboDeadline
							- (int) (beginTime / 1000) >= 0) {
						if (challenge.getNum() < 10) {
							TextRenderer.draw(frameBuffer,
											"，剩余"
													+ (comboDeadline - (int) ((long) beginTime / 1000))
													+ "秒", 100, 158);
						} else {
							TextRenderer.draw(frameBuffer,
											"，剩余"
													+ (comboDeadline - (int) ((long) beginTime / 1000))
													+ "秒", 115, 158);
						}
						if (comboCount >= challenge.getNum()) {
							finished2 = true;
						}
					} else {
						// combo window expired
						comboCount = 0;
					}
				}
			} else {
				TextureBlitter.drawPkmImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		case 7:
			// Types 7 to 9 complete as soon as their counter goes above zero, so the target shown
			// is always 1.
			if (bonusCount <= 0) {
				TextRenderer.draw(frameBuffer, "使用冲刺", 10, 155);
				TextureBlitter.drawCharString(frameBuffer, "" + bonusCount, 80,
						155, 15, 15, "car_paimingshu_", 15);
				TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 95,
						155, 14, 18, 255, false, null);
				TextureBlitter.drawCharString(frameBuffer, "1", 110, 155, 15,
						15, "car_shuzi_", 15);
			} else {
				finished2 = true;
				TextureBlitter.drawPkmImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		case 8:
			if (flagCount <= 0) {
				TextRenderer.draw(frameBuffer, "使用导弹", 10, 155);
				TextureBlitter.drawCharString(frameBuffer, "" + flagCount, 80,
						155, 15, 15, "car_paimingshu_", 15);
				TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 95,
						155, 14, 18, 255, false, null);
				TextureBlitter.drawCharString(frameBuffer, "1", 110, 155, 15,
						15, "car_shuzi_", 15);
			} else {
				finished2 = true;
				TextureBlitter.drawPkmImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		case 9:
			if (boostTicks <= 0) {
				TextRenderer.draw(frameBuffer, "击落对手", 10, 155);
				TextureBlitter.drawCharString(frameBuffer, "" + boostTicks,
						80, 155, 15, 15, "car_paimingshu_", 15);
				TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 95,
						155, 14, 18, 255, false, null);
				TextureBlitter.drawCharString(frameBuffer, "1", 110, 155, 15,
						15, "car_shuzi_", 15);
			} else {
				finished2 = true;
				TextureBlitter.drawPkmImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		case 10:
			if (crashCount2 < challenge.getNum()) {
				if (crashCount2 < 10) {
					TextureBlitter.drawCharString(frameBuffer, ""
							+ crashCount2, 20, 155, 15, 15,
							"car_paimingshu_", 15);
				} else {
					TextureBlitter.drawCharString(frameBuffer, ""
							+ crashCount2, 5, 155, 15, 15,
							"car_paimingshu_", 15);
				}
				TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 35,
						155, 14, 18, 255, false, null);
				TextureBlitter.drawCharString(frameBuffer,
						"" + challenge.getNum(), 50, 155, 15,
						15, "car_shuzi_", 15);
			} else {
				finished2 = true;
				TextureBlitter.drawPkmImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		case 11:
			if (hitCount < challenge.getNum()) {
				if (hitCount < 10) {
					TextureBlitter.drawCharString(frameBuffer, "" + hitCount,
							20, 155, 15, 15, "car_paimingshu_", 15);
				} else {
					TextureBlitter.drawCharString(frameBuffer, "" + hitCount,
							5, 155, 15, 15, "car_paimingshu_", 15);
				}
				TextureBlitter.drawImage(frameBuffer, "car_xiegang.png", 35,
						155, 14, 18, 255, false, null);
				TextureBlitter.drawCharString(frameBuffer,
						"" + challenge.getNum(), 50, 155, 15,
						15, "car_shuzi_", 15);
				if (challenge.getNum() < 10) {
					TextureBlitter.drawImage(frameBuffer, "pohuai_KO.png",
							65, 155, 0, 0, 255, false, null);
				} else {
					TextureBlitter.drawImage(frameBuffer, "pohuai_KO.png",
							80, 155, 0, 0, 255, false, null);
				}
			} else {
				finished2 = true;
				TextureBlitter.drawPkmImage(frameBuffer,
						"car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255,
						false, null, 0.75f);
			}
			break;
		}
	}
		
	/**
	 * drawResult treats 3 as a victory. Any other value draws the defeat banner.
	 */
	public static void setResultType(int type) {
		gameState = type;
	}	
	
	// Draws the victory (state 3) or defeat banner; each piece zooms in with a damped
	// bounce before the next piece starts.
	public static void drawResult() {
		// The victory banner's vertical position depends on playerCar.counter: 140 when it is 2,
		// otherwise -20. The defeat banner always uses fixed positions.
		int i=-20;
		if (playerCar.counter==2)
			i=140;
		
		if (gameState == 3){
			if (intervalStep > 0.05) {
				if (scaleIndex1 < 1) {
					scaleIndex1 += intervalStep;
					// flag5 is cleared on each rise, so the damping happens once per overshoot
					// rather than once per frame. Sharing the flag across the three pieces works
					// because only one piece animates at a time.
					flag5 = false;
				} else if (scaleIndex1 > 1) {
					if (!flag5) {
						intervalStep *= scaleDamping;
						flag5 = true;
					}
					scaleIndex1 -= intervalStep;
				}
				// The scale is drawn after the update, so the first frame already shows the scale
				// at one step.
				TextureBlitter.drawPkmImage(frameBuffer, "shengli_yuan.png", 300, i, 0,
						0, 255, false, null, scaleIndex1);
			} else {
				TextureBlitter.drawImage(frameBuffer, "shengli_yuan.png", 300, i, 0, 0,
						255, false, null);
				if (intervalStep2 > 0.05) {
					if (scaleIndex2 < 1) {
						scaleIndex2 += intervalStep2;
						flag5 = false;
					} else if (scaleIndex2 > 1) {
						if (!flag5) {
							intervalStep2 *= scaleDamping;
							flag5 = true;
						}
						scaleIndex2 -= intervalStep2;
					}
					TextureBlitter.drawPkmImage(frameBuffer, "shengli_ziti1.png", 260, i + 65, 0,
							0, 255, false, null, scaleIndex2);
				} else {
					TextureBlitter.drawImage(frameBuffer, "shengli_ziti1.png", 260, i + 65, 0, 0, 255, false,
							null);
					if (intervalStep3 > 0.05) {
						if (scaleIndex3 < 1) {
							scaleIndex3 += intervalStep3;
							flag5 = false;
						} else if (scaleIndex3 > 1) {
							if (!flag5) {
								intervalStep3 *= scaleDamping;
								flag5 = true;
							}
							scaleIndex3 -= intervalStep3;
						}
						TextureBlitter.drawPkmImage(frameBuffer, "shengli_ziti2.png", 384, i + 48, 0, 0,
								255, false, null, scaleIndex3);
					} else {
						TextureBlitter.drawImage(frameBuffer, "shengli_ziti2.png", 384, i + 48, 0, 0, 255,
								false, null);
					}
				}
			}
		} else {
			if (intervalStep > 0.05) {
				if (scaleIndex1 < 1) {
					scaleIndex1 += intervalStep;
					flag5 = false;
				} else if (scaleIndex1 > 1) {
					if (!flag5) {
						intervalStep *= scaleDamping;
						flag5 = true;
					}
					scaleIndex1 -= intervalStep;
				}
				TextureBlitter.drawPkmImage(frameBuffer, "shibai_yuan.png", 300, 60, 0,
						0, 255, false, null, scaleIndex1);
			} else {
				TextureBlitter.drawImage(frameBuffer, "shibai_yuan.png", 300, 60, 0,
						0, 255, false, null);
				if (intervalStep2 > 0.05) {
					if (scaleIndex2 < 1) {
						scaleIndex2 += intervalStep2;
						flag5 = false;
					} else if (scaleIndex2 > 1) {
						if (!flag5) {
							intervalStep2 *= scaleDamping;
							flag5 = true;
						}
						scaleIndex2 -= intervalStep2;
					}
					TextureBlitter.drawPkmImage(frameBuffer, "shibai_ziti1.png", 260, 125, 0, 0,
							255, false, null, scaleIndex2);
				} else {
					TextureBlitter.drawImage(frameBuffer, "shibai_ziti1.png", 260, 125, 0, 0, 255,
							false, null);
					if (intervalStep3 > 0.05) {
						if (scaleIndex3 < 1) {
							scaleIndex3 += intervalStep3;
							flag5 = false;
						} else if (scaleIndex3 > 1) {
							if (!flag5) {
								intervalStep3 *= scaleDamping;
								flag5 = true;
							}
							scaleIndex3 -= intervalStep3;
						}
						TextureBlitter.drawPkmImage(frameBuffer, "shibai_ziti2.png", 384, 108, 0, 0, 255, false,
								null, scaleIndex3);
					} else {
						TextureBlitter.drawImage(frameBuffer, "shibai_ziti2.png", 384, 108, 0, 0, 255, false,
								null);
					}
				}
			}
		}
	}


		
	/**
	 * Draws the modal purchase dialog over a full-screen dim layer. Every call resets the box
	 * geometry to the same values, so edits to boxX, boxY, boxMidHeight or boxWidth made elsewhere
	 * have no effect here.
	 */
	protected static void drawDialog() {
		boxX = 160;
		boxY = 120;
		boxMidHeight = 100;
		boxWidth = 480;

	    // background: black_bg.png, then the top part of the frame
	    TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
	    // Frame pieces and buttons add hudOffsetY to their y position. With the initial -480 they
	    // sit a full 480-pixel screen above view, so changing that value slides the frame and
	    // buttons in. The text and icons in the body do not use it.
	    TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY+hudOffsetY, boxWidth, 51, 255, false, null);

	    // body: tongyongtanchuang_kuang1.jpg, stretched to boxMidHeight
	    TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", boxX, boxY + 51+hudOffsetY, boxWidth, boxMidHeight, 255, false, null);

	    // bottom part of the frame
	    TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX, boxY + 51 + boxMidHeight+hudOffsetY, boxWidth, 51, 255, false, null);

	    // title: tongyongtanchuang_ziti_daoju.png
	    TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_ziti_daoju.png", boxX + boxWidth / 2 - 50, boxY + 10+hudOffsetY, 0, 0, 255, false, null);
	    
	    okButtonX = 342;
	    // The OK button sits 5 pixels below the bottom frame: 120 + 100 + 51 + 5 = 276. Its x is a
	    // fixed 342 rather than derived from boxX.
	    okButtonY = boxY + boxMidHeight + 51 + 5;
	    closeButtonX = boxX + boxWidth - 30;
	    // The close button sits 30 pixels in from the box's right edge, at 160 + 480 - 30 = 610,
	    // and 5 pixels below its top. These stored positions are meant to be read by touch
	    // handling, so they must match the drawn images.
	    closeButtonY = boxY + 5;

	    // each text line is drawn twice: white one pixel lower as a shadow, then black on top
	    if (finishState == 0) {
	        // With finishState at 0, overlayPending selects the message. A value of 1 shows the
	        // offer to exchange diamonds for coins, 2 shows the offer to pay money for diamonds
	        // first, and any other value shows the item purchase text.
	        if (overlayPending == 1) {
	        	TextRenderer.drawScaled(frameBuffer, "您当前金币不足", boxX + 115 + 50, boxY + 51+26, 0xffffffff, 25.0f);
	        	TextRenderer.drawScaled(frameBuffer, "您当前金币不足", boxX + 115 + 50, boxY + 51+25, 0xff000000, 25.0f);
	        	TextRenderer.drawScaled(frameBuffer, "是否花费"+"200"+"钻石进行兑换？", boxX + 50 + 65, boxY + 51+25+41, 0xffffffff, 25.0f);
	        	TextRenderer.drawScaled(frameBuffer, "是否花费"+"200"+"钻石进行兑换？", boxX + 50 + 65, boxY + 51+25+40, 0xff000000, 25.0f);
	        } else if (overlayPending == 2) {
	        	TextRenderer.drawScaled(frameBuffer, "您当前金币和钻石不足", boxX + 115 + 15, boxY + 51+26, 0xffffffff, 25.0f);
	        	TextRenderer.drawScaled(frameBuffer, "您当前金币和钻石不足", boxX + 115 + 15, boxY + 51+25, 0xff000000, 25.0f);
	        	
	        	// The amount shown before 元 is productRewards divided by 100, using integer
	        	// division. For example, 600 displays as 6 and 650 also displays as 6. The diamond
	        	// count comes from productPrices at the same index chosen for 200.
	        	TextRenderer.drawScaled(frameBuffer, "是否花费"+(PayProducts.productRewards[PayManager.choosePayIndex(200)]/100)+"元购买"+PayProducts.productPrices[PayManager.choosePayIndex(200)]+"钻石然后兑换为金币？", boxX + 20, boxY + 51+25+41, 0xffffffff, 25.0f);
	        	TextRenderer.drawScaled(frameBuffer, "是否花费"+(PayProducts.productRewards[PayManager.choosePayIndex(200)]/100)+"元购买"+PayProducts.productPrices[PayManager.choosePayIndex(200)]+"钻石然后兑换为金币？", boxX + 20, boxY + 51+25+40, 0xff000000, 25.0f);
	        } else {
	        	TextRenderer.drawScaled(frameBuffer, "购买", boxX + 50 + 50, boxY + 51+31, 0xffffffff, 25.0f);
	        	TextRenderer.drawScaled(frameBuffer, "购买", boxX + 50 + 50, boxY + 51+30, 0xff000000, 25.0f);

	            // Each case differs only in the item image and its x offset. The quantity and the
	            // diamond cost are the same in all three. An overlaySubState outside 0 to 2 draws
	            // no item image or price, but still draws the title and the question.
	            switch (overlaySubState) {
	                case 0:
	                	TextureBlitter.drawPkmImage(frameBuffer, "car_goumai_daojv2.png", boxX + 50 + 50 + 25, boxY + 51, 0, 0, 255, false, null, 0.4f);
	                	TextRenderer.drawScaled(frameBuffer, "X 10, 需要", boxX + 50 + 100 + 30, boxY + 51+31, 0xffffffff, 25.0f);
	    	        	TextRenderer.drawScaled(frameBuffer, "X 10, 需要", boxX + 50 + 100 + 30, boxY + 51+30, 0xff000000, 25.0f);

	    	            TextureBlitter.drawImage(frameBuffer, "main_icon_dia.png", boxX + 50 + 100 + 50 + 50 + 25, boxY + 51+25, 0, 0, 255, false, null);
	    	            TextRenderer.drawScaled(frameBuffer, " X 200", boxX + 50 + 100 + 50 + 30 + 50 + 30, boxY + 51+31, 0xffffffff, 25.0f);
	    	        	TextRenderer.drawScaled(frameBuffer, " X 200", boxX + 50 + 100 + 50 + 30 + 50 + 30, boxY + 51+30, 0xff000000, 25.0f);
	    	            break;
	                case 1:
	                	TextureBlitter.drawPkmImage(frameBuffer, "car_goumai_daojv3.png", boxX + 50 + 50 + 10, boxY + 51, 0, 0, 255, false, null, 0.4f);
	                	TextRenderer.drawScaled(frameBuffer, "X 10, 需要", boxX + 50 + 100 + 30, boxY + 51+31, 0xffffffff, 25.0f);
	    	        	TextRenderer.drawScaled(frameBuffer, "X 10, 需要", boxX + 50 + 100 + 30, boxY + 51+30, 0xff000000, 25.0f);

	    	            TextureBlitter.drawImage(frameBuffer, "main_icon_dia.png", boxX + 50 + 100 + 50 + 50 + 25, boxY + 51+25, 0, 0, 255, false, null);
	    	            TextRenderer.drawScaled(frameBuffer, " X 200", boxX + 50 + 100 + 50 + 30 + 50 + 30, boxY + 51+31, 0xffffffff, 25.0f);
	    	        	TextRenderer.drawScaled(frameBuffer, " X 200", boxX + 50 + 100 + 50 + 30 + 50 + 30, boxY + 51+30, 0xff000000, 25.0f);
	    	        	break;
	                case 2:
	                	TextureBlitter.drawPkmImage(frameBuffer, "car_goumai_daojv1.png", boxX + 50 + 50 + 20, boxY + 51, 0, 0, 255, false, null, 0.4f);
	                	TextRenderer.drawScaled(frameBuffer, "X 10, 需要", boxX + 50 + 100 + 30, boxY + 51+31, 0xffffffff, 25.0f);
	    	        	TextRenderer.drawScaled(frameBuffer, "X 10, 需要", boxX + 50 + 100 + 30, boxY + 51+30, 0xff000000, 25.0f);

	    	            TextureBlitter.drawImage(frameBuffer, "main_icon_dia.png", boxX + 50 + 100 + 50 + 50 + 25, boxY + 51+25, 0, 0, 255, false, null);
	    	            TextRenderer.drawScaled(frameBuffer, " X 200", boxX + 50 + 100 + 50 + 30 + 50 + 30, boxY + 51+31, 0xffffffff, 25.0f);
	    	        	TextRenderer.drawScaled(frameBuffer, " X 200", boxX + 50 + 100 + 50 + 30 + 50 + 30, boxY + 51+30, 0xff000000, 25.0f);
	                    break;
	            }
	            
	            TextRenderer.drawScaled(frameBuffer, "是否购买？", boxX + 50 + 140, boxY + 51+30+41, 0xffffffff, 25.0f);
	        	TextRenderer.drawScaled(frameBuffer, "是否购买？", boxX + 50 + 140, boxY + 51+30+40, 0xff000000, 25.0f);
	        	}
	    }

	    // ok/close buttons
	    if (okPressed) {
	    	// When pressed, the OK button is drawn at 0.9 scale to give visual feedback, while the
	    	// close button switches to a separate pressed image instead.
	    	TextureBlitter.drawPkmImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY+hudOffsetY, 0, 0, 255, false, null, 0.9f);
	    } else {
	    	TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY+hudOffsetY, 0, 0, 255, false, null);
	    }

	    if (closePressed) {
	    	TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_press.png", closeButtonX, closeButtonY+hudOffsetY, 0, 0, 255, false, null);
	    } else {
	    	TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png", closeButtonX, closeButtonY+hudOffsetY, 0, 0, 255, false, null);
	    }
	}

	

    static boolean finished4;
    static boolean dialogPending = false;
    static boolean quitDialog = false;
    public static float angle2 = 0.0F;
    public static float apertureProgress = 0.0F;
    public static float checkProgress = 0.0F;
    public static float glowProgress1 = 0.5F;
    public static float glowProgress2 = 0.5F;
    public static float apertureFrame = 0.0F;

    /**
     * Settlement for a finished race, called once per frame. The upload/sound block runs only on
     * the first call, guarded by finished4. After that, each call only draws. finishedFlag selects
     * the animated result panel and dialogPending selects the overlay dialog, and either or both
     * may draw in the same frame.
     */
    static void drawSettlement() {
      // finished4 is set before any return in this block, so the result is sent or played only
      // once. A second call will not resend the track or replay the sounds unless finished4 is
      // cleared elsewhere.
      if(!finished4) {
         if(raceType == 3) {
            finished4 = true;
            resetState2();
            int resultFlag;
            // The race's score against the rival's points: only a score strictly above them wins
            // (resultFlag 1); a tie loses.
            GameConfig.pvpScore = rewardBase + rewardExtra;
            if(GameConfig.pvpScore <= GameActivity.me.getPoint()) {
               resultFlag = 0;
            } else {
               resultFlag = 1;
            }

            gameState = 3;
            // The two reward parts are added here and sent as one total, for example 30 + 20 sends
            // 50.
            int rewardTotal = rewardBase + rewardExtra;
            startTask(105, 1);
            handler.sendEmptyMessage(4);
            System.out.println("开始pvp飞车竞技模式上传  结算！");
            // The return value is discarded. The call is kept ahead of the static sendSpeedChallengeFinish, in
            // the same order as before.
            GameManager.getInstance();
            GameManager.sendSpeedChallengeFinish(rewardTotal, resultFlag);
         } else {
            finished4 = true;
            resetState2();
            checkpointTime = elapsedMs;
            // A value of 0 or 1 takes the win branch and 2 or more takes the loss branch. Changing
            // the threshold swaps which sound and which gameState (3 or 2) a race gets.
            if(cameraUpdateRate < 2) {
               gameState = 3;
               SoundPlayer.playEffect(SoundLoader.win);
               SoundPlayer.playEffect(SoundLoader.boostStop);
            } else {
               SoundPlayer.playEffect(SoundLoader.lose);
               SoundPlayer.playEffect(SoundLoader.boostStop);
               gameState = 2;
            }

            // a loss without exit permission shows the dialog instead
            if(gameState == 2 && !exitAllowed) {
               dialogPending = true;
               return;
            }

            // This is reached for any win, and for a loss only when exitAllowed is true.
            startPvpUpload(cameraUpdateRate);
         }
      }
      
      if(finishedFlag) {
          TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
          if(MainActivity.flagA)
          	TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_yezi3.png", 0, 273, 0, 0, 255, false, null);

          TextureBlitter.drawImage(frameBuffer, "car_zanting_kuang.png", 0, 220, 800, 147, 255, false, null);
         if(raceType == 3) {
             // The ribbon grows from 0 to full scale in steps of 0.05, which takes about 20
             // frames. The floating-point sum can overshoot 1.0, and the else branch clamps it, so
             // later stages that test angle2 == 1.0F still start. Without the clamp, the
             // exact-equality checks below could never become true.
             if(angle2 < 1.0F) {
               angle2 = (float)((double)angle2 + 0.05D);
             } else {
               angle2 = 1.0F;
             }
             
             // This is a centred scale-in. The x position is 121 + 554*(1-s)/2, so the image grows
             // around its centre. At s=0.5, x = 121 + 138.5 gives 259 and the width is 277.
             TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shengli_sidai.png", (int)(121.0F + 554.0F * (1.0F - angle2) / 2.0F), (int)(156.0F + 92.0F * (1.0F - angle2) / 2.0F), (int)(554.0F * angle2), (int)(92.0F * angle2), 255, false, null);
             if(MainActivity.flagA)
              TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_yezi1.png", 143, 214, 0, 0, 255, false, null);

             // The aperture stage waits until the ribbon is clamped at exactly 1.0F. It then grows
             // in 0.08 steps, which takes about 13 frames, drawing the first aperture frame plus
             // the halo and circle at the same scale.
             if(angle2 == 1.0F && apertureProgress < 1.0F) {
               apertureProgress = (float)((double)apertureProgress + 0.08D);
               TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_1.png", (int)(250.0F + 294.0F * (1.0F - apertureProgress) / 2.0F), (int)(-10.0F + 296.0F * (1.0F - apertureProgress) / 2.0F), (int)(294.0F * apertureProgress), (int)(296.0F * apertureProgress), 255, true, RGBColor.WHITE);
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - apertureProgress) / 2.0F), (int)(10.0F + 244.0F * (1.0F - apertureProgress) / 2.0F), (int)(244.0F * apertureProgress), (int)(244.0F * apertureProgress), 255, false, null);
               TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", (int)(305.0F + 183.0F * (1.0F - apertureProgress) / 2.0F), (int)(42.0F + 181.0F * (1.0F - apertureProgress) / 2.0F), (int)(183.0F * apertureProgress), (int)(181.0F * apertureProgress), 255, false, null);
             } else if(angle2 == 1.0F && apertureProgress >= 1.0F) {
               // The clamp to exactly 1.0F is what unlocks the checkmark stage. That stage tests
               // apertureProgress == 1.0F.
               apertureProgress = 1.0F;
               // This is the frame counter for the looping aperture animation. At 0.2 per call it
               // goes 0, 0.2, ... 2.8, then resets once it passes 2.9. That makes (int)(f+1) cycle
               // through the images _1, _2 and _3, each held for about 5 frames.
               apertureFrame += 0.2F;
               if((double)apertureFrame >= 2.9D) {
                  apertureFrame = 0.0F;
               }

               TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_" + (int)(apertureFrame + 1.0F) + ".png", (int)(250.0F + 294.0F * (1.0F - apertureProgress) / 2.0F), (int)(-10.0F + 296.0F * (1.0F - apertureProgress) / 2.0F), (int)(294.0F * apertureProgress), (int)(296.0F * apertureProgress), 255, true, RGBColor.WHITE);
               // These are two halo rings in a hand-off. glowDone starts as {false, true}, so ring
               // 1 starts first. Once ring 1 reaches scale 1.0 it enables ring 2, and ring 2 at
               // 1.0 keeps ring 1 running. Each ring scales from 0.5 to 1.5 and then wraps back to
               // 0.5.
               if(glowDone[1]) {
                  // Alpha fades with scale, using 50*(1 - s/1.5). At s=0.5 the alpha is about 33,
                  // at s=1.0 about 16, and near s=1.5 it reaches 0, which is where the ring
                  // resets.
                  TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - glowProgress1) / 2.0F), (int)(10.0F + 244.0F * (1.0F - glowProgress1) / 2.0F), (int)(244.0F * glowProgress1), (int)(244.0F * glowProgress1), (int)(50.0D * (1.0D - ((double)glowProgress1 / 1.5D))), false, null);
                  glowProgress1 += 0.015F;
                  if(glowProgress1 >= 1.0F) {
                     glowDone[0] = true;
                     if(glowProgress1 >= 1.5F) {
                        glowProgress1 = 0.5F;
                     }
                  }
               }

               if(glowDone[0]) {
                  glowProgress2 += 0.015F;
                  TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - glowProgress2) / 2.0F), (int)(10.0F + 244.0F * (1.0F - glowProgress2) / 2.0F), (int)(244.0F * glowProgress2), (int)(244.0F * glowProgress2), (int)(50.0D * (1.0D - ((double)glowProgress2 / 1.5D))), false, null);
                  if(glowProgress2 >= 1.0F) {
                     glowDone[1] = true;
                     if(glowProgress2 >= 1.5F) {
                        glowProgress2 = 0.5F;
                     }
                  }
               }

               // The circle is redrawn at full size after the rings so that it sits on top of
               // them.
               TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", 305, 42, 183, 181, 255, false, null);
             }

             // The checkmark starts only after the aperture is clamped at exactly 1.0F. It grows
             // by 0.05 per frame, and the else branch pins it at 1.0F so the next stage can test
             // for equality.
             if(apertureProgress == 1.0F && checkProgress < 1.0F) {
               checkProgress = (float)((double)checkProgress + 0.05D);
               TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_duihao.png", (int)(331.0F + 168.0F * (1.0F - checkProgress) / 2.0F), (int)(55.0F + 113.0F * (1.0F - checkProgress) / 2.0F), (int)(168.0F * checkProgress), (int)(113.0F * checkProgress), 255, false, null);
             } else if(apertureProgress == 1.0F && checkProgress >= 1.0F) {
               checkProgress = 1.0F;
               TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_duihao.png", (int)(331.0F + 168.0F * (1.0F - checkProgress) / 2.0F), (int)(55.0F + 113.0F * (1.0F - checkProgress) / 2.0F), (int)(168.0F * checkProgress), (int)(113.0F * checkProgress), 255, false, null);
             }

             // The final banner is chained to checkProgress == 1.0F. updateStarBurst runs only
             // once this last stage has finished growing.
             if(checkProgress == 1.0F && drift < 1.0F) {
               drift = (float)((double)drift + 0.05D);
               TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_wancheng.png", (int)(272.0F + 256.0F * (1.0F - drift) / 2.0F), (int)(154.0F + 102.0F * (1.0F - drift) / 2.0F), (int)(256.0F * drift), (int)(102.0F * drift), 255, false, null);
             } else if(checkProgress == 1.0F && drift >= 1.0F) {
               drift = 1.0F;
               TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_wancheng.png", (int)(272.0F + 256.0F * (1.0F - drift) / 2.0F), (int)(154.0F + 102.0F * (1.0F - drift) / 2.0F), (int)(256.0F * drift), (int)(102.0F * drift), 255, false, null);
               updateStarBurst();
             }
         } else if(gameState == 2) {
             if(angle2 < 1.0F) {
               angle2 = (float)((double)angle2 + 0.08D);
             } else {
               angle2 = 1.0F;
             }
             
             // With flagA set, the loss panel reuses the victory ribbon and leaf image, and
             // without it the panel shows the defeat ribbon.
             if(MainActivity.flagA) {
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shengli_sidai.png", (int)(121.0F + 554.0F * (1.0F - angle2) / 2.0F), (int)(156.0F + 92.0F * (1.0F - angle2) / 2.0F), (int)(554.0F * angle2), (int)(92.0F * angle2), 255, false, null);
               TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_yezi1.png", 143, 214, 0, 0, 255, false, null);
             } else {
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shibai_sidai.png", (int)(121.0F + 554.0F * (1.0F - angle2) / 2.0F), (int)(156.0F + 92.0F * (1.0F - angle2) / 2.0F), (int)(554.0F * angle2), (int)(92.0F * angle2), 255, false, null);
             }

             if(angle2 == 1.0F && apertureProgress < 1.0F) {
               apertureProgress = (float)((double)apertureProgress + 0.08D);
               TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_1.png", (int)(250.0F + 294.0F * (1.0F - apertureProgress) / 2.0F), (int)(-10.0F + 296.0F * (1.0F - apertureProgress) / 2.0F), (int)(294.0F * apertureProgress), (int)(296.0F * apertureProgress), 255, true, RGBColor.WHITE);
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - apertureProgress) / 2.0F), (int)(10.0F + 244.0F * (1.0F - apertureProgress) / 2.0F), (int)(244.0F * apertureProgress), (int)(244.0F * apertureProgress), 255, false, null);
               TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shibai_yuan.png", (int)(305.0F + 183.0F * (1.0F - apertureProgress) / 2.0F), (int)(42.0F + 181.0F * (1.0F - apertureProgress) / 2.0F), (int)(183.0F * apertureProgress), (int)(181.0F * apertureProgress), 255, false, null);
             } else if(angle2 == 1.0F && apertureProgress >= 1.0F) {
               apertureProgress = 1.0F;
               apertureFrame += 0.2F;
               if((double)apertureFrame >= 2.9D) {
                  apertureFrame = 0.0F;
               }

               TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_" + (int)(apertureFrame + 1.0F) + ".png", (int)(250.0F + 294.0F * (1.0F - apertureProgress) / 2.0F), (int)(-10.0F + 296.0F * (1.0F - apertureProgress) / 2.0F), (int)(294.0F * apertureProgress), (int)(296.0F * apertureProgress), 255, true, RGBColor.WHITE);
               if(glowDone[1]) {
                  TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - glowProgress1) / 2.0F), (int)(10.0F + 244.0F * (1.0F - glowProgress1) / 2.0F), (int)(244.0F * glowProgress1), (int)(244.0F * glowProgress1), (int)(50.0D * (1.0D - ((double)glowProgress1 / 1.5D))), false, null);
                  glowProgress1 += 0.015F;
                  if(glowProgress1 >= 1.0F) {
                     glowDone[0] = true;
                     if(glowProgress1 >= 1.5F) {
                        glowProgress1 = 0.5F;
                     }
                  }
               }

               if(glowDone[0]) {
                  glowProgress2 += 0.015F;
                  TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - glowProgress2) / 2.0F), (int)(10.0F + 244.0F * (1.0F - glowProgress2) / 2.0F), (int)(244.0F * glowProgress2), (int)(244.0F * glowProgress2), (int)(50.0D * (1.0D - ((double)glowProgress2 / 1.5D))), false, null);
                  if(glowProgress2 >= 1.0F) {
                     glowDone[1] = true;
                     if(glowProgress2 >= 1.5F) {
                        glowProgress2 = 0.5F;
                     }
                  }
               }

               TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shibai_yuan.png", 305, 42, 183, 181, 255, false, null);
             }

             if(apertureProgress == 1.0F && checkProgress < 1.0F) {
               checkProgress = (float)((double)checkProgress + 0.08D);
               TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shibai_chahao.png", (int)(350.0F + 91.0F * (1.0F - checkProgress) / 2.0F), (int)(80.0F + 93.0F * (1.0F - checkProgress) / 2.0F), (int)(91.0F * checkProgress), (int)(93.0F * checkProgress), 255, false, null);
             } else if(apertureProgress == 1.0F && checkProgress >= 1.0F) {
               checkProgress = 1.0F;
               TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shibai_chahao.png", (int)(350.0F + 91.0F * (1.0F - checkProgress) / 2.0F), (int)(80.0F + 93.0F * (1.0F - checkProgress) / 2.0F), (int)(91.0F * checkProgress), (int)(93.0F * checkProgress), 255, false, null);
             }

             if(checkProgress == 1.0F && drift < 1.0F) {
               drift = (float)((double)drift + 0.08D);
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shibai_huizhang.png", (int)(272.0F + 256.0F * (1.0F - drift) / 2.0F), (int)(154.0F + 102.0F * (1.0F - drift) / 2.0F), (int)(256.0F * drift), (int)(102.0F * drift), 255, false, null);
             } else if(checkProgress == 1.0F && drift >= 1.0F) {
               drift = 1.0F;
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shibai_huizhang.png", (int)(272.0F + 256.0F * (1.0F - drift) / 2.0F), (int)(154.0F + 102.0F * (1.0F - drift) / 2.0F), (int)(256.0F * drift), (int)(102.0F * drift), 255, false, null);
             }

             // This is the last loss stage. The image slides down half a pixel per frame from y=50
             // to y=90, which takes 80 frames. The clamp at 40 keeps it fixed at 90 after that.
             if(drift == 1.0F && friction < 40.0F) {
               friction = (float)((double)friction + 0.5D);
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shibai_handi.png", 440, (int)(50.0F + friction), 0, 0, 255, false, null);
             } else if(drift == 1.0F && friction >= 40.0F) {
               friction = 40.0F;
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shibai_handi.png", 440, 90, 0, 0, 255, false, null);
             }
         } else {
             if(angle2 < 1.0F) {
               angle2 = (float)((double)angle2 + 0.05D);
             } else {
               angle2 = 1.0F;
             }
             
             TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shengli_sidai.png", (int)(121.0F + 554.0F * (1.0F - angle2) / 2.0F), (int)(156.0F + 92.0F * (1.0F - angle2) / 2.0F), (int)(554.0F * angle2), (int)(92.0F * angle2), 255, false, null);
             if(MainActivity.flagA)
              TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_yezi1.png", 143, 214, 0, 0, 255, false, null);

             if(angle2 == 1.0F && apertureProgress < 1.0F) {
               apertureProgress = (float)((double)apertureProgress + 0.08D);
               TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_1.png", (int)(250.0F + 294.0F * (1.0F - apertureProgress) / 2.0F), (int)(-10.0F + 296.0F * (1.0F - apertureProgress) / 2.0F), (int)(294.0F * apertureProgress), (int)(296.0F * apertureProgress), 255, true, RGBColor.WHITE);
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - apertureProgress) / 2.0F), (int)(10.0F + 244.0F * (1.0F - apertureProgress) / 2.0F), (int)(244.0F * apertureProgress), (int)(244.0F * apertureProgress), 255, false, null);
               TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", (int)(305.0F + 183.0F * (1.0F - apertureProgress) / 2.0F), (int)(42.0F + 181.0F * (1.0F - apertureProgress) / 2.0F), (int)(183.0F * apertureProgress), (int)(181.0F * apertureProgress), 255, false, null);
             } else if(angle2 == 1.0F && apertureProgress >= 1.0F) {
               apertureProgress = 1.0F;
               apertureFrame += 0.2F;
               if((double)apertureFrame >= 2.9D) {
                  apertureFrame = 0.0F;
               }

               TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_" + (int)(apertureFrame + 1.0F) + ".png", (int)(250.0F + 294.0F * (1.0F - apertureProgress) / 2.0F), (int)(-10.0F + 296.0F * (1.0F - apertureProgress) / 2.0F), (int)(294.0F * apertureProgress), (int)(296.0F * apertureProgress), 255, true, RGBColor.WHITE);
               if(glowDone[1]) {
                  TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - glowProgress1) / 2.0F), (int)(10.0F + 244.0F * (1.0F - glowProgress1) / 2.0F), (int)(244.0F * glowProgress1), (int)(244.0F * glowProgress1), (int)(50.0D * (1.0D - ((double)glowProgress1 / 1.5D))), false, null);
                  glowProgress1 += 0.015F;
                  if(glowProgress1 >= 1.0F) {
                     glowDone[0] = true;
                     if(glowProgress1 >= 1.5F) {
                        glowProgress1 = 0.5F;
                     }
                  }
               }

               if(glowDone[0]) {
                  glowProgress2 += 0.015F;
                  TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - glowProgress2) / 2.0F), (int)(10.0F + 244.0F * (1.0F - glowProgress2) / 2.0F), (int)(244.0F * glowProgress2), (int)(244.0F * glowProgress2), (int)(50.0D * (1.0D - ((double)glowProgress2 / 1.5D))), false, null);
                  if(glowProgress2 >= 1.0F) {
                     glowDone[1] = true;
                     if(glowProgress2 >= 1.5F) {
                        glowProgress2 = 0.5F;
                     }
                  }
               }

               TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", 305, 42, 183, 181, 255, false, null);
             }

             if(apertureProgress == 1.0F && checkProgress < 1.0F) {
               checkProgress = (float)((double)checkProgress + 0.05D);
               TextureBlitter.drawImage(frameBuffer, "car_PVP_jiesuan_shengli_star.png", (int)(331.0F + 129.0F * (1.0F - checkProgress) / 2.0F), (int)(45.0F + 135.0F * (1.0F - checkProgress) / 2.0F), (int)(129.0F * checkProgress), (int)(135.0F * checkProgress), 255, false, null);
             } else if(apertureProgress == 1.0F && checkProgress >= 1.0F) {
               checkProgress = 1.0F;
               TextureBlitter.drawImage(frameBuffer, "car_PVP_jiesuan_shengli_star.png", (int)(331.0F + 129.0F * (1.0F - checkProgress) / 2.0F), (int)(45.0F + 135.0F * (1.0F - checkProgress) / 2.0F), (int)(129.0F * checkProgress), (int)(135.0F * checkProgress), 255, false, null);
             }

             if(checkProgress == 1.0F && drift < 1.0F) {
               drift = (float)((double)drift + 0.05D);
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shengli_huizhang.png", (int)(272.0F + 256.0F * (1.0F - drift) / 2.0F), (int)(154.0F + 102.0F * (1.0F - drift) / 2.0F), (int)(256.0F * drift), (int)(102.0F * drift), 255, false, null);
             } else if(checkProgress == 1.0F && drift >= 1.0F) {
               drift = 1.0F;
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shengli_huizhang.png", (int)(272.0F + 256.0F * (1.0F - drift) / 2.0F), (int)(154.0F + 102.0F * (1.0F - drift) / 2.0F), (int)(256.0F * drift), (int)(102.0F * drift), 255, false, null);
               updateStarBurst();
             }
         }

         // The buttons are drawn after the panel so that they stay above every animated layer.
         drawButtons(1);
      }

      if(dialogPending) {
         // In the quit-confirmation layout, the box position and size are reset every frame. The
         // button positions are derived from them, so the hit areas track the drawn box.
         if(quitDialog) {
            boxX = 160;
            boxY = 120;
            // A middle height of 100 makes the box 51 + 100 + 51 = 202 pixels tall, from y=120
            // down to 322.
            boxMidHeight = 100;
            boxWidth = 480;
            TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
            TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY, boxWidth, 51, 255, false, null);
            TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", boxX, boxY + 51, boxWidth, boxMidHeight, 255, false, null);
            TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX, boxY + 51 + boxMidHeight, boxWidth, 51, 255, false, null);
            TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_ziti_tishi.png", boxX + boxWidth / 2 - 50, boxY + 10, 0, 0, 255, false, null);
            okButtonX = 342;
            // The OK button sits 5 pixels below the bottom cap, at 120 + 100 + 51 + 5 = 276.
            okButtonY = boxY + boxMidHeight + 51 + 5;
            // The close button sits 30 pixels in from the right edge of the box (160 + 480 - 30 =
            // 610) and 5 pixels below its top.
            closeButtonX = boxX + boxWidth - 30;
            closeButtonY = boxY + 5;
            // -16777216 is opaque black in ARGB (0xFF000000).
            TextRenderer.drawScaled(frameBuffer, "若您退出，将失去累计的连胜奖励！", (int) ( boxX + 50 + 25), (int) (boxY + 51 + 20), -16777216, 25.0F);
            TextRenderer.drawScaled(frameBuffer, "您确定吗？", boxX + 50 + 140, boxY + 51 + 30 + 30, -16777216, 25.0F);
            if(okPressed) {
               TextureBlitter.drawPkmImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY, 0, 0, 255, false, null, 0.9F);
            } else {
               TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY, 0, 0, 255, false, null);
            }

            if(closePressed) {
               TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_press.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
            } else {
               TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
            }
         } else {
            // With alpha 8, the dark backdrop barely dims the scene behind it.
            TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 8, false, null);
            if(MainActivity.flagA)
         	TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_yezi3.png", 0, 273, 0, 0, 255, false, null);
         TextureBlitter.drawImage(frameBuffer, "car_zanting_kuang.png", 0, 190, 800, 149, 255, false, null);
         TextureBlitter.drawImage(frameBuffer, "fuchou_tu.png", 130, 210, 0, 0, 255, false, null);
         if(MainActivity.flagA) {
        	 TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shengli_sidai.png", 122, 138, 0, 0, 255, false, null);
        	 TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_yezi1.png", 143, 200, 0, 0, 255, false, null);
         }

         // The two flags only unfold after the word image below has reached full scale. posY gates
         // them, so on the first frames they are not drawn.
         if(posY == 1.0F) {
            if(posX < 1.0F) {
               posX = (float)((double)posX + 0.05D);
            } else {
               posX = 1.0F;
            }

            // The left flag grows leftward from x=368, so its right edge stays fixed. The right
            // flag grows rightward from x=432. Both grow upward from y=139.
            TextureBlitter.drawImage(frameBuffer, "car_PVP_qi_left.png", 368 - (int)(128.0F * posX), 139 - (int)(54.0F * posX), (int)(128.0F * posX), (int)(54.0F * posX), 255, false, null);
            TextureBlitter.drawImage(frameBuffer, "car_PVP_qi_right.png", 432, 139 - (int)(54.0F * posX), (int)(128.0F * posX), (int)(54.0F * posX), 255, false, null);
         }

         // The stages run in the order triangle, then ribbon, then word, then flags. Each stage
         // waits for the previous one to be clamped at exactly 1.0F, so dropping a clamp would
         // stop the chain at that stage.
         if(sanjiaoProgress < 1.0F) {
            sanjiaoProgress = (float)((double)sanjiaoProgress + 0.05D);
         } else {
            sanjiaoProgress = 1.0F;
         }

         TextureBlitter.drawImage(frameBuffer, "fuchou__sanjiao.png", (int)(302.0F + 197.0F * (1.0F - sanjiaoProgress) / 2.0F), (int)(102.0F + 144.0F * (1.0F - sanjiaoProgress) / 2.0F), (int)(197.0F * sanjiaoProgress), (int)(144.0F * sanjiaoProgress), 255, false, null);
         if(sanjiaoProgress == 1.0F) {
            if(sidaiProgress < 1.0F) {
               sidaiProgress = (float)((double)sidaiProgress + 0.05D);
            } else {
               sidaiProgress = 1.0F;
            }

            TextureBlitter.drawImage(frameBuffer, "fuchou__sidai.png", (int)(234.0F + 332.0F * (1.0F - sidaiProgress) / 2.0F), (int)(130.0F + 80.0F * (1.0F - sidaiProgress) / 2.0F), (int)(332.0F * sidaiProgress), (int)(80.0F * sidaiProgress), 255, false, null);
         }

         if(sidaiProgress == 1.0F) {
            if(posY < 1.0F) {
               posY = (float)((double)posY + 0.05D);
            } else {
               posY = 1.0F;
            }

            TextureBlitter.drawImage(frameBuffer, "fuchou_ziti_fuchou.png", (int)(348.0F + 103.0F * (1.0F - posY) / 2.0F), (int)(140.0F + 52.0F * (1.0F - posY) / 2.0F), (int)(103.0F * posY), (int)(52.0F * posY), 255, false, null);
         }

         TextureBlitter.drawImage(frameBuffer, "fuchou_ziti_1.png", 390, 250, 0, 0, 255, false, null);

         // The button positions are fixed here and overwrite any values the quit layout left
         // behind, so touch handling sees the layout that was drawn this frame.
         okButtonX = 480;
         okButtonY = 348;
         closeButtonX = 167;
         closeButtonY = 348;
         // flagL and flagK both choose the same alternative retry image. The default image is used
         // only when both are false.
         if(MainActivity.flagL) {
        	  if(okPressed) {
                  TextureBlitter.drawPkmImage(frameBuffer, "fuchou_button_zaizhan1.png", okButtonX, okButtonY, 0, 0, 255, false, null, 0.9F);
               } else {
                  TextureBlitter.drawImage(frameBuffer, "fuchou_button_zaizhan1.png", okButtonX, okButtonY, 0, 0, 255, false, null);
               }
         } else {
        	 if(MainActivity.useCtLogo) {
	        	  if(okPressed) {
	                  TextureBlitter.drawPkmImage(frameBuffer, "fuchou_button_zaizhan1.png", okButtonX, okButtonY, 0, 0, 255, false, null, 0.9F);
	               } else {
	                  TextureBlitter.drawImage(frameBuffer, "fuchou_button_zaizhan1.png", okButtonX, okButtonY, 0, 0, 255, false, null);
	               }
        	 } else {
	        	  if(okPressed) {
	                  TextureBlitter.drawPkmImage(frameBuffer, "fuchou_button_zaizhan.png", okButtonX, okButtonY, 0, 0, 255, false, null, 0.9F);
	               } else {
	                  TextureBlitter.drawImage(frameBuffer, "fuchou_button_zaizhan.png", okButtonX, okButtonY, 0, 0, 255, false, null);
	               }
        	 }
         }

         if(closePressed) {
            TextureBlitter.drawPkmImage(frameBuffer, "fuchou_button_fangqi.png", closeButtonX, closeButtonY, 0, 0, 255, false, null, 0.9F);
         } else {
            TextureBlitter.drawImage(frameBuffer, "fuchou_button_fangqi.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
         }
         }
      }

   }

    // 确认按下
    public static boolean okPressed = false;
    // 关闭按下
    public static boolean closePressed = false;
    protected static int frameCounter3 = 0;
    protected static int roundTick = 0;

    /*******************退出*************************/
    public static void drawQuitDialog() {
        // Resets the box geometry on every call because other dialogs share these statics. This
        // dialog uses a 100 px middle section instead of the default 60.
        boxX = 160;
        boxY = 120;
        boxMidHeight = 100;
        boxWidth = 480;
        TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0,
                0, 800, 480, 255, false, null);

        TextureBlitter.drawImage(frameBuffer,
                "car_tongyongtanchuang_kuang_up.png", boxX, boxY, boxWidth, 51,
                255, false, null);

        TextureBlitter.drawImage(frameBuffer,
                "car_tongyongtanchuang_kuang1.jpg", boxX, boxY + 51, boxWidth,
                boxMidHeight, 255, false, null);

        TextureBlitter.drawImage(frameBuffer,
                "car_tongyongtanchuang_kuang_down.png", boxX,
                boxY + 51 + boxMidHeight, boxWidth, 51, 255, false, null);

        TextureBlitter.drawImage(frameBuffer,
                "car_tongyongtanchuang_ziti_tishi.png", boxX + boxWidth / 2
                        - 50, boxY + 10, 0, 0,255, false, null);
        // 绘制确认取消按钮
        okButtonX = 342;
        // The OK button sits 5 px below the bottom border: boxY + 51 (top) + boxMidHeight, e.g.
        // 120 + 51 + 100 + 5 = 276. Touch handling reads these statics, so they must be set before
        // any tap is tested.
        okButtonY = boxY + boxMidHeight + 51 + 5;
        // The close button is 30 px in from the box's right edge: 160 + 480 − 30 = 610.
        closeButtonX = boxX + boxWidth - 30;
        closeButtonY = boxY + 5;
        TextRenderer.drawScaled(frameBuffer,
                "放弃本局比赛并退出", boxX + 50 + 95, boxY + 51 + 20,
                0xff000000, 25);
        TextRenderer.drawScaled(frameBuffer,
                "您确定吗？", boxX + 50 + 140, boxY + 51 + 30 + 30,
                0xff000000, 25);
        if (okPressed) {
            TextureBlitter.drawPkmImage(frameBuffer,
                    "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY,
                    0, 0, 255, false, null, 0.9f);
        } else {
            TextureBlitter.drawImage(frameBuffer,
                    "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY,
                    0, 0, 255, false, null);
        }
        if (closePressed) {
            TextureBlitter.drawImage(frameBuffer,
                    "car_tongyongtanchuang_button_cha_press.png", closeButtonX,
                    closeButtonY, 0, 0, 255, false, null);
        } else {
            TextureBlitter.drawImage(frameBuffer,
                    "car_tongyongtanchuang_button_cha_normal.png", closeButtonX,
                    closeButtonY, 0, 0, 255, false, null);
        }
    }

    /*******************暂停*************************/
    public static void drawPauseMenu() {
        // Slides the pause panel down from -480 by slideSpeed per frame (30 → 16 frames) and
        // clamps at exactly 0. The labels below are only drawn when slideOffset == 0, so the clamp
        // must land on 0 rather than overshoot.
        if (!exitRequested) {
            if (slideOffset < 0) {
                slideOffset += slideSpeed;
            } else {
                slideOffset = 0;
            }
        }
        TextureBlitter.drawImage(frameBuffer, "black_bg.png",
                0, 0, 800, 480, 255, false, null);
        TextureBlitter.drawImage(frameBuffer, "car_guangquan.png",
                285, slideOffset + 35, 0, 0, 255, false, null);
        // Cycles through frames 1..3: it steps by 0.2 and resets once it reaches 2.9, so
        // (int)(apertureFrame + 1) yields 1, 2 or 3 and never 4. The file index therefore always
        // stays within game_finish_aperture_1..3.
        if ((apertureFrame += 0.2f) >= 2.9) {
            apertureFrame = 0;
        }
        TextureBlitter.drawImage(
                frameBuffer,
                "game_finish_aperture_"
                        + (int) (apertureFrame + 1)
                        + ".png", 259,
                slideOffset + 10, 300, 300, 255, true,
                new RGBColor(0xF1, 0xDD, 0x64));
        TextureBlitter.drawImage(frameBuffer,
                "car_zanting_ziti.png", 320, slideOffset + 120, 0, 0, 255,
                false, null);
        TextureBlitter.drawImage(frameBuffer, "car_star_left.png",
                322, slideOffset + 126, 0, 0, 255, false, null);
        TextureBlitter.drawImage(frameBuffer, "car_star_right.png",
                332, slideOffset + 148, 0, 0, 255, false, null);
        TextureBlitter.drawImage(frameBuffer, "car_star_front.png",
                366, slideOffset + 155, 0, 0, 255, false, null);
        TextureBlitter.drawImage(frameBuffer, "car_star_left.png",
                449, slideOffset + 152, 0, 0, 255, false, null);
        TextureBlitter.drawImage(frameBuffer, "car_star_right.png",
                499, slideOffset + 134, 0, 0, 255, false, null);
        TextureBlitter.drawImage(frameBuffer,
                "car_zanting_kuang.png", 0, slideOffset + 167, 0, 0, 255,
                false, null);
        // The text labels are positioned in absolute coordinates, not offset by slideOffset, so
        // they are hidden until the panel has finished sliding in.
        if (slideOffset == 0) {
            TextRenderer.drawScaled(frameBuffer,
                    "音乐", 160, 200, -1, 25);
            TextRenderer.drawScaled(frameBuffer,
                    "音效", 430, 200, -1, 25);
            TextRenderer.drawScaled(frameBuffer,
                    "震动", 160, 280, -1, 25);
            TextRenderer.drawScaled(frameBuffer,
                    "控制", 430, 280, -1, 25);
        }
        if (GameConfig.musicOn) {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_ON.png",pauseMusicX,
                    slideOffset + pauseMusicY, 0, 0, 255, false, null);
        } else {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_OFF.png", pauseMusicX,
                    slideOffset + pauseMusicY, 0, 0, 255, false, null);
        }
        if (GameConfig.soundOn) {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_ON.png", pauseSoundX,
                    slideOffset + pauseSoundY, 0, 0, 255, false, null);
        } else {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_OFF.png", pauseSoundX,
                    slideOffset + pauseSoundY, 0, 0, 255, false, null);
        }
        if (GameActivity.vibration) {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_ON.png", pauseHelpX,
                    slideOffset + pauseHelpY, 0, 0, 255, false, null);
        } else {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_OFF.png",pauseHelpX,
                    slideOffset + pauseHelpY, 0, 0, 255, false, null);
        }
        if(GameConfig.controlMode == 0){
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_chuping.png", pauseShopX,
                    slideOffset + pauseShopY, 0, 0, 255, false, null);
        } else {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_zhongli.png", pauseShopX,
                    slideOffset + pauseShopY, 0, 0, 255, false, null);
        }
        // The pressed state draws at a fixed 122×53 size while the normal state passes 0, 0. The
        // same pattern applies to the restart and continue buttons.
        if (homePressed) {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_return_hall.png",
                    homeButtonX, slideOffset + homeButtonY, 122, 53, 255,
                    false, null);
        } else {
            TextureBlitter.drawImage(frameBuffer,
                    "car_button_return_hall.png",homeButtonX,
                    slideOffset + homeButtonY, 0, 0, 255, false, null);
        }
        // Restart is only drawn in single mode. Its touch area should be ignored otherwise.
        if (gameMode == modeSingle) {
            if (pauseRestartTouched) {
                TextureBlitter.drawImage(
                        frameBuffer, "car_button_chongxin.png", pauseRestartX,
                        slideOffset + pauseRestartY, 122, 53, 255, false, null);
            } else {
                TextureBlitter.drawImage(
                        frameBuffer, "car_button_chongxin.png",
                        pauseRestartX, slideOffset + pauseRestartY, 0, 0, 255,
                        false, null);
            }
        }
        if (continuePressed) {
            TextureBlitter.drawImage(
                    frameBuffer, "car_button_juxu.png", continueButtonX,
                    slideOffset + continueButtonY, 122, 53, 255,
                    false, null);
        } else {
            TextureBlitter.drawImage(
                    frameBuffer, "car_button_juxu.png",
                    continueButtonX, slideOffset + continueButtonY, 0, 0, 255,
                    false, null);
        }
    }

    // 游戏结束
    static int resultKind;/**结果**/
    public static int killCount;
    public static int bonus;/**奖励**/
    public static int extraPoints;/**额外**/

    /**
     * @Description: 游戏结束更新
     */
    static void updateMatchState() {
        // finished4 latches the one-time settlement: sounds, messages, experience and upload run
        // once per match end. Later frames fall through to the drawing only. Clearing finished4
        // elsewhere would award experience again.
        if (!finished4) {
            roundTick = 0;
            resetState2();
            checkpointTime = elapsedMs;
            frameCounter3 = 0;

            SoundPlayer.stopMusic();
            if (gameState == 3) {//赢
                resultKind = 0;
                SoundPlayer.playEffectWithVolume(SoundLoader.win, 0.4f, 0, 0l);
                SoundPlayer.playEffect(SoundLoader.boostStop);
                UiIds.postMessage("5", UiIds.emptyString
                        + GameActivity.progress.getLevel(), "", "0");
                // A pending retry on a win shows gift dialog type 4 and is consumed here. On a
                // loss it is consumed without showing a dialog (see below).
                if (retryPending) {
                    UiIds.postMessage("4", UiIds.stringGameover19GiftFirst,
                            "", "0");
                    resultFlag = false;
                    dialogType = 4;
                    dialogActive = true;
                    retryPending = false;
                }
                // A win gives 4 minus cameraUpdateRate extra points, floored at 0. With the
                // default rate of 8 this is 4 − 8 = −4 → 0.
                extraPoints = 4 - cameraUpdateRate;
                if (extraPoints < 0) {
                    extraPoints = 0;
                }
                if (MainActivity.flagB) {
                    musicOff = false;
                } else {
                    musicOff = true;
                }
            } else {//输
                resultKind = 1;
                SoundPlayer.playEffectWithVolume(SoundLoader.lose, 0.4f, 0, 0l);
                SoundPlayer.playEffect(SoundLoader.boostStop);
                UiIds.postMessage("5", UiIds.emptyString
                        + GameActivity.progress.getLevel(), "", "1");
                // Only mode 1 may offer a gift on loss, and only when no retry was pending and
                // MainActivity.flagI is set.
                if (GameActivity.playMode == 1) {
                    if (!retryPending) {
                        if (MainActivity.flagI) {
                            decideResult();
                        }
                    } else {
                        retryPending = false;
                    }
                }
                extraPoints = 0;
            }

            // Only modes 0 and 1 compute bonus/killCount. In other modes killCount keeps whatever
            // value it last had when it is used for experience below.
            if (GameActivity.playMode == 1 || GameActivity.playMode == 0) {
                if (GameActivity.progress.getTaskId() != 0) {
                    // challenge must be non-null whenever a task id is set, or this call throws.
                    // Only task type 2 sets finished2, and only when lapIndex ≥ 0.
                    switch (challenge.getTaskCommon()) {
                        case 2:
                            if (lapIndex >= 0) {
                                finished2 = true;
                            }
                            break;
                    }
                }

                if (GameActivity.progress.getTaskId() != 0) {
                    if (finished2) {
                        bonus = 2;
                    } else {
                        bonus = 0;
                    }
                } else {
                    // Without a task, the 2 points go to extraPoints instead of bonus. killCount
                    // is still bonus + extraPoints, e.g. a win with extraPoints 0 gives killCount
                    // 2.
                    bonus = 0;
                    extraPoints += 2;
                }
                killCount = bonus + extraPoints;
            }

            int carStarTotel;  //骑行累计星星数量;
            // Mode 2 earns only gate and box gold; carStarTotel is added as components rather
            // than as gold. For example, 3 gates and 1 box give 600 + 2000 = 2600.
            if (GameActivity.playMode == 2) {
                carStarTotel = 1 * distanceScore;
                // - 每进入一个Gate     ---增加200经验
                int addGateExp = 200 * split2;
                // - 每吃到一个氮气盒   ---增加2000经验
                int addNitrogenBoxExp = 2000 * bonusCount;
                // 每次任务完成后，挑战赛获得经验
                startTask(100, 0 + addGateExp + addNitrogenBoxExp);
                GameManager.getInstance().addGold(0 + addGateExp + addNitrogenBoxExp);
                GameManager.getInstance().addComponent(carStarTotel);
            } else if(GameActivity.playMode == 1 || GameActivity.playMode == 0){
                // Modes 0/1 add distance to gold at 300 per point. Gate gold is capped
                // at 2000 (100 gates) and crash gold at 500 (10 crashes). Box gold has
                // no cap.
                carStarTotel = 300 * distanceScore;
                // - 每进入一个Gate     ---增加20经验 最高经验2000
                int addGateExp = 20 * split2;
                if (addGateExp > 2000) {
                    addGateExp = 2000;
                }
                // - 每吃到一个氮气盒   ---增加300经验
                int addNitrogenBoxExp = 300 * bonusCount;
                // - 每撞到护栏 ---计50经验  最多500经验
                int addCollisionExp = 50 * crashCount;
                if (addCollisionExp > 500) {
                    addCollisionExp = 500;
                }
                startTask(100, carStarTotel + addGateExp + addNitrogenBoxExp + addCollisionExp);
                GameManager.getInstance().addGold(carStarTotel + addGateExp + addNitrogenBoxExp + addCollisionExp);
            }
            // Adds killCount × 50 in every mode, on top of the per-mode gold. For example,
            // killCount 2 adds 100.
            GameManager.getInstance().addGold(killCount * 50);
            uploadSettlement(0, extraPoints, finished2);
            finished4 = true;
        }
        // Runs every frame after settlement, so the result screen keeps redrawing while the
        // one-time work above is skipped.
        drawResult2();
        drawButtons(0);
        // The popup is drawn only when a dialog was raised and finishFlag is also set.
        if (dialogActive && finishFlag) {
            drawScreen();
        }

        if (actionActive) {
            if (menuPage == 2) {
                drawGiftPage();
            } else if (menuPage == 3) {
                drawLotteryPage();
            } else if (menuPage == 4) {
                drawServicePage();
            } else if (menuPage == 5) {
                drawSecondPopup();
            }
        }
    }

    /**
     * Chooses which gift dialog to raise after a loss. Guide 3 unshown below level 10 always wins and
     * sets resultFlag. Otherwise the offer type 1/2/3 maps to a slot id threshold of 6/7/10, and
     * any other type maps to 2.
     */
    protected static void decideResult() {
        int level = 10;
        resultFlag = false;
        if (GameManager.getInstance().getUserGuide(3)
                && (GameActivity.progress.getLevel() < level)) {
            UiIds.postMessage("4", UiIds.stringGameover29aGiftFirst, "", "0");
            resultFlag = true;
            dialogType = 1;
            dialogActive = true;
        } else {
            int res = GameActivity.progress.getOfferType();
            int levelID = 0;
            switch (res) {
                case 1:
                    levelID = 6;
                    break;
                case 2:
                    levelID = 7;
                    break;
                case 3:
                    levelID = 10;
                    break;
                default:
                    levelID = 2;
                    break;
            }
            // The slot id is compared against the threshold. If it is below, the offer-specific
            // dialog is shown; offer types other than 1–3 show nothing on this branch. Otherwise
            // dialog type 3 is shown.
            if (EquipmentManager.getInstance().findUsableSlot().getCarId() < levelID) {
                if (res == 1) {
                    UiIds.postMessage("4", UiIds.stringGameover19Gift, "", "0");
                    dialogType = 0;
                    dialogActive = true;
                } else if (res == 2) {
                    UiIds.postMessage("4", UiIds.stringGameover29aGift, "", "0");
                    dialogType = 1;
                    dialogActive = true;
                } else if (res == 3) {
                    UiIds.postMessage("4", UiIds.stringGameover29bGift, "", "0");
                    dialogType = 2;
                    dialogActive = true;
                }
            } else {
                UiIds.postMessage("4", UiIds.stringGameover2Gift, "", "0");
                dialogType = 3;
                dialogActive = true;
            }
        }
    }

	
	static float starAlpha1=0.6f;
	static float starAlpha2=0.5f;
	static float starAlpha3=0.4f;
	static float starAlpha4=0.7f;
	static boolean starPulseUp1=true;
	static boolean starPulseUp2=true;
	static boolean starPulseUp3=true;
	static boolean starPulseUp4=true;
	

	/**
	 * 可以购买的礼包
	 */
	public  static void drawScreen() {
		
		// The aperture counter steps 0.2 per frame and wraps once it reaches 2.9, so
		// (int)(apertureFrame+1) is only ever 1, 2 or 3. Each image shows for about five frames:
		// 0.0 to 0.8 gives 1, 1.0 to 1.8 gives 2, 2.0 to 2.8 gives 3, and the next step to about
		// 3.0 wraps to 0. Raising the limit past 3.0 would ask for a fourth aperture image.
		apertureFrame+=0.2f;
		if(apertureFrame>=2.9){
			apertureFrame=0;
		}
		
		// The four stars use different step sizes (0.02, 0.023, 0.025, 0.027) so they drift out of
		// phase. The direction flips only after a bound is crossed, so alpha overshoots by up to
		// one step on each side. For example, starAlpha1 can reach about 1.02 before it falls, and
		// can drop just below 0.4 before it rises.
		if(starPulseUp1){
			starAlpha1+=0.02f	;
			if(starAlpha1>1){
				starPulseUp1=false;
			}
		}
		else{
			starAlpha1-=0.02f;
			if(starAlpha1<0.4){
				starPulseUp1=true;
			}
		}
		
		if(starPulseUp2){
			starAlpha2+=0.023f	;
			if(starAlpha2>1){
				starPulseUp2=false;
			}
		}
		else{
			starAlpha2-=0.023f;
			if(starAlpha2<0.4){
				starPulseUp2=true;
			}
		}
		
		if(starPulseUp3){
			starAlpha3+=0.025f	;
			if(starAlpha3>1){
				starPulseUp3=false;
			}
		}
		else{
			starAlpha3-=0.025f;
			if(starAlpha3<0.4){
				starPulseUp3=true;
			}
		}
		
		if(starPulseUp4){
			starAlpha4+=0.027f	;
			if(starAlpha4>1){
				starPulseUp4=false;
			}
		}
		else{
			starAlpha4-=0.027f;
			if(starAlpha4<0.4){
				starPulseUp4=true;
			}
		}
			
		
		// 弹窗从上方滑入
		if(slideOffset2<0){
			slideOffset2+=20;
		}
		// The layout fields are reset every frame because case 3 and the tip overlay below
		// overwrite them with their own sizes. Without the reset, the next frame would start from
		// those values. Only this reset adds slideOffset2; case 3 sets boxY back to 120 and so
		// does not slide.
		boxX=106;//底图左上角
		boxY=120;
		boxMidHeight=215;
		boxWidth=588;
		boxY+=slideOffset2;
		// Cases 0 to 4 each draw one pack dialog. Any other dialogType draws no dialog, but the
		// alt button below is still drawn at its last stored position.
		switch(dialogType){
		case 0:{
			// Each case first darkens the whole 800x480 screen. Then it stacks a frame of a 51 px
			// top strip, a middle of boxMidHeight and a 51 px bottom strip. The star and aperture
			// images are placed relative to boxY, so they slide with the box.
			TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0,800,480, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY, boxWidth, 51, 255,false,null);
			
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, boxY-69, 0, 0, 255,false,null,starAlpha1);
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, boxY-72, 0, 0, 255,false,null,starAlpha2);
			TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", boxX+118, boxY-90, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_"+(int)(apertureFrame+1)+".png", boxX+118, boxY-90,244,244,255,false,null);
			
			//画礼包框
			TextureBlitter.drawImage(frameBuffer, "libao_kuang_4.jpg", boxX, boxY+51, boxWidth, boxMidHeight, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_toubu.png", boxX+104, boxY-80, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_libao_biaoti1.png", boxX+201, boxY-4, 0, 0, 255,false,null);
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, boxY-42, 0, 0, 255,false,null,starAlpha3);
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, boxY-43, 0, 0, 255,false,null,starAlpha4);
			
			TextureBlitter.drawImage(frameBuffer, "libao_ziti_chuanqi.png", boxX+204, boxY+65, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_19_che.png", boxX+270, boxY+71, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "libao_tubiao_zeng.png", boxX+77, boxY+57, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_daoju.png", boxX+18, boxY+190, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_jinbi.png", boxX+228, boxY+198, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "car_libao_jiage_19.png", boxX+503, boxY+51, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_wenzi_1.png", boxX+177, boxY+238, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_wenzi_2.png", boxX+395, boxY+168, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX,  boxY+51+boxMidHeight, boxWidth, 51, 255,false,null);
			
			// Button positions are written to static fields on every frame rather than fixed once,
			// so they follow boxY while the box slides. buyBtnY is boxY+215+51, the top edge of
			// the bottom strip. The buy button has a fixed x of 285 while the close button tracks
			// the box's right edge.
			buyBtnX=285;
			buyBtnY=boxY+boxMidHeight+51;
			closeButtonX=boxX+boxWidth-30;
			closeButtonY=boxY+15;
			altX=boxX+8;
			altY=buyBtnY;
			// A pressed button is drawn with 0.9f as the extra last argument; the normal state
			// omits it.
			if(buyBtnPressed){
				TextureBlitter.drawPkmImage(frameBuffer, "car_libao_button_goumai.png", buyBtnX, buyBtnY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_goumai.png", buyBtnX, buyBtnY, 0, 0, 255,false,null);
			}
			boolean flagValue=MainActivity.flagL;
			if(closePressed){
				TextureBlitter.drawPkmImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255,false,null);
			}
			break;
		}
		// Case 1 differs from case 0 only in its title, name, car and price images.
		case 1:{
			TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0,800,480, 255,false,null);

			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY, boxWidth, 51, 255,false,null);
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, boxY-69, 0, 0, 255,false,null,starAlpha1);
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, boxY-72, 0, 0, 255,false,null,starAlpha2);
			TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", boxX+118, boxY-90, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_"+(int)(apertureFrame+1)+".png", boxX+118, boxY-90,244,244,255,false,null);
			
			//画礼包框
			TextureBlitter.drawImage(frameBuffer, "libao_kuang_4.jpg", boxX, boxY+51, boxWidth, boxMidHeight, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_toubu.png", boxX+104, boxY-80, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_libao_biaoti2.png", boxX+201, boxY-4, 0, 0, 255,false,null);
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, boxY-42, 0, 0, 255,false,null,starAlpha3);
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, boxY-43, 0, 0, 255,false,null,starAlpha4);
			
			TextureBlitter.drawImage(frameBuffer, "libao_ziti_daoqi.png", boxX+204, boxY+65, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_29A_che.png", boxX+263, boxY+55, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "libao_tubiao_zeng.png", boxX+77, boxY+57, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_daoju.png", boxX+18, boxY+190, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_jinbi.png", boxX+228, boxY+198, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "car_libao_jiage_29.png", boxX+503, boxY+51, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_wenzi_1.png", boxX+177, boxY+238, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_wenzi_2.png", boxX+395, boxY+168, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX,  boxY+51+boxMidHeight, boxWidth, 51, 255,false,null);
			
			buyBtnX=285;
			buyBtnY=boxY+boxMidHeight+51;
			closeButtonX=boxX+boxWidth-30;
			closeButtonY=boxY+15;
			altX=boxX+8;
			altY=buyBtnY;
			if(buyBtnPressed){
				TextureBlitter.drawPkmImage(frameBuffer, "car_libao_button_goumai.png", buyBtnX, buyBtnY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_goumai.png", buyBtnX, buyBtnY, 0, 0, 255,false,null);
			}
			boolean flagValue=MainActivity.flagL;
			if(closePressed){
				TextureBlitter.drawPkmImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255,false,null);
			}
			break;
		}
		// Case 2 uses the same layout as case 1 but shows different name, car and text images.
		case 2:{
			TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0,800,480, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY, boxWidth, 51, 255,false,null);
			
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, boxY-69, 0, 0, 255,false,null,starAlpha1);
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, boxY-72, 0, 0, 255,false,null,starAlpha2);
			TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", boxX+118, boxY-90, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_"+(int)(apertureFrame+1)+".png", boxX+118, boxY-90,244,244,255,false,null);
			//画礼包框
			TextureBlitter.drawImage(frameBuffer, "libao_kuang_4.jpg", boxX, boxY+51, boxWidth, boxMidHeight, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_toubu.png", boxX+104, boxY-80, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_libao_biaoti2.png", boxX+201, boxY-4, 0, 0, 255,false,null);
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, boxY-42, 0, 0, 255,false,null,starAlpha3);
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, boxY-43, 0, 0, 255,false,null,starAlpha4);
			
			TextureBlitter.drawImage(frameBuffer, "libao_ziti_dukadi.png", boxX+204, boxY+65, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_29B_che.png", boxX+265, boxY+65, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "libao_tubiao_zeng.png", boxX+77, boxY+57, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_daoju.png", boxX+18, boxY+190, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_jinbi.png", boxX+228, boxY+198, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "car_libao_jiage_29.png", boxX+503, boxY+51, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_wenzi_6.png", boxX+177, boxY+238, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_wenzi_5.png", boxX+395, boxY+168, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX,  boxY+51+boxMidHeight, boxWidth, 51, 255,false,null);
			
			buyBtnX=285;
			buyBtnY=boxY+boxMidHeight+51;
			closeButtonX=boxX+boxWidth-30;
			closeButtonY=boxY+15;
			altX=boxX+8;
			altY=buyBtnY;
			if(buyBtnPressed){
				TextureBlitter.drawPkmImage(frameBuffer, "car_libao_button_goumai.png", buyBtnX, buyBtnY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_goumai.png", buyBtnX, buyBtnY, 0, 0, 255,false,null);
			}
			boolean flagValue=MainActivity.flagL;
			if(closePressed){
				TextureBlitter.drawPkmImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255,false,null);
			}
			break;
		}
		case 3:
			// This dialog uses a narrower 480 px box at a fixed boxY of 120, so it skips the
			// slide-in offset. Its close button sits 5 px from the top instead of 15 px.
			boxX=160;//底图左上角
			boxY=120;
			boxMidHeight=215;
			boxWidth=480;
			TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0,800,480, 255,false,null);

			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY, boxWidth, 51, 255,false,null);
			
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, boxY-69, 0, 0, 255,false,null,starAlpha1);
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, boxY-72, 0, 0, 255,false,null,starAlpha2);
			
			TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", boxX+118, boxY-90, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_"+(int)(apertureFrame+1)+".png", boxX+118, boxY-90,244,244,255,false,null);
			//画礼包框
			TextureBlitter.drawImage(frameBuffer, "libao_kuang_3.jpg", boxX, boxY+51, boxWidth, boxMidHeight, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_toubu.png", boxX+50, boxY-90, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_libao_biaoti3.png", boxX+160, boxY-14, 0, 0, 255,false,null);
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, boxY-42, 0, 0, 255,false,null,starAlpha3);
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, boxY-43, 0, 0, 255,false,null,starAlpha4);
			
			TextureBlitter.drawImage(frameBuffer, "libao_daoju_kuang.png", boxX+18, boxY+70, 0, 0, 255,false,null);
			// Each item icon is drawn at 45x45 inside its slot frame, with 25 px and 8 px insets.
			// Its count image sits 55 px below the icon and 5 px further right. Moving a slot
			// means changing its base offset in all three lines.
			TextureBlitter.drawImage(frameBuffer, "car_daoju_chongci.png", boxX+18+25, boxY+70+8, 45, 45, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_shuzi_5.png", boxX+18+25+5, boxY+70+8+55, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "libao_daoju_kuang.png", boxX+137, boxY+70, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_daoju_paodan.png", boxX+137+25, boxY+70+8, 45, 45, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_shuzi_5.png", boxX+137+25+5, boxY+70+8+55, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "libao_daoju_kuang.png", boxX+80, boxY+168, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "bisai_gongji.png", boxX+80+25, boxY+168+8, 45, 45, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_shuzi_5.png", boxX+80+25+5, boxY+168+8+55, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "libao_2_ziti_1.png", boxX+240, boxY+115, 0, 0, 255,false,null);
						
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX,  boxY+51+boxMidHeight, boxWidth, 51, 255,false,null);
			
			// Case 3 uses the ok button rather than the buy button and places the alt button 8 px
			// above it. buyBtnX and buyBtnY keep whatever values an earlier frame stored.
			okButtonX=342;
			okButtonY=boxY+boxMidHeight+51+5;
			closeButtonX=boxX+boxWidth-30;
			closeButtonY=boxY+5;
			altX=boxX+8;
			altY=okButtonY-8;
			if(okPressed){
				TextureBlitter.drawPkmImage(frameBuffer, "car_shangcheng_button_chongzhi.png", okButtonX, okButtonY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "car_shangcheng_button_chongzhi.png", okButtonX, okButtonY, 0, 0, 255,false,null);
			}
			if(closePressed){
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_press.png", closeButtonX, closeButtonY, 0, 0, 255,false,null);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png", closeButtonX, closeButtonY, 0, 0, 255,false,null);
			}
		break;
		// Case 4 keeps the wide box of cases 0 to 2, but shows a different badge, price and text
		// images, and omits the item and coin images.
		case 4:{
			TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0,800,480, 255,false,null);

			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY, boxWidth, 51, 255,false,null);
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, boxY-69, 0, 0, 255,false,null,starAlpha1);
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, boxY-72, 0, 0, 255,false,null,starAlpha2);
			TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", boxX+118, boxY-90, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_"+(int)(apertureFrame+1)+".png", boxX+118, boxY-90,244,244,255,false,null);
			
			//画礼包框
			TextureBlitter.drawImage(frameBuffer, "libao_kuang_4.jpg", boxX, boxY+51, boxWidth, boxMidHeight, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_toubu.png", boxX+104, boxY-80, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_libao_biaoti1.png", boxX+201, boxY-4, 0, 0, 255,false,null);
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, boxY-42, 0, 0, 255,false,null,starAlpha3);
			TextureBlitter.drawPkmImage(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, boxY-43, 0, 0, 255,false,null,starAlpha4);
			
			TextureBlitter.drawImage(frameBuffer, "libao_ziti_daoqi.png", boxX+204, boxY+65, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_29A_che.png", boxX+263, boxY+55, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "libao_tubiao_zhe.png", boxX+77, boxY+57, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "car_libao_jiage_19.png", boxX+503, boxY+51, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_wenzi_4.png", boxX+390, boxY+180, 0, 0, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "libao_wenzi_3.png", boxX+214, boxY+220, 0, 0, 255,false,null);
			
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX,  boxY+51+boxMidHeight, boxWidth, 51, 255,false,null);
			
			buyBtnX=285;
			buyBtnY=boxY+boxMidHeight+51;
			closeButtonX=boxX+boxWidth-30;
			closeButtonY=boxY+15;
			altX=boxX+8;
			altY=buyBtnY;
			if(buyBtnPressed){
				TextureBlitter.drawPkmImage(frameBuffer, "car_libao_button_goumai.png", buyBtnX, buyBtnY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_goumai.png", buyBtnX, buyBtnY, 0, 0, 255,false,null);
			}
			boolean flagValue=MainActivity.flagL;
			if(closePressed){
				TextureBlitter.drawPkmImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255,false,null);
			}
			break;
		}
		}
		
		// The alt button is drawn after the switch so it appears above whichever dialog was drawn.
		// Its position comes from the case that ran this frame.
		if(altPressed){
			TextureBlitter.drawPkmImage(frameBuffer, "car_zhujiemian_button_kefu_nomal.png", altX, altY, 0, 0, 255,false,null,0.9f);
		}
		else{
			TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_button_kefu_nomal.png", altX, altY, 0, 0, 255,false,null);
		}
		// The tip overlay is drawn last so it covers the pack dialog and the alt button with
		// another full-screen backdrop. It replaces the layout fields and the ok and close button
		// positions with its own. altX, altY and the buy button positions keep the values the
		// dialog set.
		if(showTip){
			boxX=160;//底图左上角
			boxY=120;
			boxMidHeight=100;
			boxWidth=480;
			TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0,800,480, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", boxX, boxY, boxWidth, 51, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", boxX, boxY+51, boxWidth, boxMidHeight, 255,false,null);
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", boxX,  boxY+51+boxMidHeight, boxWidth, 51, 255,false,null);
			// The title is centred by offsetting 50 px left of the box's midpoint, (160+240-50 =
			// 350).
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_ziti_tishi.png", boxX+boxWidth/2-50, boxY+10, 0, 0, 255,false,null);
			//画按钮
			okButtonX=342;
			// The ok button sits 5 px below the top of the bottom strip: 120+100+51+5 = 276.
			okButtonY=boxY+boxMidHeight+51+5;
			closeButtonX=boxX+boxWidth-30;
			closeButtonY=boxY+5;
			TextRenderer.drawScaled(frameBuffer, "可不要小看这辆车的实力哦！", boxX+95,  boxY+51+20,Color.BLACK, 25f);
			TextRenderer.drawScaled(frameBuffer, "就先借你使用一下吧！", boxX+140,  boxY+51+30+30,Color.BLACK, 25f);
			if(okPressed){
				TextureBlitter.drawPkmImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY, 0, 0, 255,false,null,0.9f);
			}
			else{
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY, 0, 0, 255,false,null);
			}
		}
	}	

	static int selectedCard = -1; // 玩家选择的卡牌索引
	public static int lotteryState = 0; // 抽奖动画状态（0~6）
	static float[] cardScales = { 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
			1.0f, 1.0f, 1.0f }; // 卡牌缩放比例
	static float[] rewardScales = { 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f,
			8.0f, 8.0f, 8.0f }; // 领取标记缩放比例

	public static List rewardList = new ArrayList(); // 奖励列表

	// 礼包页面纵向滑入偏移量
	public static int giftOffset = 0;

	/**
	 * Draws the gift page once per frame. A negative giftOffset slides the page down by slideSpeed
	 * each frame, so -120 reaches 0 after 4 frames. Any non-negative value snaps to 0 on the next
	 * call. Every element below adds giftOffset to its y, so the whole page moves as one.
	 */
	public static void drawGiftPage() {
		// 计算当前偏移量（渐渐滑入）
		if (giftOffset < 0) {
			giftOffset += slideSpeed;
		} else
			giftOffset = 0;

		// 绘制黑色背景
		TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480,
				255, false, null);

		// 礼包背景

		TextureBlitter.drawImage(frameBuffer, "car_kaiju_daoju_bg.png",
				107, giftOffset + 81, 0, 0, 255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_kaiju_saiche_tubiao.png",
				129, giftOffset + 151, 0, 0, 255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_kaiju_saiche_ziti2.png",
				146, giftOffset + 90, 0, 0, 255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_kaiju_saiche_ziti.png", 365,
				giftOffset + 180, 0, 0, 255, false, null);

		// MainActivity.flagL picks which buy-button image is shown. Both branches share the same
		// position, so touch handling does not depend on the flag.
		if (MainActivity.flagL) {
			// A pressed button is drawn through drawPkmImage at 0.9 scale as press feedback.
			// Released buttons use the plain drawImage call.
			if (buyButtonPressed) {
				TextureBlitter
						.drawPkmImage(frameBuffer,
								"car_libao_button_goumai.png", // 图片路径
								pauseTitleX, pauseTitleY + giftOffset, 0, 0, 255,
								false, null,
								0.9f // 缩放比例
						);
			} else {
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_goumai.png",
						pauseTitleX, pauseTitleY + giftOffset, 0, 0, 255, false, null);
			}
		} else {
			if (buyButtonPressed) {
				TextureBlitter
						.drawPkmImage(frameBuffer,
								"car_libao_button_huoqu.png", // 图片路径
								pauseTitleX, pauseTitleY + giftOffset, 0, 0, 255,
								false, null,
								0.9f // 缩放比例
						);
			} else {
				TextureBlitter.drawImage(frameBuffer, "car_libao_button_huoqu.png",
						pauseTitleX, pauseTitleY + giftOffset, 0, 0, 255, false, null);
			}
		}

		// 取消按钮
		if (cancelPressed) {
			TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png",
					pauseCloseX, pauseCloseY + giftOffset, 0, 0, 255, false,
					null);
		} else {
			TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png",
					pauseCloseX, pauseCloseY + giftOffset, 0, 0, 255, false,
					null);
		}
	}

	/**
	 * The popup fixes its OK and close button positions on every draw. Touch code reading
	 * okButtonX/closeButtonX sees these values only after this page has been drawn at least once.
	 */
	public static void drawSecondPopup() {
		// 绘制黑色背景
		TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480,
				255, false, null);
		// 绘制弹出框
		TextureBlitter.drawImage(frameBuffer, "car_0.1yousheng_dikuang.png",
				97, 49, 0, 0, 255, false, null);
		okButtonX = 394;
		okButtonY = 356;
		closeButtonX = 629;
		closeButtonY = 102;

		if (okPressed) {
			TextureBlitter
					.drawPkmImage(frameBuffer,
							"car_ercitanchuang_button_goumai1.png", // 图片路径
							okButtonX, okButtonY, 0, 0, 255,
							false, null,
							0.9f // 缩放比例
					);
		} else {
			TextureBlitter.drawImage(frameBuffer, "car_ercitanchuang_button_goumai2.png",
					okButtonX, okButtonY, 0, 0, 255, false, null);
		}
		// 绘制提示文字
		TextureBlitter.drawImage(frameBuffer, "car_0.1yousheng_xiangou.png", 261,
				144, 0, 0, 255, false, null);

		// 关闭按钮
		if (closePressed) {
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_press.png",
					closeButtonX, closeButtonY, 0, 0, 255, false, null);
		} else {
			TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png",
					closeButtonX, closeButtonY, 0, 0, 255, false, null);
		}
	}

	/**
	 * Per-frame state machine for the lottery card grid, driven by lotteryState. 0 shows all
	 * backs. 1 shrinks the chosen card to 0. 2 grows it back face up and lands its claim mark. 3
	 * shrinks the other cards. 4 grows them back face up. 5 shows the total and the claim/cancel
	 * buttons. 6 lands the other claim marks. States 1 to 6 index the arrays with selectedCard, so
	 * it must be 0..9 there; -1 is valid only in state 0.
	 */
	public static void drawLotteryPage() {
		TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480,
				255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_choujiang_bg.png", 67, 33, 0, 0,
				255, false, null);
		GameManager.getInstance();
		int score = GameManager.getLotteryChargeType();
		// 绘制10张卡牌 - 根据抽奖状态显示不同的卡牌和动画效果
		if (lotteryState == 0) {
			// 初始状态 - 显示10张背面卡牌
			for (int i = 0; i < 2; i++) {
				// A grid of 2 rows by 5 columns, 128 px apart horizontally and 134 px vertically.
				// The 10 entries of cardScales and rewardScales match these cells.
				for (int j = 0; j < 5; j++) {
					TextureBlitter.drawImage(frameBuffer, "car_choujiang_kapai1.png",
							cardStartX + j * 128, cardStartY + i * 134, 0, 0,
							255, false, null);
				}
			}
		} else if (lotteryState == 1) {
			// 缩小效果
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					// Row-major index. Row 1, column 2 gives 7, drawn at x = 87 + 256 = 343, y =
					// 100 + 134 = 234.
					int cardIndex = i * 5 + j;
					if (cardIndex == selectedCard) {
						// 选中的卡牌缩小
						if (cardScales[selectedCard] > 0) {
							// Steps of 0.05 take about 20 frames from 1.0 to 0. Float steps need
							// not land exactly on 0, so the else branch clamps to 0 and advances
							// the state one frame later.
							cardScales[selectedCard] -= 0.05f;
						} else {
							cardScales[selectedCard] = 0;
							lotteryState = 2; // 进入翻转状态
						}

						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_kapai1.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										cardScales[selectedCard] // 缩放比例
								);
					} else {
						// 其他卡牌保持原样
						TextureBlitter
								.drawImage(frameBuffer, "car_choujiang_kapai1.png",
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null);
					}
				}
			}
		} else if (lotteryState == 2) {
			// 翻转动画效果
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					int cardIndex = i * 5 + j;
					if (cardIndex == selectedCard) {
						// 选中的卡牌放大
						if (cardScales[selectedCard] < 1.0f) {
							cardScales[selectedCard] += 0.05f;
						} else {
							// Clamping to exactly 1.0f is what lets the equality test below
							// succeed. Without the clamp, the claim mark would never appear and
							// the state would never leave 2.
							cardScales[selectedCard] = 1.0f;
						}
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_kapai2.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										cardScales[selectedCard] // 缩放比例
								);
						drawRewardItem(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						// The claim mark animates only after the card is fully grown.
						if (cardScales[selectedCard] == 1.0f) {
							if (rewardScales[selectedCard] > 1.0f) {
								// The mark shrinks from 8.0 by a factor of 0.8 per frame: 8, 6.4,
								// 5.12, and so on. After 10 frames it falls to about 0.86, and the
								// else branch then pins it to 1.0.
								rewardScales[selectedCard] *= 0.8f;
							} else {
								rewardScales[selectedCard] = 1.0f;
								lotteryState = 3; // 进入下一状态,收缩中间牌
							}
							TextureBlitter // 领取标记
									.drawPkmImage(frameBuffer,
											"car_choujiang_lingqu.png", // 图片路径
											cardStartX + j * 128,
											cardStartY + i * 134, 0, 0, 255,
											false, null,
											rewardScales[selectedCard] // 缩放比例
									);
						}

					} else {
						// 代表这次还没有点击到的牌
						TextureBlitter
								.drawImage(frameBuffer, "car_choujiang_kapai1.png",
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null);
					}
				}
			}

		} else if (lotteryState == 3) {
			// From here on, the selected card and its mark are redrawn at their final scales each
			// frame.
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					int cardIndex = i * 5 + j;
					if (cardIndex == selectedCard) {
						// 选中的卡牌放大保持中
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_kapai2.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										cardScales[selectedCard] // 缩放比例
								);
						drawRewardItem(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_lingqu.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										rewardScales[selectedCard] // 缩放比例
								);
					} else {
						// 非选中的收缩
						if (cardScales[cardIndex] > 0) {
							// All non-selected cards start at 1.0 and shrink in the same frame, so
							// they reach 0 together. The first one to hit the else branch moves
							// the state to 4.
							cardScales[cardIndex] -= 0.05f;
						} else {
							cardScales[cardIndex] = 0;
							// The remaining cards in this frame are still drawn at scale 0 before
							// the new state takes effect.
							lotteryState = 4; // 进入下一状态
						}
						TextureBlitter
								.drawPkmImage(frameBuffer, "car_choujiang_kapai1.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										cardScales[cardIndex] // 缩放比例
								);
					}
				}
			}
		} else if (lotteryState == 4) {
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					int cardIndex = i * 5 + j;
					if (cardIndex == selectedCard) {
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_kapai2.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										cardScales[selectedCard] // 缩放比例
								);
						drawRewardItem(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_lingqu.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										rewardScales[selectedCard] // 缩放比例
								);
					} else {
						// This reverses state 3. The other cards now show their face image and
						// reward as they grow back to 1.
						if (cardScales[cardIndex] < 1f) {
							cardScales[cardIndex] += 0.05f;
						} else {
							cardScales[cardIndex] = 1f;
							lotteryState = 5; // 进入下一状态
						}
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_kapai2.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										cardScales[cardIndex] // 缩放比例
								);
						// 显示其余卡牌的奖励
						drawRewardItem(cardIndex, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[cardIndex]);
					}
				}
			}
		} else if (lotteryState == 5) {
			// Static display. No scale changes here, so the screen stays in this state until
			// something outside sets lotteryState.
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					int cardIndex = i * 5 + j;
					if (cardIndex == selectedCard) {
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_kapai2.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										cardScales[selectedCard] // 缩放比例
								);
						drawRewardItem(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_lingqu.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										rewardScales[selectedCard] // 缩放比例
								);
					} else {
						TextureBlitter
								.drawPkmImage(frameBuffer, "car_choujiang_kapai2.png",
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null, cardScales[cardIndex] // 缩放比例
								);
						// 显示其余卡牌的奖励
						drawRewardItem(cardIndex, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[cardIndex]);
					}
				}
			}

			// 此处提示价格
			okButtonX = 456;
			okButtonY = 398;
			closeButtonX = 203;
			closeButtonY = 398;
			LotteryDraw.getInstance();
			// The sum of rewardList is shown as a float in the message, so it prints with a
			// decimal part, for example 30.0.
			float total = (float) LotteryDraw.totalValue(rewardList);
			// A score of 0 means the free claim, and the message leaves out the price.
			if (score == 0) {
				TextRenderer.draw(frameBuffer, "您可以一键领取全部奖励", 304, 367);
			} else {
				TextRenderer.draw(frameBuffer, "您可以一键领取全部奖励，总价值高达" + total + "元！",
						224, 367);
			}
			// 领取按钮（免费或付费）
			if (score == 0) {
				if (okPressed) {
					TextureBlitter
							.drawPkmImage(frameBuffer,
									"car_choujiang_button_mianfei_nomal.png", // 图片路径
									okButtonX, okButtonY, 0, 0, 255,
									false, null,
									0.9f // 缩放比例
							);
				} else {
					TextureBlitter.drawImage(frameBuffer, "car_choujiang_button_mianfei_nomal.png",
							okButtonX, okButtonY, 0, 0, 255, false, null);
				}
			} else if (score == 19) {
				if (okPressed) {
					TextureBlitter
							.drawPkmImage(frameBuffer,
									"car_choujiang_button_19_nomal.png", // 图片路径
									okButtonX, okButtonY, 0, 0, 255,
									false, null,
									0.9f // 缩放比例
							);
				} else {
					TextureBlitter
							.drawImage(frameBuffer, "car_choujiang_button_19_nomal.png",
									okButtonX, okButtonY, 0, 0, 255, false,
									null);
				}
			} else if (score == 29) {
				if (okPressed) {
					TextureBlitter
							.drawPkmImage(frameBuffer,
									"car_choujiang_button_29_nomal.png", // 图片路径
									okButtonX, okButtonY, 0, 0, 255,
									false, null,
									0.9f // 缩放比例
							);
				} else {
					TextureBlitter
							.drawImage(frameBuffer, "car_choujiang_button_29_nomal.png",
									okButtonX, okButtonY, 0, 0, 255, false,
									null);
				}
			}
			// 取消按钮
			if (closePressed) {
				TextureBlitter.drawPkmImage(frameBuffer,
						"car_choujiang_button_quxiao_nomal.png", closeButtonX, closeButtonY,
						0, 0, 255, false, null, 0.9f);
			} else {
				TextureBlitter.drawImage(frameBuffer,
						"car_choujiang_button_quxiao_nomal.png", closeButtonX, closeButtonY,
						0, 0, 255, false, null);
			}
		} else if (lotteryState == 6) {
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					int cardIndex = i * 5 + j;
					if (cardIndex == selectedCard) {
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_kapai2.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										cardScales[selectedCard] // 缩放比例
								);
						drawRewardItem(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_lingqu.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										rewardScales[selectedCard] // 缩放比例
								);
					} else {
						TextureBlitter
								.drawPkmImage(frameBuffer, "car_choujiang_kapai2.png",
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null, cardScales[cardIndex] // 缩放比例
								);
						drawRewardItem(cardIndex, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[cardIndex]);
						// The other cards' claim marks use the same 8.0 × 0.8 per frame shrink as
						// the selected one. This state has no exit, so the marks stay at 1.0 once
						// they land.
						if (rewardScales[cardIndex] > 1f) {
							rewardScales[cardIndex] *= 0.8f;
						} else {
							rewardScales[cardIndex] = 1f;
						}
						TextureBlitter
								.drawPkmImage(frameBuffer,
										"car_choujiang_lingqu.png", // 图片路径
										cardStartX + j * 128,
										cardStartY + i * 134, 0, 0, 255,
										false, null,
										rewardScales[cardIndex] // 缩放比例
								);
					}
				}
			}
			// The single confirm button is centred and replaces the two buttons from state 5.
			okButtonX = 329;
			okButtonY = 398;
			if (okPressed) {
				TextureBlitter
						.drawPkmImage(frameBuffer,
								"car_tongyongtanchuang_button_queding.png",
								// 图片路径
								okButtonX, okButtonY, 0, 0, 255,
								false, null,
								0.9f // 缩放比例
						);
			} else {
				TextureBlitter.drawImage(frameBuffer, "car_tongyongtanchuang_button_queding.png",
						okButtonX, okButtonY, 0, 0, 255, false, null);
			}
		}

	}

	/**
	 * boxX/boxY are overwritten here, so other pages that read them see the service-page values
	 * afterwards.
	 */
	public static void drawServicePage() {
		// 绘制弹出框
		boxX = 135;
		boxY = 79;
		// 绘制黑色背景
		TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480,
				255, false, null);
		TextureBlitter.drawImage(frameBuffer, "car_kefu_bg.png", boxX, boxY, 0, 0,
				255, false, null);
		// When MainActivity.appId is "7870", the contact line is not drawn; the rest of the page
		// is unchanged.
		if (!MainActivity.appId.equals("7870")) {
			// The text is drawn at an offset inside the box, with colour -256 and size 20.
			TextRenderer.drawScaled(frameBuffer, "客服QQ：123456789", (boxX + 173),
					(boxY + 231),
					-256, 20.0F);
		}
		TextureBlitter.drawImage(frameBuffer, "car_kefu_ziti1.png", boxX + 170,
				boxY + 268 + 10, 0, 0, 255, false, null);
		// The OK button is drawn with the close image in the top-right corner, so okButtonX/Y act
		// as the close target on this page.
		okButtonX = 643;
		okButtonY = 100;
		if (okPressed) {
			TextureBlitter
					.drawPkmImage(frameBuffer,
							"libao_button_cha.png", // 图片路径
							okButtonX, okButtonY, 0, 0, 255,
							false, null,
							0.9f // 缩放比例
					);
		} else {
			TextureBlitter.drawImage(frameBuffer, "libao_button_cha.png", okButtonX,
					okButtonY, 0, 0, 255, false, null);
		}
	}

   public static int soundFrame = 0;
   public static float soundOffset = 0.0F;
   static boolean brakeFlag = false;
   public static int shakeIndex = 0;
   public static int[] offsets = new int[]{-50, -50, -50, -50};
   public static int slideSpeed2 = 3;
   public static int pveCount1 = 0;
   public static int pveCount2 = 0;

   /**
    * Draws one frame of the result screen. Every animation here advances by a fixed step per call,
    * so its speed follows the frame rate. Progress lives in static fields, so they must be reset
    * before the screen is shown again.
    */
   public static void drawResult2() {
      TextureBlitter.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, (RGBColor)null);
      int i;
      if(GameActivity.playMode == 2) {
         if(MainActivity.flagA) {
            TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_yezi3.png", 0, 273, 0, 0, 255, false, (RGBColor)null);
         }

         TextureBlitter.drawImage(frameBuffer, "car_zanting_kuang.png", 0, 220, 800, 147, 255, false, (RGBColor)null);
         // The ribbon grows by 0.05 per frame and is clamped to exactly 1.0, because the later
         // stages compare angle2 == 1.0F.
         if(angle2 < 1.0F) {
            angle2 = (float)((double)angle2 + 0.05D);
         } else {
            angle2 = 1.0F;
         }

         // Scales the ribbon about its centre. At angle2 = 0.5 the width is 277 and x = 121 + 554
         // * 0.5 / 2 = 259.5, drawn at 259.
         TextureBlitter.drawImage(frameBuffer, "car_jiesuan_shengli_sidai.png", (int)(121.0F + 554.0F * (1.0F - angle2) / 2.0F), (int)(156.0F + 92.0F * (1.0F - angle2) / 2.0F), (int)(554.0F * angle2), (int)(92.0F * angle2), 255, false, (RGBColor)null);
         if(MainActivity.flagA) {
            TextureBlitter.drawImage(frameBuffer, "car_zhujiemian_yezi1.png", 143, 214, 0, 0, 255, false, (RGBColor)null);
         }

         float scale;
         // The aperture only starts once the ribbon is fully open. Its 0.08 steps overshoot 1.0
         // (13 steps give about 1.04), and the next frame's else branch snaps the value to exactly
         // 1.0.
         if(angle2 == 1.0F && apertureProgress < 1.0F) {
            scale = (float)((double)apertureProgress + 0.08D);
            apertureProgress = scale;
            TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_1.png", (int)(250.0F + 294.0F * (1.0F - scale) / 2.0F), (int)(-10.0F + 296.0F * (1.0F - scale) / 2.0F), (int)(294.0F * scale), (int)(296.0F * scale), 255, true, RGBColor.WHITE);
            TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - scale) / 2.0F), (int)(10.0F + 244.0F * (1.0F - scale) / 2.0F), (int)(244.0F * scale), (int)(244.0F * scale), 255, false, (RGBColor)null);
            TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", (int)(305.0F + 183.0F * (1.0F - scale) / 2.0F), (int)(42.0F + 181.0F * (1.0F - scale) / 2.0F), (int)(183.0F * scale), (int)(181.0F * scale), 255, false, (RGBColor)null);
         } else if(angle2 == 1.0F && apertureProgress >= 1.0F) {
            apertureProgress = 1.0F;
            apertureFrame += 0.2F;
            // apertureFrame runs 0.0 to 2.8 in 0.2 steps, so (int)(apertureFrame + 1) cycles
            // through frames 1, 2 and 3 and then wraps.
            if((double)apertureFrame >= 2.9D) {
               apertureFrame = 0.0F;
            }

            TextureBlitter.drawImage(frameBuffer, "game_finish_aperture_" + (int)(apertureFrame + 1.0F) + ".png", (int)(250.0F + 294.0F * (1.0F - apertureProgress) / 2.0F), (int)(-10.0F + 296.0F * (1.0F - apertureProgress) / 2.0F), (int)(294.0F * apertureProgress), (int)(296.0F * apertureProgress), 255, true, RGBColor.WHITE);
            // two glow rings grow and fade in turn, each one starting the other
            if(glowDone[1]) {
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - glowProgress1) / 2.0F), (int)(10.0F + 244.0F * (1.0F - glowProgress1) / 2.0F), (int)(244.0F * glowProgress1), (int)(244.0F * glowProgress1), (int)((1.0D - (double)glowProgress1 / 1.5D) * 50.0D), false, (RGBColor)null);
               glowProgress1 += 0.015F;
               if(glowProgress1 >= 1.0F) {
                  glowDone[0] = true;
                  if(glowProgress1 >= 1.5F) {
                     glowProgress1 = 0.5F;
                  }
               }
            }

            if(glowDone[0]) {
               glowProgress2 += 0.015F;
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275.0F + 244.0F * (1.0F - glowProgress2) / 2.0F), (int)(10.0F + 244.0F * (1.0F - glowProgress2) / 2.0F), (int)(244.0F * glowProgress2), (int)(244.0F * glowProgress2), (int)((1.0D - (double)glowProgress2 / 1.5D) * 50.0D), false, (RGBColor)null);
               if(glowProgress2 >= 1.0F) {
                  glowDone[1] = true;
                  if(glowProgress2 >= 1.5F) {
                     glowProgress2 = 0.5F;
                  }
               }
            }

            TextureBlitter.drawImage(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", 305, 42, 183, 181, 255, false, (RGBColor)null);
         }

         // The tick only starts when apertureProgress is exactly 1.0, which happens only after the
         // snap above. This gives one frame of delay after the aperture passes 1.0.
         if(apertureProgress == 1.0F && checkProgress < 1.0F) {
            scale = (float)((double)checkProgress + 0.05D);
            checkProgress = scale;
            TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_duihao.png", (int)(331.0F + 168.0F * (1.0F - scale) / 2.0F), (int)(55.0F + 113.0F * (1.0F - scale) / 2.0F), (int)(168.0F * scale), (int)(113.0F * scale), 255, false, (RGBColor)null);
         } else if(apertureProgress == 1.0F && checkProgress >= 1.0F) {
            checkProgress = 1.0F;
            TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_duihao.png", (int)(331.0F + 168.0F * (1.0F - checkProgress) / 2.0F), (int)(55.0F + 113.0F * (1.0F - checkProgress) / 2.0F), (int)(168.0F * checkProgress), (int)(113.0F * checkProgress), 255, false, (RGBColor)null);
         }

         // Same pattern as the tick. The label appears after the tick and is held at exactly 1.0
         // once grown.
         if(checkProgress == 1.0F && drift < 1.0F) {
            scale = (float)((double)drift + 0.05D);
            drift = scale;
            TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_wancheng.png", (int)(272.0F + 256.0F * (1.0F - scale) / 2.0F), (int)(154.0F + 102.0F * (1.0F - scale) / 2.0F), (int)(256.0F * scale), (int)(102.0F * scale), 255, false, (RGBColor)null);
         } else if(checkProgress == 1.0F && drift >= 1.0F) {
            drift = 1.0F;
            TextureBlitter.drawImage(frameBuffer, "jiesuan_shengli_wancheng.png", (int)(272.0F + 256.0F * (1.0F - drift) / 2.0F), (int)(154.0F + 102.0F * (1.0F - drift) / 2.0F), (int)(256.0F * drift), (int)(102.0F * drift), 255, false, (RGBColor)null);
            // Runs every frame after the label settles, so brakeFlag stays set and the settlement
            // keeps redrawing each frame.
            updateStarBurst();
            brakeFlag = true;
         }

         if(brakeFlag) {
            showSettlement();
            if(GameActivity.prizeShown && bonusReward != null) {
               // drift is 1.0 here, so the box is drawn at its full 256 by 102 size.
               TextureBlitter.drawImage(frameBuffer, "car_jiesuan_jiangli_kuang.png", 520, 60, (int)(256.0F * drift), (int)(102.0F * drift), 255, false, (RGBColor)null);
               TextRenderer.drawScaled(frameBuffer, "恭喜您：完成" + bonusReward.getKoNum() + " KO数", 530, 68, Color.rgb(157, 10, 2), 22.0F);
               TextRenderer.drawScaled(frameBuffer, "获得了奖励：" + bonusReward.getRewardDes(), 530, 100, Color.rgb(157, 10, 2), 22.0F);
            }
         }
      } else {
         TextureBlitter.drawImage(frameBuffer, "jiesuan2_bg.png", 0, 113, 0, 0, 255, false, (RGBColor)null);
         if(MainActivity.flagA) {
            TextureBlitter.drawImage(frameBuffer, "car_xuanguan_zhuzi.png", 0, 84, 0, 0, 255, false, (RGBColor)null);
            TextureBlitter.drawImage(frameBuffer, "car_xuanguan_zhuzi.png", 0, 334, 0, 0, 255, false, (RGBColor)null);
            TextureBlitter.drawImage(frameBuffer, "jiesuan2_zongzi.png", 692, 263, 0, 0, 255, false, (RGBColor)null);
         }

         if(raceType == 0) {
            // In race type 0 the title image name is built from cameraUpdateRate, and that value
            // also decides how many side stars fill in below.
            TextureBlitter.drawImage(frameBuffer, "jiesuan2_mingci" + cameraUpdateRate + ".png", 250, 8, 0, 0, 255, false, (RGBColor)null);
         } else if(gameState == 3) {
            TextureBlitter.drawImage(frameBuffer, "jiesuan2_shengli.png", 268, 8, 0, 0, 255, false, (RGBColor)null);
         } else if(gameState == 2) {
            TextureBlitter.drawImage(frameBuffer, "jiesuan2_shibai.png", 268, 8, 0, 0, 255, false, (RGBColor)null);
         }

         // The sound icon only wiggles after a win, with musicOff and sound both set, while
         // hasCompetitionChances is true.
         if(gameState == 3 && musicOff && GameConfig.soundOn) {
            GameManager.getInstance();
            if(GameManager.hasCompetitionChances()) {
               ++soundFrame;
               if(soundFrame > 99) {
                  soundFrame = 0;
               }

               // soundFrame cycles 0 to 99. Over frames 0 to 7 the offset rises to 5.6. Over
               // frames 8 to 23 it drops by 12.8 to -7.2. Over frames 24 to 31 it rises by 6.4 to
               // -0.8. It then holds still until the wrap resets it to 0.
               if(soundFrame >= 0 && soundFrame < 8) {
                  soundOffset = 0.8F * (float)soundFrame;
               } else if(soundFrame >= 8 && soundFrame < 24) {
                  soundOffset -= 0.8F;
               } else if(soundFrame >= 24 && soundFrame < 32) {
                  soundOffset += 0.8F;
               }

               if(highRes) {
                  TextureBlitter.drawPkmImage(frameBuffer, "car_0.1yousheng_icon2.png", shopButtonX + (int)soundOffset, shopButtonY, 0, 0, 255, false, (RGBColor)null, 0.9F);
                  TextureBlitter.drawPkmImage(frameBuffer, "car_0.1yousheng_icon1.png", shopButtonX, shopButtonY, 0, 0, 255, false, (RGBColor)null, 0.9F);
               } else {
                  TextureBlitter.drawImage(frameBuffer, "car_0.1yousheng_icon2.png", shopButtonX + (int)soundOffset, shopButtonY, 0, 0, 255, false, (RGBColor)null);
                  TextureBlitter.drawImage(frameBuffer, "car_0.1yousheng_icon1.png", shopButtonX, shopButtonY, 0, 0, 255, false, (RGBColor)null);
               }
            }
         }

         // Empty star slots are drawn first so that earned stars land on top of them. Slots sit 40
         // px apart starting at x = 307.
         for(i = 0; i < 5; ++i) {
            TextureBlitter.drawImage(frameBuffer, "jiesuan2_star2.png", i * 40 + 307, 79, 0, 0, 255, false, (RGBColor)null);
         }

         // stars drop in one after another; each landing shakes the screen briefly
         for(i = 0; i < killCount; ++i) {
            if(i == 0) {
               if(starScales[i] > 1.0F) {
                  // Each drop starts at scale 10 and is multiplied by 0.6 each frame: 10, 6, 3.6,
                  // 2.16, 1.296, then 0.78, which is snapped to 1. That is about five frames of
                  // falling.
                  starScales[i] *= shrinkRatio;
                  TextureBlitter.drawPkmImage(frameBuffer, "jiesuan2_star1.png", 307, 79, 0, 0, 255, false, (RGBColor)null, starScales[i]);
               } else if(starScales[i] <= 1.0F) {
                  // The sound and the shake start only once per star. activeFlags stops the effect
                  // from replaying while the star stays at rest.
                  if(!activeFlags[i]) {
                     if(GameConfig.effectsOn) {
                        SoundPlayer.playEffectImmediate(SoundLoader.overPaixingxing);
                     }

                     counters[i] = 10;
                     activeFlags[i] = true;
                  }

                  starScales[i] = 1.0F;
                  TextureBlitter.drawPkmImage(frameBuffer, "jiesuan2_star1.png", 307, 79, 0, 0, 255, false, (RGBColor)null, starScales[i]);
               }
            } else if(starScales[i - 1] == 1.0F && counters[i - 1] == 0) {
               if(starScales[i] > 1.0F) {
                  starScales[i] *= shrinkRatio;
                  TextureBlitter.drawPkmImage(frameBuffer, "jiesuan2_star1.png", i * 40 + 307, 79, 0, 0, 255, false, (RGBColor)null, starScales[i]);
               } else {
                  if(!activeFlags[i]) {
                     if(GameConfig.effectsOn) {
                        SoundPlayer.playEffectImmediate(SoundLoader.overPaixingxing);
                     }

                     counters[i] = 10;
                     activeFlags[i] = true;
                  }

                  starScales[i] = 1.0F;
                  TextureBlitter.drawPkmImage(frameBuffer, "jiesuan2_star1.png", i * 40 + 307, 79, 0, 0, 255, false, (RGBColor)null, starScales[i]);
               }
            }

            // A counter of 10 gives 9 frames of shake using the offset pattern -5, -5, 5, 5. At 1,
            // the offset is set back to 0 and the counter reaches 0, which releases the next star.
            if(counters[i] > 1) {
               --counters[i];
               switch(shakeIndex) {
               case 0:
                  TextureBlitter.offsetX = -5.0F;
                  break;
               case 1:
                  TextureBlitter.offsetX = -5.0F;
                  break;
               case 2:
                  TextureBlitter.offsetX = 5.0F;
                  break;
               case 3:
                  TextureBlitter.offsetX = 5.0F;
               }

               ++shakeIndex;
               if(shakeIndex > 3) {
                  shakeIndex = 0;
               }
            } else if(counters[i] == 1) {
               TextureBlitter.offsetX = 0.0F;
               --counters[i];
            }
         }

         TextureBlitter.drawImage(frameBuffer, "jiesuan2_star2.png", 32, 153, 0, 0, 255, false, (RGBColor)null);
         TextureBlitter.drawImage(frameBuffer, "jiesuan2_star2.png", 32, 203, 0, 0, 255, false, (RGBColor)null);
         TextureBlitter.drawImage(frameBuffer, "jiesuan2_star2.png", 32, 253, 0, 0, 255, false, (RGBColor)null);
         if(raceType == 0) {
            TextRenderer.drawScaled(frameBuffer, "获得比赛冠军", 75, 162, 0, 22.0F);
            TextRenderer.drawScaled(frameBuffer, "获得比赛亚军", 75, 212, 0, 22.0F);
            TextRenderer.drawScaled(frameBuffer, "获得比赛季军", 75, 262, 0, 22.0F);
         } else if(raceType == 1) {
            // Time thresholds are rounded up. With timeLimit 100 they read 70, 85 and 100.
            TextRenderer.drawScaled(frameBuffer, (int)Math.ceil((double)RaceScene.timeLimit * 0.7D) + "秒内完成比赛", 75, 162, 0, 22.0F);
            TextRenderer.drawScaled(frameBuffer, (int)Math.ceil((double)RaceScene.timeLimit * 0.85D) + "秒内完成比赛", 75, 212, 0, 22.0F);
            TextRenderer.drawScaled(frameBuffer, RaceScene.timeLimit + "秒内完成比赛", 75, 262, 0, 22.0F);
         } else if(raceType == 3) {
            // Hit-count thresholds are rounded up. With hunterCount 10 they read 13, 12 (from
            // 11.5) and 10.
            TextRenderer.drawScaled(frameBuffer, "击飞" + (int)Math.ceil((double)hunterCount * 1.3D) + "名车手以上", 75, 162, 0, 22.0F);
            TextRenderer.drawScaled(frameBuffer, "击飞" + (int)Math.ceil((double)hunterCount * 1.15D) + "名车手以上", 75, 212, 0, 22.0F);
            TextRenderer.drawScaled(frameBuffer, "击飞" + (int)Math.ceil((double)hunterCount) + "名车手以上", 75, 262, 0, 22.0F);
         } else if(raceType == 2) {
            TextRenderer.drawScaled(frameBuffer, "提前20秒完成比赛", 75, 162, 0, 22.0F);
            TextRenderer.drawScaled(frameBuffer, "提前10秒完成比赛", 75, 212, 0, 22.0F);
            TextRenderer.drawScaled(frameBuffer, "击败赛道首领", 75, 262, 0, 22.0F);
         }

         // The upper bound is 6 - cameraUpdateRate. A value of 1 fills i = 2, 3, 4 (three stars),
         // 2 fills two, 3 fills one, and the default of 8 fills none. Row y = 153 + (4 - i) * 50,
         // so i = 4 is the top row at 153.
         for(i = 2; i < 4 - cameraUpdateRate + 2; ++i) {
            // Each side star waits for the previous index to reach 1.0. Index 1 is set to 1.0
            // either by the challenge stars below or directly when no challenge is shown.
            if(bonusScales[i - 1] == 1.0F) {
               if(bonusScales[i] < 1.0F) {
                  // Side stars grow from 0.1 by dividing by 0.6: 0.1, 0.17, 0.28, 0.46, 0.77, then
                  // 1.29, which is clamped to 1. At scale 1 the position 66 - 34 lands on x = 32,
                  // over the empty slot.
                  bonusScales[i] /= shrinkRatio;
                  TextureBlitter.drawPkmImage(frameBuffer, "jiesuan2_star1.png", 66 - (int)(34.0F * bonusScales[i]), 153 + (4 - i) * 50 + 35 - (int)(35.0F * bonusScales[i]), 0, 0, 255, false, (RGBColor)null, bonusScales[i]);
               } else {
                  bonusScales[i] = 1.0F;
                  TextureBlitter.drawPkmImage(frameBuffer, "jiesuan2_star1.png", 66 - (int)(34.0F * bonusScales[i]), 153 + (4 - i) * 50 + 35 - (int)(35.0F * bonusScales[i]), 0, 0, 255, false, (RGBColor)null, bonusScales[i]);
               }
            }
         }

         // A non-zero mode requires challenge to be set, because its task name is read here.
         if(GameActivity.currentLevel.getTargetType() != 0) {
            TextRenderer.drawScaled(frameBuffer, challenge.getTaskName(), 76, 322, Color.rgb(255, 144, 2), 25.0F);
            TextureBlitter.drawImage(frameBuffer, "jiesuan2_star2.png", 6, 316, 0, 0, 255, false, (RGBColor)null);
            TextureBlitter.drawImage(frameBuffer, "jiesuan2_star2.png", 40, 316, 0, 0, 255, false, (RGBColor)null);
            if(finished2) {
               if(bonusScales[0] < 1.0F) {
                  bonusScales[0] /= shrinkRatio;
               } else {
                  bonusScales[0] = 1.0F;
               }

               TextureBlitter.drawPkmImage(frameBuffer, "jiesuan2_star1.png", 40 - (int)(34.0F * bonusScales[0]), 351 - (int)(35.0F * bonusScales[0]), 0, 0, 255, false, (RGBColor)null, bonusScales[0]);
               if(bonusScales[0] == 1.0F) {
                  if(bonusScales[1] < 1.0F) {
                     bonusScales[1] /= shrinkRatio;
                  } else {
                     bonusScales[1] = 1.0F;
                  }

                  TextureBlitter.drawPkmImage(frameBuffer, "jiesuan2_star1.png", 74 - (int)(34.0F * bonusScales[1]), 351 - (int)(35.0F * bonusScales[1]), 0, 0, 255, false, (RGBColor)null, bonusScales[1]);
               }
            } else {
               bonusScales[0] = 1.0F;
               bonusScales[1] = 1.0F;
            }
         } else {
            bonusScales[0] = 1.0F;
            bonusScales[1] = 1.0F;
         }

         // reward rows slide in one after another while the total counts up
         if(offsets[0] < 0) {
            offsets[0] += slideSpeed2;
         } else {
            offsets[0] = 0;
         }

         TextureBlitter.drawImage(frameBuffer, "jiesuan2_saidaojiangli.png", 423, offsets[0] + 145, 0, 0, 255, false, (RGBColor)null);
         TextureBlitter.drawImage(frameBuffer, "main_icon_gold.png", 519, offsets[0] + 141, 0, 0, 255, false, (RGBColor)null);
         int index;
         if(result.getRankList().size() > 0) {
            for(index = 0; index < result.getRankList().size(); ++index) {
               // Only gifts with id 3 (first column) and id 6 (second column) are drawn. Other ids
               // are skipped, and id 3 also sets pveCount1 for the total.
               switch(((Gift)result.getRankList().get(index)).getId()) {
               case 3:
                  pveCount1 = ((Gift)result.getRankList().get(index)).getValue();
                  TextureBlitter.drawCharString(frameBuffer, pveCount1 + "", 560, offsets[0] + 145, 0, 0, "pve_shuzi_", 10);
                  break;
               case 6:
                  TextureBlitter.drawImage(frameBuffer, "main_icon_lingjian.png", 611, offsets[0] + 140, 0, 0, 255, false, (RGBColor)null);
                  TextureBlitter.drawCharString(frameBuffer, ((Gift)result.getRankList().get(index)).getValue() + "", 655, offsets[0] + 145, 0, 0, "pve_shuzi_", 10);
               }
            }
         } else {
            // pveCount1 is cleared here so that an empty list does not carry a value over from an
            // earlier result.
            pveCount1 = 0;
            TextureBlitter.drawCharString(frameBuffer, pveCount1 + "", 560, offsets[0] + 145, 0, 0, "pve_shuzi_", 10);
         }

         if(result.isLoaded()) {
            TextureBlitter.drawImage(frameBuffer, "jiesuan2_shouci.png", 700, offsets[0] + 137, 0, 0, 255, false, (RGBColor)null);
         }

         // While a row is above -10 the total ticks up by 3 per frame, about 13 frames, as a
         // rolling count. In the last -10 to -2 steps it snaps to the true running sum.
         if(offsets[0] < -10) {
            totalScore += 3;
         } else if(offsets[0] >= -10 && offsets[0] < -1) {
            totalScore = pveCount1;
         }

         if(offsets[0] == 0) {
            if(offsets[1] < 0) {
               offsets[1] += slideSpeed2;
            } else {
               offsets[1] = 0;
            }

            TextureBlitter.drawImage(frameBuffer, "jiesuan2_ewaitiaozhan.png", 423, offsets[1] + 182, 0, 0, 255, false, (RGBColor)null);
            TextureBlitter.drawImage(frameBuffer, "main_icon_gold.png", 519, offsets[1] + 178, 0, 0, 255, false, (RGBColor)null);
            if(result.getItemList().size() > 0) {
               for(index = 0; index < result.getItemList().size(); ++index) {
                  switch(((Gift)result.getItemList().get(index)).getId()) {
                  case 3:
                     pveCount2 = ((Gift)result.getItemList().get(index)).getValue();
                     TextureBlitter.drawCharString(frameBuffer, pveCount2 + "", 560, offsets[1] + 182, 0, 0, "pve_shuzi_", 10);
                     break;
                  case 6:
                     TextureBlitter.drawImage(frameBuffer, "main_icon_lingjian.png", 611, offsets[1] + 177, 0, 0, 255, false, (RGBColor)null);
                     TextureBlitter.drawCharString(frameBuffer, ((Gift)result.getItemList().get(index)).getValue() + "", 655, offsets[1] + 182, 0, 0, "pve_shuzi_", 10);
                  }
               }
            } else {
               pveCount2 = 0;
               TextureBlitter.drawCharString(frameBuffer, pveCount2 + "", 560, offsets[1] + 182, 0, 0, "pve_shuzi_", 10);
            }

            if(result.isHasMore()) {
               TextureBlitter.drawImage(frameBuffer, "jiesuan2_shouci.png", 700, offsets[1] + 174, 0, 0, 255, false, (RGBColor)null);
            }

            if(offsets[1] < -10) {
               totalScore += 3;
            } else if(offsets[1] >= -10 && offsets[1] < -1) {
               totalScore = pveCount1 + pveCount2;
            }
         }

         if(offsets[1] == 0) {
            if(offsets[2] < 0) {
               offsets[2] += slideSpeed2;
            } else {
               offsets[2] = 0;
            }

            TextureBlitter.drawImage(frameBuffer, "jiesuan2_bisaibiaoxian.png", 423, offsets[2] + 219, 0, 0, 255, false, (RGBColor)null);
            TextureBlitter.drawImage(frameBuffer, "main_icon_gold.png", 519, offsets[2] + 215, 0, 0, 255, false, (RGBColor)null);
            TextureBlitter.drawCharString(frameBuffer, bonusCoins + "", 560, offsets[2] + 219, 0, 0, "pve_shuzi_", 10);
            if(bonusScore > 0) {
               TextureBlitter.drawImage(frameBuffer, "main_icon_lingjian.png", 611, offsets[2] + 214, 0, 0, 255, false, (RGBColor)null);
               TextureBlitter.drawCharString(frameBuffer, bonusScore + "", 655, offsets[2] + 219, 0, 0, "pve_shuzi_", 10);
            }

            if(offsets[2] < -10) {
               totalScore += 3;
            } else if(offsets[2] >= -10 && offsets[2] < -1) {
               totalScore = pveCount1 + pveCount2 + bonusCoins;
            }
         }

         if(offsets[2] == 0) {
            if(offsets[3] < 0) {
               offsets[3] += slideSpeed2;
            } else {
               offsets[3] = 0;
            }

            TextureBlitter.drawImage(frameBuffer, "jiesuan2_pingxing.png", 423, offsets[3] + 256, 0, 0, 255, false, (RGBColor)null);
            TextureBlitter.drawImage(frameBuffer, "main_icon_gold.png", 519, offsets[3] + 252, 0, 0, 255, false, (RGBColor)null);
            TextureBlitter.drawCharString(frameBuffer, killCount * 50 + "", 560, offsets[3] + 256, 0, 0, "pve_shuzi_", 10);
            // The last row's else branch also covers 1 and 0. This sets the final total and
            // finishFlag, which stay set on every later frame.
            if(offsets[3] < -10) {
               totalScore += 3;
            } else {
               totalScore = pveCount1 + pveCount2 + bonusCoins + killCount * 50;
               finishFlag = true;
            }
         }

         TextureBlitter.drawImage(frameBuffer, "jiesuan2_zongjinbi.png", 423, 328, 0, 0, 255, false, (RGBColor)null);
         TextureBlitter.drawImage(frameBuffer, "main_icon_gold.png", 519, 324, 0, 0, 255, false, (RGBColor)null);
         // The total is drawn every frame, so it shows the rolling count while the rows are still
         // sliding in.
         TextureBlitter.drawCharString(frameBuffer, totalScore + "", 560, 328, 0, 0, "pve_shuzi_", 10);
      }

   }



    public static boolean ended = false;
    public static int frameCounter2;
    protected final static int MSG_ENTER_MENU = 5;
    protected static int scoreA;
    protected static int scoreB;
    protected static boolean pauseFlag;
    protected static boolean skipFlag;
    protected static boolean replayFlag;
    protected static int stageIndex;
    static int screenWidth;
    static int screenHeight;
    static int gridSize;
    boolean touchEnabled = true;

    /**
     * Restores per-race state to the same values the static block sets, except glowDone and
     * doneFlags. doneFlags must already be assigned, because its length drives the loop below.
     * frameCounter2, finishedFlag, inputDisabled, raceData and carController are left as they are.
     */
    protected static void resetState2() {
        bonusReward = null;
        ended = false;
        roundTick = 0;
        scoreA = 0;
        scoreB = 0;
        pauseFlag = false;
        skipFlag = false;
        replayFlag = false;
        stageIndex = 0;
        barWidth = 79;
        screenWidth = 268;
        screenHeight = 268;
        gridSize = 8;
        angle2 = 0.0f;
        apertureProgress = 0.0f;
        checkProgress = 0.0f;
        drift = 0.0f;
        glowProgress1 = 0.5f;
        glowProgress2 = 0.5f;
        apertureFrame = 0.0f;
        friction = 0.0f;
        // Every done flag starts true, while glowDone starts as {false, true}, so only the first
        // glow begins unfinished.
        for (int i = 0; i < doneFlags.length; i++) {
            doneFlags[i] = true;
        }
        glowDone[0] = false;
        glowDone[1] = true;
        sidaiProgress = 0.0f;
        sanjiaoProgress = 0.0f;
        posX = 0.0f;
        posY = 0.0f;
        boostFlag = false;
        brakeFlag = false;
        finishFlag = false;
        // Fresh arrays replace the old ones, so any reference still held to a previous array keeps
        // its old contents.
        activeFlags = new boolean[]{false, false, false, false, false};
        counters = new int[]{0, 0, 0, 0, 0};
        starScales = new float[]{10.0f, 10.0f, 10.0f, 10.0f, 10.0f};
        bonusScales = new float[]{0.1f, 0.1f, 0.1f, 0.1f, 0.1f};
        offsets = new int[]{-50, -50, -50, -50};
        lotteryState = 0;
        cardScales = new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f};
        rewardScales = new float[]{8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f};
    }

    /**
     * The menu message is queued before finishedFlag is set, so a handler running on another
     * thread may see the flag still false.
     */
    public static void onPvpSettled() {
        System.out.println("new pvp结算成功！ ");
        handler.sendEmptyMessage(MSG_ENTER_MENU);
        finishedFlag = true;
    }

    /**
     * Cycles frameCounter2 through 0..29: the 30th increment wraps it back to 0.
     */
    public static void tickFrame() {
        if (++frameCounter2 >= 30) {
            frameCounter2 = 0;
        }
    }

    /**
     * Spawns RaceScene.bestLaps copies of item model 8 at random frame indices. The indices stay
     * at least 50 frames from each end, so the current frame array needs more than 100 entries for
     * the range to be valid.
     */
    protected static void drawStars() {
        for (int i = 0; i < RaceScene.bestLaps; i++) {
            carController.spawnTrackModel(CameraController.randomInt(50, raceData.getCurrentFrame().length - 50), 1, 9, CarModelManager.getInstance().getItemModels()[8]);
        }
    }

    /**
     * The new setting is persisted before playback changes, so the stored preference matches even
     * if the pause or resume call fails.
     */
    protected static void toggleMusic() {
        GameConfig.musicOn = !GameConfig.musicOn;
        DeviceHelper.putPrefBoolean("musicOn", GameConfig.musicOn);
        if (!GameConfig.musicOn) {
            SoundPlayer.pauseMusic();
        } else {
            SoundPlayer.resumeMusic();
        }
    }

    /**
     * Re-resolves the selected racer from the player's racer id before returning to the saved
     * screen.
     */
    public static void enterMenu() {
        GameConfig.selectedRacer = TrackRewardCache.getInstance().getById(GameActivity.player.getRacerId());
        GameActivity.returnTo(GameActivity.returnScreen);
    }

    /**
     * The selected racer is the track that racerMap holds for the player's track (the next level),
     * looked up by its id.
     */
    public static void enterLevel() {
        GameConfig.selectedRacer = TrackRewardCache.getInstance().getById(((Racer) GameConfig.racerMap.get(GameActivity.player.getRacerId())).getRacerId());
        // The 3D world is cleared before the screen switch, so the next screen starts with no
        // leftover objects.
        world.removeAll();
        GameView.setMode(0);
        GameManager.getInstance();
        // Screen 34 is used while guide 4 is unshown or the race count is a multiple of 14, including
        // 0. Otherwise the current screen is saved so screen 35 can return to it.
        if (GameManager.getUserGuide(4) || GameActivity.player.getRaceLevel() % 14 == 0) {
            GameActivity.setScreen(34);
        } else {
            GameActivity.returnScreen = GameActivity.getScreen();
            GameActivity.setScreen(35);
        }
        SoundPlayer.playMusic("menu4.ogg");
        SoundPlayer.getMediaPlayer().setVolume(1.0f, 1.0f);
    }

    /**
     * True only when touch is enabled and input is not globally disabled.
     */
    final boolean isActive() {
        boolean inputAllowed = !inputDisabled;
        return touchEnabled ? inputAllowed : false;
    }

    static {
        ended = false;
        raceData = null;
        carController = null;
        inputDisabled = false;
        lotteryState = 0;
        cardScales = new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f};
        rewardScales = new float[]{8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f};
        frameCounter2 = 0;
        finishedFlag = false;
        roundTick = 0;
        scoreA = 0;
        scoreB = 0;
        pauseFlag = false;
        skipFlag = false;
        replayFlag = false;
        stageIndex = 0;
        barWidth = 79;
        screenWidth = 268;
        screenHeight = 268;
        gridSize = 8;
        sidaiProgress = 0.0f;
        sanjiaoProgress = 0.0f;
        posX = 0.0f;
        posY = 0.0f;
        boostFlag = false;
        brakeFlag = false;
        starScales = new float[]{10.0f, 10.0f, 10.0f, 10.0f, 10.0f};
        bonusScales = new float[]{0.1f, 0.1f, 0.1f, 0.1f, 0.1f};
        activeFlags = new boolean[]{false, false, false, false, false};
        counters = new int[]{0, 0, 0, 0, 0};
        finishFlag = false;
        offsets = new int[]{-50, -50, -50, -50};
        angle2 = 0.0f;
        apertureProgress = 0.0f;
        checkProgress = 0.0f;
        drift = 0.0f;
        friction = 0.0f;
        glowProgress1 = 0.5f;
        glowProgress2 = 0.5f;
        apertureFrame = 0.0f;
        glowDone = new boolean[]{false, true};
    }

	static float[][] cameraPoints;
	static int bonusCount2;
	static int targetScore;
	public static boolean featureFlag = false;
	public static boolean extraFlag = false;
	static int currentFps = 0;
	static int minFps = 10;
	static int maxFps = 24;
	public static boolean flag_ = false;
	public static boolean isAiInit = false;
	public static boolean ProgressTips2 = true;
	static Long stime = 0L;
	public static Long start = 0L;
	static int maxLaps2 = 0;
	public static int guideState = 0;
	float carDistance;
	float temp_rotate_id = 0.0F;
	int gaisCount = 9;
	float accelFactor = 1.0F;
	float countdownScale2 = 1.0F;
	float brakeFactor = 1.0F;
	int tickRate = 40;
	int lastStage = 0;
	boolean isLast = false;
	public boolean[] stageTriggered = {false, false, false};

	/**
	 * A new countdown second has begun: the digit images shrink from full size again, so the
	 * countdown of a later race shows them too.
	 */
	private void onCountdownTick() {
		accelFactor = 1.0F;
		countdownScale2 = 1.0F;
		brakeFactor = 1.0F;
	}

	/**
	 * The path script moves guideStep and the closing tutorial panels move tutorialStep; both
	 * count the same guided race, so each takes the one further on.
	 */
	private void updateGuide() {
		GameActivity.guideStep = Math.max(GameActivity.guideStep, GameActivity.tutorialStep);
		GameActivity.tutorialStep = GameActivity.guideStep;
		GameActivity.stageType = GameActivity.guideStep;
	}

	@Override
	public final void drawFrame(GL10 gl) {

		// While flag_ is false each frame shows the loading background and sends message 0.
		// Textures and item models load only on the first pass, tracked by isAiInit; later passes
		// only call resetState.
		if (!flag_) {

			frameBuffer.clear(RGBColor.BLACK);
			TextureBlitter.drawImage(frameBuffer, "back.jpg", 0, 0, 800, 512,
					255, false, null);
             handler.sendEmptyMessage(0);
			if (!isAiInit) {
				TextureLoader.loadGameTextures(context);
				CarModelManager.getInstance().loadItemModels(context.getResources());
				resetState();
				isAiInit = true;
			}else{
				resetState();
			}
			// Message 3 is sent only when resetState, or something it reaches, has set flag_
			// during this same frame.
			if (flag_&&isAiInit) {
                handler.sendEmptyMessage(3);
			}

			frameBuffer.display();
		} else {
			try {
				if (gameState == 1) {
					PlayTimer.totalTime = System.currentTimeMillis() - PlayTimer.lastTime;
					PlayTimer.ratio = Math.min(PlayTimer.totalTime, 100L) / 100.0F;
					PlayTimer.lastTime = System.currentTimeMillis();

					// Once-per-second bookkeeping: startTime moves forward by exactly 1000 ms so
					// whole seconds are not lost. If the frame stalled past a further second, it
					// snaps to now instead of catching up one second per frame.
					if (PlayTimer.lastTime - PlayTimer.startTime > 1000) {

						PlayTimer.startTime -= 1000;

						if ((PlayTimer.lastTime - PlayTimer.startTime) > 1000) {
							PlayTimer.startTime = PlayTimer.lastTime;
						}
						PlayTimer.tick = PlayTimer.stage;
						PlayTimer.stage = 0;
						// lastState counts seconds. Each time it reaches 60, counter goes up by
						// one and lastState wraps back to 0. For example, 59 becomes 60, which
						// adds 1 to counter and leaves 0.
						PlayTimer.counter += (PlayTimer.lastState += 1) >= 60 ? 1	: 0;
						PlayTimer.lastState %= 60;
						PlayTimer.interval = 1000;
						PlayTimer.frame = 0;
					}

					PlayTimer.stage += 1;

					PlayTimer.frameTime = PlayTimer.lastTime - PlayTimer.startTime;

					// interval is reset to 1000 at each second boundary, so it ends up holding the
					// shortest frame time of the current second. frame is reset to 0, so it holds
					// the longest.
					PlayTimer.interval = (int) Math.min(PlayTimer.interval,	PlayTimer.totalTime);
					PlayTimer.frame = (int) Math.max(PlayTimer.frame, PlayTimer.totalTime);

				}
				
				frameBuffer.clear(GameConfig.clearColor);
				
				world.renderScene(frameBuffer);
				
				world.draw(frameBuffer);

				// Negative lastState values are the pre-race countdown, in seconds. At -7 the
				// camera jumps once to a fixed point on each track, using hard-coded indices into
				// cameraPoints. cameraPoints must be longer than the largest of these indices,
				// which is 880.
				if (lastState == -7) {

					if (!stageTriggered[0]) {
						switch (raceData.getCurrentIndex()) {
						
						case 0:
							 System.out.println("----------------------0");
							 
							camera.setPosition(
									cameraPoints[880][0] - 15f,
									cameraPoints[880][1] - 2f,
									cameraPoints[880][2]);
							camera.lookAt(new SimpleVector(
									cameraPoints[880][0] - 5f,
									cameraPoints[880][1] - 2f,
									cameraPoints[880][2]));
							break;
						case 1:
							 System.out.println("----------------------1");
							 
							camera.setPosition(
									cameraPoints[220][0] - 15f,
									cameraPoints[220][1] - 2f,
									cameraPoints[220][2]);
							camera.lookAt(new SimpleVector(
									cameraPoints[220][0] - 5f,
									cameraPoints[220][1] - 2f,
									cameraPoints[220][2]));
							break;

						case 2:
							System.out.println("----------------------2");
							camera.setPosition(
									cameraPoints[490][0] - 10f,
									cameraPoints[490][1] - 3f,
									cameraPoints[490][2]);
							camera.lookAt(new SimpleVector(
									cameraPoints[490][0] - 5f,
									cameraPoints[490][1] - 3f,
									cameraPoints[490][2]));
							break;

						case 3:
							System.out.println("----------------------3");
							if (GameConfig.tutorialLevel == 0) {
								camera.setPosition(
										cars[0].getTransformedCenter().x - 10f,
										cars[0].getTransformedCenter().y,
										cars[0].getTransformedCenter().z);
								camera.lookAt(cars[0].getTransformedCenter());
							} else {
								camera.setPosition(
										cameraPoints[260][0] - 15f,
										cameraPoints[260][1] - 2f,
										cameraPoints[260][2]);
								camera.lookAt(new SimpleVector(
										cameraPoints[260][0] - 5f,
										cameraPoints[260][1] - 2f,
										cameraPoints[260][2]));
							}
							break;
						case 4:
							System.out.println("----------------------4");
							
							camera.setPosition(
									cameraPoints[55][0] + 200f,
									cameraPoints[55][1] - 3f,
									cameraPoints[55][2]) ;
							camera.lookAt(new SimpleVector(
									cameraPoints[55][0],
									cameraPoints[55][1] - 3f,
									cameraPoints[55][2] - 300f));

							break;
						default:
							System.out.println("----------------------defalut");
							break;
						}

					
						// This is set even for an unknown track index, so the placement runs at
						// most once per race. stageTriggered is cleared by resetState, or this
						// never fires again.
						stageTriggered[0] = true;
					}
				}
			
				// From -8 up to -5 the camera slowly pans around the scene unless gameState is 5.
				if (lastState >= -8 && lastState < -4&&gameState != 5) {
					camera.rotateY(0.01f);
				}
				if (lastState == -4) {
					if (!stageTriggered[1]) {
						// At -4 the camera is placed once behind the player using probe point 5.
						// The probe list must have at least 6 entries.
						camera.setPosition(CameraController.getProbePoints(playerCar, 6.0F)[5].x,
								CameraController.getProbePoints(playerCar, 6.0F)[5].y - 1f,
								CameraController.getProbePoints(playerCar, 6.0F)[5].z);
						camera.lookAt(playerCar.getTransformedCenter());
						stageTriggered[1] = true;
					}
				}
				if (lastState == -1) {
					if (!stageTriggered[2]) {
						// At -1 the camera height is fixed at -1.8 instead of following the probe
						// point.
						camera.setPosition(CameraController.getProbePoints(playerCar, 7.0F)[0].x,
								-1.8f,
								CameraController.getProbePoints(playerCar, 7.0F)[0].z);
						camera.lookAt(playerCar.getTransformedCenter());
						stageTriggered[2] = true;
					}
				}

                // From -4 up to -2 the camera keeps looking at the player car while it creeps
                // along direction 5, unless gameState is 5.
                if (lastState >=-4 && lastState <-1) {
                    camera.lookAt(playerCar.getTransformedCenter());
                    if(gameState != 5)
                        camera.moveCamera(Camera.CAMERA_MOVERIGHT, 0.06f);
                }

				if (lastState < 0) {
				
					if (lastState >=-4 && lastState <-3) {
						
						// Each countdown digit starts at scale 1.0 and shrinks by 0.05 per frame.
						// Between 0.1 and 0.3 it shrinks by only 0.005, so it lingers while small.
						// It disappears once it reaches 0.1 or below. At scale 1.0 it is drawn at
						// 800x800 centred on (400,240).
						accelFactor = accelFactor > 0.1 && accelFactor < 0.3 ? (float) (accelFactor - 0.005) : (float) (accelFactor - 0.05);
						if (accelFactor > 0.1) {
							TextureBlitter.drawImage(frameBuffer,"bisai_zhunbei_3.png", 400 - (int) (800.0F * accelFactor / 2.0F),240 - (int) (800.0F * accelFactor / 2.0F),
									(int) (800 * accelFactor),(int) (800 * accelFactor),255, false,null);
						}
					} else if (lastState >=-3 && lastState <-2) {
						countdownScale2 = countdownScale2 > 0.1 && countdownScale2 < 0.3 ? (float) (countdownScale2 - 0.005) : (float) (countdownScale2 - 0.05);
						if (countdownScale2 > 0.1) {
							TextureBlitter.drawImage(frameBuffer,"bisai_zhunbei_2.png", 400 - (int) (800.0F * countdownScale2 / 2.0F),240 - (int) (800.0F * countdownScale2 / 2.0F),
									(int) (800 * countdownScale2),(int) (800 * countdownScale2),255, false,null);
						}
					} else if (lastState >=-2 && lastState <-1) {
						brakeFactor = brakeFactor > 0.1 && brakeFactor < 0.3 ? (float) (brakeFactor - 0.005) : (float) (brakeFactor - 0.05);
						if (brakeFactor > 0.1) {
							TextureBlitter.drawImage(frameBuffer,"bisai_zhunbei_1.png", 400 - (int) (800.0F * brakeFactor / 2.0F),240 - (int) (800.0F * brakeFactor / 2.0F),
									(int) (800 * brakeFactor),(int) (800 * brakeFactor),255, false,null);
						}
					} else if (lastState >=-1 && lastState <0) {
						// The "go" image grows with accelerating speed. The speed rises by 2.5
						// each frame, so the scale after n frames is 0.0125·n(n+1)/2, which passes
						// 5 after about 28 frames. The scale is used on the 892x488 source and
						// centred on (400,240).
						goSpeed = (float) (goSpeed + 2.5);
						goScale = (float) (goScale + 0.005 *goSpeed );
						if (goScale < 5) {
							TextureBlitter.drawImage(frameBuffer,"bisai_zhunbei_go.png",400 - (int) (892.0F * goScale / 2.0F),240 - (int) (488.0F * goScale / 2.0F),
									(int)(892*goScale),(int)(488*goScale),255,false,null);
						}
					}
                    // The tip panel slides down by slideSpeed per frame until it reaches offset 0
                    // before "go", then slides back up to -480 once the countdown reaches -1.
                    if(lastState < -1)
                    {
                        if(panelOffset < 0)
                            panelOffset += slideSpeed;
                        else
                            panelOffset = 0;
                    }
                    if(lastState >= -1)
                    {
                        if(panelOffset > -480)
                            panelOffset -= slideSpeed;
                        else
                            panelOffset = -480;
                    }
					// Banner text is drawn only when the panel is fully down (offset 0). Which
					// text appears depends on race type and on whether guide 1 or guide 2 is still unshown.
					// setUserGuide is called on every frame that matches, not just once.
					if(raceType == 3  && gameMode == modeSingle && GameActivity.teachMode != 2) {
                        GameManager gm = GameManager.getInstance();
                        if(gm.getUserGuide(1)) {
                            TextureBlitter.drawImage(frameBuffer,"car_jiaoxue_fudongkuang.png", 212, panelOffset+65, 213*2, 46*2, 255, false, null);
                            TextureBlitter.drawImage(frameBuffer,"car_jiaoxue_meinv2.png", 476, panelOffset+17, 131, 138, 255, false, null);
                            if(panelOffset == 0) {
                                TextRenderer.drawScaled(frameBuffer,"在破坏赛中跑再快都没用，", 231, 69, 0xFFFFFF00, 20.0F);
                                TextRenderer.draw(frameBuffer,"击败你的对手们", 231, 112);
                            }
                            GameManager.getInstance().setUserGuide(1);
                        }
                        else {
                            TextureBlitter.drawImage(frameBuffer,"car_jiaoxue_fudongkuang.png", 212, panelOffset+65, 213*2, 46*2, 255, false, null);
                            TextureBlitter.drawImage(frameBuffer,"car_jiaoxue_meinv2.png", 476, panelOffset+17, 131, 138, 255, false, null);
                            if(panelOffset == 0) {
                                TextRenderer.drawScaled(frameBuffer,"破坏赛模式", 231, 69, 0xFFFFFF00, 20.0F);
                                TextRenderer.draw(frameBuffer,"击败指定数量的对手", 231, 112);
                            }
                        }
                    }
                    else if(raceType == 1)
                    {
                        GameManager gm = GameManager.getInstance();
                        if(!gm.getUserGuide(2)) {
                            TextureBlitter.drawImage(frameBuffer,"car_jiaoxue_fudongkuang.png", 212, panelOffset+65, 213*2, 46*2, 255, false, null);
                            TextureBlitter.drawImage(frameBuffer,"car_jiaoxue_meinv2.png", 476, panelOffset+17, 131, 138, 255, false, null);
                            if(panelOffset == 0) {
                                TextRenderer.drawScaled(frameBuffer,"别理那些烦人的家伙。", 231, 69, 0xFFFFFF00, 20.0F);
                                TextRenderer.draw(frameBuffer,"尽快抵达终点！", 231, 112);
                            }
                            GameManager.getInstance().setUserGuide(2);
                        }
                        else {
                            TextureBlitter.drawImage(frameBuffer,"car_jiaoxue_fudongkuang.png", 212, panelOffset+65, 213*2, 46*2, 255, false, null);
                            TextureBlitter.drawImage(frameBuffer,"car_jiaoxue_meinv2.png", 476, panelOffset+17, 131, 138, 255, false, null);
                            if(panelOffset == 0) {
                                TextRenderer.drawScaled(frameBuffer,"计时赛模式", 231, 69, 0xFFFFFF00, 20.0F);
                                TextRenderer.draw(frameBuffer,"时间内完成比赛", 231, 112);
                            }

                        }
                    }
                    else if(raceType == 2)
                    {
                        TextureBlitter.drawImage(frameBuffer,"car_jiaoxue_fudongkuang.png", 212, panelOffset+65, 213*2, 46*2, 255, false, null);
                        TextureBlitter.drawImage(frameBuffer,"car_jiaoxue_meinv2.png", 476, panelOffset+17, 131, 138, 255, false, null);
                        if(panelOffset == 0) {
                            TextRenderer.drawScaled(frameBuffer,"首领追逐战", 231, 69, 0xFFFFFF00, 20.0F);
                            TextRenderer.draw(frameBuffer,"追上并击败首领车手！", 231, 112);
                        }
                    }

				}
                // Countdown sounds play once per new second. lastStage remembers the last second
                // that was handled, so each cue fires one time. The wait and boost sounds are
                // skipped when soundMode is 2.
                if (lastStage != lastState && elapsedMs <= 0) {
                    boolean flag_input = GameConfig.inputFlag;

                    if (lastState == -4) {
                        SoundPlayer.playEffect(SoundLoader.engine3);
                    }else if (lastState == -3) {
                        SoundPlayer.playEffect(SoundLoader.engine2);
                        if(GameActivity.soundMode != 2)
                            SoundPlayer.playEffect(SoundLoader.wait);
                    } else if (lastState == -2) {
                        SoundPlayer.playEffect(SoundLoader.engine1);
                    } else if (lastState == -1) {
                        SoundPlayer.playEffect(SoundLoader.engineStart);
                        if(GameActivity.soundMode != 2)
                            SoundPlayer.playEffectWithVolume(SoundLoader.boostAccelerate,0.7f,0, Long.valueOf(0L));
                    }
                    lastStage = lastState;
                    onCountdownTick();
                }
				// Progress tips start after 10 ms for race type 2 and after 3000 ms for other
				// types. Until then, stime and start are kept at 0.
				if (raceType == 2) {
					if (ProgressTips2 && elapsedMs > 10) {

                            updateAndDraw();

					} else {
						stime = 0L;
						start = 0L;
					}
				} else {

					if (elapsedMs > 3000 && ProgressTips2) {

						updateAndDraw();

					} else {
						stime = 0L;
						start = 0L;
					}
				}
		// finishState 1 slides the result HUD down to 0. finishState -1 slides it up to -480, then
		// closes the overlay and clears the racing flags. Both return to 0 once the slide ends.
		if (finishState == 1) {
					if (hudOffsetY < 0) {
						hudOffsetY += slideSpeed;
					} else {
						hudOffsetY = 0;
						finishState = 0;
					}
				} else if (finishState == -1) {
					if (hudOffsetY > -480) {
						hudOffsetY -= slideSpeed;
					} else {
						overlayActive = false;
						RaceScene.panelShown = false;
						RaceScreen3.racing=false;
						hudOffsetY = -480;
						finishState = 0;
					}
				}
				
				if(gameMode == modeSingle){
					
					if (raceType == 0) {
						drawHud(gl);
                    } else if (raceType == 1 ) {

						RaceScene.drawHud();	
						
					}else if(raceType == 3){
                        RaceScreen3.updateAndDraw();
                    }
				     else if (raceType == 2) {

						RaceHud.drawHud();
					
					}
					if (playerCar.getComboEffect().getVisibility() == true&& (gameState == 1 || gameState == 5)) {

						// The boost overlay cycles through four frames, boost0 to boost3, changing
						// every 25 ms. It is drawn at twice the screen size, offset by
						// (-400,-240), so it covers the 800x480 view.
						TextureBlitter.drawTexture(frameBuffer,"boost" + System.currentTimeMillis() / 25L % 4L,-400,-240,1600,960,255,false, null);
					}
				}else if(gameMode == modeMulti){
				
					if(raceType == 3){
						RaceScreen3.updateAndDraw();
					}
					else {
						RaceScreen.updateAndDraw();
					}
				}

                // Tutorial-only script, keyed on the current guide step and the player's path
                // node. At node 145 the car is snapped back onto the path and its heading is
                // reset.
                if (GameConfig.tutorialLevel == 0) {                                                //新手引导角度转换
                    if (GameActivity.guideStep == 21 && playerCar.getPath().getHead().getIndex() == 145) {
                        playerCar.clearTranslation();
                        playerCar.translate((SimpleVector) playerCar.getPath().headValue());
                        CameraController.updateHeading(playerCar);
                        playerCar.rotateY(playerCar.rotationBase);
                        GameActivity.guideStep = 22;
                    } else if (GameActivity.guideStep == 22 && playerCar.getPath().getHead().getIndex() == 160) {
                        fudongPanelState = -1;
                    } else if (GameActivity.guideStep == 23 && playerCar.getPath().getHead().getIndex() == 455){
                        gameState = 5;
                        GameActivity.guideStep = 24;
                    }
                    else if (GameActivity.guideStep == 25 && playerCar.getPath().getHead().getIndex() == 575){
                            gameState = 5;
                            GameActivity.guideStep = 26;
                    }
                }

				if (GameConfig.tutorialLevel <= 0 && lastState >= 0){
					updateGuide();
				}

                if (GameActivity.dialogShown)
                    drawDialog();
				frameBuffer.display();

			} catch (Exception e) {
				e.printStackTrace();
				Logger.log("Drawing thread terminated!", 2);
			}
			// 每帧更新逻辑
			if (flag_) {
				// Game logic runs after drawing. This includes the case where drawing threw an
				// exception that was caught above.
				if (lastState >= 0 ) {
                    playerCar.syncTimes();
					updateElapsed();
				}
				if (pausedTotal > 0 && gameState == 1 && lastState >= 0 ) {
                    updateKart();
				}

				if (countdown2 > 0 && (gameState == 2 || gameState == 3)) {
                    updateDemoCars();
				}
				if (pausedTotal > 0 && gameState == 1) {

					// The last-lap sound plays once, when the lap count is one short of bestRank.
					// isLast keeps it from repeating.
					if (bestRank > 1 && playerCar.getBounceCount() == bestRank - 1 && !isLast){
                        SoundPlayer.playEffect(SoundLoader.lastLap);
						isLast = true;
                    }
					if (raceType == 0) {

						if (playerCar.getBounceCount() >= bestRank) {
                            if (gameMode == modeMulti) {
								// For a finished race, cameraUpdateRate is used as a threshold
								// that picks the result state: 2 when it is above the threshold, 3
								// otherwise. Single-player tutorial always picks 3.
								if (cameraUpdateRate > 1) 
									gameState = 2;
								else
									gameState = 3;
								
							}else{
								if (GameConfig.tutorialLevel == 0 )
									gameState = 3;
								if (GameConfig.tutorialLevel == 0 && GameConfig.gameType == 0)
									handler.post(new ResourceLoadTask()); // the guided race is done (82)
								else {
									if (cameraUpdateRate > 3)
										gameState = 2;
									else
										gameState = 3;
								}

							}
						}
					} else if (raceType == 4) {
						if (playerCar.getBounceCount() >= bestRank) {

							if (cameraUpdateRate > 1)
								gameState = 2;
							else
								gameState = 3;

						}
					
					} else if (raceType == 3) {
						if(beginTime > timeThreshold ){
                            if(RaceScreen3.rank < targetScore){
                            	decelerating = true;
							}
							else{
                                computeAimPoint();
								gameState = 3;
								// Reaching targetScore is rated by margin. Below 115% of the
								// target gives rate 3, below 130% gives 2, and anything higher
								// gives 1. For example, with a target of 10, a rank of 11 gives 3
								// and 12 gives 2. When started is set, the result is always 3.
								if(RaceScreen3.rank < Math.ceil(targetScore * 1.15))
									cameraUpdateRate = 3;
								else if(RaceScreen3.rank < Math.ceil(targetScore * 1.3))
									cameraUpdateRate = 2;
								else
									cameraUpdateRate = 1;
								if(RaceScreen3.started)
									cameraUpdateRate = 3;
							}
                        }

					} else if (raceType == 2) {
						if (RaceHud.rank >= bonusCount2) {
							
							// This local variable hides the static flag_. The race ends only when
							// no car has damageLevel 3 or more or a visible shield (the hit's bomb).
							boolean flag_ = true;
							for (int i = 0; i < cars.length; i++) {
								if (cars[i].damageLevel >= 3 || cars[i].getShieldActor().getVisibility())
									flag_ = false;
							}
							if (flag_) {
                                computeAimPoint();
								gameState = 3;
                                if(RaceHud.timeLeft >= 20000)
									cameraUpdateRate = 1;
                                else if(RaceHud.timeLeft >= 10000)
									cameraUpdateRate = 2;
								else
									cameraUpdateRate = 3;
								if(RaceHud.raceRunning)
									cameraUpdateRate = 3;
							}
						} else {
							if (beginTime > attackTimeMs) {

								decelerating = true;

							}
						}	
					} else if (raceType == 20) {
                        if(playerCar.getBounceCount() >= bestRank|| carIndex == cars.length-maxLaps2){
                            gameState = 3;
                        }else {
                            // When beginTime reaches nextSpawnTime, the car at carIndex is
                            // checked. A local car ends the race. Any other car is deactivated and
                            // moved 100 units up, and the next check is scheduled 20 frameDuration
                            // later, which is 19200 ms with the default of 960.
                            if(Long.valueOf(nextSpawnTime.longValue() - beginTime.longValue())<=0L){
                                CarModelManager.getInstance().getItemModels();
                                StageActor c1 = cars[carIndex];
                                if(c1.isLocal){
                                    gameState = 2;
                                }else {
                                    nextSpawnTime=beginTime+20L*frameDuration;
                                    carIndex--;
                                    c1.setVisibleWithCompanion(false);
                                    c1.translateXYZ(0.0f, 100.0f, 0.0f);
                                }
                            }
                        }

					} else if (raceType == 1) {

						if (beginTime > elapsedTime2) {

							decelerating = true;

						} else {
							if (playerCar.getBounceCount() >= bestRank) {

								gameState = 3;
								// The rating depends on the share of the time limit left. 30% or
								// more gives rate 1, 15% or more gives 2, and less gives 3. When
								// isFirstRun is set, the result is always 3.
								if (elapsedTime2 - beginTime >= (int) (RaceScene.timeLimit * 0.3 * 1000))
									cameraUpdateRate = 1;
								else if (elapsedTime2 - beginTime >= (int) (RaceScene.timeLimit * 0.15 * 1000))
									cameraUpdateRate = 2;
								else
									cameraUpdateRate = 3;
								if(RaceScene.isFirstRun)
									cameraUpdateRate = 3;
							}
						}
					}

					if (!cameraFollowLocked) {
						// In race type 2, once car 0 is triggered or wrecked the camera follows
						// car 0 instead of the player.
						if (raceType == 2 && (cars[0].isTriggered() || cars[0].isDestroyed)) {

							CameraController.updateCamera(camera, cars[0],
									world);

						} else {

							CameraController.updateCamera(camera, playerCar,
									world);
						}
					}

				} else if (countdown2 > 0 && (gameState == 2 || gameState == 3)) {
					
					if(gameState == 3)
                        camera.setPosition(aimPoint);
						
					camera.lookAt(playerCar.getTransformedCenter());

				}
			}

			// This runs about once a second. If the car has drifted more than 50 units from its
			// path point, farDistanceCount goes up. Otherwise it goes back to baseDistance.
			if ((System.currentTimeMillis() - lastFpsTime) >= 1000) {
				
				if (elapsedMs > 0) {

					carDistance = ((SimpleVector) playerCar.getPath().headValue()).distance(
							playerCar.getTransformedCenter());

					if (carDistance > 50)
						farDistanceCount++;
					else
						farDistanceCount = baseDistance;
				}
				lastFps = frameCount;
				currentFps = frameCount;
				if (currentFps < minFps && currentFps > 10)
					minFps = currentFps;
				if (currentFps > minFps && currentFps <= 60)
					maxFps = currentFps;
	
				// Below 40 fps, but above 10, motion is scaled by 40/fps to keep speed steady. For
				// example, 20 fps gives a factor of 2.0. Outside that range the factor is 1.
				accelFactor2 = ((currentFps < 40 && currentFps > 10) ? (40.0F / currentFps)
						: 1);

				frameCount = 0;
				lastFpsTime = System.currentTimeMillis();

				
			}
			frameCount++;

			// beginTime follows elapsedMs only while racing after the countdown. The time checks
			// above therefore use the previous frame's value.
			if (gameState == 1 && lastState >= 0) {
				beginTime = elapsedMs;
			}

		}
	}

    @Override
	public final void onViewportChanged(GL10 gl, int w, int h) {
	}

    @Override
    public final void initSurface(GL10 gl) {
        // The world and blend state are created only while masterActivity is null, so a recreated
        // surface reuses the existing world. Blending uses premultiplied alpha, which is GL_ONE
        // and ONE_MINUS_SRC_ALPHA.
        resources = context.getResources();

        if (MainActivity.masterActivity == null) {
            world = new World();
            World.setDefaultThread(renderThread);
            world.setAmbientLight(10, 10, 10);
            world.setClippingPlanes(-1, 18000);

            gl.glEnable(GL10.GL_BLEND);// 启用混合

            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

            if (MainActivity.masterActivity == null) {
                MainActivity.masterActivity = MainActivity.instance;
            }
        }
    }

    /**
     * Steering by touch: touches left of x=400 turn left and touches right of it turn right.
     * Exactly 400 changes nothing. Touches are also ignored while a dialog is shown or over
     * buttons.
     */
    public final void handleTouchMove(float f2, float f3) {
    	System.out.println("(checkCanTurn()0"+(touchEnabled && !inputDisabled));
    	System.out.println("canTouchTurn(f2, f3)"+isClearOfButtons(f2, f3));
        if (!GameActivity.dialogShown) {
            if (touchEnabled && !inputDisabled)
                isClearOfButtons(f2, f3);
            if ((touchEnabled && !inputDisabled) && isClearOfButtons(f2, f3) && GameConfig.controlMode == 0
                    && (currentFps <= tickRate || frameCount % (60 / tickRate) == 0)) {
                if (f2 < 400) {
                    turningLeft = true;
                    turningRight = false;
                    System.out.println("doTouchMovefleft"+f2);
                } else if (f2 > 400) {
                    turningLeft = false;
                    turningRight = true;
                    System.out.println("doTouchMovef2right"+f2);
                }
            }
        }
    }

    public static int split3 = 0;
    /**
     * 100 is the "no target chosen" value checked after the attack target search.
     */
    public static int targetIndex = 100;

    static boolean touchLeft = false;
    static boolean touchRight = false;

    /**
     * Boost hint duration in ms, added to elapsedMs when a boost is used.
     */
    public static Long cooldownMs = 1000L;
    /**
     * These two values are the two lastSide markers used by steer (1 for left, 2 for right), not a
     * lap limit.
     */
    int sideLeft = 1, maxLaps = 2;

    // 触摸左半屏向右转，右半屏向左转
    public final void onTouchMove(float x, float y) {
        boolean flag = true;
        if (inputDisabled) {
            flag = false;
        }
        boolean flag2 = touchEnabled ? flag : false;
        if (flag2 && isClearOfButtons(x, y)
            && GameConfig.lockState == 0 && (currentFps <= tickRate || frameCount % (60 / tickRate) == 0)) {
            // Unlike onTouchDown and onTouchUp, a move on the left half sets touchRight and a move
            // on the right half sets touchLeft. x exactly 400 changes neither flag.
            if (x < 400) {
                touchLeft = false;
                touchRight = true;

            } else if (x > 400) {
                touchRight = false;
                touchLeft = true;
            }

        }
        System.out.println("touchLeftE" + touchLeft);
        System.out.println("touchRightE()" + touchRight);
    }

    public final void onKeyDown(int keyCode) {
        switch (keyCode) {
            case 8:
                // Keys 8 and 9 free the camera and rotate angle by 0.2 per press.
                cameraFollowLocked = false;
                angle += 0.2f;
                break;

            case 9:
                cameraFollowLocked = false;
                angle -= 0.2f;
                break;

            case 12:
                // These keys lock the camera to follow the car. Each one moves it in a different
                // direction by gameSpeed and then re-aims it at the player car's centre.
                cameraFollowLocked = true;
                camera.moveCamera(Camera.CAMERA_MOVEIN, gameSpeed);
                camera.lookAt(playerCar.getTransformedCenter());
                break;

            case 13:
                cameraFollowLocked = true;
                camera.moveCamera(Camera.CAMERA_MOVEOUT, gameSpeed);
                camera.lookAt(playerCar.getTransformedCenter());
                break;

            case 20:
                cameraFollowLocked = true;
                camera.moveCamera(Camera.CAMERA_MOVEDOWN, gameSpeed);
                camera.lookAt(playerCar.getTransformedCenter());
                break;

            case 19:
                cameraFollowLocked = true;
                camera.moveCamera(Camera.CAMERA_MOVEUP, gameSpeed);
                camera.lookAt(playerCar.getTransformedCenter());
                break;

            case 21:
                cameraFollowLocked = true;
                camera.moveCamera(Camera.CAMERA_MOVELEFT, gameSpeed);
                camera.lookAt(playerCar.getTransformedCenter());
                break;

            case 22:
                cameraFollowLocked = true;
                camera.moveCamera(Camera.CAMERA_MOVERIGHT, gameSpeed);
                camera.lookAt(playerCar.getTransformedCenter());
                break;

            // Key 4 pauses only during play (gameState 1) and only when gameType is above 0, and
            // it opens the pause menu.
            case 4:
                if (gameState == 1 && GameConfig.gameType > 0) {
                    gameState = 5;
                    pauseMenuOpen = true;
                }
                break;

            // Keys 10 and 11 set and clear the pause flag directly, without changing gameState.
            case 10:
                isPaused = true;
                break;

            case 11:
                isPaused = false;
                break;
        }
        return;
    }

    public final void onTouchUp(float x, float y) {

        boolean flag = true;
        if (inputDisabled) {
            flag = false;
        }
        boolean flag2 = touchEnabled ? flag : false;
        if (flag2 && isClearOfButtons(x, y)
            && GameConfig.lockState == 0 && (currentFps <= tickRate || frameCount % (60 / tickRate) == 0)) {

            // Touch-up sets one side and clears the other, so only one steering flag stays set. x
            // == 400 leaves both unchanged.
            if (x < 400) {
                touchLeft = true;
                touchRight = false;

            } else if (x > 400) {
                touchRight = true;
                touchLeft = false;
            }

        }
        System.out.println("touchLeftE" + touchLeft);
        System.out.println("touchRightE()" + touchRight);


    }

    public final void onTouchDown(float x, float y) {
        System.out.println("doTouchDown---------");
        // The popup takes priority over all other touch handling while it is visible. Its hit
        // tests use strict bounds, so a tap exactly on an edge misses. The close box is 35x35 and
        // the button is 190x60.
        if (GameActivity.popupVisible) {
            if (x > GameActivity.popupCloseX && y > GameActivity.popupCloseY
                && x < GameActivity.popupCloseX + 35 && y < GameActivity.popupCloseY + 35) {
                GameActivity.popupClosePressed = true;
            } else {
                GameActivity.popupClosePressed = false;
            }
            if (x > GameActivity.popupButtonX && y > GameActivity.popupButtonY
                && x < GameActivity.popupButtonX + 190 && y < GameActivity.popupButtonY + 60) {
                GameActivity.popupButtonPressed = true;
            } else {
                GameActivity.popupButtonPressed = false;
            }
        } else {
            // Steering input is read only while gameState is 1. The button tests below still run
            // in other states.
            if (gameState == 1) {

                boolean flag = true;
                if (inputDisabled) {
                    flag = false;
                }
                boolean flag2 = touchEnabled ? flag : false;
                if (flag2 && isClearOfButtons(x, y)
                    && GameConfig.lockState == 0 && (currentFps <= tickRate || frameCount % (60 / tickRate) == 0)) {

                    // Touch-down only raises a flag and never clears the opposite one. Clearing is
                    // left to onTouchUp and onTouchMove.
                    if (x < 400) {
                        touchLeft = true;

                    } else if (x > 400) {
                        touchRight = true;
                    }
                }
            }
            if (overlayActive) {
                // Overlay and dialog hit tests include their edges (>= / <=), unlike the popup
                // tests above. Each tap rewrites every flag it tests, so a miss clears a press
                // left over from an earlier tap.
                if (x >= okButtonX && x <= okButtonX + 116 && y >= okButtonY && y <= okButtonY + 43) {
                    okPressed = true;
                } else {
                    okPressed = false;
                }
                if (x >= closeButtonX && x <= closeButtonX + 30 && y >= closeButtonY && y <= closeButtonY + 30) {
                    closePressed = true;
                } else {
                    closePressed = false;
                }
            }
            if (dialogActive) {
                // While showTip is set, the dialog only checks the OK button. The alt button and
                // the per-type buttons are skipped.
                if (showTip) {
                    if (x >= okButtonX
                        && x <= okButtonX + 116
                        && y >= okButtonY
                        && y <= okButtonY + 43) {
                        okPressed = true;
                    } else {
                        okPressed = false;
                    }
                } else {
                    if (x >= altX
                        && x <= altX + 116
                        && y >= altY
                        && y <= altY + 56) {
                        altPressed = true;
                    } else {
                        altPressed = false;
                    }
                    // Dialog types 0, 1, 2 and 4 share the 260x48 buy button. Type 3 uses the
                    // 116x43 OK button instead. Every type also tests the 30x30 close box.
                    switch (dialogType) {
                        case 0:
                            if (x >= buyBtnX
                                && x <= buyBtnX + 260
                                && y >= buyBtnY
                                && y <= buyBtnY + 48) {
                                buyBtnPressed = true;
                            } else {
                                buyBtnPressed = false;
                            }
                            if (x >= closeButtonX && x <= closeButtonX + 30 && y >= closeButtonY && y <= closeButtonY + 30) {
                                closePressed = true;
                            } else {
                                closePressed = false;
                            }
                            break;
                        case 1:
                            if (x >= buyBtnX
                                && x <= buyBtnX + 260
                                && y >= buyBtnY
                                && y <= buyBtnY + 48) {
                                buyBtnPressed = true;
                            } else {
                                buyBtnPressed = false;
                            }
                            if (x >= closeButtonX && x <= closeButtonX + 30 && y >= closeButtonY && y <= closeButtonY + 30) {
                                closePressed = true;
                            } else {
                                closePressed = false;
                            }
                            break;
                        case 2:
                            if (x >= buyBtnX
                                && x <= buyBtnX + 260
                                && y >= buyBtnY
                                && y <= buyBtnY + 48) {
                                buyBtnPressed = true;
                            } else {
                                buyBtnPressed = false;
                            }
                            if (x >= closeButtonX && x <= closeButtonX + 30 && y >= closeButtonY && y <= closeButtonY + 30) {
                                closePressed = true;
                            } else {
                                closePressed = false;
                            }
                            break;
                        case 3:
                            if (x >= okButtonX
                                && x <= okButtonX + 116
                                && y >= okButtonY
                                && y <= okButtonY + 43) {
                                okPressed = true;
                            } else {
                                okPressed = false;
                            }
                            if (x >= closeButtonX && x <= closeButtonX + 30 && y >= closeButtonY && y <= closeButtonY + 30) {
                                closePressed = true;
                            } else {
                                closePressed = false;
                            }
                            break;
                        case 4:
                            if (x >= buyBtnX
                                && x <= buyBtnX + 260
                                && y >= buyBtnY
                                && y <= buyBtnY + 48) {
                                buyBtnPressed = true;
                            } else {
                                buyBtnPressed = false;
                            }
                            if (x >= closeButtonX && x <= closeButtonX + 30 && y >= closeButtonY && y <= closeButtonY + 30) {
                                closePressed = true;
                            } else {
                                closePressed = false;
                            }
                            break;
                    }
                }
            } else {
                // This branch runs only for gameType 0, stageType 20, 24 or 26, and lastState >=
                // 0. When it is taken, none of the race-type or game-state branches below run for
                // this tap.
                if (GameConfig.gameType == 0
                    && (GameActivity.stageType == 20 || GameActivity.stageType == 24 || GameActivity.stageType == 26)
                    && lastState >= 0) {
                    if (GameActivity.stageType == 20) {
                        if (x >= okButtonX && x <= okButtonX + 140 && y >= okButtonY && y <= okButtonY + 60) {
                            okPressed = true;
                        } else {
                            okPressed = false;
                        }
                    } else if (GameActivity.stageType == 21) {
                        if (x >= okButtonX && x <= okButtonX + 140 && y >= okButtonY && y <= okButtonY + 60) {
                            okPressed = true;
                        } else {
                            okPressed = false;
                        }
                    } else if (GameActivity.stageType == 23) {
                        if (x >= okButtonX && x <= okButtonX + 140 && y >= okButtonY && y <= okButtonY + 60) {
                            // OK on this result only registers once textTicks has gone negative. A
                            // hit while it is still counting leaves okPressed unchanged.
                            if (textTicks < 0) {
                                okPressed = true;
                            }
                        } else {
                            okPressed = false;
                        }
                    }

                } else if (gameMode == modeMulti && raceType == 0) {
                    RaceScreen.onTouchMove2(x, y);
                } else if (raceType == 1) {
                    RaceScene.onTouchPress(x, y);
                } else if (raceType == 2) {
                    RaceHud.handleTouchDown(x, y);
                } else if (raceType == 3 && gameState == 5) {
                    RaceScreen3.updateButtonHover(x, y);
                } else if (gameState != 3 && gameState != 2) {
                    if (gameState == 5) {
                        // 暂停
                        if (pauseMenuOpen) {
                            if (x >= homeButtonX && x <= homeButtonX + 140 && y >= homeButtonY && y <= homeButtonY + 60) {
                                homePressed = true;
                            } else {
                                homePressed = false;
                            }
                            if (x >= pauseRestartX && x <= pauseRestartX + 140 && y >= pauseRestartY && y <= pauseRestartY + 60) {
                                pauseRestartTouched = true;
                            } else {
                                pauseRestartTouched = false;
                            }
                            if (x >= continueButtonX && x <= continueButtonX + 140 && y >= continueButtonY && y <= continueButtonY + 60) {
                                continuePressed = true;
                            } else {
                                continuePressed = false;
                            }
                        }
                        if (actionActive) {
                            if (menuPage == 1) {
                                if (x >= pauseTitleX && x <= pauseTitleX + 265 && y >= pauseTitleY && y <= pauseTitleY + 60) {
                                    buyButtonPressed = true;
                                } else {
                                    buyButtonPressed = false;
                                }
                                if (x >= pauseCloseX && x <= pauseCloseX + 35 && y >= pauseCloseY && y <= pauseCloseY + 35) {
                                    cancelPressed = true;
                                } else {
                                    cancelPressed = false;
                                }
                            }
                        }
                    } else if (gameState == 1) {
                        // The hit area pads the icon by 20 px on the top and left and spans 110 px
                        // in total (btnCX - 20 to btnCX + 90). elapsedMs > 0 ignores taps before
                        // the race clock starts.
                        if (x >= btnCX - 20 && x <= btnCX + 90 && y >= btnCY - 20 && y <= btnCY + 90
                            && elapsedMs > 0) {
                            boolean allowed = false;
                            // 1000 ms cooldown between uses. For example, a use at elapsedMs 5000
                            // sets deadlineMillis to 6000, and further taps do nothing until
                            // elapsedMs passes 6000.
                            if (deadlineMillis < elapsedMs) {
                                String price =
                                    AppContext.getInstance().getUser().getDiamond()
                                        + "--"
                                        + PrizePool.getInstance().getById(0).getItemLevel();
                                DebugLog.warn("price", price);
                                // While stock remains, one item is used and the player state
                                // changes. With no stock, the game is paused and the buy overlay
                                // opens (overlaySubState 0), posting "c" in multi mode or "a"
                                // otherwise.
                                if (devicePerfA > 0) {
                                    devicePerfA--;
                                    GameManager.getInstance();
                                    GameManager.useProp(0);
                                    flagCount++;
                                    if (gameMode == modeMulti) {
                                        UiIds.postMessage("2", UiIds.buttonUseMill, "c", "0");
                                    } else {
                                        // The level id is zero-padded to three digits: 7 becomes
                                        // "007", 42 becomes "042", and 123 stays "123". The same
                                        // padding is repeated for the boost and attack messages.
                                        if (GameActivity.currentLevel.getId() < 10) {
                                            UiIds.postMessage("2", UiIds.buttonUseMill, "00"
                                                + GameActivity.currentLevel.getId(), "0");
                                        } else if (GameActivity.currentLevel.getId() >= 10 && GameActivity.currentLevel.getId() < 100) {
                                            UiIds.postMessage("2", UiIds.buttonUseMill, "0"
                                                + GameActivity.currentLevel.getId(), "0");
                                        } else {
                                            UiIds.postMessage("2", UiIds.buttonUseMill, GameActivity.currentLevel
                                                .getId()
                                                + "", "0");
                                        }
                                    }
                                    allowed = true;
                                    startTask(
                                        104,
                                        1);
                                } else {
                                    gameState = 5;
                                    overlayActive = true;
                                    finishState = 1;
                                    overlaySubState = 0;
                                    if (gameMode == modeMulti) {
                                        lastMessage = "c";
                                        UiIds.postMessage("2", UiIds.buttonBuyMilInGame, "c", "0");
                                    } else {
                                        lastMessage = "a";
                                        UiIds.postMessage("2", UiIds.buttonBuyMilInGame, "a", "0");
                                    }
                                }
                            }
                            // allowed is only true after a stocked use. The cooldown and state
                            // change are skipped when the buy overlay opened instead.
                            if (allowed) {
                                deadlineMillis = elapsedMs + 1000;
                                playerCar.getShadowActor().setTimer(0f);
                                playerCar.setState(12);
                            }
                        }
                        // 加速
                        if (x >= boostX - 20 && x <= boostX + 90 && y >= boostY - 20 && y <= boostY + 90 && elapsedMs > 0) {
                            if (!playerCar.getComboEffect().getVisibility()) {
                                if (RaceScreen3.nitroReady && raceType == 3) {
                                    SoundPlayer.playEffect(SoundLoader.boost);
                                    playerCar.triggerEffect(
                                        playerCar.getGridY(),
                                        playerCar.getSlot());
                                    enraged = true;
                                    split3++;
                                    RaceScreen3.setNitro(0); // 工具归零

                                } else if (boostCount > 0) {
                                    boostCount--;
                                    SoundPlayer.playEffect(SoundLoader.boost);
                                    GameManager.getInstance();
                                    GameManager.useProp(2);

                                    playerCar.triggerEffect(
                                        playerCar.getGridY(),
                                        playerCar.getSlot());
                                    invincible = true;
                                    bonusCount++;
                                    UiIds.postMessage("4", UiIds.stringPveUseBoostCoin, "", "0");
                                    UiIds.postMessage("2", UiIds.buttonPveGameUseBoost, "", "0");
                                    if (gameMode == modeMulti) {
                                        UiIds.postMessage("2", UiIds.buttonUseBoost, "c", "0");
                                    } else {
                                        if (GameActivity.currentLevel.getId() < 10) {
                                            UiIds.postMessage("2", UiIds.buttonUseBoost, "00"
                                                + GameActivity.currentLevel.getId(), "0");
                                        } else if (GameActivity.currentLevel.getId() >= 10 && GameActivity.currentLevel.getId() < 100) {
                                            UiIds.postMessage("2", UiIds.buttonUseBoost, "0"
                                                + GameActivity.currentLevel.getId(), "0");
                                        } else {
                                            UiIds.postMessage("2", UiIds.buttonUseBoost, GameActivity.currentLevel
                                                .getId()
                                                + "", "0");
                                        }
                                    }
                                    startTask(104, 1);
                                    hintEndTime = elapsedMs + cooldownMs;
                                    hintImageName = "hudong_jisuchongci.png";
                                } else {
                                    gameState = 5;
                                    overlayActive = true;
                                    finishState = 1;
                                    overlaySubState = 2;
                                    if (gameMode == modeMulti) {
                                        lastMessage = "c";
                                        UiIds.postMessage("2", UiIds.buttonBuyBoostInGame, "c", "0");
                                    } else {
                                        lastMessage = "a";
                                        UiIds.postMessage("2", UiIds.buttonBuyBoostInGame, "a", "0");
                                    }
                                }
                            }

                        }
                        // 急速冲刺
                        if (x >= RaceScreen3.nitroIconX - 20
                            && x <= RaceScreen3.nitroIconX + 90
                            && y >= RaceScreen3.nitroIconY - 20
                            && y <= RaceScreen3.nitroIconY + 90
                            && elapsedMs > 0
                            && raceType == 3
                            && !playerCar.getComboEffect().getVisibility() && RaceScreen3.nitroReady) {
                            SoundPlayer.playEffect(SoundLoader.boost);
                            playerCar
                                .triggerEffect(playerCar.getGridY(), playerCar.getSlot());
                            enraged = true;
                            split3++;
                            RaceScreen3.setNitro(0); // 工具归零
                        }
                        // 攻击
                        if (x >= attackX && x <= attackX + 120
                            && y >= attackY && y <= attackY + 120
                            && elapsedMs > 0 && buyButton.chainActive) {
                            boolean allowed = true;
                            String price =
                                AppContext.getInstance().getUser().getDiamond()
                                    + "--"
                                    + PrizePool.getInstance().getById(1).getItemLevel();
                            DebugLog.warn("price", price);

                            // Attack runs only while firstPurchase is true. A successful attack
                            // sets it to false, so later taps skip this whole block until it is
                            // set true again.
                            if (firstPurchase) {
                                // With no attack stock, the game pauses and the buy overlay opens
                                // with overlaySubState 1. allowed is cleared so no attack is
                                // triggered.
                                if (attackCount > 0) {
                                    int idx;
                                    // Picks the first car still alive among indexes 0 to carIndex
                                    // - 1 (7 by default), marks it dead, and disables the button.
                                    // cars must hold at least carIndex entries.
                                    for (idx = 0; idx < carIndex; idx++) {
                                        if (cars[idx].isAlive) {
                                            targetIndex = idx;
                                            cars[idx].isAlive = false;
                                            buyButton.chainActive = false;
                                            break;
                                        }
                                    }
                                    // 100 is the "no target" value. If it is still 100 after the
                                    // loop, no car was alive and the attack is cancelled.
                                    // targetIndex is not reset before the loop.
                                    if (targetIndex != 100) {
                                        SoundPlayer.playEffect(SoundLoader.bump);
                                    } else {
                                        allowed = false;
                                    }
                                } else {
                                    // 购买
                                    gameState = 5;
                                    overlayActive = true;
                                    finishState = 1;
                                    overlaySubState = 1;
                                    if (gameMode == modeMulti) {
                                        lastMessage = "c";
                                        UiIds.postMessage("2", UiIds.buttonBuyAttackInGame, "c", "0");
                                    } else {
                                        lastMessage = "a";
                                        UiIds.postMessage("2", UiIds.buttonBuyAttackInGame, "a", "0");
                                    }
                                    allowed = false;
                                }
                                if (allowed) {
                                    playerCar.getShadowActor().setTimer(0f);
                                    playerCar.setState(6);
                                    UiIds.postMessage("2",
                                        UiIds.buttonPveGameUseAttack,
                                        "",
                                        "0");
                                    if (gameMode == modeMulti) {
                                        UiIds.postMessage("2", UiIds.buttonUseAttack, "c", "0");
                                    } else {
                                        if (GameActivity.currentLevel.getId() < 10) {
                                            UiIds.postMessage("2", UiIds.buttonUseAttack, "00"
                                                + GameActivity.currentLevel.getId(), "0");
                                        } else if (GameActivity.currentLevel.getId() >= 10 && GameActivity.currentLevel.getId() < 100) {
                                            UiIds.postMessage("2", UiIds.buttonUseAttack, "0"
                                                + GameActivity.currentLevel.getId(), "0");
                                        } else {
                                            UiIds.postMessage("2", UiIds.buttonUseAttack, GameActivity.currentLevel
                                                .getId()
                                                + "", "0");
                                        }
                                    }
                                    firstPurchase = false;
                                }
                            }
                        }
                    }
                } else if (actionActive) {
                    // Menu pages use different button sizes. Page 2 uses buy 265x60 with cancel
                    // 35x35, page 3 depends on lotteryState (5 or 6), page 4 uses 150x60, and page
                    // 5 uses 226x97 with close 35x35.
                    if (menuPage == 2) {
                        if (x >= pauseTitleX && x <= pauseTitleX + 265 && y >= pauseTitleY && y <= pauseTitleY + 60) {
                            buyButtonPressed = true;
                        } else {
                            buyButtonPressed = false;
                        }
                        if (x >= pauseCloseX && x <= pauseCloseX + 35 && y >= pauseCloseY && y <= pauseCloseY + 35) {
                            cancelPressed = true;
                        } else {
                            cancelPressed = false;
                        }
                    } else if (menuPage == 3) {
                        if (lotteryState == 5) {
                            if (x >= okButtonX && x <= okButtonX + 148 && y >= okButtonY && y <= okButtonY + 56) {
                                okPressed = true;
                            } else {
                                okPressed = false;
                            }
                            if (x >= closeButtonX && x <= closeButtonX + 148 && y >= closeButtonY && y <= closeButtonY + 56) {
                                closePressed = true;
                            } else {
                                closePressed = false;
                            }
                        } else if (lotteryState == 6) {
                            if (x >= okButtonX && x <= okButtonX + 116 && y >= okButtonY && y <= okButtonY + 43) {
                                okPressed = true;
                            } else {
                                okPressed = false;
                            }
                        }
                    } else if (menuPage == 4) {
                        if (x >= okButtonX && x <= okButtonX + 150 && y >= okButtonY && y <= okButtonY + 60) {
                            okPressed = true;
                        } else {
                            okPressed = false;
                        }
                    } else if (menuPage == 5) {
                        if (x >= okButtonX && x <= okButtonX + 226 && y >= okButtonY && y <= okButtonY + 97) {
                            okPressed = true;
                        } else {
                            okPressed = false;
                        }
                        if (x >= closeButtonX && x <= closeButtonX + 35 && y >= closeButtonY && y <= closeButtonY + 35) {
                            closePressed = true;
                        } else {
                            closePressed = false;
                        }
                    }
                } else if (musicOff) {
                    if (x >= buttonX2 && x <= buttonX2 + 140 && y >= buttonY2 && y <= buttonY2 + 60) {
                        bigButtonFlag = true;
                    } else {
                        bigButtonFlag = false;
                    }
                    if (gameState == 3) {
                        // Continue is hidden for level 99. A null level still gets the continue
                        // check.
                        if (GameActivity.currentLevel == null || GameActivity.currentLevel.getId() != 99) {
                            if (x >= buttonX2 + 444 && x <= buttonX2 + 444 + 140 && y >= buttonY2 && y <= buttonY2 + 55) {
                                continueFlag = true;
                            } else {
                                continueFlag = false;
                            }
                        }
                        if (x >= shopButtonX && x <= shopButtonX + 103 && y >= shopButtonY && y <= shopButtonY + 106) {
                            highRes = true;
                        } else {
                            highRes = false;
                        }
                    } else {
                        if (x >= buttonX2 + 222 && x <= buttonX2 + 222 + 140 && y >= buttonY2 && y <= buttonY2 + 55) {
                            levelHeld = true;
                        } else {
                            levelHeld = false;
                        }
                        if (x >= buttonX2 + 203 && x <= buttonX2 + 203 + 140 && y >= buttonY2 && y <= buttonY2 + 60) {
                            changeFlag = true;
                        } else {
                            changeFlag = false;
                        }
                        if (x >= buttonX2 + 444 && x <= buttonX2 + 444 + 140 && y >= buttonY2 && y <= buttonY2 + 55) {
                            retryFlag = true;
                        } else {
                            retryFlag = false;
                        }
                    }
                } else if (GameConfig.gameType == 0) {
                    if (x >= buttonX2 && x <= buttonX2 + 140 && y >= buttonY2 && y <= buttonY2 + 60) {
                        bigButtonFlag = true;
                    } else {
                        bigButtonFlag = false;
                    }
                    if (x >= buttonX2 + 407 && x <= buttonX2 + 407 + 140 && y >= buttonY2 && y <= buttonY2 + 66) {
                        continueFlag = true;
                    } else {
                        continueFlag = false;
                    }
                } else if (gameState == 3) {
                    if (x >= buttonX2 && x <= buttonX2 + 140 && y >= buttonY2 && y <= buttonY2 + 60) {
                        bigButtonFlag = true;
                    } else {
                        bigButtonFlag = false;
                    }
                } else {
                    if (x >= buttonX2 && x <= buttonX2 + 140 && y >= buttonY2 && y <= buttonY2 + 60) {
                        bigButtonFlag = true;
                    } else {
                        bigButtonFlag = false;
                    }
                    if (x >= buttonX2 + 203 && x <= buttonX2 + 203 + 140 && y >= buttonY2 && y <= buttonY2 + 60) {
                        changeFlag = true;
                    } else {
                        changeFlag = false;
                    }
                    if (x >= buttonX2 + 407 && x <= buttonX2 + 407 + 140 && y >= buttonY2 && y <= buttonY2 + 60) {
                        retryFlag = true;
                    } else {
                        retryFlag = false;
                    }
                }
            }

        }
    }

    // 左右键转向，同一方向不能连续转向
    public final void steer(final int codigo) {
        // Steering alternates sides. Left (21) only acts when the last turn was to the right
        // (lastSide == maxLaps), and right (22) only when it was to the left (lastSide ==
        // sideLeft). resetPending lets either key act regardless. lastSide starts at 0, so while
        // resetPending is false neither key does anything until lastSide is set elsewhere.
        switch (codigo) {
            case 21:
                // Each accepted turn moves the angle by 0.04 and records the side. The next turn
                // must go the other way.
                if ((!resetPending && lastSide == maxLaps) || resetPending) {
                    playerCar.turnAngle -= 0.04f;
                    lastSide = sideLeft;
                }
                break;

            case 22:
                if ((!resetPending && lastSide == sideLeft) || resetPending) {
                    playerCar.turnAngle += 0.04f;
                    lastSide = maxLaps;
                }
                break;
        }
    }
}
