package com.jallatro.tools;

import com.app.model.racer.Racer;
import com.core.model.level.LevelInfo;
import com.core.model.level.LevelLoader;
import com.jallatro.moto3d2.track.CarFrameTable;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Virtualizer;

import java.util.List;
import java.util.Map;

/**
 * Static settings and session state shared by the menu, the race screens and the pay layer.
 * MainActivity fills the device and screen values, then calls init().
 */
public final class GameConfig
{
    // StageActor type ids and names of the attached actors.
    public static int TYPE_A = 0;
    public static int TYPE_B = 1;
    public static int TYPE_C = 2;
    public static String NAME_A = "item";
    public static String NAME_B = "guard";

    // Device, set by MainActivity.
    public static String imei;
    public static String imsi;
    public static String mac;
    public static String model;
    /** 0 China Mobile, 1 China Unicom, 2 China Telecom, 3 other. */
    public static int operator = 3;
    /** The operator as the pay callbacks report it (PHONE_GSMTYPE). */
    public static int operatorType = 3;
    public static Virtualizer virtualizer;

    // Screen; scale from an 800x480 reference screen.
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Stay 1.0 until MainActivity sets them; init copies them into screenScaleX and screenScaleY.
     */
    public static float scaleX = 1.0f;
    public static float scaleY = 1.0f;
    public static float screenScaleX = 1.0f;
    public static float screenScaleY = 1.0f;
    public static int screenCfg;
    public static RGBColor clearColor = RGBColor.BLACK;

    // Sound and controls.
    public static boolean musicOn = true;
    public static boolean soundOn = true;
    public static boolean effectsOn = true;
    /** 1 = gravity (tilt) steering, 0 = touch. */
    public static int controlMode;
    public static int zhongliMode;
    public static int steerMode;
    public static boolean inputFlag;

    // Game state.
    public static int gameType;
    public static int techMode;
    public static boolean proMode;
    public static int lockState;
    public static int loadingState;
    public static int loadProgress;
    public static int loadStep;
    public static int tutorialLevel;
    public static int tutorialStyle;
    public static int giftButtonMode;
    public static int itemSetting;
    public static int itemTypeId;
    public static int bombLevel;
    public static int playerLevel;
    public static int pvpScore;
    public static int totalCoins;
    public static LevelInfo currentTrack;
    public static int playerCount;
    public static boolean pauseFlag;
    public static float timeScale = 1.0f;
    public static boolean confirmShown;
    public static boolean lotteryUnlocked;
    public static boolean dailySignEnabled;
    public static boolean dailyBonusEnabled;
    public static boolean payEnabled;
    public static boolean payDialogClosed;

    public static float fillFactor = 1.0f;
    public static float finishRatio = 1.0f;
    public static float speedBarFactor = 1.0f;
    public static float speedLimitFactor = 1.0f;
    public static float trackFactor = 1.0f;

    public static LevelInfo currentLevel;
    public static LevelLoader levelLoader = new LevelLoader();
    public static List trackList;
    public static List racers;
    public static Map racerMap;
    public static Racer selectedRacer;
    public static CarFrameTable frameTable;
    public static CarFrameTable selectedFrameTable;
    /** Texture sets already loaded, by scene index. */
    public static boolean[] loadedSdTextures = new boolean[5];
    /** Multi-race parameters by position: 0 frame/track, 1 player slot, 2 best rank, 5 strip count. */
    public static List raceParams;

    // Log labels.
    public static String label = "GameConfig";
    public static String logPrefix = "GameConfig";

    private static long lastEnabledTime;

    /**
     * Called by MainActivity once the device and screen values are set.
     */
    public static void init()
    {
        // init copies these values once, so operator, scaleX and scaleY must be set before it is
        // called; later changes to them never reach operatorType or screenScale.
        operatorType = operator;
        screenScaleX = scaleX;
        screenScaleY = scaleY;
        // Made only on the first init; repeated calls keep the same table.
        if (frameTable == null) {
            frameTable = new CarFrameTable();
        }
    }

    /**
     * True when at least interval milliseconds passed since the last call that returned true;
     * keeps a repeated tap from starting a second payment.
     */
    public static boolean isEnabled(int interval)
    {
        long now = System.currentTimeMillis();
        // A false return leaves lastEnabledTime alone, so taps inside the window don't extend it.
        // With interval 1000, calls at t and t+400 give true then false, and t+1000 gives true
        // again. If the clock moves back, calls return false until it catches up.
        if (now - lastEnabledTime < interval) {
            return false;
        }
        // Only a call that returns true starts a new window.
        lastEnabledTime = now;
        return true;
    }
}
