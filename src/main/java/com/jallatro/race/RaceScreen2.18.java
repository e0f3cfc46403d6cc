package com.jallatro.race;

import android.os.Handler;

import com.client.GameManager;
import com.app.model.MotoBhReward;
import com.app.model.racer.Racer;
import com.threed.jpct.World;
import com.jallatro.game.CarModelManager;
import com.jallatro.moto3d2.track.CarFrameTable;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.storage.DeviceHelper;
import com.jallatro.tools.CameraController;
import com.jallatro.tools.GameConfig;
import com.jallatro.track.TrackManager;

public class RaceScreen2 extends PlayTimer {

    public static boolean ended = false;
    public static CarFrameTable raceData;
    public static TrackManager carController;
    static boolean inputDisabled;
    public static int lotteryState;
    static float[] cardScales;
    static float[] rewardScales;
    public static int frameCounter2;
    public static boolean finishedFlag;
    protected final static int MSG_ENTER_MENU = 5;
    protected static int roundTick;
    protected static int scoreA;
    protected static int scoreB;
    protected static boolean pauseFlag;
    protected static boolean skipFlag;
    protected static boolean replayFlag;
    protected static int stageIndex;
    static int barWidth;
    static int screenWidth;
    static int screenHeight;
    static int gridSize;
    public static float sidaiProgress;
    public static float sanjiaoProgress;
    public static float posX;
    public static float posY;
    static boolean boostFlag;
    static boolean brakeFlag;
    public static float[] starScales;
    public static float[] bonusScales;
    public static boolean[] activeFlags;
    public static int[] counters;
    public static boolean finishFlag;
    public static int[] offsets;
    public static float angle2;
    public static float apertureProgress;
    public static float checkProgress;
    public static float drift;
    public static float friction;
    public static float glowProgress1;
    public static float glowProgress2;
    public static float apertureFrame;
    public static boolean[] glowDone;
    public static boolean[] doneFlags;

    public static World world;
    private static MotoBhReward bonusReward;

    public static Handler handler;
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
        GameConfig.selectedRacer = GameConfig.racerTable.lookup(GameActivity.player.getRacerId());
        GameActivity.returnTo(GameActivity.returnScreen);
    }

    /**
     * The selected racer is looked up through the racer's nitro value, not its id. The map entry
     * for the player's racer id must exist, or the cast result is null.
     */
    public static void enterLevel() {
        GameConfig.selectedRacer = GameConfig.racerTable.lookup(((Racer) GameConfig.racerMap.get(GameActivity.player.getRacerId())).getNitro());
        // The 3D world is cleared before the screen switch, so the next screen starts with no
        // leftover objects.
        world.removeAll();
        GameView.setMode(0);
        GameManager.getInstance();
        // Screen 34 is used when item 4 is owned or the race count is a multiple of 14, including
        // 0. Otherwise the current screen is saved so screen 35 can return to it.
        if (GameManager.isItemOwned(4) || GameActivity.player.getRaceCount() % 14 == 0) {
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
}
