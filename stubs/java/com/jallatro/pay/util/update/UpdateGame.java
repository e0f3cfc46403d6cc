package com.jallatro.pay.util.update;

import android.app.Activity;

/**
 * Stand-in for the self-update and charge-switch client (its server can't be reached here). The
 * switches keep 0 (default pay routing) and the check answers "no update" (no callback), unless a
 * test sets them or sets update to {version, source, channel, extra, name}.
 */
public class UpdateGame {
    public static UpdateGame instance;
    public static int chinaMobile = 0;
    public static int otherCharge = 0;
    public static String payCharge = "";
    public static String[] update = null;

    public UpdateGame(Activity activity) {
        instance = this;
    }

    public static String getPayCharge() {
        return payCharge;
    }

    public void setShowUpgrade(IShowUpgrade listener) {
        if (update != null) {
            listener.showUpgrade(true, update[0], update[1], update[2], update[3], update[4]);
        }
    }

    /**
     * No download server: nothing is fetched.
     */
    public void updateDownLoad(String version, String name, String title) {
        System.out.println("UpdateGame: no update server for " + title + " " + version + " " + name);
    }
}
