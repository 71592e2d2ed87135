package com.mob.commons;

import java.io.Closeable;

public class StreamUtils {

    /**
     * Closes each non-null stream; a failure to close one is ignored and the rest still close.
     */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
