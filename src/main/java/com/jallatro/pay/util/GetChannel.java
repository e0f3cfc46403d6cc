package com.jallatro.pay.util;

import android.app.Activity;

public class GetChannel {

    /**
     * The sub-channel from the manifest meta-data CHANNEL, or "" when there is none.
     */
    public String GetChannelCode(Activity activity) {
        String channel = PubUtils.getMetaData(activity, "CHANNEL");
        return channel == null ? "" : channel;
    }
}
