/*
 * Process-wide singleton that writes to the Android log under the fixed tag "MobLog"; d(Throwable)
 * logs the throwable's toString with its stack trace.
 */
package com.mob.tools;

import android.util.Log;

public class MobLog {

    private static final String TAG = "MobLog";
    private static final MobLog INSTANCE = new MobLog();

    public static MobLog getInstance() {
        return INSTANCE;
    }

    public void d(Throwable t) {
        Log.d(TAG, String.valueOf(t), t);
    }

    public void d(String message) {
        Log.d(TAG, message);
    }

    public void w(Throwable t) {
        Log.w(TAG, t);
    }
}
