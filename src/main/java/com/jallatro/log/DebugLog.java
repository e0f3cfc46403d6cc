/*
 * Gates console printing on its own enabled flag, and Android warn and verbose logging on
 * MainActivity.debugMode, so each call does nothing while its switch is off.
 */
package com.jallatro.log;

import android.util.Log;

import com.jallatro.moto3d2.track.MainActivity;

public final class DebugLog {
    public static boolean enabled = true;

    public static void print(String msg) {
        if (enabled) System.out.println(msg); // print to Console
    }

    public static void warn(String tag, String msg) {
        if (MainActivity.debugMode) Log.w(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if (MainActivity.debugMode) Log.v(tag, msg);
    }
}
