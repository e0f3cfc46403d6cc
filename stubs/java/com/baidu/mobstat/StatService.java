package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for the Baidu mobile statistics SDK (an analytics service): records nothing.
 */
public class StatService {
    public static void setAppKey(String appKey) {
    }

    public static void setAppChannel(String channel) {
    }

    public static void setSessionTimeOut(int seconds) {
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
