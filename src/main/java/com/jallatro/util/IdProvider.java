package com.jallatro.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Ids of this build and device: the channel from the manifest's "channel" meta-data, the
 * version from PackageManager, the Android API level and a numeric device code.
 */
public final class IdProvider
{
    public static int getChannel(Context context)
    {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                // Missing key or a non-int value gives 0, the same as a missing meta-data block.
                return metaData.getInt("channel", 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // 0 also when the package can't be found.
        return 0;
    }

    public static int getChannelType(Context context)
    {
        return getChannel(context);
    }

    public static int getVersionCode(Context context)
    {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package info is missing.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVid(Context context)
    {
        PackageInfo info = getPackageInfo(context);
        // Empty when the package info is missing; versionName can still be null if the manifest
        // sets none.
        return info == null ? "" : info.versionName;
    }

    /**
     * The Android API level of the device.
     */
    public static int getLevel(Context context)
    {
        return Build.VERSION.SDK_INT;
    }

    /**
     * A number for this device, from its Android id (0 when there is none).
     */
    public static int getDeviceCode(Context context)
    {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The mask clears the sign bit, so the result is 0 or more: a hash of -5 becomes
        // 2147483643. Different ids can map to the same code.
        return androidId == null ? 0 : androidId.hashCode() & 0x7fffffff;
    }

    private static PackageInfo getPackageInfo(Context context)
    {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
