/*
 * Process-wide singleton returning Build.VERSION.INCREMENTAL, the build's incremental version
 * string.
 */
package com.mob.tools.utils;

import android.os.Build;

public class DeviceProps {

    private static final DeviceProps INSTANCE = new DeviceProps();

    public static DeviceProps getInstance() {
        return INSTANCE;
    }

    public String getFirmwareVersion() {
        return Build.VERSION.INCREMENTAL;
    }
}
