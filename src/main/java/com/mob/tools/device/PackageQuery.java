/*
 * Thin layer over one Context: package lookups go to its PackageManager, region and SIM values go
 * to TelephonyManager, and system properties go to the hidden SystemProperties class through
 * ReflectHelper.
 */
package com.mob.tools.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;

import com.mob.tools.utils.ReflectHelper;

import java.util.List;

/**
 * DeviceHelper's access to the package manager, system properties and telephony.
 */
class PackageQuery {

    private final Context context;

    private PackageQuery(Context context) {
        this.context = context;
    }

    /**
     * Builds a new wrapper on every call; nothing is cached.
     */
    static PackageQuery getInstance(Context context) {
        return new PackageQuery(context);
    }

    PackageQuery getHelper() {
        return this;
    }

    /**
     * The system property, "" when unset, null when it cannot be read.
     */
    String getProperty(String key) {
        return systemProperty(null, key);
    }

    String getProperty(String key, String defaultValue) {
        return systemProperty(defaultValue, key, defaultValue);
    }

    /**
     * The arguments pass through as varargs, so one argument selects SystemProperties.get(String)
     * and two select get(String, String); any failure yields fallback, which is null or the
     * caller's default.
     */
    private String systemProperty(String fallback, Object... args) {
        try {
            return (String) ReflectHelper.invokeStaticMethod("android.os.SystemProperties", "get", args);
        } catch (Throwable t) {
            return fallback;
        }
    }

    PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        return context.getPackageManager().queryIntentActivities(intent, flags);
    }

    /**
     * Exceptions from TelephonyManager are not caught here and reach the caller.
     */
    String getRegionCode() {
        return telephony().getNetworkCountryIso();
    }

    String getSimSerial() {
        return telephony().getSimSerialNumber();
    }

    String getCellValue(int slot) {
        return telephony().getImei(slot);
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
