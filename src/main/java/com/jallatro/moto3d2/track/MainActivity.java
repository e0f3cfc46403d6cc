/*
 * Sets up the game at launch: payment SDK, message client, the OpenGL view with its renderer, race
 * screen and controller, device identity, operator code, screen scale, fonts, sounds and saved
 * preferences. Most results go into static fields here and in GameConfig, which other classes
 * read. The lifecycle callbacks pause and resume music and the accelerometer, and key events are
 * forwarded to the view. Static helpers show payment and upgrade dialogs, copy assets to storage,
 * and shut the app down after a short delay.
 */
package com.jallatro.moto3d2.track;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.client.GameManager;
import com.threed.jpct.Config;
import com.threed.jpct.Logger;
import com.threed.jpct.Virtualizer;
import com.jallatro.race.GameActivity;
import com.jallatro.race.GameRenderer2;
import com.jallatro.race.GameView;
import com.jallatro.race.RaceScreen2;
import com.jallatro.util.IdProvider;
import com.jallatro.client.MessageManager;
import com.jallatro.log.DebugLog;
import com.jallatro.mypay.PayProducts;
import com.jallatro.mypay.PaySignature;
import com.jallatro.mypay.PaySuccessListener;
import com.jallatro.singlegamepay.PaySdk;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.storage.DeviceHelper;
import com.jallatro.text.TextCache;
import com.jallatro.text.TextStyle;
import com.jallatro.tools.AssetLoader;
import com.jallatro.tools.GameConfig;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ui.PayConfirmDialog;
import com.jallatro.ui.UpgradeDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;

public class MainActivity extends Activity {
    public static Context appContext;
    public static DisplayMetrics displayMetrics;
    /**
     * The payment confirmation dialog most recently built by either pay_pop. DismissClickListener
     * closes this instance.
     */
    public static PayConfirmDialog alertDialog;
    public static UpgradeDialog upgradeDialog;
    public static boolean windowFocused;
    /**
     * onCreate clears flagB, flagD, flagE and flagI for channel 3. Nothing in this class changes
     * the other flags.
     */
    public static boolean flagA = false;
    public static boolean flagB = true;
    public static boolean flagC = false;
    public static boolean flagD = true;
    public static boolean flagE = true;
    public static boolean flagF = false;
    public static boolean flagG = false;
    public static boolean flagH = true;
    public static boolean flagI = true;
    public static boolean flagJ = true;
    /**
     * MyLogo reads this flag to choose which logo drawable to show.
     */
    public static boolean useCtLogo = false;
    public static boolean flagL = true;
    /**
     * Nothing assigns this private field, so onCreate always takes the OpenGL ES 2 path and
     * ConfigChooser is not installed.
     */
    private static boolean useEs2 = true;
    /**
     * If this is set before onCreate, its declared fields are copied into the new instance by
     * copyFromMaster.
     */
    public static MainActivity masterActivity = null;
    /**
     * Points to the latest created activity. SpriteSheetParser reaches assets through
     * getInstance(), and ExitRunnable finishes this instance.
     */
    public static MainActivity instance = null;
    public static boolean flagR = false;
    /**
     * Set in onPause and cleared in onResume.
     */
    public static boolean paused = false;
    public static boolean debugMode = false;
    /**
     * Set in onCreate when the installed version code differs from the saved saveVersion value. It
     * makes extractAsset replace copies that already exist.
     */
    public static boolean upgradeNeeded = false;
    public static int version = 1;
    public static String appId = "";
    /**
     * exit_All posts exitTask on exitHandler after a 350 ms delay.
     */
    public static Runnable exitTask = new ExitRunnable();
    public static Handler exitHandler = new ExitHandler();
    protected static String logTag;
    /**
     * True when the last versionUpgrade call received "0" as its third argument. It is passed to
     * UpgradeDialog.
     */
    static boolean upgradeFlag;
    /**
     * Same name as the file used by readImeiFile and writeImeiFile, which spell the path out
     * themselves.
     */
    final String dataPath = "/moto3d.txt";
    private GameView glView;
    private Sensor accelerometer;
    private SensorManager sensorManager;

    static {
        // Runs once when the class is first loaded, so the native library is in place before
        // onCreate runs.
        System.loadLibrary("Native");
        logTag = "JallaTroMain_Activity";
        upgradeFlag = false;
    }

    /**
     * Returns the lines of moto3d.txt in the external storage root joined without separators. It
     * returns null when storage is not mounted or any exception occurs.
     */
    private static String readImeiFile() {
        try {
            if (Environment.getExternalStorageState().equals("mounted")) {
                FileInputStream fileInputStream = new FileInputStream(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getCanonicalPath())).append("/moto3d.txt").toString());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                StringBuilder sb = new StringBuilder("");
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine != null) {
                        sb.append(readLine);
                    } else {
                        return sb.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies, by reflection, every field declared by the master object's own class into this
     * object, including static ones. Superclass fields are not copied. Any failure is rethrown as
     * a RuntimeException, which aborts onCreate.
     */
    private void copyFromMaster(Object from) {
        try {
            Logger.log("Copying data from master Activity!");
            Field[] declaredFields = from.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                field.setAccessible(true);
                field.set(this, field.get(from));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Appends the text to moto3d.txt, creating the file if it is absent, and returns true. When
     * storage is not mounted it shows a short toast and returns false, and it also returns false
     * on any exception.
     */
    private boolean writeImeiFile(String str) {
        try {
            if (Environment.getExternalStorageState().equals("mounted")) {
                File file = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getCanonicalPath())).append("/moto3d.txt").toString());
                RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
                // Seeking to the current length makes the write append instead of overwriting
                // earlier ids.
                randomAccessFile.seek(file.length());
                randomAccessFile.write(str.getBytes());
                randomAccessFile.close();
                return true;
            }
            Toast.makeText(this, "读取SD卡失败！", 0).show();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Logout failures are ignored so that the exit is always scheduled. The activity finishes and
     * the process exits 350 ms later.
     */
    public static void exit_All() {
        try {
            GameManager.getInstance();
            GameManager.logout();
        } catch (Exception e) {
        }
        exitHandler.postDelayed(exitTask, 350);
    }

    public static void extractAsset(String str, String str2) {
        System.out.println("extractAsset");
        // Only the asset's last path segment becomes the file name, and it is joined to str by
        // plain concatenation, so str must end with a separator. Example: str "/data/x/" and str2
        // "a/b.pkm" give "/data/x/b.pkm".
        String str3 = str2.split("/")[str2.split("/").length - 1];
        String str4 = str + str3;
        try {
            System.out.println("0");
            File file = new File(str4);
            System.out.println("1");
            File file2 = new File(str);
            // An existing copy is only replaced after a version change
            if (file.exists()) {
                if (!upgradeNeeded) {
                    return;
                }
                file.delete();
                // File.delete removes a directory only when it is empty; mkdirs below recreates it
                // if it was removed.
                file2.delete();
            }
            file2.mkdirs();
            System.out.println(file.toString());
            file.createNewFile();
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            InputStream open = appContext.getResources().getAssets().open(str2);
            byte[] bArr = new byte[1024];
            // Copies in chunks of up to 1024 bytes and stops when read returns -1 at end of
            // stream.
            for (int read = open.read(bArr, 0, 1024); read > 0; read = open.read(bArr, 0, 1024)) {
                randomAccessFile.write(bArr, 0, read);
            }
            randomAccessFile.close();
            open.close();
        } catch (Exception e) {
            // Errors are only logged, so callers cannot tell whether the copy succeeded.
            Log.e(logTag, "JallaTroActivity.extractAsset(): " + e.toString() + " " + str + "[]" + str2);
        }
        Log.d(logTag, str4);
    }

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Opens a confirmation dialog for product index i. The message shows
     * PayProducts.productRewards[i] divided by 100 followed by the product name, except that
     * product 14 shows a fixed 0.1 amount. Confirming goes to PayConfirmClickListener(i) and
     * cancelling goes to DismissClickListener.
     */
    public static void pay_pop(String str, int i, String str2) {
        GameConfig.payDialogClosed = false;
        DismissClickListener dismissClickListener = new DismissClickListener();
        PayConfirmClickListener payConfirmClickListener = new PayConfirmClickListener(i);
        String str3 = "使用 " + (PayProducts.productRewards[i] / 100) + "元 购买#";
        if (i == 14) {
            str3 = "使用 0.1元 购买#";
        }
        alertDialog = new PayConfirmDialog(appContext, R.style.l_alert_dialog_DialogAlert, (new StringBuilder(String.valueOf(str3)).append(PayProducts.productNames[i]).append("#").toString()) + "确定购买吗?", dismissClickListener, payConfirmClickListener);
        alertDialog.show();
    }

    /**
     * Builds the same dialog as the three-argument pay_pop, but confirming goes to
     * PayListenerClickListener carrying paySuccessListener and i2, and cancelling goes to
     * DismissClickListener2.
     */
    public static void pay_pop(String str, int i, String str2, PaySuccessListener paySuccessListener, int i2) {
        GameConfig.payDialogClosed = false;
        DismissClickListener2 dismissClickListener2 = new DismissClickListener2();
        PayListenerClickListener payListenerClickListener = new PayListenerClickListener(i, paySuccessListener, i2);
        String str3 = "使用 " + (PayProducts.productRewards[i] / 100) + "元 购买#";
        if (i == 14) {
            str3 = "使用 0.1元 购买#";
        }
        alertDialog = new PayConfirmDialog(appContext, R.style.l_alert_dialog_DialogAlert, (new StringBuilder(String.valueOf(str3)).append(PayProducts.productNames[i]).append("#").toString()) + "确定购买吗?", dismissClickListener2, payListenerClickListener);
        alertDialog.show();
    }

    /**
     * Shows the upgrade dialog with texts str and str2. A third argument of "0" sets upgradeFlag,
     * any other value clears it, and a null third argument throws NullPointerException.
     */
    public static void versionUpgrade(String str, String str2, String str3) {
        upgradeFlag = false;
        if (str3.equals("0")) {
            upgradeFlag = true;
        }
        CloseDialogClickListener closeDialogClickListener = new CloseDialogClickListener();
        UpdateClickListener updateClickListener = new UpdateClickListener();
        UpgradeDialog upgradeDialog2 = new UpgradeDialog(appContext, R.style.l_alert_dialog_DialogAlert, closeDialogClickListener, updateClickListener, upgradeFlag, str, str2);
        upgradeDialog = upgradeDialog2;
        upgradeDialog2.show();
    }

    public boolean isHavedSDcard() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // instance and appContext are set first because the loading dialog, PaySdk setup and later
        // helpers read them.
        instance = this;
        appContext = this;
        GameActivity.loadingDialog = new LoadingDialog(this);
        LoadingDialog.show(appContext, "加载中！");
        if (!debugMode) {
            // Outside debug mode, System.out and System.err are both replaced by the silencing
            // stream.
            SilentPrintStream silentPrintStream = new SilentPrintStream(System.out);
            System.setOut(silentPrintStream);
            System.setErr(silentPrintStream);
        }
        PaySdk.initPay(this, -1);
        DebugLog.warn("activity", "oncreate::" + PaySdk.getAppid(appContext));
        appId = PaySdk.getAppid(appContext);
        if (IdProvider.getChannel(appContext) == 3) {
            flagD = false;
            flagE = false;
            flagI = false;
            flagB = false;
        }
        GameManager.getInstance().sendDeviceInfoMode1(IdProvider.getChannel(appContext));
        // Uses the signature digest as the message key when one is produced, otherwise the fixed
        // string. Any exception here is ignored and setup continues.
        try {
            new PaySignature();
            String signatureMd5 = PaySignature.signatureMd5("iisnglepqsdgetttl", this);
            if (signatureMd5 == null || signatureMd5.equals("")) {
                MessageManager.getInstance().init(appContext, 1033, PaySdk.getAppid(appContext), "iisnglepqsdgetttl");
            } else {
                MessageManager.getInstance().init(appContext, 1033, PaySdk.getAppid(appContext), signatureMd5);
            }
        } catch (Exception e) {
        }
        MessageManager.getInstance().postMsg("login_1", "");
        if (masterActivity != null) {
            // This copy happens before glView and the sensor fields are assigned below, so those
            // copied values are replaced.
            copyFromMaster(masterActivity);
        }
        // GameConfig is static, so a single Virtualizer is kept across later activity instances.
        if (GameConfig.virtualizer == null) {
            GameConfig.virtualizer = new Virtualizer();
            GameConfig.virtualizer.setContext(this);
        }
        this.glView = new GameView(appContext, 0, 0);
        new AssetLoader(getResources());
        if (useEs2) {
            this.glView.setEGLContextClientVersion(2);
            // With true, GLSurfaceView's default chooser is asked for a config that includes a
            // depth buffer.
            this.glView.setEGLConfigChooser(true);
        } else {
            this.glView.setEGLContextClientVersion(1);
            this.glView.setEGLConfigChooser(new ConfigChooser(this));
        }
        // These engine settings are made before setRenderer, which starts the rendering thread.
        Config.glDebugLevel = 0;
        Config.glTransparencyMul = 0.1f;
        Config.glTransparencyOffset = 0.1f;
        Config.glUseIgnorantBlits = true;
        Config.skipDefaultShaders = true;
        Config.useVBO = true;
        Config.internalMipmapCreation = false;
        Config.glDither = false;
        if (!debugMode) {
            Logger.setLogLevel(Logger.LL_ONLY_ERRORS);
        }
        this.glView.setRenderer(new GameRenderer2(getBaseContext(), this.glView));
        GameView.game = new RaceScreen2(getBaseContext(), this.glView);
        GameView.controller = new GameActivity(getBaseContext(), this.glView);
        setContentView(this.glView);
        // Either id may be null. A null subscriber id gives operator 3, and a null device id
        // triggers the SD card fallback below.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
        String deviceId = telephonyManager.getDeviceId();
        String subscriberId = telephonyManager.getSubscriberId();
        GameConfig.imei = deviceId;
        GameConfig.imsi = subscriberId;
        // Operator from the IMSI prefix: 0 = China Mobile, 1 = China Unicom, 2 = China Telecom, 3 = other/unknown
        if (subscriberId != null) {
            if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002") || subscriberId.startsWith("46007")) {
                GameConfig.operator = 0;
            } else if (subscriberId.startsWith("46001")) {
                GameConfig.operator = 1;
            } else if (subscriberId.startsWith("46003")) {
                GameConfig.operator = 2;
            } else {
                GameConfig.operator = 3;
            }
        } else {
            GameConfig.operator = 3;
        }
        // Without a device id, fall back to an id kept on the SD card, creating one if needed
        if (GameConfig.imei == null) {
            try {
                GameConfig.imei = readImeiFile();
            } catch (Exception e2) {
                GameConfig.imei = null;
            }
            if (GameConfig.imei == null || GameConfig.imei.equals("")) {
                // A new UUID is appended and read back only when no usable id was read. If writing
                // fails, imei stays null or empty.
                if (writeImeiFile(GameManager.getInstance().newUuid())) {
                    GameConfig.imei = readImeiFile();
                }
            }
        }
        System.out.println("Commons.IMEI" + GameConfig.imei);
        GameConfig.model = Build.MODEL;
        this.sensorManager = (SensorManager) getSystemService("sensor");
        // Sensor type 1 is Sensor.TYPE_ACCELEROMETER. onResume registers it with glView as the
        // listener.
        this.accelerometer = this.sensorManager.getDefaultSensor(1);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        GameConfig.screenWidth = displayMetrics.widthPixels;
        GameConfig.screenHeight = displayMetrics.heightPixels;
        // Scale factors relative to an 800x480 layout. For example, a 1280x720 screen gives scaleX
        // 1.6 and scaleY 1.5.
        GameConfig.scaleX = GameConfig.screenWidth / 800.0f;
        GameConfig.scaleY = GameConfig.screenHeight / 480.0f;
        // Must come before any TextStyle is built, because the TextStyle constructor dereferences
        // the stored activity.
        TextStyle.setActivity(this);
        DeviceHelper.init(this);
        // initialized is static, so the text cache is set up only once per process even if
        // onCreate runs again.
        if (!TextCache.initialized) {
            TextCache.init(new TextStyle("car3d_ziti.ttf"), new TextStyle("car3d_ziti.ttf"));
        }
        SoundLoader.getInstance((Activity) appContext);
        DeviceHelper.init(instance);
        GameConfig.init();
        // Defaults when a preference is missing: music and sound on, gravity control and vibration
        // off.
        GameConfig.musicOn = DeviceHelper.getPrefBoolean("musicOn", true);
        GameConfig.soundOn = DeviceHelper.getPrefBoolean("SoundOn", true);
        GameActivity.gravityControl = DeviceHelper.getPrefBoolean("Is_ZhongliPre", false);
        GameActivity.vibration = DeviceHelper.getPrefBoolean("Is_ZhendongPre", false);
        DeviceHelper.vibrationEnabled = GameActivity.vibration;
        // controlMode 1 selects gravity control and 0 selects the other mode.
        if (GameActivity.gravityControl) {
            GameConfig.controlMode = 1;
        } else {
            GameConfig.controlMode = 0;
        }
        version = IdProvider.getVersionCode(this);
        // The saved version defaults to 1, so the first run of any build whose version code is not
        // 1 sets upgradeNeeded.
        int prefInt = DeviceHelper.getPrefInt("saveVersion", 1);
        System.out.println("NowVersion" + version);
        if (version != prefInt) {
            upgradeNeeded = true;
        }
        GameActivity.trace("oncreate_Over");
        // Marks the clock as rolled back when the stored charge-activity time is more than 1000 ms ahead of
        // now.
        if (GameManager.getInstance().getChargeActivity() - System.currentTimeMillis() > 1000) {
            GameActivity.clockRolledBack = true;
        } else {
            GameActivity.clockRolledBack = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.warn("activity", "onDestroy");
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return this.glView.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        return this.glView.onKeyUp(i, keyEvent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundPlayer.pauseMusic();
        paused = true;
        PaySdk.onPause(this);
        DebugLog.warn("activity", "onPause");
        if (GameView.mode == 1) {
            RaceScreen2.togglePause();
        }
        this.sensorManager.unregisterListener(this.glView);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DebugLog.warn("activity", "onRestart");
    }

    @Override
    protected void onResume() {
        // Music restarts only when it is enabled in settings.
        super.onResume();
        PaySdk.onResume(this);
        paused = false;
        DebugLog.warn("activity", "onResume");
        if (GameConfig.musicOn) {
            SoundPlayer.restartMusic();
            SoundPlayer.getMediaPlayer().start();
        }
        // Rate 1 is SensorManager.SENSOR_DELAY_GAME. This registration is undone in onPause.
        this.sensorManager.registerListener(this.glView, this.accelerometer, 1);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugLog.warn("activity", "onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        // windowFocused follows the current focus state of the window.
        super.onWindowFocusChanged(z);
        if (z) {
            windowFocused = true;
        } else {
            windowFocused = false;
        }
    }
}
