/*
 * Reports the device's network in two forms. getNtType labels the active connection from
 * ConnectivityManager's NetworkInfo, checking Wi-Fi first and otherwise mapping the mobile subtype
 * to a generation. getDtNtType returns TelephonyManager's raw data network type.
 */
package com.mob.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NtFetcher {

    private final Context context;

    private NtFetcher(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new instance around the given Context; nothing is kept between calls.
     */
    public static NtFetcher getInstance(Context context) {
        return new NtFetcher(context);
    }

    /**
     * "wifi", "2g", "3g", "4g" or "5g" for the active network; "none" when there is none, it is
     * not connected, or it is of another kind.
     */
    public String getNtType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Wi-Fi is decided by type alone; every other connection, whatever its type, is classified
        // by its subtype below.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3g";
            // IWLAN, mobile traffic carried over Wi-Fi, is counted with LTE as "4g".
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            // Unknown or newer subtypes give "none", the same answer as no connection.
            default:
                return "none";
        }
    }

    /**
     * The telephony data network type, -1 when it cannot be read.
     */
    public int getDtNtType() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure, such as a SecurityException from getDataNetworkType, is caught and
            // reported as -1, the same as a missing service.
            return tm == null ? -1 : tm.getDataNetworkType();
        } catch (Throwable t) {
            return -1;
        }
    }
}
