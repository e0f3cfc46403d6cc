/*
 * Static holder for device services: init stores the Activity and opens its private preferences,
 * the pref getters and setters read and write typed values by name, and vibrate gives a throttled
 * 50 ms buzz while vibrationEnabled is set. init must run before any other call, because every
 * method uses the stored activity, preferences or editor.
 */
package com.jallatro.storage;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Vibrator;

import java.util.Random;

public final class DeviceHelper
{

    public static Random random = new Random(System.currentTimeMillis());
    private static Vibrator vibrator;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;
    public static boolean vibrationEnabled = true;
    public static Activity activity;
    /**
     * Starting at 0 lets the first vibrate call pass the one-second check.
     */
    static long lastVibrateTime = 0L;

    public static int getPrefInt(String name, int defValue)
    {
        return prefs.getInt(name, defValue);
    }

    public static void vibrate()
    {
        if(vibrationEnabled)
        {
            if(vibrator == null)
                vibrator = (Vibrator)activity.getSystemService("vibrator");
            // at most one short vibration per second
            if(System.currentTimeMillis() > 1000L + lastVibrateTime)
            {
                vibrator.vibrate(50L);
                lastVibrateTime = System.currentTimeMillis();
            }
        }
    }

    public static void init(Activity activity)
    {
        DeviceHelper.activity = activity;
        prefs = activity.getPreferences(0);
        // One editor is reused for every put, and each put commits at once, writing synchronously.
        prefsEditor = prefs.edit();
    }

    public static boolean getPrefBoolean(String name, boolean defValue)
    {
        return prefs.getBoolean(name, defValue);
    }

    public static void putPrefInt(String name, int value)
    {
        prefsEditor.putInt(name, value);
        prefsEditor.commit();
    }


    public static void putPrefBoolean(String name, boolean value)
    {
        prefsEditor.putBoolean(name, value);
        prefsEditor.commit();
    }
}
