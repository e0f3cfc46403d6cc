/*
 * Splash activity that shows, full screen and with the screen kept on, one of two logo drawables
 * chosen by MainActivity.useCtLogo. It records the display size in static fields, posts delayTask
 * to its handler, and creates an UpdateGame whose upgrade callback is UpgradeInfoCallback.
 * openMainActivity starts MainActivity.
 */
package com.jallatro.moto3d2.track;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jallatro.pay.util.update.UpdateGame;
import com.jallatro.tools.MyApplication;
import com.jallatro.ui.BitmapHelper;

public class MyLogo extends Activity {
    public static String appVersion;
    public static String appName;
    public static String appSource;
    public static String appChannel;
    public static String appExtra;
    /**
     * Static, so the updater created by the latest splash stays reachable from other classes.
     */
    public static UpdateGame updater = null;
    public static boolean updateChecked = false;
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    public ImageView logoView;
    Context context;
    Handler handler = new LogoMessageHandler(this);
    int delayCounter = 0;
    Runnable delayTask = new LogoCountdownRunnable(this);

    public final void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Adds this activity to the list kept by MyApplication.
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.log);
        this.context = this;
        // The view can only be found after setContentView has inflated the layout.
        this.logoView = (ImageView) findViewById(R.id.startlogo);
        if (MainActivity.useCtLogo) {
            this.logoView.setBackgroundDrawable(BitmapHelper.loadDrawable(this, R.drawable.mylogo_ct));
        } else {
            this.logoView.setBackgroundDrawable(BitmapHelper.loadDrawable(this, R.drawable.mylogo));
        }
        // Reads the display size at creation time, so it reflects the orientation at that moment.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // post defers delayTask until the main thread's queue reaches it, which is after onCreate
        // returns.
        this.handler.post(this.delayTask);
        // The updater is created after delayTask is posted but before that task can run.
        updater = new UpdateGame(this);
        updater.setShowUpgrade(new UpgradeInfoCallback(this));
    }
}
