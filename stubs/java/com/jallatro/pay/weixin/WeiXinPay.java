package com.jallatro.pay.weixin;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Stand-in for the WeChat Pay SDK entry (vendor glue these machines can't have). It only answers
 * whether the WeChat app is installed, from the package manager.
 */
public class WeiXinPay {
    public static WeiXinPay instance;
    private final Activity activity;

    public WeiXinPay(Activity activity) {
        this.activity = activity;
    }

    public boolean isWXAppInstalled() {
        try {
            this.activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
