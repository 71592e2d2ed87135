/*
 * Scores emulator signs one at a time, and no check depends on another. Six checks query the
 * Context for system features, the light sensor, the network operator name and battery state. Two
 * look only at build constants and device files.
 */
package com.mob.tools.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * Each check returns 1 when its sign of an emulator is present, else 0.
 */
public class EmulatorChecker {

    // no telephony
    public int firstContextCheck(Context context) {
        return lacksFeature(context, PackageManager.FEATURE_TELEPHONY);
    }

    // no light sensor
    public int secondContextCheck(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing SensorManager counts as a sign just like a missing light sensor.
        return sm == null || sm.getDefaultSensor(Sensor.TYPE_LIGHT) == null ? 1 : 0;
    }

    // the emulator's network operator name
    public int thirdContextCheck(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // No TelephonyManager gives 0, and equalsIgnoreCase keeps a null operator name from
        // throwing.
        return tm != null && "Android".equalsIgnoreCase(tm.getNetworkOperatorName()) ? 1 : 0;
    }

    // no bluetooth
    public int fourthContextCheck(Context context) {
        return lacksFeature(context, PackageManager.FEATURE_BLUETOOTH);
    }

    // no camera
    public int fifthContextCheck(Context context) {
        return lacksFeature(context, PackageManager.FEATURE_CAMERA_ANY);
    }

    // the battery reports itself absent
    public int sixthContextCheck(Context context) {
        // A null receiver only reads the last sticky battery broadcast without registering; with
        // no such broadcast, or no present extra (default true), the check gives 0.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && !battery.getBooleanExtra(BatteryManager.EXTRA_PRESENT, true) ? 1 : 0;
    }

    // the build of an emulator image
    public int firstGlobalCheck() {
        // String.valueOf turns a null fingerprint into "null" instead of throwing, and the
        // constant-first equals does the same for HARDWARE.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE) ? 1 : 0;
    }

    // qemu's device files
    public int secondGlobalCheck() {
        return new File("/dev/socket/qemud").exists() || new File("/dev/qemu_pipe").exists() ? 1 : 0;
    }

    private int lacksFeature(Context context, String feature) {
        return context.getPackageManager().hasSystemFeature(feature) ? 0 : 1;
    }
}
