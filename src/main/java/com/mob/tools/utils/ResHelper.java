/*
 * Builds paths under the app's private files directory, stores and loads single objects with Java
 * serialization, casts loosely typed values with a fallback, and reads the screen size.
 * getCacheRootFile and getDataCacheFile both go through fileIn, which creates the parent folders
 * before returning, so a caller can write the file at once. readObjectFromFile and
 * saveObjectToFile are a pair: an object written by one reads back through the other, and each
 * closes its stream in a finally block even when reading or writing throws.
 */
package com.mob.tools.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.mob.commons.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ResHelper {

    /**
     * Gives getFilesDir()/cache_root/name; after the call the folder exists but the file itself is
     * not created.
     */
    public static File getCacheRootFile(Context context, String name) {
        return fileIn(context, "cache_root", name);
    }

    public static File getDataCacheFile(Context context, String name) {
        return fileIn(context, "data_cache", name);
    }

    // A file in a folder under the app's private files, its parent folders made.
    private static File fileIn(Context context, String folder, String name) {
        // The name may hold slashes: "a/b.dat" under data_cache gives data_cache/a/b.dat, and
        // mkdirs on the parent then creates the a folder too.
        File file = new File(new File(context.getFilesDir(), folder), name);
        file.getParentFile().mkdirs();
        return file;
    }

    /**
     * Null when there is no such file.
     */
    public static Object readObjectFromFile(String path) throws Throwable {
        File file = new File(path);
        // A missing path and a directory both give null instead of an exception; a file that
        // exists but holds no serialized object makes readObject throw, and that reaches the
        // caller.
        if (!file.isFile()) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new FileInputStream(file));
            return ois.readObject();
        } finally {
            StreamUtils.close(ois);
        }
    }

    public static void saveObjectToFile(String path, Object object) throws Throwable {
        File file = new File(path);
        file.getParentFile().mkdirs();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(file));
            oos.writeObject(object);
            oos.flush();
        } finally {
            StreamUtils.close(oos);
        }
    }

    /**
     * The object itself when it is of the default's type, else the default.
     */
    @SuppressWarnings("unchecked")
    public static <T> T forceCast(Object object, T defaultValue) {
        // With a non-null default, the object must be an instance of the default's runtime class:
        // forceCast(5, "x") gives "x" and forceCast("y", "x") gives "y". A null object always
        // gives the default. With a null default, any non-null object is returned unchecked, so a
        // wrong type only fails where the caller uses the result.
        if (object == null || (defaultValue != null && !defaultValue.getClass().isInstance(object))) {
            return defaultValue;
        }
        return (T) object;
    }

    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel sizes in the current orientation, width first, so the two values swap when the
        // device turns.
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }
}
