package com.jallatro.pay.util;

import android.app.Activity;

import com.jallatro.util.IdProvider;

public class GetChannel {

    /**
     * The channel from the manifest's "channel" meta-data (IdProvider), as text.
     */
    public String GetChannelCode(Activity activity) {
        // A null channel object would turn into the text "null".
        return String.valueOf(IdProvider.getChannel(activity));
    }
}
