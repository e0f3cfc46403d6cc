package com.jallatro.race;

import android.content.Context;
import com.game.state.EquipmentManager;
import com.core.manager.ItemStore;
import com.jallatro.track.TrackManager;
import com.app.model.car.UserCar;
import com.core.model.level.LevelInfo;
import com.core.model.rival.RivalSpec;
import com.core.model.task.RaceTask;
import com.threed.jpct.Camera;
import com.threed.jpct.Loader;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.Polyline;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.config.NpcBalance;
import com.jallatro.storage.SaveDataManager;
import com.jallatro.log.DebugLog;
import com.jallatro.game.CarModelManager;
import com.jallatro.game.StageActor;
import com.jallatro.game.TextureLoader;
import com.jallatro.moto3d2.track.CarFrameTable;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.scene.SceneController;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.AssetLoader;
import com.jallatro.tools.CameraController;
import com.jallatro.tools.Commons;
import com.jallatro.tools.TextureBlitter;

import dalvik.system.VMRuntime;
import java.util.ArrayList;
import java.util.List;

public class RaceScreen2 extends PlayTimer {
    public static PolygonManager[] polygonManagers;
    public static SimpleVector[] npcPositions;
    public static RivalSpec npcSpec;
    public static CarFrameTable raceData;
    static float[][] trackPoints;
    public static Object3D startLine;
    public static int gameMode;
    public static Context context;
    public static World world;
    public static Camera camera;
    public static StageActor playerCar;
    public static StageActor[] cars;
    static String hintImageName;
    public static String loadTag;
    public static int raceType;
    static boolean trackFinished;
    static Long checkpointTime;
    static int bestRank;
    static float distanceTotal;
    static int hunterLimit;
    static int spawnDelay;
    public static int rankIndex;
    static int hunterCount;
    public static int screenState = 0;
    public static float nearPlane = 0.01F;
    public static float cameraYaw = 0.0F;
    public static float cameraPitch = 0.0F;
    public static int panelOffsetX = -480;
    public static SimpleVector cameraPosition = new SimpleVector(0.0F, 0.0F, RaceScreen2.nearPlane);
    public static RaceTask challenge = null;
    public static boolean raceFinished = false;
    public static int hitCount = 0;
    public static int crashCount = 0;
    public static int lapCounter = 0;
    public static int comboCount = 0;
    public static int flagCount = 0;
    public static int boostTicks = 0;
    public static int boostCount = 0;
    public static int overtakeCount = 0;
    public static int driftCount = 0;
    public static int jumpCount = 0;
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
    public static int modeSingle = 1;
    public static int modeMulti = 2;
    public static CollisionManager collisionManager = null;
    public static SceneController sceneController = null;
    public static RGBColor baseColor = new RGBColor(255, 255, 255, 255);
    public static boolean allowRestart = true;
    static Long tipStartTime = 0L;
    public static Long tipEndTime = 0L;
    public static boolean hintAvailable = true;
    public static Long hintEndTime = 0L;
    public static int bannerType = 0;
    public static int alarmCount = 0;
    public static int penaltyCount = 0;
    static int loadStep = 0;
    static boolean inputDisabled = false;
    static boolean cameraFollowLocked = false;
    static long gcTime = 0L;
    public static int firstItemStock = 0;
    public static int secondItemStock = 0;
    public static int thirdItemStock = 0;
    static Long deadlineMillis = 0L;
    static Long ambushStartDelay = 0L;
    static int checkpointCount = 0;
    static Long ambushDuration = 0L;
    public static Long bestTime = -1L;
    static Long nextSpawnTime = 0L;
    static int maxLaps = 0;
    public static Long timeThreshold = 0L;
    public static Long startDelayMs = 0L;
    static boolean decelerating = false;
    public static Long attackTimeMs = 0L;
    static Long beginTime = 0L;
    public static Long frameDuration = 960L;
    static Long fadeDuration = 200L;
    static float fadeAlpha = 0.0F;
    public static int fadeStep = 0;
    public static float dampingFactor = 0.0F;
    static float brakeAmount = 0.0F;
    public static boolean skipIntro = false;
    public static boolean replayRequested = false;
    public static boolean warmedUp = false;
    public static boolean hasCheckpoint = false;
    public static int upgradeLevel = 0;
    public static boolean invincible = false;
    public static boolean enraged = false;
    public static boolean firstPurchase = true;
    public static int hudAngle = 180;
    public static final String[] flowTextures = {"car_speed_flow_front.png", "car_speed_flow_inner.png",
            "car_speed_flow_outer.png"};
    public static int effectCount = 20;
    public static List effectList = new ArrayList<>();
    static boolean sliding = false;
    static float gripFront = 0.3F;
    static float gripRear = 0.3F;
    static float gripSide = 0.3F;
    static float scaleCircle = 0.0F;
    static float scaleLine1 = 0.0F;
    static float scaleLine2 = 0.0F;
    public static int slideOffset = -480;
    public static boolean exitRequested = false;
    static int slideOffset2 = -370;
    public static List obstacles = new ArrayList<>();
    public static int obstacleCount = 30;
    public static Long lastLapTime = -1L;
    public static Long cooldownUntil = -1L;
    public static int penaltyTicks = 0;
    public static boolean finishedFlag = false;
    protected static int frameTicks = 0;
    public static boolean offerItems = false;
    public static boolean actionActive = false;
    public static int finishCountdown = 280;
    int npcIndex;
    SimpleVector[] trackVectors;
    SimpleVector[] startEndPoints;
    public float[] npcSpeeds;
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
    SimpleVector[] pathPoints = new SimpleVector[800];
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
    boolean firstFrame = true;
    boolean finishSoundPlayed = false;
    long lastFrameTime = 0L;
    int speedCurveType = 0;
    int laneCurveType = 1;
    boolean playerReady = true;

    /**
     * Rebuilds all per-race state and the 3D scene for a new or restarted race. It reads the mode
     * from gameMode and raceType, loads the track and scene meshes, creates the player and NPC
     * cars, and feeds them the track path. It ends with raceReady = true and raceStage = 1. The
     * static fields here outlive the screen, so every counter a race changes must be reset in this
     * method or it carries into the next race.
     */
    private void resetState2() {
        float totalLength = 0.0F;
        int logIndex = 0;
        if (Commons.controlBy == 1) {
            UiIds.postMessage("4", UiIds.controlByGravity, "", "0");
        } else if (Commons.controlBy == 0) {
            UiIds.postMessage("4", UiIds.controlByTouch, "", "0");
        }
        lastLapTime = -1L;
        cooldownUntil = -1L;
        penaltyTicks = 0;
        actionActive = false;
        RenderMenu.mark("restart");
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
        TrainRecord.active = false;
        raceFinished = false;
        lapCounter = 0;
        flagCount = 0;
        comboCount = 0;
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
        finishCountdown = 280;
        Commons.pauseFlag = false;
        Long.valueOf(System.currentTimeMillis());
        frameTicks = 0;
        beginTime = 0L;
        brakeAmount = 0.0F;
        lastFrameTime = 0L;
        Commons.timeScale = 1.5F;
        // challenge is only assigned when the level has battles and difficulty is 0 or 1.
        // Otherwise it keeps its previous value.
        if (gameMode == modeSingle) {
            raceType = RenderMenu.currentLevel.getModeIndex();
            if (RenderMenu.currentLevel.getBattleCount() != 0) {
                switch (RenderMenu.difficulty) {
                    case 0:
                        challenge = RenderMenu.currentLevel.getCurrentTask();
                        break;
                    case 1:
                        challenge = RenderMenu.currentLevel.getCurrentTask();
                        break;
                    default:
                        break;
                }
            }
        } else if (RenderMenu.entryMode == 1) {
            raceType = 0;
        } else {
            raceType = 3;
        }
        firstPurchase = true;
        firstItemStock = ItemStore.getInstance().getCount(0);
        secondItemStock = ItemStore.getInstance().getCount(1);
        thirdItemStock = ItemStore.getInstance().getCount(2);
        // offerItems is only ever switched on here, never cleared. It turns on when the player
        // count is nonzero, any of the three item stocks is below 3, and offers are enabled.
        if (Commons.playerCount != 0 && (firstItemStock < 3 || secondItemStock < 3 || thirdItemStock < 3)
                && MainActivity.offersEnabled) {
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
        RenderMenu.mark("gcSoftReferences");
        // Soft references are released and memory is compacted before the heavy track and scene
        // assets load.
        VMRuntime.getRuntime().gcSoftReferences();
        MemoryHelper.compact();
        RenderMenu.mark("gcSoftReferencesater1");
        if (Commons.racers == null) {
            Commons.racers = SaveDataManager.getInstance().getTrackList();
        }
        loadStep = 0;
        inputDisabled = false;
        cameraFollowLocked = false;
        gcTime = 0L;
        loadFrames = 0;
        finishedFlag = false;
        prevFrame = -8;
        cachedA = -1L;
        cachedB = 0L;
        totalA = 0;
        totalB = 0;
        totalC = 0;
        totalD = -1L;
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
        maxLaps = 5;
        timeThreshold = 0L;
        startDelayMs = 0L;
        hunterCount = 0;
        rankIndex = 0;
        npcCount = 7;
        distanceTotal = 0.0F;
        if (gameMode == modeMulti) {
            if (raceType == 3) {
                npcCount = 7;
                timeThreshold = 90000L;
                bestRank = 1000;
                TrainRecord.reset();
                TrainRecord.setScore(0);
                TrainRecord.setCombo(0);
                TrainRecord.setTime(0L);
                TrainRecord.setStage(0);
                TrainRecord.setBestTime(0L);
                // When restarting from the result screen, the run is marked as a replay and the
                // result flags are cleared so the restart is used only once. In raceType 3,
                // training also resumes at stage 11.
                if (RenderMenu.restartFromResult) {
                    replayRequested = true;
                    TrainRecord.setStage(11);
                    RenderMenu.restartFromResult = false;
                    RenderMenu.resultShown = false;
                    RenderMenu.resultAccepted = false;
                }
            } else {
                if (RenderMenu.restartFromResult) {
                    replayRequested = true;
                    RenderMenu.restartFromResult = false;
                    RenderMenu.resultShown = false;
                    RenderMenu.resultAccepted = false;
                }
                MultiRaceState.started = false;
                npcCount = 1;
                TrackManager.getInstance();
                // Multiplayer race parameters are read by position: 0 is the frame or track, 1 is
                // the player slot, 2 is the best rank and 5 is the strip count.
                bestRank = (Integer) TrackManager.getRaceParams().get(2);
                fadeDuration = 200L;
                fadeAlpha = 0.0F;
                fadeStep = 0;
                dampingFactor = 0.0F;
                SaveDataManager.getInstance().refresh();
                UserCar userCar = EquipmentManager.getInstance().getCurrentCar();
                upgradeLevel = userCar == null ? 0 : userCar.getLevel();
            }
        } else {
            if (raceType != 3 && raceType != 1) {
                if (Commons.playerCount > 0) {
                    // Level numbers start at 1, so the racers list is indexed with levelNumber -
                    // 1.
                    bestRank = ((LevelInfo) Commons.racers.get(RenderMenu.currentLevel.getLevelNumber() - 1))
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
                ambushDuration = AmbushConfig.durationUnits * frameDuration;
                bestRank = AmbushConfig.targetRank;
            } else if (raceType == 20) {
                // The first spawn comes 20 frame units in, which is 20 × 960 = 19200 ms.
                nextSpawnTime = 20L * frameDuration;
            } else if (raceType == 3) {
                // The level time limit is in seconds and is converted to ms. For example, 90 s
                // becomes 90000.
                timeThreshold = RenderMenu.currentLevel.getTimeLimit() * 1000L;
                hunterCount = RenderMenu.currentLevel.getHunterLimit();
                bestRank = 1000;
                TrainRecord.reset();
                TrainRecord.setScore(0);
                TrainRecord.setCombo(0);
                TrainRecord.setTime(0L);
                TrainRecord.setStage(0);
                TrainRecord.setBestTime(0L);
            } else if (raceType == 2) {
                attackTimeMs = RenderMenu.currentLevel.getTimeLimit() * 1000L;
                hunterLimit = RenderMenu.currentLevel.getHunterLimit();
                bestRank = 1000;
                ProgressTips.zero();
                npcCount = 1;
            } else {
                npcCount = 7;
            }
        }
        RaceScreen2.sceneController = null;
        RaceScreen2.sceneController = new SceneController(world);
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
            System.out.println("Commons.sdInfo" + Commons.frameTable);
            CarFrameTable frameTable = Commons.frameTable;
            TrackManager.getInstance();
            raceData = frameTable.selectFrame((Integer) TrackManager.getRaceParams().get(0));
        } else {
            System.out.println("Commons.sdInfo" + Commons.frameTable);
            System.out.println(RenderMenu.currentLevel.getTrackId());
            raceData = Commons.selectedFrameTable = Commons.frameTable.selectFrame(RenderMenu.currentLevel.getTrackId());
            System.out.println("Render_Menu.SelectedTrackId_restart" + RenderMenu.selectedTrackId);
            System.out.println("TrackManager.getInstance().getTrackById(Render_Menu.SelectedTrackId).getMapId()"
                    + TrackManager.getInstance().getTrackById(RenderMenu.selectedTrackId).getMapId());
        }
        System.out.println("sdInfo.getSdCjId()" + raceData.getCurrentIndex());
        int sceneId = raceData.getCurrentIndex();
        // Texture sets are cached per scene index in Commons.loadedSdTextures, so each set loads
        // only once per process. Scene indices other than 0–4 load nothing here, and the index
        // must still fit inside the array.
        boolean texturesLoaded = Commons.loadedSdTextures[sceneId];
        if (texturesLoaded) {
            System.out.println("return GetSdTexture");
        } else {
            switch (sceneId) {
                case 0:
                    if (!texturesLoaded) {
                        TextureLoader.loadSdTexturesSet1(context);
                        Commons.loadedSdTextures[sceneId] = true;
                    }
                    break;
                case 1:
                    if (!texturesLoaded) {
                        TextureLoader.loadSdTexturesSet2(context);
                        Commons.loadedSdTextures[sceneId] = true;
                    }
                    break;
                case 2:
                    if (!texturesLoaded) {
                        TextureLoader.loadSdTexturesSet3(context);
                        Commons.loadedSdTextures[sceneId] = true;
                    }
                    break;
                case 3:
                    if (!texturesLoaded) {
                        TextureLoader.loadSdTexturesSet4(context);
                        Commons.loadedSdTextures[sceneId] = true;
                    }
                    break;
                case 4:
                    if (!texturesLoaded) {
                        TextureLoader.loadSdTexturesSet5(context);
                        Commons.loadedSdTextures[sceneId] = true;
                    }
                    break;
                default:
                    break;
            }
        }
        roadPlane = null;
        roadPlane = Loader.loadSerializedObject(AssetLoader.openAsset("models/sd/sd" + raceData.getCurrentIndex() + "/lu_0.ser"));
        TextureBlitter.printMemory("Loaderplane");
        RenderMenu.mark("Loaderplane");
        trackPoints = raceData.getCurrentFrame();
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
        RenderMenu.mark("LoadSd_Obj");
        TextureBlitter.printMemory("world.addObject(cjAll");
        MemoryHelper.compact();
        RenderMenu.mark("MemoryHelper.compact()");
        if (collisionManager != null) {
            collisionManager.clear();
        }
        collisionManager = null;
        collisionManager = new CollisionManager();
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
                playerCar = CarModelManager.getInstance().createCar(RenderMenu.selectedCarId, world, raceData);
            }
        } else {
            playerCar = CarModelManager.getInstance().createCar(RenderMenu.selectedCarId, world, raceData);
        }
        speedFlowObjects = null;
        flowMatrix = null;
        frontFlowMatrix = null;
        rootFlowMatrix = null;
        innerFlowMatrix = null;
        flowMatrix = new Matrix();
        frontFlowMatrix = new Matrix();
        rootFlowMatrix = new Matrix();
        innerFlowMatrix = new Matrix();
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
            playerCar.setTrail(speedFlowObjects[0]);
        }
        playerCar.prepareMesh();
        playerCar.isLocal = true;
        playerCar.resetLevel(0);
        playerCar.setMaxLevel(0);
        playerCar.strikes = RenderMenu.strikeLimit;
        playerCar.setMaxSpeed((float) RenderMenu.playerTopSpeed.doubleValue());
        playerCar.setAcceleration((float) RenderMenu.playerAccel.doubleValue());
        playerCar.setThrottle((float) RenderMenu.playerThrottle.doubleValue());
        playerCar.setSlot(playerCar.getSlot());
        playerCar.setCurrentSpeed(playerCar.getMaxSpeed());
        playerCar.setCruiseSpeed(playerCar.getMaxSpeed());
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
                    float topSpeed = (float) ((Double) RenderMenu.npcTopSpeeds.get(i)).doubleValue();
                    cars[i].setMaxSpeed(topSpeed);
                    float accel = (float) ((Double) RenderMenu.npcAccels.get(i)).doubleValue();
                    cars[i].setAcceleration(accel);
                    cars[i].setThrottle(1.0F);
                    cars[i].setSlot(playerCar.getSlot());
                    cars[i].setAiStrength((float) RenderMenu.me.getAiLevel());
                    cars[i].setCurrentSpeed(cars[i].getMaxSpeed());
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
                    float topSpeed = (float) npcSpec.getSpeed();
                    cars[i].setMaxSpeed(topSpeed);
                    float accel = (float) npcSpec.getAccelerateSpeed();
                    System.out.println("npc.accspeedd" + accel);
                    cars[i].setAcceleration(accel);
                    float throttle = (float) npcSpec.getThrottle();
                    cars[i].setThrottle(throttle);
                    cars[i].setSlot(playerCar.getSlot());
                    cars[i].setCurrentSpeed(cars[i].getMaxSpeed());
                    cars[i].setCruiseSpeed(cars[i].getMaxSpeed());
                    cars[i].setAiStrength((float) npcSpec.getAiLevel());
                }
            } else {
                if (raceType == 2) {
                    // In raceType 2, each NPC gets a random car model from randomInt(4, 10).
                    int carType = CameraController.randomInt(4, 10);
                    cars[i] = CarModelManager.getInstance().createCar(carType, world, raceData);
                } else if (Commons.playerCount == 0 && i == 0) {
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
                float topSpeed = (float) ((Double) RenderMenu.npcTopSpeeds.get(i)).doubleValue();
                cars[i].setMaxSpeed(topSpeed);
                float accel = (float) ((Double) RenderMenu.npcAccels.get(i)).doubleValue();
                cars[i].setAcceleration(accel);
                cars[i].setBaseAcceleration(accel);
                cars[i].setThrottle(1.0F);
                cars[i].setSlot(playerCar.getSlot());
                StageActor npc = cars[i];
                float speedFactor = RenderMenu.currentLevel.getSpeedFactor();
                if (NpcBalance.instance == null) {
                    NpcBalance.instance = new NpcBalance();
                }
                // Difficulty factors are indexed in reverse, so car 0 reads index 6 and car 6
                // reads index 0. This only stays in range while the single-player npcCount is at
                // most 7.
                npc.setAiStrength(speedFactor * NpcBalance.instance.getDifficultyFactors()[6 - i]);
                if (raceType == 2) {
                    cars[i].setAiStrength((float) (RenderMenu.currentLevel.getSpeedFactor() * 5));
                    cars[i].setMaxSpeed(playerCar.getMaxSpeed());
                }
                cars[i].setGridX(8);
                // The last NPC gets the same grid X and layer as the player in single mode.
                if (i == 6) {
                    cars[i].setGridX(11);
                    cars[i].setLayer(3000);
                }
                cars[i].setCurrentSpeed(cars[i].getMaxSpeed());
                cars[i].setCruiseSpeed(cars[i].getMaxSpeed());
                // The fade parameters come from computeNpcParam, using the speed curve type and
                // lane curve type for this NPC index and level.
                cars[i].setFadeB(computeNpcParam(speedCurveType, i, RenderMenu.currentLevel.getLevelNumber()));
                cars[i].setFadeA(computeNpcParam(laneCurveType, i, RenderMenu.currentLevel.getLevelNumber()));
                DebugLog.print("speed", "" + cars[i].getMaxSpeed());
            }
            // The path heading is randomInt(0, 1) in degrees, converted to radians. Its sign is
            // flipped when randomInt(0, 8) returns 4 or more.
            float heading = CameraController.toRadians(CameraController.randomInt(0, 1));
            if (CameraController.randomInt(0, 8) >= 4) {
                heading = -heading;
            }
            cars[i].pathSpeed = heading;
            cars[i].initPath();
            cars[i].isLocal = false;
            cars[i].isNetworkControlled = true;
            cars[i].setAdditionalColor(baseColor);
            collisionManager.addBall(cars[i]);
            polygonManagers[i] = cars[i].getMotoMan().getPolygonManager();
        }
        RenderMenu.mark("polygonManager[i] = npc[i].GetMotoMan().getPolygonManager()");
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
            playerCar.getPath().addPoint(trackVectors[i]);
            RaceScreen2.sceneController.setStartPoint(trackVectors[i]);
            playerCar.getGuardChild().getPath().addPoint(trackVectors[i]);
            for (int j = 0; j < cars.length; j++) {
                if (cars[j] != null) {
                    cars[j].getPath().addPoint(trackVectors[i]);
                }
            }
            if (i > 0) {
                totalLength += previous.distance(trackVectors[i]);
            }
            previous = trackVectors[i];
        }
        pathPoints = trackVectors;
        DebugLog.print("quan", "" + totalLength);
        startEndPoints = new SimpleVector[2];
        // Both start and end markers begin at the first track point.
        startEndPoints[0] = new SimpleVector(trackPoints[0][0], trackPoints[0][1], trackPoints[0][2]);
        startEndPoints[1] = new SimpleVector(trackPoints[0][0], trackPoints[0][1], trackPoints[0][2]);
        if (gameMode == modeSingle) {
            int slot = RenderMenu.currentLevel.getSlotIndex();
            applyCarState(slot, true);
            if (raceType != 3) {
                RaceScreen2.sceneController.spawnSpeedStrips(slot, RenderMenu.currentLevel.getStripCount());
            }
            TextureBlitter.printMemory("creatAvae");
        } else {
            TrackManager.getInstance();
            int playerSlot = (Integer) TrackManager.getRaceParams().get(1);
            applyCarState(playerSlot, true);
            SceneController controller = RaceScreen2.sceneController;
            TrackManager.getInstance();
            controller.spawnSpeedStrips(playerSlot, (Integer) TrackManager.getRaceParams().get(5));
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
        drawHud();
        world.addObject(startLine);
        checkpointIndex = 0;
        lapIndex = 0;
        segmentIndex = 0;
        wrongWayTicks = 0;
        offRoadTicks = 0;
        collisionTicks = 0;
        respawnTicks = 0;
        // pathNodeCount starts from the node index the player's path is currently on.
        pathNodeCount = playerCar.getPath().getCurrentNode().getIndex();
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
            DebugLog.print("npcSpeed", cars[logIndex].getBaseSpeed() + "--" + cars[logIndex].getMaxSpeed() + "--"
                    + cars[logIndex].getProgress());
        }
        DebugLog.print("playerSpeed", playerCar.getBaseSpeed() + "--" + playerCar.getMaxSpeed() + "--"
                + playerCar.getProgress());
        raceReady = true;
        raceStage = 1;
        // In raceType 1, one frame is updated and drawn straight away after setup.
        if (raceType == 1) {
            updateAndDraw();
        }
    }
}
