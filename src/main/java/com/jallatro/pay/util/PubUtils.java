package com.jallatro.pay.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.jallatro.pay.Payment;

import java.security.MessageDigest;

public class PubUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, or null if hashing fails.
     */
    public static String MD5(String text) {
        try {
            // Uses the UTF-8 bytes, so the hash does not depend on the device's default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff gives 0..255, and %02x keeps the leading zero. Byte -1 prints "ff" and
                // byte 10 prints "0a", so the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The app id Payment read from the xo.appid asset; null when it is absent.
     */
    public static String getAppID(Context context) {
        return Payment.getAppid();
    }

    /**
     * The statistics key from the manifest meta-data BaiduMobAd_STAT_ID, or null.
     */
    public static String getBDID(Context context) {
        return getMetaData(context, "BaiduMobAd_STAT_ID");
    }

    static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A key that is absent from the meta-data, or holds null, gives null.
            if (info.metaData != null && info.metaData.get(name) != null) {
                return info.metaData.get(name).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Operator from the IMSI prefix: 1 = China Mobile, 2 = China Unicom, 3 = China Telecom,
     * 0 = other/unknown.
     */
    public static int getIMSI(Context context) {
        // Needs the READ_PHONE_STATE permission. The id is null when there is no SIM or it cannot
        // be read.
        String subscriberId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        if (subscriberId == null) {
            return 0;
        }
        // The first five digits are the country code 460 followed by the network code, which picks
        // the operator.
        if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002") || subscriberId.startsWith("46007")) {
            return 1;
        } else if (subscriberId.startsWith("46001")) {
            return 2;
        } else if (subscriberId.startsWith("46003")) {
            return 3;
        }
        return 0;
    }

    public static boolean simCardReady(Context context) {
        // Any state other than ready, absent or locked included, counts as not ready.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
