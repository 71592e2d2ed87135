package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;

public class UIHandler {

    /**
     * The message is handled on the main looper, where it runs the callback.
     */
    public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
    }
}
