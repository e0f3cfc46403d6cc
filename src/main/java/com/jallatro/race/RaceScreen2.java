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

public class RaceScreen2 extends PlayTimer {
    public static PolygonManager[] polygonManagers;
    public static SimpleVector[] trackPoints;
    public static Gallanter npcSpec;
    static LoadingProgressDialog loadingDialog;
    public static CarFrameTable raceData;
    static float[][] pathData;
    public static Object3D shadow;
    public static int gameMode;
    public static Context context;
    public static FrameBuffer frameBuffer;
    public static World world;
    public static Camera camera;
    public static StageActor playerCar;
    public static StageActor[] cars;
    static String loadTag;
    public static String resultText;
    public static int raceType;
    static boolean loaded;
    static Long loadStartTime;
    static int loadProgress;
    static float fadeAlpha;
    private static MotoBhReward reward;
    static int lapCount;
    static int checkpointIndex;
    static int rankPosition;
    public static int scoreTotal;
    public static int coinTotal;
    public static int expTotal;
    static int waitFrames;
    public static int finishRank;
    static int playerRank;
    static PvpBuyDialog buyDialog;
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
    public static RaceSession session = null;
    public static TrackManager trackManager = null;
    public static boolean initialized = false;
    public static boolean finished = false;
    static boolean restartPending = false;
    public static boolean replaying = false;
    public static RGBColor playerTint = new RGBColor(255, 255, 255, 255);
    static float pulseScale = 0.0F;
    static boolean pulseUp = false;
    static boolean flashing = false;
    public static boolean allowRestart = true;
    public static Long cooldownMs = 1000L;
    static Long lastTapTime = 0L;
    public static Long countdownStart = 0L;
    public static boolean firstRun = true;
    public static Long messageTime = 0L;
    public static Long messageDuration = 3000L;
    public static int bannerType = 0;
    public static int bannerX = 0;
    public static int bannerY = 0;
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
    static Long startDelayMs = 0L;
    static int maxLaps = 0;
    static Long lapStartTime = 0L;
    public static Long bestTime = -1L;
    static Long lastLapTime = 0L;
    static int lapNumber = 0;
    public static Long attackTimeMs = 0L;
    public static Long boostTimeMs = 0L;
    static boolean skipIntro = false;
    public static Long raceEndTime = 0L;
    public static Long resultTime = 0L;
    static Long hintTime = 0L;
    public static Long timeLimit = 960L;
    static Long hintInterval = 200L;
    static float hintAlpha = 0.0F;
    public static int upgradeLevel = 0;
    public static float accelFactor = 0.0F;
    static float brakeFactor = 0.0F;
    public static boolean invincible = false;
    public static boolean shielded = false;
    public static boolean boosted = false;
    public static boolean magnetOn = false;
    public static int magnetTime = 0;
    public static boolean dialogOpen = false;
    public static boolean dialogClosing = false;
    public static int hudTopY = -5;
    public static int hudLeftX = 35;
    public static int boostX = 260;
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
    public static int arrowLeftX = 365;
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
    public static int cameraDistance = 45;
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
    static int selectedCard = -1;
    public static int lotteryState = 0;
    static float[] cardScales = {1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F};
    static float[] cardSpeeds = {8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F};
    public static List rewardList = new ArrayList<>();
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
    public static int okButtonX = 100;
    public static int okButtonOffset = 0;
    public static int okButtonY = 0;
    public static int buyBtnX = 0;
    public static int buyBtnY = 0;
    public static int closeButtonX = 0;
    public static int closeButtonY = 0;
    public static boolean okPressed = false;
    public static boolean closePressed = false;
    public static boolean buyBtnPressed = false;
    public static int countdown = 280;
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
    public int lapIndex = 0;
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
        starParams = (float[][]) Array.newInstance(float.class, dimensions);
        starActive = new boolean[starCount];
        pauseMenuOpen = false;
        resumePending = false;
        pauseResumeX = 255;
        pauseResumeY = 190;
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
        pauseExitX = 509;
        pauseExitY = 352;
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
        handler = new RaceHandler();
        tickAlpha = 0.35F;
        tickRunnable = new RaceTask();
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
        // Starting needs 500 coins. The player gets 10 each of nitro, attack and boost, and then
        // the 500 coins are taken.
        if (GameActivity.hasEnoughCoins(500)) {
            GameManager.getInstance();
            GameManager.addNitro(10);
            GameManager.getInstance();
            GameManager.addAttack(10);
            GameManager.getInstance();
            GameManager.addBoost(10);
            GameManager.getInstance();
            GameManager.addCoins(-500);
            // The counts are read from inventory slots 0, 1 and 2 after the additions, so the HUD
            // shows the new totals.
            nitroCount = InventoryStore.getInstance().getCount(0);
            attackCount = InventoryStore.getInstance().getCount(1);
            boostCount = InventoryStore.getInstance().getCount(2);
            actionActive = false;
            gameState = 1;
            UiIds.postMessage("3", UiIds.channelId, "2900", "0");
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
        if (playerCar.roll < -0.045) {
            playerCar.roll += 0.045F;
        } else if (playerCar.roll > 0.045) {
            playerCar.roll -= 0.045F;
        } else {
            playerCar.roll = 0.0F;
        }
        playerCar.applyInput(playerCar.getInput());
        CameraController.applyPhysics(playerCar);
        CameraController.applyFriction(playerCar);
        if (!nearTarget) {
            CameraController.followTrack(playerCar);
        }
        // The order matters here: heading about Y, then roll about the car's Z axis, then pitch
        // about its X axis. Each axis is read after the previous rotation, so reordering these
        // calls changes the final orientation.
        playerCar.rotateY(playerCar.heading);
        SimpleVector zAxis = playerCar.getZAxis();
        playerCar.rotateAxis(zAxis, playerCar.roll);
        if (playerCar.lifting) {
            // Pitch rises by 0.02 per frame while lifting. The check comes before the add, so the
            // value can end up as much as 0.02 above maxPitch.
            if (playerCar.pitch < playerCar.maxPitch) {
                playerCar.pitch += 0.02F;
            }
        } else if (playerCar.pitch > 0.0F) {
            playerCar.pitch -= 0.02F;
        } else if (playerCar.pitch < 0.0F) {
            playerCar.pitch = 0.0F;
        }
        SimpleVector xAxis = playerCar.getXAxis();
        playerCar.rotateAxis(xAxis, playerCar.pitch);
        // The center is captured before this frame's translate, so the distance check below
        // measures from the previous position.
        SimpleVector transformedCenter = playerCar.getTransformedCenter();
        // This is a one-time snap onto the path point in state 3. Only x and z are corrected, so
        // the car's height is left alone.
        if (needsAlign && gameState == 3) {
            SimpleVector vector = playerCar.getPathPoint().calcSub(transformedCenter);
            vector.set(vector.x, 0.0F, vector.z);
            playerCar.translate(vector);
            needsAlign = false;
        }
        // The forward vector is scaled by the negative speed, which moves the car along its -Z
        // axis at speed times speedScale per frame.
        zAxis.scalarMul(-playerCar.getSpeed() * speedScale);
        float distance = transformedCenter.distance(demoTarget);
        playerCar.translate(zAxis);
        // Within 10 units of demoTarget in state 3, the car slows to 0.1. On the first such frame
        // an action is only chosen at random, and nothing is applied until the next frame.
        if (distance < 10.0F && gameState == 3) {
            nearTarget = true;
            playerCar.setSpeed(0.1F);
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
                if (playerCar.getGear() == playerCar.getTopGear()) {
                    playerCar.getEngine().setThrottle(0.0F);
                    playerCar.setAction(5);
                }
            } else if (demoAction == 2) {
                // Action 2 lifts the car only inside 7 units, which is a tighter radius than the
                // 10 that started the approach.
                if (distance < 7.0F) {
                    playerCar.lifting = true;
                } else {
                    playerCar.lifting = false;
                }
            }
        } else {
            // Outside the target radius, speed goes back to 1.5, lifting stops and demoAction is
            // cleared.
            nearTarget = false;
            playerCar.setSpeed(1.5F);
            playerCar.lifting = false;
            demoAction = 0;
        }
        playerCar.updateModel();
        // The shadow is rebuilt from scratch every frame. Its rotation and translation are cleared
        // first so the transforms do not pile up across frames.
        playerCar.getShadow().clearRotation();
        playerCar.getShadow().clearTranslation();
        // Rotating 90 degrees about X lays the shadow flat. The Y turn then lines it up with the
        // car's heading, offset by 90 degrees.
        playerCar.getShadow().rotateX(CameraController.toRadians(90.0F));
        playerCar.getShadow().rotateY(CameraController.toRadians(90.0F) + playerCar.heading);
        // zAxis already holds this frame's movement, so adding it puts the shadow where the car is
        // after the translate. The height is pinned at 0.6.
        transformedCenter.add(zAxis);
        playerCar.getShadow().setPosition(transformedCenter.x, 0.6F, transformedCenter.z);
        updateActor(playerCar);
        for (int i1 = 0; i1 < cars.length; i1++) {
            // This Z axis is read before the car's rotation is updated below, so the normal
            // movement uses the previous frame's facing.
            SimpleVector zAxis1 = cars[i1].getZAxis();
            cars[i1].applyInput(cars[i1].getInput());
            // Other cars lose 0.035 speed per frame and are clamped at 0, so a car at 0.1 stops
            // after three frames.
            if (cars[i1].getSpeed() > 0.0F) {
                cars[i1].setSpeed(cars[i1].getSpeed() - 0.035F);
            } else {
                cars[i1].setSpeed(0.0F);
            }
            CameraController.applyPhysics(cars[i1]);
            CameraController.applyFriction(cars[i1]);
            CameraController.followTrack(cars[i1]);
            cars[i1].rotateY(cars[i1].heading + cars[i1].headingOffset);
            cars[i1].updateModel();
            SimpleVector zAxis2 = cars[i1].getZAxis();
            cars[i1].rotateAxis(zAxis2, cars[i1].roll);
            SimpleVector transformedCenter1 = cars[i1].getTransformedCenter();
            // Shadow height for the other cars is fixed at 0.6, the same height used for the
            // player's shadow.
            transformedCenter1.y = 0.6F;
            cars[i1].getShadow().clearRotation();
            cars[i1].getShadow().clearTranslation();
            cars[i1].getShadow().rotateX(CameraController.toRadians(90.0F));
            cars[i1].getShadow().rotateY(CameraController.toRadians(90.0F) + cars[i1].headingOffset + cars[i1].heading);
            cars[i1].getShadow().placeAt(transformedCenter1);
            // Normal movement applies only when a car is not knocked back and its recovery time
            // has passed raceTime.
            if (!cars[i1].knockedBack && cars[i1].recoverTime <= raceTime) {
                zAxis1.scalarMul(-cars[i1].getSpeed() * speedScale);
            } else {
                // Move along the path direction and pull back toward the path point.
                zAxis1 = cars[i1].getNextPathPoint().calcSub(cars[i1].getPathPoint()).normalize();
                // The direction of the path segment is normalized and scaled by the positive
                // speed. Y is zeroed so the car stays on the ground plane.
                zAxis1.scalarMul(cars[i1].getSpeed() * speedScale);
                zAxis1.set(zAxis1.x, 0.0F, zAxis1.z);
                SimpleVector vector = cars[i1].getPathPoint().calcSub(cars[i1].getTransformedCenter()).normalize();
                vector.set(vector.x, 0.0F, vector.z);
                // The car is also pulled a fixed 0.5 units toward its path point each frame, which
                // draws it back onto the track while recovering.
                vector.scalarMul(0.5F);
                cars[i1].translate(vector);
            }
            cars[i1].translate(zAxis1);
        }
        trackManager.c();
    }

    private static void updateCameraDirection() {
        SimpleVector position = camera.getPosition();
        SimpleVector vector;
        if (CameraController.cameraFront) {
            // The camera anchor is corner 3 or corner 5 of the car's 8.0 box, depending on whether
            // the front view is active.
            vector = CameraController.getCorners(playerCar, 8.0F)[3];
        } else {
            vector = CameraController.getCorners(playerCar, 8.0F)[5];
        }
        SimpleVector zAxis = playerCar.getZAxis();
        // The target moves ahead of the car by speed times lookAhead. At speed 1.5 with lookAhead
        // 20, that is 30 units forward.
        zAxis.scalarMul(-playerCar.getSpeed() * lookAhead);
        vector.add(zAxis);
        // The height is forced to -4 whatever the car's height, so the camera aim stays level.
        vector.set(vector.x, -4.0F, vector.z);
        // cameraStep keeps the full distance before the vector is normalized. A target 30 units
        // away gives a cameraStep of 30 and a unit-length direction.
        cameraStep = (cameraDirection = vector.calcSub(position)).length();
        cameraDirection = cameraDirection.normalize();
    }
}
