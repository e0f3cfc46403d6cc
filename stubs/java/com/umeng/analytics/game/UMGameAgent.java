package com.umeng.analytics.game;

import android.content.Context;

/**
 * Stand-in for the Umeng game analytics SDK (an analytics service): records nothing.
 */
public class UMGameAgent {
    public static void init(Context context) {
    }
}
