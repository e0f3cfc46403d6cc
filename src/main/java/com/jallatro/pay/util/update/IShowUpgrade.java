package com.jallatro.pay.util.update;

/**
 * Receives the result of UpdateGame's update check.
 */
public interface IShowUpgrade {
    void showUpgrade(boolean checked, String version, String source, String channel, String extra, String name);
}
