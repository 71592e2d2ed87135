/*
 * Collects facts about the device, the host app, telephony, Wi-Fi, storage and the runtime
 * environment, behind a single process-wide instance. Many calls go through ReflectHelper, with
 * method, class, permission and property names run through StrCodec.decode at the point of use.
 * Most getters save their result in a shared DeviceCache, where a sentinel such as "-1", "-2",
 * null or an empty value means "not read yet"; the rest recompute on each call. getDeviceUid
 * chains several sources (memory, a serialized cache map, a hash, an older file, then a random
 * value written to disk) until one gives a 40-character id. isRooted, isEmulator and
 * isFrameworkDetected combine file, package, process-output, class-loading and property probes
 * into one boolean. Almost every failure is caught and logged through MobLog, and the caller gets
 * a default value instead of an exception.
 */
package com.mob.tools.device;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.location.Location;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.mob.commons.StrCodec;
import com.mob.commons.StreamUtils;
import com.mob.tools.MobLog;
import com.mob.tools.utils.Data;
import com.mob.tools.utils.DeviceCache;
import com.mob.tools.utils.DeviceProps;
import com.mob.tools.utils.EmulatorChecker;
import com.mob.tools.utils.HashonHelper;
import com.mob.tools.utils.LocationHelper;
import com.mob.tools.utils.NtFetcher;
import com.mob.tools.utils.ReflectHelper;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only some methods here are synchronized. The rest read and write cache fields without a lock, so
 * two threads making the same first call may each compute the value and store it; the value stored
 * is the same either way.
 */
public class DeviceHelper {

    /**
     * Created on the first getInstance call that passes a non-null context, and reused for the
     * rest of the process.
     */
    private static DeviceHelper instance;
    /**
     * Result of the reflected telephony call in getPhoneService. It is paired with lastPhoneTime
     * so the result can be reused for up to 5 seconds.
     */
    private Object phoneService;
    /**
     * Wall-clock time, in milliseconds, when phoneService was last fetched.
     */
    private long lastPhoneTime;
    /**
     * Application context taken in the constructor, so the singleton never holds a shorter-lived
     * Activity.
     */
    private Context context;
    /**
     * Null until isEmulator finishes once; after that it holds the final verdict, including false
     * after an exception.
     */
    private Boolean emulatorCache;

    private DeviceHelper(Context context) {
        // getApplicationContext is used because this object lives as long as the process, and
        // keeping the caller's Activity here would keep that Activity alive too.
        this.context = context.getApplicationContext();
        this.cache = new DeviceCache();
    }

    /**
     * Shared memo store for most getters. Each field starts at a sentinel, and a getter reads the
     * real value only while its field still holds that sentinel.
     */
    private DeviceCache cache;

    /**
     * First identifier of at least 40 characters that getDeviceUid finds. Once set it
     * short-circuits every later getDeviceUid call.
     */
    private String cachedDeviceId = null;
    private String wifiBssidCache = "-1";
    private int simState = -1;
    /**
     * Read by getDeviceIds. When non-null, its entries are appended after the first id.
     */
    private ArrayList<String> deviceIds;
    /**
     * Property-derived ids built on the first getDeviceIds call. Later calls append this list
     * directly instead of reading the properties again.
     */
    private ArrayList<String> systemAppNames;
    private HashMap<String, String> cachedExtras = new HashMap<String, String>();

    /**
     * Synchronized so two threads cannot each build an instance. A null context is allowed only
     * after the first successful call; before that the method returns null.
     */
    public static synchronized DeviceHelper getInstance(Context context){
        if (instance == null && context != null){
            instance = new DeviceHelper(context);
        }
        return instance;
    }

    /**
     * Returns the saved value unless it is still "-1". A missing Wi-Fi service saves null for
     * good, but a missing permission returns null without saving, so the next call tries again.
     * Double quotes are removed from the reflected string before it is saved.
     */
    public synchronized String getWifiMac() {
        try {
            if (!"-1".equals(this.cache.wifiMac)) {
                return this.cache.wifiMac;
            }
            // checkPermission catches its own errors and reports them as false, so only the
            // reflective steps below can reach the outer catch.
            boolean hasPermission = checkPermission(StrCodec.decode("036Bbdbi)f5bfcabc1f0cj5cgDbf*j8bcdedebccabicjchededeacfcfbbejcefbcebbcfcgchcgea"));
            if (hasPermission) {
                Object wifiMgrObj = getSystemService("wifi");
                if (wifiMgrObj == null) {
                    this.cache.wifiMac = null;
                    return null;
                }
                // The first reflected call yields an info object. The second reads a string from
                // it, and that string is the value kept.
                Object wifiInfoObj = ReflectHelper.invokeInstanceMethod(wifiMgrObj, StrCodec.decode("017;ddEgb8edcabibi2g$be_b=bccabicebidfca"));
                if (wifiInfoObj != null) {
                    String add = (String) ReflectHelper.invokeInstanceMethod(wifiInfoObj, StrCodec.decode("007<ddAgbHcfcfcedg"));
                    this.cache.wifiMac = add == null ? null : add.replace("\"", "");
                    return this.cache.wifiMac;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    /**
     * Follows the same lookup and save rules as getWifiMac, including saving null when there is no
     * service. The only difference is that the string is returned unchanged, with no quote
     * removal.
     */
    public synchronized String getWifiBssid() {
        try {
            if (!"-1".equals(this.cache.wifiBssid)) {
                return this.cache.wifiBssid;
            }
            boolean hasPermission = checkPermission(StrCodec.decode("036Jbdbi%f7bfcabc_fHcj0cg$bfAj(bcdedebccabicjchededeacfcfbbejcefbcebbcfcgchcgea"));
            if (hasPermission) {
                Object wifiServiceObj = getSystemService("wifi");
                if (wifiServiceObj == null) {
                    this.cache.wifiBssid = null;
                    return null;
                }
                Object wifiInfoObj = ReflectHelper.invokeInstanceMethod(wifiServiceObj, StrCodec.decode("017)dd]gbNedcabibiKg3be0bXbccabicebidfca"));
                if (wifiInfoObj != null) {
                    String bssid = (String) ReflectHelper.invokeInstanceMethod(wifiInfoObj, StrCodec.decode("0082dd gbVdhcfcfcedg"));
                    this.cache.wifiBssid = bssid == null ? null : bssid;
                    return bssid;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    /**
     * Build.MODEL is trimmed only when it is non-empty. A null model is saved as null, and the
     * next call returns that null, because null is not equal to the "-1" sentinel.
     */
    public String getModel() {
        if (!"-1".equals(this.cache.model)) {
            return this.cache.model;
        }
        String model = android.os.Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            model = model.trim();
        }
        this.cache.model = model == null ? null : model;
        return model;
    }

    /**
     * Build.MANUFACTURER is saved once and returned as-is, without trimming.
     */
    public String getManufacturer() {
        if (!"-1".equals(this.cache.manufacturer)) {
            return this.cache.manufacturer;
        }
        this.cache.manufacturer = android.os.Build.MANUFACTURER;
        return this.cache.manufacturer;
    }

    
    /**
     * Falls back to getFallbackId when getImei returns null or "". In that case the result is
     * null, because getFallbackId returns null.
     */
    public String getDeviceId() {
        String imei = getImei();
        if (TextUtils.isEmpty(imei)) {
            return getFallbackId();
        }
        return imei;
    }

    
    /**
     * Ignores its argument and always returns null.
     */
    public String getCachedImei(String phoneNumber) {
        return null;
    }

    /**
     * A real value in cache.imei (not "-1" and not empty) is returned directly. Otherwise the
     * method needs a telephony service and then works from the cache map and a cache file.
     */
    public synchronized String getImei() {
        if (!"-1".equals(this.cache.imei) && !TextUtils.isEmpty(this.cache.imei)) {
            return this.cache.imei;
        }
        Object obj = getSystemService("phone");
        if (obj == null) {
            return null;
        }
        try {
        	// The permission check result is not used; the path below runs whether or not the
        	// permission is granted.
        	checkPermission(StrCodec.decode("035BbdbiAf,bfcabc2fPcj4cg(bf_jIbcdedebccabicjebeachdgbbeefadicdeabbcfcgchcgea"));
			String emt = null;
            if (TextUtils.isEmpty(emt)) {
                // The starting candidate is the "iemt" entry of the cache map, which is null when
                // the map or the entry is missing.
                String iemt = getCachedValue("iemt");
                if (TextUtils.isEmpty(emt)) {
                    // When this file exists and holds a serialized char array, that array replaces
                    // the cache-map value. A file holding any other object keeps the map value.
                    File file = ResHelper.getCacheRootFile(context, StrCodec.decode("008UbecaQjjeGcj?f(bc"));
                    if (file.exists() && file.isFile()) {
                        FileInputStream fis = new FileInputStream(file);
                        ObjectInputStream ois = null;
                        try {
                            ois = new ObjectInputStream(fis);
                            Object result = ois.readObject();
                            if (result != null && result instanceof char[])
                                iemt = String.valueOf((char[]) result);
                        } finally {
                            // Closes both streams in one call whether or not deserialization
                            // threw. A throw still reaches the outer catch, which returns null.
                            StreamUtils.close(fis, ois);
                        }
                    }
                }
                return iemt;
            }
            File file = ResHelper.getCacheRootFile(context, StrCodec.decode("008'becaLjje,cj$f;bc"));
            if (file != null && file.exists()) {
                file.delete();
            }
            ObjectOutputStream oos = null;
            try {
                FileOutputStream fos = new FileOutputStream(file);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(emt.toCharArray());
                oos.flush();
            } finally {
                StreamUtils.close(oos);
            }
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }
		return null;
    }

    /**
     * Builds an id list whose first entry is the IMEI, or "-1" when the IMEI is empty.
     * Property-derived ids follow. Returns null when there is no telephony service or when every
     * step failed.
     */
    public synchronized String[] getDeviceIds() {
        String[] deviceIds = null;
        try {
            ArrayList<String> ids = new ArrayList<String>();
            try {
                Object teleObj = getSystemService("phone");
                if (teleObj == null) {
                    return deviceIds;
                }

                String imei = getImei();
                // The "-1" placeholder keeps the list position fixed, so index 0 always refers to
                // the IMEI, even when none is available.
                ids.add(TextUtils.isEmpty(imei)?"-1":imei);

                if(this.deviceIds != null){
                    ids.addAll(this.deviceIds);
                } else {
                    checkPermission(StrCodec.decode("035$bdbi3fMbfcabcUfGcjDcg*bf;jCbcdedebccabicjebeachdgbbeefadicdeabbcfcgchcgea"));
                }

                // Groups of encoded property keys. Each group is read key by key, and each value
                // may hold several comma-separated ids.
                String[][] strPacks = new String[][] {
                        new String[] {StrCodec.decode("012,bfbccbcjddde<j^cjbc2jg-bc")},
                        new String[] {StrCodec.decode("017Cbfcacjbfbccbcj+jYbcbabccjbc3jg2bcdc"), StrCodec.decode("017_bfcacjbfbccbcj$j:bcbabccjbcLjg+bcei")},
                        new String[] {StrCodec.decode("015Abfcacjbfbccbcjca)gjWcjbc3jg3bc")},
                        new String[] {StrCodec.decode("016CbfcacjbfbccbcjcaVgj7cjbcGjg]bcei"), StrCodec.decode("016Rbfcacjbfbccbcjca?gjHcjbcSjgVbceh")}
                };
                
                // Once systemAppNames exists, later calls append it without checking it against
                // the ids already in the list.
                if(systemAppNames != null) {
                	ids.addAll(systemAppNames);
                } else {
                	systemAppNames = new ArrayList<String>();
                    for (String[] packs : strPacks) {
                        for (String pack : packs) {
                            // Each property value is split on commas. Non-empty parts not already
                            // in ids are added to both ids and systemAppNames. For example,
                            // "a,,b,a" adds "a" and "b" once each.
                            String temp = getPackageProperty2(pack);
                            for (String item : temp.split(",")) {
                                if (!TextUtils.isEmpty(item) && !ids.contains(item)) {
                                	systemAppNames.add(item);
                                    ids.add(item);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable t) {
            	MobLog.getInstance().w(t);
            }

            // ids holds at least the IMEI entry whenever the telephony service exists, so null
            // comes back only from the early return or when an exception skipped this step.
            if (ids.size() > 0) {
                deviceIds = ids.toArray(new String[ids.size()]);
            }
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }
        return deviceIds;
    }

    // === 业务方法区 ===

    public String getFallbackId() {
        // Always null, which is why getDeviceId returns null when no IMEI is available.
        return null;
    }


    /**
     * Joins five device fields with "|" and encrypts the result with AES. The key is at most the
     * first 16 characters of the hashed device id; for example, a 40-character id gives a
     * 16-character key. The result is Base64 text, "" when this method throws, or null when
     * encryptAes fails inside.
     */
    public String getDeviceKey() {
        try {
            String rawKey = getModel() + "|" + getSdkVersion() + "|" + getManufacturer() + "|"
                    + getSimImsi() + "|" + getScreenResolution();
            String deviceId = getDeviceIdHashed();
            // A null id becomes an empty key rather than stopping the method. Whether an empty key
            // is accepted is up to Data.AES128Encode.
            if (deviceId == null){
                deviceId = "";
            } else if (deviceId.length() > 16){
                deviceId = deviceId.substring(0, 16);
            }

            String encrypted = encryptAes(rawKey, deviceId);
            return encrypted;
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }
        return "";
    }

    /**
     * Returns the same "|"-joined plaintext that getDeviceKey encrypts, for example
     * "ModelX|33|Maker|-1|1080x2400".
     */
    public String getRawDeviceInfo() {
        String rawKey = getModel() + "|" + getSdkVersion() + "|" + getManufacturer() + "|" + getSimImsi() + "|" + getScreenResolution();
        return rawKey;
    }

    /**
     * Any value of 0 or below counts as "not read", so Build.VERSION.SDK_INT is read and saved
     * when the field is 0 or negative.
     */
    public int getSdkVersion() {
        int sdkVersion = this.cache.sdkVersion;
        if (sdkVersion > 0) {
            return sdkVersion;
        }
        this.cache.sdkVersion = android.os.Build.VERSION.SDK_INT;
        return this.cache.sdkVersion;
    }

    /**
     * Returns the raw cache field, which may still be the "-1" sentinel. Nothing is looked up
     * here.
     */
    public String getImeiCached() {
        return this.cache.imei;
    }

    /**
     * Reads a text file line by line, trims each line and joins the lines with "\n". For example,
     * "  a \n b\n" becomes "a\nb". If an error happens partway, the method returns what was read
     * so far, or "" if the file could not be opened.
     */
    public String readFileText(String filename) {
        StringBuilder strBuilder = new StringBuilder();
        try {
            FileReader fileReader = new FileReader(filename);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String tempString;
            while ((tempString = bufferedReader.readLine()) != null) {
                tempString = tempString.trim();
                if (strBuilder.length() > 0) {
                    strBuilder.append("\n");
                }
                strBuilder.append(tempString);
            }
            bufferedReader.close();
            fileReader.close();
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return strBuilder.toString();
    }

    // === 工具方法 ===

    private String getCachedValue(String key) {
        // Reads one entry of the map returned by readCacheMap. An entry that is not a String
        // causes a ClassCastException, which is caught, so the result is null.
        try {
            HashMap<String, Object> map = readCacheMap();
            if(map != null){
                return (String) map.get(key);
            }
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }
        return null;
    }

    private void writeDeviceIdFile(String value) throws Throwable{
        // The existing file is deleted first and then the value is written as a serialized char
        // array, the same form that readLegacyCacheId and getImei read back.
        File file = ResHelper.getCacheRootFile(context, StrCodec.decode("003.cj$f!bh"));
        if (file != null && file.exists()){
            file.delete();
        }

        ObjectOutputStream oos = null;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(value.toCharArray());
            oos.flush();
        } finally {
            // Closing the object stream also closes the FileOutputStream it wraps.
            StreamUtils.close(oos);
        }
    }

    // ===========================root区====================================//

    public boolean isRooted() {
        // Returns true on the first probe that succeeds. The cheap check of Build.TAGS runs first,
        // and the probes that start processes run only when the earlier ones fail.
        String tags = Build.TAGS;
        return (tags != null && tags.contains(StrCodec.decode("009bg)de3b5fgbhRgTbgde")))
                || isRootFilePresent()
                || isRootAppInstalled()
                || isRootBinaryRunning()
                || hasSuBinaryEntry()
                || isXposedPresent();
    }

    private boolean isRootFilePresent() {
        try {
            // The fixed encoded path is checked first. Then each of three encoded file names is
            // searched across all the listed directories, one name at a time.
            File file = new File(StrCodec.decode("025eFdebgdeDbgje-bd(cce>cfba5cgLbfbadeUg=bfcjbdYc$bh"));
            if (file.exists()) {
                return true;
            }

            // The 16 directories are shared by the three loops below, so each loop tests every
            // directory before the next file name is tried.
            String[] paths = "/data/local/,/data/local/bin/,/data/local/xbin/,/sbin/,/su/bin/,/system/bin/,/system/bin/.ext/,/system/bin/failsafe/,/system/sd/xbin/,/system/usr/we-need-root/,/system/xbin/,/system/sbin/,/vendor/bin/,/cache,/data,/dev".split(",");
            for (String path : paths) {
                file = new File(path, StrCodec.decode("002Gdeba"));
                if (file.exists()) {
                    return true;
                }
            }
            for (String path : paths) {
                file = new File(path, StrCodec.decode("007Edabadebgdacabj"));
                if (file.exists()) {
                    return true;
                }
            }
            for (String path : paths) {
                file = new File(path, StrCodec.decode("006jSbdddbcdebh"));
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }
        return false;
    }

    private boolean isRootAppInstalled() {
        // Returns true as soon as any one of these package names resolves through
        // isPackageInstalled2.
        String[] packageNames = ("com.noshufou.android.su,com.noshufou.android.su.elite,eu.chainfire.supersu" +
                ",com.koushikdutta.superuser,com.thirdparty.superuser" +
                ",com.yellowes.su,com.topjohnwu.magisk,com.koushikdutta.rommanager,com.koushikdutta.rommanager.license" +
                ",com.dimonvideo.luckypatcher,com.chelpus.lackypatch,com.ramdroid.appquarantine,com.ramdroid.appquarantinepro" +
                ",com.android.vending.billing.InAppBillingService.COIN,com.chelpus.luckypatcher").split(",");
        try {
            for(String name : packageNames){
                // instance is the singleton, which is this object once getInstance has run.
                if(instance.isPackageInstalled2(name)){
                    return true;
                }
            }
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }
        return false;
    }

    /**
     * Runs two commands through getServiceObject. A command counts as positive if its output
     * stream gives at least one line, and the method returns true if either command is positive.
     */
    private boolean isRootBinaryRunning() {
        boolean suTest = false;
        boolean suTest2 = false;

        Object execObj = null;
        try {
            // getServiceObject returns an object that provides an InputStream through one
            // reflected call and is shut down through another. Errors from these steps are
            // swallowed, so that command simply counts as negative.
            execObj = getServiceObject(StrCodec.decode("008Udb;aBbcbeDa<gadeba"));
            InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(execObj, StrCodec.decode("014Tdd4gb cebi5cOba,b,cf'b2bfAgBbd*j"));
            if(is != null){
                BufferedReader in = new BufferedReader(new InputStreamReader(is));
                suTest = in.readLine() != null;
            }
        } catch (Throwable t) {
        } finally {
            // The shutdown call runs in finally, so the started object is released even when
            // reading fails.
            if(execObj != null){
                try {
                    ReflectHelper.invokeInstanceMethod(execObj, StrCodec.decode("007fg2deTb@bfcabg"));
                } catch (Throwable t) {
                }
            }
        }

        execObj = null;
        try {
            execObj = getServiceObject(StrCodec.decode("021e!debgdeAbgje=bjdabcbi]eXdb<aZbcbe$aFgadeba"));
            InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(execObj, StrCodec.decode("0145ddEgb?cebiBc.ba;b6cfPbXbf,g+bd+j"));
            if(is != null){
                BufferedReader in = new BufferedReader(new InputStreamReader(is));
                suTest2 = in.readLine() != null;
            }
        } catch (Throwable t) {
        } finally {
            if(execObj != null){
                try {
                    ReflectHelper.invokeInstanceMethod(execObj, StrCodec.decode("007fgWde$b=bfcabg"));
                } catch (Throwable t) {
                }
            }
        }

        return suTest || suTest2;
    }

    /**
     * Reads all of a command's output and looks for any line that contains both an encoded key and
     * that key's expected value written in square brackets.
     */
    private boolean isXposedPresent() {
        boolean found = false;
        Object processObj = null;
        try {
            processObj = getServiceObject(StrCodec.decode("007Tdd1gbc)bfca6c"));
            InputStream in = (InputStream) ReflectHelper.invokeInstanceMethod(processObj, StrCodec.decode("014MddEgb8cebiGcVba%b,cfJbZbf,g+bdVj"));
            if (in == null) {
                found = false;
            } else {
                // The "\\A" delimiter makes Scanner return the whole stream as one token. Empty
                // output throws NoSuchElementException, which the catch logs before the method
                // returns false.
                String[] lines = new Scanner(in).useDelimiter("\\A").next().split("\n");
                if (lines != null) {
                    HashMap<String, String> keyValues = new HashMap<String, String>();
                    // Each entry pairs a key with the value it must show. For a key k mapped to
                    // "1", a line such as "[k]: [1]" matches, while "[k]: [0]" does not.
                    keyValues.put(StrCodec.decode("013SbfcacjWfgWdabaddddbddacbRg"), "1");
                    keyValues.put(StrCodec.decode("009Xbfcacjde0g@bebabf8g"), "0");

                    for (String line : lines) {
                        for (String key : keyValues.keySet()) {
                            if (line != null && line.contains(key)
                                    && line.contains("[" + keyValues.get(key) + "]")) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        } finally {
            if (processObj != null) {
                try {
                    ReflectHelper.invokeInstanceMethod(processObj, StrCodec.decode("007fgLdeBbHbfcabg"));
                } catch (Throwable t) {
                }
            }
        }
        return found;
    }

    /**
     * Reads a command's output as space-separated records of at least four fields. It returns true
     * when field 1 matches one of a comma-separated list of encoded names and field 3, split on
     * commas, contains an encoded option token.
     */
    private boolean hasSuBinaryEntry() {
        boolean found = false;
        Object procObj = null;
        try {
            procObj = getServiceObject(StrCodec.decode("005j(cababi@b"));
            InputStream in = (InputStream) ReflectHelper.invokeInstanceMethod(procObj, StrCodec.decode("014'dd1gb[cebiDc6baAb%cf>b@bf:gXbdTj"));
            if (in == null) {
                found = false;
            } else {
                String[] lines = new Scanner(in).useDelimiter("\\A").next().split("\n");
                if (lines != null) {
                    String[] pss = StrCodec.decode("068e$debgde5bgj,gfEe[debgdeSbgjeEdabcbigfGe2debgde1bgjeZdedabcbigf9e>debgdeQbgje.bjdabcbigfKehg4biNfIcabf)eZdabcbigfOe(dedabcbigf!egbRbe").split(",");
                    for (String line : lines) {
                        // The line is split on single spaces. For "dev /p fs opt1,opt2 0 0", field
                        // 1 is "/p" and field 3 is "opt1,opt2", so the options checked are "opt1"
                        // and "opt2".
                        String[] pair = line.split(" ");
                        if (pair.length >= 4) {
                            String s1 = pair[1];
                            String s2 = pair[3];
                            for (String ps : pss) {
                                if (s1 != null && s1.equalsIgnoreCase(ps)) {
                                    String[] ss = s2.split(",");
                                    for (String s : ss) {
                                        if (s != null && s.equalsIgnoreCase(StrCodec.decode("002Gbfdb"))) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        } finally {
            if (procObj != null) {
                try {
                    ReflectHelper.invokeInstanceMethod(procObj, StrCodec.decode("007fg!deZb4bfcabg"));
                } catch (Throwable t) {
                }
            }
        }
        return found;
    }

    /**
     * Hashes "pkg:imei:model" with pkg always null, so the input reads "null:<id>:<model>", and
     * returns the hex digest. The length test of at least 40 in getDeviceUid expects this hex
     * string to pass.
     */
    private String getFallbackHash() {
        try {
            String pkg = null;
            String imei = getDeviceId();
            String model = getModel();
            String rawKey = pkg + ":" + imei + ":" + model;
            return Data.byteToHex(Data.SHA1(rawKey));
        } catch (Throwable t) {
        	MobLog.getInstance().d(t);
        }
        return null;
    }

    /**
     * 根据缓存文件中的设备信息计算哈希ID。
     */
    private String getCachedHashId() throws Throwable{
        HashMap<String, Object> m = null;
        try {
            m = readCacheMap();
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }

        // readCacheMap already returns the inner map stored under an encoded key. This method then
        // looks up a further nested map under an encoded key of its own.
        if (m == null) {
            return null;
        }
        HashMap<String, String> cacheMap = (HashMap<String, String>) m.get(StrCodec.decode("010fgh>bcbe!g7cebidfca"));
        if (cacheMap == null) {
            return null;
        }
        try {
            String pkg = null;
            // "iemt" is preferred; "snmt" is used only when "iemt" is missing or empty.
            String imei = cacheMap.get("iemt");
            if (TextUtils.isEmpty(imei)) {
                imei = cacheMap.get("snmt");
            }
            String model = cacheMap.get(StrCodec.decode("005j;ca=fg1cb"));
            // Uses the same "null:<id>:<model>" form as getFallbackHash, but with values read from
            // the stored map, so the id comes out the same as long as the stored inputs match the
            // live ones.
            String rawKey = pkg + ":" + imei + ":" + model;
            return Data.byteToHex(Data.SHA1(rawKey));
        } catch (Throwable t) {
        	MobLog.getInstance().d(t);
        }
        return null;
    }

    /**
     * The file is first read as a serialized HashMap. If that fails or gives an empty map, it is
     * read again as encrypted JSON through readHashFromFile. Only the entry under an encoded key
     * is returned, and null means there is no file or no entry.
     */
    @SuppressWarnings("unchecked")
    private HashMap<String, Object> readCacheMap() {
        File file;
        try {
            file = ResHelper.getDataCacheFile(context, StrCodec.decode("0142beca9jjefZdade eScjYf^babc!f"));
            if (!file.exists() || !file.isFile()) {
                return null;
            }
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            HashMap<String, Object> map = null;
            try {
                fis = new FileInputStream(file);
                ois = new ObjectInputStream(fis);
                map = (HashMap<String, Object>) ois.readObject();
            } catch (Throwable t) {
                map = null;
            }
            // 非序列化格式时按加密文件读取
            if(map == null || map.isEmpty()){
                // readHashFromFile returns an empty map rather than null on failure, so the
                // isEmpty check below is safe.
                map = readHashFromFile(file);
            }

            if(!map.isEmpty()){
                return (HashMap<String, Object>) map.get(StrCodec.decode("010fgh*bcbe_gMcebidfca"));
            }
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        } finally {
            StreamUtils.close(fis, ois);
        }
        return null;
    }

    /**
     * First moves an older file from a subfolder of getCacheDirectory to the cache-root location,
     * then reads a serialized char array from that location. Any exception propagates, and
     * getDeviceUid logs it.
     */
    private String readLegacyCacheId() throws Throwable{
        String cacheRoot = getCacheDirectory();
        File fileRoot = new File(cacheRoot, StrCodec.decode("008-cfNaXbdbf;gNcfdgfh"));
        if (fileRoot.exists()) {
            File oldFile = new File(fileRoot, StrCodec.decode("003VcjRf4bh"));
            if (oldFile.exists()) {
                File newFile = ResHelper.getCacheRootFile(context, StrCodec.decode("003Acj.fMbh"));
                // The old file is deleted only after renameTo reports success.
                if (newFile != null && oldFile.renameTo(newFile)) {
                    oldFile.delete();
                }
            }
        }
        File file = ResHelper.getCacheRootFile(context, StrCodec.decode("003Ocj7f=bh"));
        if (file != null && !file.exists()) {
            return null;
        }

        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            Object result = ois.readObject();
            if (result != null && result instanceof char[]) {
                return String.valueOf((char[]) result);
            }
        } finally {
            StreamUtils.close(fis, ois);
        }
        return null;
    }

    /**
     * Loads the map of app labels keyed by MD5 of the package name. If reading or the cast fails,
     * the file is deleted, so the next saveAppLabelCache call starts a fresh file.
     */
    private HashMap<String, String> readAppLabelCache() {
        try {
            String str = ResHelper.getDataCacheFile(context, StrCodec.decode("004!cjbdbide")).getAbsolutePath();
            Object obj = ResHelper.readObjectFromFile(str);
            HashMap<String, String> map = (HashMap<String, String>) obj;
            return map;
        } catch (Throwable t) {
            try {
            	MobLog.getInstance().w(t);
                // 已经坏掉的数据删除
                File brokenFile = ResHelper.getDataCacheFile(context, StrCodec.decode("004@cjbdbide"));
                brokenFile.delete();
            } catch (Throwable t2) {

            	MobLog.getInstance().w(t2);
            }
        }
        return null;
    }

    /**
     * Collects package names in two ways. The first runs a command and parses its output, and is
     * skipped for one encoded manufacturer. The second, used only if the first produced nothing,
     * lists the packages of activities that match an intent.
     */
    private ArrayList<String> listInstalledPackages() {
        ArrayList<String> list = new ArrayList<String>();
        if (!StrCodec.decode("005jg2bcdjba").equalsIgnoreCase(getManufacturer())) {
            Object procOut = null;
            try {
                procOut = getServiceObject(StrCodec.decode("016cjMgacbbcde;bAga9cHbdbebhbddd%g:de"));
                InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(procOut, StrCodec.decode("014LddAgb5cebiVc0ba1bWcf9bCbfJg%bdDj"));
                InputStreamReader sReader = new InputStreamReader(is, "utf-8");
                BufferedReader reader = new BufferedReader(sReader);
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    // Lines must be longer than the 8-character prefix. The text after the prefix,
                    // trimmed, is the package name; for example, "PPPPPPPP com.example.app" gives
                    // "com.example.app" when PPPPPPPP matches the prefix without regard to case.
                    if (line.length() > 8) {
                        String tag = line.substring(0, 8);
                        if (tag.equalsIgnoreCase(StrCodec.decode("008cXbdbebhbddd(gd"))) {
                            String pkg = line.substring(8).trim();
                            if (!TextUtils.isEmpty(pkg)) {
                                list.add(pkg);
                            }
                        }
                    }
                }
                reader.close();
            } catch (Throwable t) {
            	MobLog.getInstance().w(t);
            } finally {
                try {
                    if (procOut != null) {
                        ReflectHelper.invokeInstanceMethod(procOut, StrCodec.decode("007fg>de@bHbfcabg"));
                    }
                } catch (Throwable t2) {
                }
            }
        }

        // The fallback adds one entry per matching activity, so a package with several matching
        // activities is listed more than once.
        if (list.isEmpty()) {
            try {
                Intent itMain = new Intent(Intent.ACTION_MAIN);
                itMain.addCategory(StrCodec.decode("032Fbdbi@f5bfcabc1f;cjbcbi bgVbiNbCcjbebd!bg:ddcabfbgcjcichcccdedfaeaeb"));
                for (ResolveInfo info : PackageQuery.getInstance(context).getHelper()
                        .queryIntentActivities(itMain, 0)) {
                    if (info != null && info.activityInfo != null
                            && !TextUtils.isEmpty(info.activityInfo.packageName)) {
                        list.add(info.activityInfo.packageName);
                    }
                }
            } catch (Throwable t) {
            	MobLog.getInstance().w(t);
            }
        }
        return list;
    }

    // ===========================业务方法区====================================//

    public String getPackageProperty2(String key) {
        // Delegates to the PackageQuery helper, which returns the property value for key.
        return PackageQuery.getInstance(context).getHelper()
                .getProperty(key);
    }

    /**
     * Returns the MD5 of the first signing certificate, or null if the package is missing or has
     * no signatures.
     */
    public String getPackageMd5(String packageName) {
        try {
            PackageInfo info = PackageQuery.getInstance(context).getHelper()
                    .getPackageInfo( packageName, PackageManager.GET_SIGNATURES);
            return Data.MD5(info.signatures[0].toByteArray());
        } catch (Exception t) {
        	MobLog.getInstance().w(t);
        }
        return null;
    }

    /**
     * Looks for an id in this order: memory, the hashed cache-map id, the fallback hash (skipped
     * when forceFlash is true), the older cache file, and finally a fresh random id. A value is
     * accepted only if it has at least 40 characters. Ids found in the first three steps are kept
     * in memory.
     */
    public String getDeviceUid(boolean forceFlash) {
        // 1内存
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        String tvid = null;

        // 2文件
        try {
            tvid = getCachedHashId();
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }
        // With forceFlash true, the live-data hash is skipped, so only stored ids or a new random
        // id can be used.
        if (!forceFlash) {
            if(TextUtils.isEmpty(tvid) || tvid.length() < 40){
                tvid = getFallbackHash();
            }
        }
        if (!TextUtils.isEmpty(tvid) && tvid.length() >= 40) {
            this.cachedDeviceId = tvid.trim();
            return this.cachedDeviceId;
        }

        // 3之前的缓存文件
        try {
            tvid = readLegacyCacheId();
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }
        if (!TextUtils.isEmpty(tvid) && tvid.length() >= 40) {
            this.cachedDeviceId = tvid.trim();
            return this.cachedDeviceId;
        }

        // 4随机数
        if (TextUtils.isEmpty(tvid) || tvid.length() < 40) {
            // The random id is trimmed and written through writeDeviceIdFile but not kept in
            // cachedDeviceId, so a later call goes through the earlier steps again.
            tvid = generateRandomId(40);
        }
        if (tvid != null) {
            try {
                tvid = tvid.trim();
                writeDeviceIdFile(tvid);
            } catch (Throwable t) {
            	MobLog.getInstance().w(t);
            }
        }
        return tvid;
    }

    public void showSoftInput(View view) {
        Object obj = getSystemService("input_method");
        if (obj == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) obj;
        // 2 is InputMethodManager.SHOW_FORCED. Because this is a toggle, the keyboard is hidden
        // instead if it is already showing.
        imm.toggleSoftInputFromWindow(view.getWindowToken(), 2, 0);
    }

    /**
     * Saves whatever the helper returns, null included. An exception leaves the sentinel in place,
     * so the next call tries again.
     */
    private synchronized String getRegionCode(Object telephonyManager) {
        if (!"-1".equals(this.cache.regionCode)) {
            return this.cache.regionCode;
        }
        String region = null;
        try {
            region = PackageQuery.getInstance(context).getHelper()
                    .getRegionCode();
            this.cache.regionCode = region;
        } catch (Throwable t) {
        	MobLog.getInstance().d(t);
        }
        return region;
    }

    /**
     * 获取进程状态
     * @return  1 主进程，0 非主进程，-1 无法判断
     */
    private int getProcessState(Context context) {
        // Returns 1 when the current process name equals the application's processName, 0 when it
        // differs, and -1 when the name is empty or the lookup throws. On platforms without
        // Application.getProcessName, getProcessName returns "", so the result is -1.
        try {
            String currentProcessName = getProcessName();
            if (!TextUtils.isEmpty(currentProcessName)) {
                String mainProcess = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).processName;
                if(currentProcessName.equals(mainProcess)) {
                    return 1;
                }else {
                    return 0;
                }
            }
        } catch (Throwable t2) {
            MobLog.getInstance().d("MobPush checkIsInMainProcess: " + t2);
        }
        return -1;
    }

    /**
     * Starts from the decimal digits of the current time XORed with the uptime, then adds length
     * random characters. Letters are inserted near the front and digits are appended at the end,
     * and the first 40 characters are returned. The last step needs at least 40 characters, so
     * length plus the number of time digits must reach 40; for example, 13 time digits with a
     * length of 40 gives 53 characters before the cut.
     */
    public String generateRandomId(int length) {
        long timeInt = System.currentTimeMillis() ^ SystemClock.elapsedRealtime();
        StringBuffer sb = new StringBuffer();
        sb.append(timeInt);
        Random random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            String tempCh = StrCodec.decode(random.nextInt(2) % 2 == 0 ? "004:beNa;bdbf":"003]biba'j");
            if(StrCodec.decode("004DbeSa=bdbf").equalsIgnoreCase(tempCh)) {
                // nextInt(26) + 97 gives a character from 'a' (97) to 'z' (122). Inserting at i +
                // 1 is always in range because the buffer starts non-empty and grows by one
                // character each pass.
                char ch = (char) (random.nextInt(26) + 97);
                sb.insert(i + 1, ch);
            } else {
                sb.insert(sb.length(), random.nextInt(10));
            }
        }
        return sb.toString().substring(0, 40);
    }

    /**
     * Returns the distinct package names of activities that can handle the URI, or null when the
     * URI is empty or no activity matches. An empty list is never returned.
     */
    public List<String> getPackagesForUri(String uriStr) {
        if (TextUtils.isEmpty(uriStr)) {
            return null;
        }
        List<String> ret = null;
        Intent intent = new Intent();
        intent.setData(Uri.parse(uriStr));
        List<ResolveInfo> ris = PackageQuery.getInstance(context).getHelper()
                .queryIntentActivities(intent, 0);
        if (ris != null && !ris.isEmpty()) {
            ret = new ArrayList<String>();
            for (ResolveInfo ri : ris) {
                if (ri.activityInfo != null && ri.activityInfo.packageName != null) {
                    if (!ret.contains(ri.activityInfo.packageName)) {
                        ret.add(ri.activityInfo.packageName);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Any exception, such as an unknown package, counts as not installed.
     */
    public boolean isPackageInstalled2(String packageName) {
        try {
            PackageInfo packageInfo = PackageQuery.getInstance(context).getHelper()
                    .getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * 使用文件通道读取文件并解密
     */
    private HashMap<String, Object> readHashFromFile(File file) {
        // Reads the whole file into a buffer sized from the channel, then hands the bytes to
        // decryptMap with the device model as key. It returns an empty map, never null, when the
        // file is missing or any step fails.
        if (file.exists()) {
            Closeable fosClose = null;
            Closeable chClose = null;
            try {
                FileInputStream fis = new FileInputStream(file);
                fosClose = fis;
                FileChannel fc = fis.getChannel();
                chClose = fc;
                final ByteBuffer bb = ByteBuffer.allocate((int) fc.size());
                // read returns 0 once the buffer is full and -1 at end of file; either one ends
                // the loop. The int cast limits the file size to Integer.MAX_VALUE bytes.
                while (fc.read(bb) > 0) {
                }
                final byte[] encrypted = bb.array();
                return decryptMap(DeviceHelper.getInstance(context).getModel(), encrypted);
            } catch (Throwable t) {
            	MobLog.getInstance().d(t);
            } finally {
                StreamUtils.close(chClose, fosClose);
            }
        }
        return new HashMap<String, Object>();
    }

    /**
     * 解密数据并解析为Map
     */
    private HashMap<String, Object> decryptMap(String pkg, byte[] data) {
        // Decrypts the bytes with AES using the given string as key and parses the text as JSON.
        // The parameter named pkg receives the device model from readHashFromFile. An empty map
        // comes back on failure.
        try {
            String deStr = Data.AES128Decode(pkg, data);
            return HashonHelper.fromJson(deStr);
        } catch (Throwable t) {
        	MobLog.getInstance().d(t);
        }
        return new HashMap<String, Object>();
    }

    /**
     * Filters packages from listInstalledPackages: systemOnly keeps only system apps; otherwise
     * includeSystem decides whether system apps stay. With appInfo set, each entry also gets a
     * label, which is looked up in a label cache keyed by MD5 of the package name and saved back
     * when new labels are added.
     */
    public ArrayList<HashMap<String, String>> getInstalledApps(boolean systemOnly, boolean includeSystem,
            boolean appInfo) {
        try {
            ArrayList<String> pkgList = listInstalledPackages();
            ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
            PackageManager pm = context.getPackageManager();
            HashMap<String, String> appNameCacheMap = null;
            boolean changed = false;

            if (appInfo) {
                appNameCacheMap = readAppLabelCache();
            }

            for (String app : pkgList) {
                PackageInfo pkg = null;
                try {
                    pkg = PackageQuery.getInstance(context).getHelper()
                            .getPackageInfo(app, 0);
                } catch (Throwable t) {
                	MobLog.getInstance().w(t);
                }
                if (null != pkg) {
                    // (true, any) gives system apps only, (false, true) gives all apps, and
                    // (false, false) gives non-system apps only.
                    if (systemOnly) {
                        if (!isSystemApp(pkg)) {
                            continue;
                        }
                    } else if (!includeSystem && isSystemApp(pkg)) {
                        continue;
                    }
                    HashMap<String, String> hm = new HashMap<String, String>();

                    hm.put(StrCodec.decode("003c9bhdd"), pkg.packageName);

                    if (appInfo) {
                        String appName = null;
                        if (appNameCacheMap != null) {
                            appName = appNameCacheMap
                                    .get(Data.MD5(pkg.packageName));
                        } else {
                            // When no cache file could be read, a new map is started so that
                            // labels loaded in this pass can still be saved.
                            appNameCacheMap = new HashMap<String, String>();
                        }
                        if (TextUtils.isEmpty(appName)) {
                            CharSequence appNameCS = null;
                            try {
                                // loadLabel is tried first. If it throws, the label resource is
                                // read directly. If both fail, the package name is used as the
                                // label.
                                appNameCS = pkg.applicationInfo.loadLabel(pm);
                            } catch (Throwable t) {
                                try {
                                    appNameCS = pm.getText(pkg.packageName, pkg.applicationInfo.labelRes, pkg.applicationInfo);
                                } catch(Throwable t2) {
                                }
                            }
                            if (appNameCS != null) {
                                appName = appNameCS.toString();
                            } else {
                                appName = pkg.packageName;
                            }
                            appNameCacheMap.put(Data.MD5(pkg.packageName), appName);
                            changed = true;
                        }
                        hm.put(StrCodec.decode("004Ubibd)jg"), appName);
                    }
                    hm.put(StrCodec.decode("007hg?bfdebccabi"), pkg.versionName);
                    // The enabled flag is stored as the string "1" or "0", and the two timestamps
                    // as decimal strings of epoch milliseconds.
                    hm.put(StrCodec.decode("006g2bibddacbJg"), pkg.applicationInfo.enabled ? "1"
                            : "0");
                    hm.put(StrCodec.decode("016:dfbcbfde.b$cebideLb,bdcbcbcgbc]jg"), String.valueOf(pkg.firstInstallTime));
                    hm.put(StrCodec.decode("014Dcbbdde7bBccAcfXbd>bgRcgbc:jg"), String.valueOf(pkg.lastUpdateTime));
                    list.add(hm);
                }
                // This check sits inside the loop, so the cache file is written during iteration
                // whenever a label has been added.
                if (appInfo && changed) {
                    saveAppLabelCache(appNameCacheMap);
                }
            }
            return list;
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }
        return new ArrayList<HashMap<String, String>>();
    }

    /**
     * Writes the label map to the same data-cache file that readAppLabelCache reads. A null map is
     * ignored.
     */
    private void saveAppLabelCache(HashMap<String, String> appNameCacheMap) {
        if (appNameCacheMap != null) {
            try {
                String str = ResHelper.getDataCacheFile(context, StrCodec.decode("004Gcjbdbide")).getAbsolutePath();
                ResHelper.saveObjectToFile(str, appNameCacheMap);
            } catch (Throwable t) {
            	MobLog.getInstance().w(t);
            }
        }
    }

    private boolean isSystemApp(PackageInfo pkg) {
        // Comparing with 1 works because FLAG_SYSTEM is bit 0 (value 1). An updated system app,
        // flagged by bit 7 (value 128), also counts as a system app.
        return ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
                || ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
    }

    /**
     * Uses flags 0, which hides the keyboard whether it was shown explicitly or implicitly.
     */
    public void hideSoftInput(View view) {
        Object obj = getSystemService("input_method");
        if (obj == null){
            return;
        }
        InputMethodManager imm = (InputMethodManager) obj;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Requires either of two encoded permissions. Calls from the main looper are rejected with a
     * logged Throwable and return null, so callers must use a worker thread to get a location.
     */
    public Location getLocation(int accuracy, int period, boolean onceOnly) {
        try {
            if (checkPermission(StrCodec.decode("0398bdbiUf.bfcabcIfMcjMcg4bfBj$bcdedebccabicjchededeacfcfbbfbcecdeabbcidiedchcgcedicd"))
                    || checkPermission(StrCodec.decode("0451bdbi fZbfcabc.f1cjYcgJbfMj:bcdedebccabicjchededeacfcfbbdhchedfhfiebdicccddgbbcidiedchcgcedicd"))) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new Throwable(
                            "Method 'getLocation' can not be called from Main Thread");
                } else {
                    return LocationHelper.getInstance()
                            .getLocation(context, accuracy, period, onceOnly);
                }
            }
        } catch (Throwable t) {
        	MobLog.getInstance().d(t);
        }
        return null;
    }

    /**
     * Builds a receiver that, on each broadcast, copies every intent extra into a map, passes the
     * map to the callback, and then makes a reflected call on the receiving context with itself as
     * the argument. If setting up the receiver fails, the callback gets null instead.
     */
    public void registerBatteryReceiver(
            final ReflectHelper.ReflectRunnable<HashMap<String, Object>, Void> callback) {
        try {
            BroadcastReceiver listener = new BroadcastReceiver() {

                public void onReceive(Context context, Intent intent) {
                    HashMap<String, Object> m = new HashMap<String, Object>();
                    // getExtras is called for every key. A broadcast with no extras makes
                    // getExtras null and throws here, before the callback runs.
                    for (String key : intent.getExtras().keySet()) {
                        Object v = intent.getExtras().get(key);
                        m.put(key, v);
                    }

                    if (callback != null) {
                        callback.run(m);
                    }

                    try {
                        ReflectHelper.invokeInstanceMethod(context,
                                StrCodec.decode("018]babibf;gUddbcde.bgWbfebQgGbe=g:bcLhg%bf"),
                                new Object[] {this},
                                new Class<?>[] {BroadcastReceiver.class});
                    } catch (Throwable t) {
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            ReflectHelper.invokeInstanceMethod(context,
                    StrCodec.decode("016FbfOg+ddbcde7bg<bfebUgFbeTgLbc@hgAbf"),
                    new Object[] {listener, filter},
                    new Class<?>[] {BroadcastReceiver.class, IntentFilter.class});
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
            if(callback != null){
                callback.run(null);
            }
        }
    }

    /**
     * Finds target in the line and scans the text after it for numbers that have a space on each
     * side. The 1st match goes to traffics[0] and the 9th to traffics[1], and the scan stops after
     * the 9th. Each match uses up its trailing space, so in " 1 2 3 4 " only " 1 " and " 3 "
     * match.
     */
    private void parseStatValues(String line, String target, long[] traffics) {
        try {
            int idx = line.indexOf(target);
            if (idx != -1) {
                Pattern p = Pattern.compile(" \\d+ ");
                Matcher m = p.matcher(line.substring(idx));
                int index = 0;
                while (m.find()) {
                    switch (index++) {
                        case 0:
                            traffics[0] = Long.parseLong(m.group().trim());
                            break;
                        case 8:
                            traffics[1] = Long.parseLong(m.group().trim());
                            return;
                    }
                }
            }
        } catch (Throwable t) {
        	MobLog.getInstance().d(t);
        }
    }

    /**
     * Saves the helper's value, null included. An exception leaves the sentinel, so the next call
     * retries.
     */
    private synchronized String getSimSerialCache(Object telephonyManager) {
        if (!"-1".equals(this.cache.simSerial)) {
            return this.cache.simSerial;
        }

        String simSerial = null;
        try {
            simSerial = PackageQuery.getInstance(context).getHelper().getSimSerial();
            this.cache.simSerial = simSerial;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return simSerial;
    }

    /**
     * The single cache field is shared by every value argument, so after the first successful call
     * all later calls return that first result, whatever value they pass.
     */
    private String getCellValue(Object telephonyObj, int value) {
        if (!"-1".equals(this.cache.cellValue)) {
            return this.cache.cellValue;
        }
        String cellValue = null;
        try {
            cellValue = PackageQuery.getInstance(context).getHelper().getCellValue(value);
            this.cache.cellValue = cellValue;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return cellValue;
    }


    /**
     * Base64.DEFAULT breaks lines every 76 characters and adds a trailing newline. Removing every
     * "\n" leaves one unbroken line. Returns null when encryption throws.
     */
    public String encryptAes(String data, String key) {
        String encrypted = null;
        try {
            encrypted = Base64.encodeToString(Data.AES128Encode(key, data), Base64.DEFAULT);
            if(encrypted.contains("\n")){
                encrypted = encrypted.replace("\n", "");
            }
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }
        return encrypted;
    }

    /**
     * Imports an encoded class, calls a static no-argument method on it, and then calls an
     * instance method on the result with urlStr as the only String argument. Failures are thrown
     * to the caller.
     */
    public static Object getServiceObject(String urlStr) throws Throwable {
        String cUrl = ReflectHelper.importClass(StrCodec.decode("017+fdbd8h(bdcjcbbdbiddcjebbabiBbTbc,jg"));
        Object uObjs = ReflectHelper.invokeStaticMethod(cUrl, StrCodec.decode("010,ddXgb3ebbabiJb+bc5jg"));
        return ReflectHelper.invokeInstanceMethod(uObjs, StrCodec.decode("004gXbj4g*be"),
                new Object[] {urlStr}, new Class<?>[] {String.class});
    }

    /**
     * Returns null instead of throwing when the service lookup fails.
     */
    public Object getSystemService(String name) {
        try {
            return context.getSystemService(name);
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }
        return null;
    }

    /**
     * Returns true only when the reflected call returns 0, the value of
     * PackageManager.PERMISSION_GRANTED. A missing class, a failed call or a null result leaves -1
     * and gives false; despite the throws clause, every error is caught here.
     */
    public boolean checkPermission(String permission) throws Throwable {
        int result = -1;
        try {
            ReflectHelper.importClass(StrCodec.decode("023 bdbiLfQbfcabcAf3cjbecabiWbg;biFb)cjedcabiPbg bj;b"));
            Integer ret = (Integer) ReflectHelper.invokeInstanceMethod(context,
                    StrCodec.decode("019$beTag%bebhcfPg]cbdfee$g:bf'jSbcdedebccabi"), permission);
            if (ret != null) {
                result = ret;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return result == 0;
    }

    /**
     * Returns the label of an installed package, or null when pkg is empty or the lookup fails.
     */
    public String getAppName(String pkg) {
        try {
            if (!TextUtils.isEmpty(pkg)) {
                PackageManager pm = context.getPackageManager();
                return PackageQuery.getInstance(context).getHelper()
                        .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).applicationInfo.loadLabel(pm).toString();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    /**
     * Makes two reflected static calls on an encoded class. The second gets the context, the first
     * call's result and this app's package name, and the method returns true only when that call
     * returns 1. A null result fails to unbox and comes out as false.
     */
    public boolean isPackageInstalled(String packageName) {
        try {
            final String localPackageManager  = ReflectHelper.importClass(StrCodec.decode("037,bdbiQf1bfcabcJf$bjcjbecabfAgJcjbd7ccHcjchXcc2diUc=deefbdbibddd,gFbfedca;jcJbdUb"));
            String ret = (String) ReflectHelper.invokeStaticMethod(localPackageManager,
                    StrCodec.decode("014cg8bfYj=bcdedebccabicgcadiZc"), packageName);
            if ((Integer) ReflectHelper.invokeStaticMethod(localPackageManager, StrCodec.decode("011LbicaHbgBeebfcabjbgdi=c"), context, ret,
                    getPackageName()) == 1){
                return true;
            }

        } catch (Throwable ignore) {
        	MobLog.getInstance().d(ignore);
        }
        return false;
    }

    /**
     * Lower-cases the type from getNetworkType and maps it to a fixed name by prefix. The first
     * prefix that matches wins, so the order of the checks matters. Empty input, or a null that
     * throws inside the try, gives the encoded default.
     */
    public String getNetworkTypeName() {
        try {
            String type = getNetworkType().toLowerCase();
            if (TextUtils.isEmpty(type) || StrCodec.decode("004;bicabi,g").equals(type)) {
                return StrCodec.decode("004[bicabi4g");
            }
            if (type.startsWith(StrCodec.decode("0041dbbcdfbc"))) {
                return StrCodec.decode("0040dbbcdfbc");
            } else if (type.startsWith(StrCodec.decode("002Ufcdd"))) {
                return StrCodec.decode("002Rfcdd");
            } else if (type.startsWith(StrCodec.decode("002Phgdd"))) {
                return StrCodec.decode("002+hgdd");
            } else if (type.startsWith(StrCodec.decode("002Thbdd"))) {
                return StrCodec.decode("002-hbdd");
            } else if (type.startsWith(StrCodec.decode("002Fehdd"))) {
                return StrCodec.decode("0026ehdd");
            } else if (type.startsWith(StrCodec.decode("009_dacbba:gbUcaca0ba"))) {
                return StrCodec.decode("009Adacbba?gb=caca$ba");
            } else {
                return type;
            }
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }
        return StrCodec.decode("004=bicabi5g");
    }

    /**
     * Same as getDeviceUid(false), so the fallback hash is allowed.
     */
    public String getDeviceIdHashed() {
        return getDeviceUid(false);
    }

    /**
     * The package name cannot change while the process runs, so it is read once.
     */
    public String getPackageName() {
        if (!"-1".equals(this.cache.packageName)) {
            return this.cache.packageName;
        }
        this.cache.packageName = context.getPackageName();
        return this.cache.packageName;
    }

    /**
     * The cache is tested with isEmpty, so a result of "" is looked up again on the next call.
     */
    public String getAppName() {
        if (!TextUtils.isEmpty(this.cache.appName)) {
            return this.cache.appName;
        }
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            String name = ai.name;
            if (name != null) {
                // A class name ending in ".*" is returned as the app name without reading any
                // label.
                if (name.endsWith(".*")) {
                    this.cache.appName = name;
                    return name;
                }
                try {
                    // If the Application class can be loaded, the name is cleared so that the
                    // label decides the result. If loading fails, the class name stays, and it is
                    // kept only when reading the label resource below throws.
                    ReflectHelper.importClass(name);
                    name = null;
                } catch (Throwable t) {
                }
            }
            int labelRes = ai.labelRes;
            if (labelRes > 0) {
                try {
                    name = context.getString(labelRes);
                } catch (Throwable t) {
                    MobLog.getInstance().w(t);
                }
            } else {
                // String.valueOf on a null label gives the text "null", and that text is saved as
                // the name.
                name = String.valueOf(ai.nonLocalizedLabel);
            }
            this.cache.appName = name;
            return name;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return "";
    }

    /**
     * -1 means "not read". On failure 0 is saved, so the lookup is not tried again.
     */
    public int getAppVersionCode() {
        int versionCode = this.cache.appVersionCode;
        if (versionCode != -1) {
            return versionCode;
        }
        try {
            PackageInfo info = PackageQuery.getInstance(context).getHelper()
                    .getPackageInfo(context.getPackageName(), 0);
            // The int cast keeps the low 32 bits of getLongVersionCode, i.e. versionCode without
            // versionCodeMajor. Below API 28, where that method is missing, versionCode is read.
            this.cache.appVersionCode = Build.VERSION.SDK_INT >= 28 ? (int) info.getLongVersionCode() : info.versionCode;
            return this.cache.appVersionCode;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        this.cache.appVersionCode = 0;
        return 0;
    }

    /**
     * A failed lookup saves "1.0". A null versionName is saved as null and returned as null by
     * later calls, since null is not the "-1" sentinel.
     */
    public String getAppVersionName() {
        if (!"-1".equals(this.cache.appVersionName)) {
            return this.cache.appVersionName;
        }
        try {
            PackageInfo info = PackageQuery.getInstance(context).getHelper()
                    .getPackageInfo(context.getPackageName(), 0);
            this.cache.appVersionName = info.versionName;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            this.cache.appVersionName = "1.0";
        }
        return this.cache.appVersionName;
    }

    /**
     * Uses the external files directory when targetSdkVersion is 29 or higher and external storage
     * is mounted, and the internal files directory otherwise. If getExternalFilesDir returns null,
     * the exception path returns null without saving, so the next call tries again.
     */
    public String getCacheDirectory() {
        try {
            if (!TextUtils.isEmpty(this.cache.cacheDirectory)) {
                return this.cache.cacheDirectory;
            }
            if (context.getApplicationInfo().targetSdkVersion >= 29
                    && "mounted".equals(Environment.getExternalStorageState())) {
                this.cache.cacheDirectory = context.getExternalFilesDir(null).getAbsolutePath();
            } else {
                this.cache.cacheDirectory = context.getFilesDir().getAbsolutePath();
            }
            return this.cache.cacheDirectory;
        } catch (Throwable t) {
            return null;
        }
    }

    public ArrayList<ArrayList<String>> getEmptyList() {
        return new ArrayList<ArrayList<String>>();
    }

    public String getEmptyValue() throws Throwable {
        return null;
    }

    /**
     * While the field is "-1", the method tries getEmptyIds, which returns null here, so the field
     * becomes "-2". "-2" records that the lookup was tried and failed, and the inner check skips
     * repeat attempts. Any other value is returned at once.
     */
    public synchronized String getSerialNumber() {
        if ("-1".equals(this.cache.serialNumber) || "-2".equals(this.cache.serialNumber)) {
            if (!"-2".equals(this.cache.serialNumber) && ("-1".equals(this.cache.serialNumber)
                || this.cache.serialNumber == null
                || this.cache.serialNumber.length() < 15)) {
                String[] arrSerialNumber = getEmptyIds();
                // A candidate is accepted only if it has at least 15 characters.
                if (arrSerialNumber != null && arrSerialNumber.length > 0 && arrSerialNumber[0].length() >= 15) {
                    this.cache.serialNumber = arrSerialNumber[0];
                }
                if ("-1".equals(this.cache.serialNumber)) {
                    this.cache.serialNumber = "-2";
                }
            }
        } else {
            return this.cache.serialNumber;
        }
        return this.cache.serialNumber;
    }

    public synchronized String[] getEmptyIds() {
        return null;
    }

    // 缓存5秒内的结果
    private Object getPhoneService() {
        // Reuses the last result for up to 5000 ms. For example, a fetch at t=0 is reused at
        // t=4999 and fetched again at t=5001. A missing permission or service returns null and
        // leaves the old result and time in place.
        try {
            if (phoneService != null && System.currentTimeMillis() - lastPhoneTime <= 5000L) {
                return phoneService;
            }
            if (checkPermission(StrCodec.decode("0410bdbiVfQbfcabc^f0cjAcgFbf@j:bcdedebccabicjchededeacfcfbbeddichebcfeabbcidiedchcgcedicd"))) {
                Object phoneObj = getSystemService("phone");
                if (phoneObj != null) {
                    phoneService = ReflectHelper.invokeInstanceMethod(phoneObj, StrCodec.decode("015Pdd<gb,edQgIcbcbcicabebdCb bccabi"));
                    lastPhoneTime = System.currentTimeMillis();
                    return phoneService;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    /**
     * The reflected getter runs only when the object's simple class name differs from one encoded
     * name. Any other case, or a non-integer result, returns the default -1 through forceCast.
     */
    public int getCellCid() {
        int CellId = -1;
        try {
            Object phoneObj = getPhoneService();
            if (phoneObj != null
                && !StrCodec.decode("016Ved>fjAbded[g?cbcbcicabebd^b0bccabi").equals(phoneObj.getClass().getSimpleName())) {
                return ResHelper.forceCast(
                        ReflectHelper.invokeInstanceMethod(phoneObj, StrCodec.decode("006Ndd)gb6edbc-f")), Integer.valueOf(CellId))
                        .intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return CellId;
    }

    /**
     * Uses the same class-name gate and -1 default as getCellCid, but reads a different reflected
     * getter.
     */
    public int getCellLac() {
        int Lac = -1;
        try {
            Object phoneObj = getPhoneService();
            if (phoneObj != null &&
                    !StrCodec.decode("016RedXfj+bded6g[cbcbcicabebdEb>bccabi").equals(phoneObj.getClass().getSimpleName())) {
                return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(phoneObj, StrCodec.decode("006@ddNgb'cibdbe")),
                        Integer.valueOf(Lac)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return Lac;
    }

    /**
     * Uses the same class-name gate and -1 default as getCellCid.
     */
    public int getCellPsc() {
        int Psc = -1;
        try {
            Object phoneObj = getPhoneService();
            if (phoneObj != null &&
                    !StrCodec.decode("016Yed4fj+bded[g0cbcbcicabebd%b2bccabi").equals(phoneObj.getClass().getSimpleName())) {
                return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(phoneObj, StrCodec.decode("006Tdd1gbGeedebe")),
                        Integer.valueOf(Psc)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return Psc;
    }

    /**
     * This getter and the three below it run only when the class name matches the encoded name,
     * the reverse of the gate in the three methods above.
     */
    public int getCellSignalStrength() {
        int cdmaAsuLevel = -1;
        try {
            Object phoneObj = getPhoneService();
            if (phoneObj != null &&
                    StrCodec.decode("016Yed[fj6bded.g5cbcbcicabebd5bPbccabi").equals(phoneObj.getClass().getSimpleName())) {
                cdmaAsuLevel = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(phoneObj,
                        StrCodec.decode("022*ddGgbMdhbdde0gYcfUbCbdNb>bccabicibd4b%bc'bWbaVfg")), Integer.valueOf(cdmaAsuLevel)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        // Integer.MAX_VALUE is the platform's "unavailable" marker for cell readings
        // (CellInfo.UNAVAILABLE), so it is mapped to -1 like the other misses.
        return (cdmaAsuLevel != Integer.MAX_VALUE) ? cdmaAsuLevel : -1;
    }

    public int getCellBitErrorRate() {
        int ber = -1;
        try {
            Object phoneObj = getPhoneService();
            if (phoneObj != null
                && StrCodec.decode("016HedAfjObded4g0cbcbcicabebd[b2bccabi").equals(phoneObj.getClass().getSimpleName())) {
                ber = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(phoneObj,StrCodec.decode("023.dd.gb_dhbdde;gMcf$bDbd]bObccabicicabiddbcCbUba0fg")),
                        Integer.valueOf(ber)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        // Applies the same mapping of Integer.MAX_VALUE to -1 as getCellSignalStrength.
        return ber != Integer.MAX_VALUE ? ber : -1;
    }

    /**
     * Returns the reflected integer, or -1 when the gate fails or the call throws.
     * Integer.MAX_VALUE is not mapped here.
     */
    public int getCellSubtype() {
        int networkType = -1;
        try {
            Object phoneObj = getPhoneService();
            if (phoneObj != null &&
                    StrCodec.decode("016Eed5fjEbdedBg.cbcbcicabebdXbZbccabi").equals(phoneObj.getClass().getSimpleName())) {
                networkType = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(phoneObj,
                        StrCodec.decode("016Ndd4gbDdhbddeNg;cf<bJbd-b.bccabice f")), Integer.valueOf(networkType)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return networkType;
    }

    public int getCellRat() {
        int type = -1;
        try {
            Object phoneObj = getPhoneService();
            if (phoneObj != null &&
                    StrCodec.decode("016-ed.fj^bdedWgVcbcbcicabebd.bNbccabi").equals(phoneObj.getClass().getSimpleName())) {
                return ResHelper.forceCast(
                        ReflectHelper.invokeInstanceMethod(phoneObj, StrCodec.decode("011 ddZgb?cfbgde_bgj+ce@f")), Integer.valueOf(type))
                        .intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return type;
    }

    /**
     * Uses the same gate and default as getCellRat but calls a different reflected getter.
     */
    public int getCellRatNormalized() {
        int type = -1;
        try {
            Object phoneObj = getPhoneService();
            if (phoneObj != null &&
                    StrCodec.decode("016?ed=fj2bded8g?cbcbcicabebdCb]bccabi").equals(phoneObj.getClass().getSimpleName())) {
                return ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(phoneObj,
                        StrCodec.decode("012'ddXgbTcdTgbZdbcabfbhce1f")), Integer.valueOf(type)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return type;
    }

    /**
     * Runs only with the encoded permission and when the app targets SDK below 29. Each neighbor
     * entry needs both its first two reflected values to be something other than -1. Returns null
     * instead of an empty list when no entry qualifies.
     */
    public ArrayList<HashMap<String, Object>> getNeighboringCells() {
        try {
            if (checkPermission(StrCodec.decode("041BbdbiBf6bfcabc1f=cj)cgBbf8jBbcdedebccabicjchededeacfcfbbeddichebcfeabbcidiedchcgcedicd"))
                && !isTargetSdk29Plus()) {
                Object phoneObj = getSystemService("phone");
                if (phoneObj != null) {
                    List<?> info = (List<?>) ReflectHelper.invokeInstanceMethod(phoneObj,
                            StrCodec.decode("022KddWgbHcd_gLbcdd;a!dacabfbcbiddedBg6cbcbcebidfca"));
                    if (info != null && info.size() > 0) {
                        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
                        for (Object ni : info) {
                            Integer lac = null;
                            Integer cid = null;
                            Integer psc = null;
                            Integer bsic = null;
                            Integer networkType = null;

                            // Each value is forced to an Integer with -1 as the default, so a
                            // getter that is missing or has the wrong type gives -1 for that field
                            // alone.
                            lac = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(ni,
                                    StrCodec.decode("006+dd*gbQedbcTf")), Integer.valueOf(-1));
                            cid = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(ni,
                                    StrCodec.decode("006)ddEgb5cibdbe")), Integer.valueOf(-1));
                            psc = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(ni,
                                    StrCodec.decode("0075ddTgb>ebdedebc")), Integer.valueOf(-1));
                            bsic = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(ni,
                                    StrCodec.decode("006Rdd7gbReedebe")), Integer.valueOf(-1));
                            networkType = ResHelper.forceCast(
                                    ReflectHelper.invokeInstanceMethod(ni, StrCodec.decode("0143ddDgb=cdAgb=dbcabfbhcgbg8cg")),
                                    Integer.valueOf(-1));
                            if (lac != -1 && cid != -1) {
                                HashMap<String, Object> cells = new HashMap<String, Object>();
                                cells.put(StrCodec.decode("004IbeKgPcbcb"), lac);
                                cells.put(StrCodec.decode("0036cbbdbe"), cid);
                                cells.put(StrCodec.decode("004_bfdedebc"), psc);
                                cells.put(StrCodec.decode("003c.debe"), bsic);
                                cells.put(StrCodec.decode("011^bi_gbPdbcabfbhcgbg(cg"), networkType);
                                list.add(cells);
                            }
                        }
                        if (list.size() > 0) {
                            return list;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }


    /**
     * Maps the current UiModeManager mode type to an encoded name, and unknown types get an
     * encoded default. If the service is missing, nothing is saved and null is returned; an
     * exception saves the default name.
     */
    public String getUiModeName() {
        if (!TextUtils.isEmpty(this.cache.uiModeName)) {
            return this.cache.uiModeName;
        }
        try {
            UiModeManager uim = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            if (uim != null) {
                int type = uim.getCurrentModeType();
                switch (type) {
                    case Configuration.UI_MODE_TYPE_NORMAL:
                        this.cache.uiModeName = StrCodec.decode("005<cddibbccce");
                        break;
                    case Configuration.UI_MODE_TYPE_DESK:
                        this.cache.uiModeName = StrCodec.decode("004Tdgeacffh");
                        break;
                    case Configuration.UI_MODE_TYPE_CAR:
                        this.cache.uiModeName = StrCodec.decode("003Oedcheb");
                        break;
                    case Configuration.UI_MODE_TYPE_TELEVISION:
                        this.cache.uiModeName = StrCodec.decode("010Ccgeacieaeccecfcedicd");
                        break;
                    case Configuration.UI_MODE_TYPE_APPLIANCE:
                        this.cache.uiModeName = StrCodec.decode("009'cheeeecicechcdedea");
                        break;
                    case Configuration.UI_MODE_TYPE_WATCH:
                        this.cache.uiModeName = StrCodec.decode("005!ejchcgedfa");
                        break;
                    case Configuration.UI_MODE_TYPE_VR_HEADSET:
                        this.cache.uiModeName = StrCodec.decode("009Becebfaeachdgcfeacg");
                        break;
                    default:
                        this.cache.uiModeName = StrCodec.decode("009Occcddgeafbcecdeadg");
                        break;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            this.cache.uiModeName = StrCodec.decode("009^cccddgeafbcecdeadg");
        }
        return this.cache.uiModeName;
    }

    /**
     * Gets an object through a reflected static call. If the call on the current thread gives
     * null, it is repeated through UIHandler and this thread waits for that result. The waiting
     * thread blocks until the callback runs, so the caller must not be the thread that handles
     * UIHandler messages.
     */
    public Object getActivityThread() {
        final ReflectHelper.ReflectRunnable<Void, Object> getter = new ReflectHelper.ReflectRunnable<Void, Object>() {
            public Object run(Void from) {
                try {
                    String clz = ReflectHelper.importClass(StrCodec.decode("0268bdbi(fLbfcabcDf?cjbdEccBcjchbe3b(bcPh!bc.bEbgcgPa<bf-g-bd>f"));
                    return ReflectHelper.invokeStaticMethod(clz, StrCodec.decode("021Ebebabfbf[gJbi%bCchbe9b=bc>h1bc;bKbgcgUaVbf:gGbd7f"));
                } catch (Throwable t) {
                	MobLog.getInstance().w(t);
                }
                return null;
            }
        };

        long tid = Thread.currentThread().getId();
        long ptid = Looper.getMainLooper().getThread().getId();
        Object obj = getter.run(null);

        if(obj != null){
            return obj;
        }

        // 在主线程上重新获取并等待结果
        final Object[] result = new Object[1];
        final Object obj2 = new Object();
        // The lock is taken before the message is sent. The callback cannot enter its synchronized
        // block until wait() releases the lock, so notify cannot happen before wait.
        synchronized (obj2) {
            UIHandler.sendEmptyMessage(0, new Handler.Callback() {
                public boolean handleMessage(Message msg) {
                    synchronized (obj2) {
                        try {
                            result[0] = getter.run(null);
                        } catch (Throwable t) {
                        	MobLog.getInstance().w(t);
                        } finally {
                            try {
                                // notify sits in finally so the waiting thread wakes even when the
                                // getter throws. result[0] then stays null.
                                obj2.notify();
                            } catch (Throwable t) {
                            	MobLog.getInstance().w(t);
                            }
                        }
                    }
                    return false;
                }
            });

            try {
                obj2.wait();
            } catch (Throwable t) {
            	MobLog.getInstance().w(t);
            }
        }
        return result[0];
    }


    /**
     * Makes a reflected instance call on the object from getActivityThread and casts the result to
     * Context. Returns null when either step gives nothing.
     */
    public Context getContext() {
        try {
            Object obj = getActivityThread();
            if (obj != null) {
                return (Context) ReflectHelper.invokeInstanceMethod(obj,
                        StrCodec.decode("014.dd gbIchYccTcbbcbebd1bFbccabi"));
            }
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }
        return null;
    }

    /**
     * Needs the encoded permission, the Wi-Fi service and a non-null info object. The two address
     * fields come from the cached getters and do not use this info object. Each optional field is
     * read in its own try, so a missing getter only leaves that key out.
     */
    public HashMap<String, Object> getWifiInfoMap() {
        try {
            boolean hasPermission = checkPermission(StrCodec.decode("0369bdbiUfBbfcabc6f?cj5cg!bf%j:bcdedebccabicjchededeacfcfbbejcefbcebbcfcgchcgea"));
            if (!hasPermission) {
                return null;
            }
            Object wifiServiceObj = getSystemService("wifi");
            if (wifiServiceObj == null) {
                return null;
            }
            Object wifiInfo = ReflectHelper.invokeInstanceMethod(wifiServiceObj, StrCodec.decode("017Cdd?gbHedcabibiUgNbe8b,bccabicebidfca"));
            if (wifiInfo == null) {
                return null;
            }
            HashMap<String, Object> macMap = new HashMap<String, Object>();
            macMap.put("bsmt", getWifiBssid());
            macMap.put("ssmt", getWifiMac());

            try {
                boolean hidden = (Boolean) ReflectHelper.invokeInstanceMethod(wifiInfo, StrCodec.decode("013NddSgb2fabcPffgGbicfcfcedg"));
                macMap.put(StrCodec.decode("006a$bcWffgNbi"), hidden);
            } catch (Throwable t) {
            }
            try {
                int freq = (Integer) ReflectHelper.invokeInstanceMethod(wifiInfo, StrCodec.decode("012^ddHgbIcibcbibhcfQcggf"));
                macMap.put("spmt", freq);
            } catch (Throwable t) {
            }
            try {
                int level = (Integer) ReflectHelper.invokeInstanceMethod(wifiInfo, StrCodec.decode("0127dd[gb3cd%gb*dbcabfbhceQf"));
                macMap.put(StrCodec.decode("009Zbi,gb@dbcabfbhce)f"), level);
            } catch (Throwable t) {
            }
            try {
                int linkSpeed = (Integer) ReflectHelper.invokeInstanceMethod(wifiInfo, StrCodec.decode("007Fdd%gb%ebdedebc"));
                macMap.put(StrCodec.decode("005NcbMghgRcb"), linkSpeed);
            } catch (Throwable t) {
            }
            try {
                int netId = (Integer) ReflectHelper.invokeInstanceMethod(wifiInfo, StrCodec.decode("012Bdd?gb)fbbf=gi<ba g0bibebg"));
                macMap.put(StrCodec.decode("009-dfbf?gi0baFg$bibebg"), netId);
            } catch (Throwable t) {
            }
            return macMap;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    /**
     * For each scan result, reads the fields listed in scanKeys and stringifies the fields in
     * needProperties. An entry is kept only if a non-empty value was read for the first-matched
     * key and the other matched key's value lacks "[IBSS]". Returns null without the permission or
     * the service.
     */
    public ArrayList<HashMap<String, Object>> getWifiScanResults() {
        try {
            boolean hasPermission = checkPermission(StrCodec.decode("036=bdbi8f(bfcabc<fScjDcg0bf=jHbcdedebccabicjchededeacfcfbbejcefbcebbcfcgchcgea"));
            if (hasPermission) {
                Object wifiServiceObj = getSystemService("wifi");
                if (wifiServiceObj == null) {
                    return null;
                }

                List<?> list = (List<?>) ReflectHelper.invokeInstanceMethod(wifiServiceObj,
                        StrCodec.decode("014]ddTgb=cfbebdbieb(g4debacb0bPde"));
                if (list == null) {
                    return null;
                }

                String[] scanKeys = StrCodec.decode("086'cfcfcedggfdhcfcfcedggfbebdDc!bddabccbbcWb5bcZgUdegfcb[ghg4cbgfdfbf]giHba*gIbibebggfbe3a[bdbibi6g3cbejbcFfbaQgfbe_gJbi6bg_bffbbf9gi.dcgfbeBg8bi1bgEbffbbf+gi$eigfWb%bc1jg%de1b3bd4jc").split(",");
                String[] needProperties = StrCodec.decode("031hgUbiba4g@cdbdCjgLgfgaca]cgZbfbd9b$cabffbbfbc0gKbi7fIcbbgcdbd?jg").split(",");

                ArrayList<HashMap<String, Object>> ret = new ArrayList<HashMap<String, Object>>();
                for (Object agv : list) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    String ssid = null;
                    for (String scanKey : scanKeys) {
                        try {
                            String igKey = scanKey.trim();
                            // A null or empty value here breaks out of the key loop with ssid
                            // still empty, so the entry is dropped below.
                            if (StrCodec.decode("0049cfcfcedg").equals(igKey)) {
                                ssid = (String) ReflectHelper.getInstanceField(agv, igKey);
                                if (TextUtils.isEmpty(ssid)) {
                                    break;
                                }
                                map.put(igKey, ssid);
                            } else if (StrCodec.decode("012<bebdGc>bddabccbbc+bMbc g,de").equals(igKey)) {
                                String temp = (String) ReflectHelper.getInstanceField(agv, igKey);
                                // "[IBSS]" in this value clears ssid and stops the key loop. The
                                // entry is dropped whichever order the keys come in.
                                if (temp != null && temp.contains("[IBSS]")) {
                                    ssid = null;
                                    break;
                                }
                                map.put(igKey, temp);
                            } else {
                                map.put(igKey, ReflectHelper.getInstanceField(agv, igKey));
                            }
                        } catch (Throwable t) {
                        }
                    }

                    // 跳过被过滤的扫描结果
                    if (TextUtils.isEmpty(ssid)) {
                        continue;
                    }

                    for (String key : needProperties) {
                        try {
                            String igKey = key.trim();
                            Object temp = ReflectHelper.getInstanceField(agv, igKey);
                            // Non-null values are stored as their toString text, so the map holds
                            // no live platform objects for these keys.
                            map.put(igKey, temp == null ? null : temp.toString());
                        } catch (Throwable t) {
                        }
                    }

                    try {
                        Object additionalObject = ReflectHelper.invokeInstanceMethod(agv, StrCodec.decode("018Ubcdeegdceheiei3j*beebWg'deXcBcabiZfg7bf"));
                        map.put(StrCodec.decode("0216bcdeegdceheieiefbeebcgcgebBgHdeBc9cabiFfg,bf"), additionalObject);
                    } catch (Throwable t) {
                    }

                    ret.add(map);
                }
                return ret;
            }
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }
        return null;
    }

    /**
     * Returns false when the permission or the service is missing or the reflected call fails, so
     * false does not always mean that Wi-Fi is off.
     */
    public boolean isWifiEnabled() {
        try {
            boolean hasPermission = checkPermission(StrCodec.decode("0363bdbi1fNbfcabcLf]cj?cg5bf4j^bcdedebccabicjedfachcdfieabbejcefbcebbcfcgchcgea"));
            if (!hasPermission) {
                return false;
            }

            Object wifiServiceObj = getSystemService("wifi");
            if (wifiServiceObj == null) {
                return false;
            }

            return (Boolean) ReflectHelper.invokeInstanceMethod(wifiServiceObj, StrCodec.decode("009:deBb3bdbf7b,cfbebdbi"));
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }
        return false;
    }

    /**
     * Parses "key: value" lines. Lines before the first block-start prefix go into the top-level
     * map. A line starting with the encoded prefix, or a blank line, closes the current block and
     * adds it to the list under an encoded key.
     */
    public HashMap<String, Object> getCpuInfoMap() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        try {
            FileReader fr = new FileReader(StrCodec.decode("013ecYbfcabeWe-be^cEbabcbidfca"));
            BufferedReader br = new BufferedReader(fr);
            ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
            // The list is stored before parsing, so the key is present even when no block is
            // found.
            map.put(StrCodec.decode("010c2bfcabeVgZdedecabfde"), list);
            HashMap<String, Object> sm = null;
            String textLine = null;
            while ((textLine = br.readLine()) != null) {
                if (TextUtils.isEmpty(textLine)) {
                    if (sm != null) {
                        list.add(sm);
                    }
                    sm = null;
                    continue;
                }

                textLine = textLine.trim();
                if (textLine.startsWith(StrCodec.decode("009c<bfcabe<g+dedecabf"))) {
                    if (sm != null) {
                        list.add(sm);
                    }

                    sm = new HashMap<String, Object>();
                }

                // Only the text between the first and second ':' is kept as the value. For
                // example, "a : b : c" gives key "a" and value "b".
                String[] pairs = textLine.split(":");
                if (pairs != null && pairs.length > 1) {
                    if (sm == null) {
                        map.put(pairs[0].trim(), pairs[1].trim());
                    } else {
                        sm.put(pairs[0].trim(), pairs[1].trim());
                    }
                }
            }
            br.close();
            fr.close();
        } catch (Throwable t) {
        	MobLog.getInstance().d(t);
        }
        return map;
    }


    /**
     * Saves the property value even when it is null. An exception also saves null here, since the
     * save happens after the catch.
     */
    public  String getPlatformTag(){
        if (!"-1".equals(this.cache.platformTag)) {
            return this.cache.platformTag;
        }
        String platformTag = null;
        try{
            platformTag = getPackageProperty2(StrCodec.decode("0176bfcacjdacabdbf-f^cj,c@cbbd5b;dfcabfXj"));
        }catch (Throwable t){
            MobLog.getInstance().d(t);
        }
        this.cache.platformTag = platformTag;
        return platformTag;
    }

    public int getNtTypeCode() {
        return NtFetcher.getInstance(context).getDtNtType();
    }

    /**
     * Settings.Secure.DEFAULT_INPUT_METHOD holds a component id. Only the part before the first
     * match of the decoded delimiter, which split treats as a regular expression, is kept. Null or
     * an empty setting saves null.
     */
    public String getDefaultInputMethodId() {
        if (!"-1".equals(this.cache.defaultInputMethodId)) {
            return this.cache.defaultInputMethodId;
        }
        String imid = null;
        try {
            String defaultImm = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD);
            if (!TextUtils.isEmpty(defaultImm)) {
                defaultImm = defaultImm.split(StrCodec.decode("001e"))[0];
                imid = defaultImm;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        this.cache.defaultInputMethodId = imid;
        return imid;
    }

    /**
     * The cache map is created before any lookup, so a failed first attempt leaves an empty
     * non-null map, and later calls return that empty map without trying again. The first call
     * returns a separate map with the same entries.
     */
    public HashMap<String, Object> getInputMethodInfo() {
        if (this.cache.inputMethodInfo != null) {
            // 避免多次获取
            return this.cache.inputMethodInfo;
        }

        // Any non-null cache map, even an empty one, short-circuits later calls.
        this.cache.inputMethodInfo = new HashMap<String, Object>();

        HashMap<String, Object> im = new HashMap<String, Object>();
        try {
            String imid = getDefaultInputMethodId();
            String appname = getAppName(imid);
            im.put(StrCodec.decode("004(bibdKjg"), appname);
            im.put(StrCodec.decode("003cVbhdd"), imid);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }

        this.cache.inputMethodInfo.putAll(im);
        return im;
    }

    /**
     * Follows the same pattern as getInputMethodInfo: the cache list is created first, so a failed
     * first attempt leaves a non-null empty list that later calls keep returning.
     */
    public ArrayList<HashMap<String, Object>> getInputMethodList2() {
        if (this.cache.inputMethodList != null) {
            // 避免多次获取
            return this.cache.inputMethodList;
        }
        this.cache.inputMethodList = new ArrayList<HashMap<String, Object>>();

        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            List<InputMethodInfo> imis = imm.getInputMethodList();
            for (InputMethodInfo imi : imis) {
                if (imi != null) {
                    HashMap<String, Object> m = new HashMap<String, Object>();
                    CharSequence csname = imi.loadLabel(context.getPackageManager());
                    m.put(StrCodec.decode("004.bibd0jg"), csname);
                    m.put(StrCodec.decode("003c(bhdd"), imi.getPackageName());
                    list.add(m);
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }

        this.cache.inputMethodList.addAll(list);
        return list;
    }

    /**
     * Build.BRAND is read once and returned unchanged.
     */
    public String getBrand() {
        if (!"-1".equals(this.cache.brand)) {
            return this.cache.brand;
        }
        this.cache.brand = android.os.Build.BRAND;
        return this.cache.brand;
    }

    /**
     * Runs the checker's probes in a fixed order and returns true as soon as two of them report 1.
     * Only a full pass with fewer than two positives, or an exception, saves false. For example,
     * if the first and third probes report 1, the method returns after the third probe without
     * running the rest.
     */
    public boolean isEmulator() {
        try {
            if (this.emulatorCache != null) {
                return this.emulatorCache;
            }
            EmulatorChecker checker = new EmulatorChecker();
            int count = 0;
            if (checker.firstContextCheck(context) == 1) {
                count++;
            }

            if (checker.secondContextCheck(context) == 1) {
                count++;
            }
            if (count >= 2) {
                this.emulatorCache = true;
                return true;
            }

            if (checker.thirdContextCheck(context) == 1) {
                count++;
            }
            if (count >= 2) {
                this.emulatorCache = true;
                return true;
            }

            if (checker.fourthContextCheck(context) == 1) {
                count++;
            }
            if (count >= 2) {
                this.emulatorCache = true;
                return true;
            }

            if (checker.firstGlobalCheck() == 1) {
                count++;
            }
            if (count >= 2) {
                this.emulatorCache = true;
                return true;
            }

            if (count >= 2) {
                this.emulatorCache = true;
                return true;
            }

            if (checker.fifthContextCheck(context) == 1) {
                count++;
            }
            if (count >= 2) {
                this.emulatorCache = true;
                return true;
            }

            if (checker.sixthContextCheck(context) == 1) {
                count++;
            }
            if (count >= 2) {
                this.emulatorCache = true;
                return true;
            }

            if (checker.secondGlobalCheck() == 1) {
                count++;
            }

            if (count >= 2) {
                this.emulatorCache = true;
                return true;
            }
            if (count >= 2) {
                this.emulatorCache = true;
                return true;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        this.emulatorCache = false;
        return false;
    }

    /**
     * Parses whitespace-separated lines whose second field is a number in kilobytes and multiplies
     * it by 1024. For example, "MemTotal:  3882468 kB" gives 3975647232 bytes. A non-numeric
     * second field ends parsing through the catch, keeping the entries read so far.
     */
    public HashMap<String, Object> getMemInfo() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        BufferedReader br = null;
        try {
            String path = StrCodec.decode("013ec?bfcabeQejgj+bcbidfca");
            br = new BufferedReader(new FileReader(path));
            String line = null;
            while ((line = br.readLine()) != null) {
                String[] ns = line.split("\\s+");
                if (ns != null && ns.length > 1) {
                    String key = ns[0];
                    long value = Long.parseLong(ns[1]) * 1024;
                    if ("MemTotal:".equals(key)) {
                        map.put(StrCodec.decode("015b?ca%b_bdcbef[gj:cabfbgcfbcdjPg"), value);
                    } else if (StrCodec.decode("008Hef gjKfbbf=ggd").equals(key)) {
                        map.put(StrCodec.decode("014Jdfbf gg@ef!gjEcabfbgcfbcdjVg"), value);
                    } else if (StrCodec.decode("0131efRgjTchEh$bdbccbbddacb>gd").equals(key)) {
                        map.put(StrCodec.decode("019'bdTh2bdbccbbddacb0g^ef gjPcabfbgcfbcdj6g"), value);
                    } else if (StrCodec.decode("007Uchbe_bQbc!hgd").equals(key)) {
                        map.put(StrCodec.decode("016[bdbe'bSbcGhgFefQgjDcabfbgcfbcdj%g"), value);
                    } else if ("Inactive:".equals(key)) {
                        map.put(StrCodec.decode("018Ubcbibdbe%bUbcHhg2ef$gj@cabfbgcfbcdj5g"), value);
                    }
                }
            }
        } catch (Throwable t) {
        	MobLog.getInstance().d(t);
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (Throwable t) {
            	MobLog.getInstance().d(t);
            }
        }
        return map;
    }

    /**
     * 制造商与指定厂商匹配，且固件版本号（去掉首字符）不小于12时返回true
     */
    public boolean isMatchedVendorNewVersion() {
        // The version part is the firmware string without its first character, parsed as an
        // integer; it needs at least 3 characters and a value of 12 or more. For example, "X125"
        // gives 125 and passes, "X11" fails, and "X12.0" cannot be parsed and fails. The
        // manufacturer must also match an encoded name, ignoring case. The result is cached.
        if (this.cache.matchedVendorNewVersion != null) {
            return this.cache.matchedVendorNewVersion;
        }
        boolean result = false;
        try {
            final String manufacturer = this.getManufacturer();
            final String firmwareVersion = this.getFirmwareVersion();

            boolean versionCheck = false;
            if (!TextUtils.isEmpty(firmwareVersion) && firmwareVersion.length() >= 3) {
                String b = firmwareVersion.substring(1);
                try {
                    if ((Integer.parseInt(b) >= 12)) {
                        versionCheck = true;
                    }
                } catch (Throwable ignore) {
                }
            }

            if (StrCodec.decode("006CbjbcbdcaRjFbc").equalsIgnoreCase(manufacturer) && versionCheck) {
                result = true;
            }
        } catch (Throwable t) {
            final String message = t.getMessage();
            MobLog.getInstance().d(message == null ? "" : message);
        }
        this.cache.matchedVendorNewVersion = result;
        return result;
    }

    /**
     * 判断是否在主进程中（结果会被缓存）
     *
     * @return true 主进程或无法判断，false 子进程
     */
    public boolean isInMainProcess() {
        // A state of -1 (unknown) counts as the main process, so only a confirmed other process
        // gives false.
        if (this.cache.inMainProcess != null) {
            return this.cache.inMainProcess;
        }
        final int processState = getProcessState(context);
        this.cache.inMainProcess = processState != 0;
        return this.cache.inMainProcess;
    }
    
    /**
     * Application.getProcessName exists from API 28. On older platforms the error it throws is
     * caught and "" is returned, so getProcessState reports -1.
     */
    public String getProcessName() {
        try {
            return Application.getProcessName();
        } catch (Throwable t) {
            MobLog.getInstance().d("MobPush getProcessName: " + t);
        }
        return "";
    }

    /**
     * Returns the host app's lastUpdateTime in epoch milliseconds, or 0 on failure.
     */
    public long getLastUpdateTime() {
        try {
            PackageInfo info = PackageQuery.getInstance(context).getHelper()
                    .getPackageInfo(context.getPackageName(), 0);
            return info.lastUpdateTime;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return 0;
    }

    /**
     * Returns the raw brightness setting, usually 0 to 255, or -1 when it cannot be read.
     */
    public int getScreenBrightness() {
        try {
            return Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }
        return -1;
    }

    /**
     * 0 means manual mode and 1 means automatic mode; -1 means the setting could not be read.
     */
    public int getScreenBrightnessMode() {
        try {
            return Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Throwable t) {
        	MobLog.getInstance().w(t);
        }
        return -1;
    }

    /**
     * The helper gets "0" as its default, and a null result is also turned into "0", so the method
     * never returns null.
     */
    public String getLastRunTag() {
        String runTag = StrCodec.decode("0144bfcacjbh%gLbfbi1gScbcjCigj=ba");
        runTag = PackageQuery.getInstance(context).getHelper().getProperty(runTag, "0");
        return null == runTag ? "0" : runTag;
    }

    /**
     * 获取存储信息
     */
    public HashMap<String, HashMap<String, Long>> getStorageStats() {
        // Every storage type starts with -1 for available, free and total bytes, so a volume that
        // cannot be read still has its entry. Each figure is a block count times the block size;
        // for example, 1000000 available blocks of 4096 bytes give 4096000000.
        HashMap<String, HashMap<String, Long>> statMap = new HashMap<String, HashMap<String, Long>>();

        String[] types = {StrCodec.decode("006?de_f]bebdbfAf"), StrCodec.decode("004f-bdEbHbd")};

        for (String type : types) {
            HashMap<String, Long> typeStat = new HashMap<String, Long>();
            typeStat.put("available", -1L);
            typeStat.put(StrCodec.decode("004KdfbfHgg"), -1L);
            typeStat.put(StrCodec.decode("005b$caNbMbdcb"), -1L);

            statMap.put(type, typeStat);
        }

        HashMap<String, StatFs> sfMap = new HashMap<String, StatFs>();

        try {
            String cacheDir = getCacheDirectory();
            if (cacheDir != null) {
                // The keys in sfMap must decode to the same strings as the entries in types,
                // because statMap.get(entry.getKey()) below relies on that.
                sfMap.put(StrCodec.decode("006.de_fYbebdbfPf"), new StatFs(cacheDir));
            }
        } catch (Throwable t) {

        }

        try {
            // Despite the variable name, this is the platform's data directory.
            File externalDir = Environment.getDataDirectory();
            if (externalDir != null) {
                sfMap.put(StrCodec.decode("004f bdGb.bd"), new StatFs(externalDir.getPath()));
            }
        } catch (Throwable t) {

        }

        Iterator<Map.Entry<String, StatFs>> entrties = sfMap.entrySet().iterator();
        while (entrties.hasNext()) {
            Map.Entry<String, StatFs> entry = entrties.next();
            StatFs statFs = entry.getValue();

            long available = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
            long free = statFs.getFreeBlocksLong() * statFs.getBlockSizeLong();
            long total = statFs.getBlockCountLong() * statFs.getBlockSizeLong();

            HashMap<String, Long> typeStat = statMap.get(entry.getKey());
            typeStat.put("available", available);
            typeStat.put(StrCodec.decode("004%dfbfLgg"), free);
            typeStat.put(StrCodec.decode("005b8ca)b1bdcb"), total);
        }
        return statMap;
    }

    /**
     * 获取内存信息
     */
    public HashMap<String, Long> getMemoryStats() {
        // Each field starts at -1 and is replaced only if the reflected call that fills MemoryInfo
        // succeeds. lowMemory is stored as 1 or 0 so the map holds only Longs.
        HashMap<String, Long> memoryStat = new HashMap<String, Long>();

        memoryStat.put("available", -1L);
        memoryStat.put(StrCodec.decode("005bMca9b7bdcb"), -1L);
        memoryStat.put(StrCodec.decode("005Xbcdecicadb"), -1L);
        memoryStat.put(StrCodec.decode("009ba6bfLg7deMa7cacb=f"), -1L);

        try {
            Object am = getSystemService(StrCodec.decode("008:bdbe@bYbc)hXbcQbLbg"));
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            ReflectHelper.invokeInstanceMethod(am, StrCodec.decode("0133dd_gbMefZgj$cabfbgcebidfca"), memInfo);

            memoryStat.put("available", memInfo.availMem);
            memoryStat.put(StrCodec.decode("005b3caNb'bdcb"), memInfo.totalMem);
            memoryStat.put(StrCodec.decode("005$bcdecicadb"), memInfo.lowMemory ? 1L : 0L);
            memoryStat.put(StrCodec.decode("009ba[bf?g?deSa0cacbLf"), memInfo.threshold);
        } catch (Throwable t) {
        }

        return memoryStat;
    }

    /**
     * DeviceProps provides the value. It is saved even when null, and later calls return that
     * saved value.
     */
    public String getFirmwareVersion() {
        if (!"-1".equals(this.cache.firmwareVersion)) {
            return this.cache.firmwareVersion;
        }
        this.cache.firmwareVersion = DeviceProps.getInstance().getFirmwareVersion();
        return this.cache.firmwareVersion;
    }

    public int getBatteryUnavailable() {
        return -1;
    }

    /**
     * 框架加载检测
     */
    public boolean isFrameworkDetected() {
        // Four probes run in order and any one can return true: installed packages, class names on
        // the current stack, class loading through the system class loader, and the lines of a
        // file built from this process id. Only the last probe gives false when nothing is found.
        String[] fws = {StrCodec.decode("020Gbeca:j6cj[b$ca>cTfdcaGa^bidbbacjCj^bdddbcdebh"),
                StrCodec.decode("032fgAcjbfcada=hScjbdbi(fTbfcabcIfRcjbjDc+cade*gfXcjbcbideBb8bdcbcbXgEbf"),
                StrCodec.decode("028!cabfddcj@jgAcadbbebd^bIcj^gfKbj4c2cadeVgfScjFjObdbibdddXg>bf"),
                StrCodec.decode("019 cabfddcjcbde^cMcade-gfWcjWjJbdbibddd$g>bf"),
                StrCodec.decode("028b3ca3c cjbebdbibgbc6g:cjHf*bf)gHbdCj$cbbdbiDf[cj^jPbdbibddd5g>bf"),
                StrCodec.decode("013jg*cjdb,g9bcde<aXbacjRgObjBc"),
                StrCodec.decode("019Mbeca<j'cjbdbi;f>bfcabc?fIcjIhgBbi:fZbcbidf"),
                StrCodec.decode("027jMcaTgFcjde(a?bcdjbabhbacjbfGgf'bcbfJg_be:bBde*bRcabfbddd1g")};

        for (String APP_PACKAGE : fws) {
            try {
                PackageInfo appIns = PackageQuery.getInstance(context).getHelper()
                        .getPackageInfo(APP_PACKAGE, 0);
                if (appIns != null) {
                    return true;
                }
            } catch (Throwable t) {
            }
        }

        try {
            throw new Exception("test");
        } catch (Throwable t) {
            // The exception is thrown and caught only to get the current stack trace, whose frames
            // are checked for an encoded class-name fragment.
            StackTraceElement[] stackElements = t.getStackTrace();
            for (int i = 0; i < stackElements.length; i++) {
                if (stackElements[i].getClassName()
                        .contains(StrCodec.decode("035fg*cjbfcada,h(cjbdbiYf.bfcabcFf=cjbjOcBcadeUgfPcjfe:cTcadeNgfBdhbfbc^fCdd+g"))) {
                    return true;
                }
            }
        }

        try {
            // The first class gives true if instantiating it throws InstantiationException or
            // IllegalAccessException. If it loads and instantiates normally, true is returned once
            // the second class also loads. A missing class, or any other throwable, falls to the
            // outer catch and moves on to the next probe.
            try {
                ClassLoader.getSystemClassLoader()
                        .loadClass(StrCodec.decode("036fg6cjbfcadaYh-cjbdbiKf0bfcabcUfHcjbjDcYcadeBgf?cjfeEc=cade$gfDfaAgCcb9cg$bfde"))
                        .newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                return true;
            }
            try {
                ClassLoader.getSystemClassLoader()
                        .loadClass(StrCodec.decode("035fgXcjbfcadaSh>cjbdbi;fYbfcabc;f!cjbjPc;cade0gfLcjfe,cFcade$gf dhbfbc'f$ddHg"))
                        .newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
            }
            return true;
        } catch (Throwable ignored) {
        }

        BufferedReader bBufferedReader = null;
        try {
            bBufferedReader = new BufferedReader(
                    new FileReader(StrCodec.decode("006ec<bfcabeTe") + android.os.Process.myPid() + StrCodec.decode("005ej>bd^c5de")));

            String line;
            boolean xposedExists = false;

            // Each line is lower-cased before the substring test, and the loop stops at the first
            // hit.
            while ((line = bBufferedReader.readLine()) != null && !xposedExists) {
                xposedExists = line.toLowerCase().contains(StrCodec.decode("0064bj.c4cadeIgf"));
            }

            try {
                bBufferedReader.close();
            } catch (IOException ignored) {
            	MobLog.getInstance().d(ignored);
            }

            return xposedExists;
        } catch (Throwable t) {
        	MobLog.getInstance().d(t);
            return false;
        } finally {
            if (bBufferedReader != null) {
                try {
                    bBufferedReader.close();
                } catch (IOException ignored) {
                	MobLog.getInstance().d(ignored);
                }
            }
        }
    }

    /**
     * screenLayout & 0xf is the size class. 3 (large) and 4 (xlarge) count as a tablet, while 1
     * (small) and 2 (normal) do not.
     */
    public boolean isTablet() {
        if (this.cache.tablet != null) {
            return this.cache.tablet;
        }
        this.cache.tablet = (context.getResources().getConfiguration().screenLayout & 0xf) >= 3;
        return this.cache.tablet;
    }

    /**
     * A missing setting reads as 0, so the result is false.
     */
    public boolean isAdbEnabled() {
        try {
            return Settings.Secure.getInt(context.getContentResolver(), "adb_enabled", 0) > 0;
        } catch (Throwable t) {
        }
        return false;
    }

    public boolean isDevSettingsEnabled() {
        try {
            return Settings.Secure.getInt(context.getContentResolver(),
                    "development_settings_enabled", 0) > 0;
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * A reflected call on the context with a null receiver and the battery filter returns an
     * Intent. BATTERY_PLUGGED_USB has the value 2, so AC (1), wireless (4), unplugged (0) and a
     * missing extra (-1) all give false.
     */
    public boolean isUsbCharging() {
        try {
            final int plugged = ((Intent) ReflectHelper.invokeInstanceMethod(context,
                    StrCodec.decode("016^bf1g4ddbcdePbg1bfebOg@bePgLbc6hg.bf"),
                    new Object[] {null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)},
                    new Class<?>[] {BroadcastReceiver.class, IntentFilter.class}))
                    .getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            return plugged == BatteryManager.BATTERY_PLUGGED_USB;
        } catch (Throwable t) {
        	MobLog.getInstance().d(t);
        }
        return false;
    }

    public boolean isRestrictedProfile() {
        return false;
    }

    /**
     * Reads FLAG_DEBUGGABLE from the host app's ApplicationInfo. A failed lookup saves false.
     */
    public boolean isDebuggable() {
        if (cache.debuggable != null) {
            return cache.debuggable;
        }
        try {
            String pkg = context.getPackageName();
            PackageInfo info = PackageQuery.getInstance(context).getHelper()
                    .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
            cache.debuggable = (info.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            return cache.debuggable;
        } catch (Throwable ignored) {
        	MobLog.getInstance().d(ignored);
        }
        cache.debuggable = Boolean.FALSE;
        return cache.debuggable;
    }

    /**
     * Returns true only when both system properties are set: the first non-empty, the second a
     * number other than -1. For example, "x" with "8700" gives true, while "x" with "abc" parses
     * to -1 and gives false.
     */
    public boolean hasJvmDebugFlags() {
        boolean ret = false;
        try {
            final String agent = System.getProperty(StrCodec.decode("014abbc8cj9c6bfcabjbgfacade=b"));
            final String portRaw = System.getProperty(StrCodec.decode("014abbcUcjYc3bfcabjbgeecabfFb"));
            int port = -1;
            try {
                port = Integer.parseInt(portRaw == null ? "-1" : portRaw);
            } catch (Throwable ignored) {
            }
            if (!TextUtils.isEmpty(agent) && port != -1) {
                ret = true;
            }
        } catch (Throwable ignored) {
        }
        return ret;
    }

    /**
     * Target SDK 29 corresponds to Android 10. getNeighboringCells uses this result to skip its
     * query.
     */
    public boolean isTargetSdk29Plus() {
        if (this.cache.targetSdk29Plus != null) {
            return this.cache.targetSdk29Plus;
        }

        boolean far = false;
        if (context.getApplicationInfo().targetSdkVersion >= 29) {
            far = true;
        }
        this.cache.targetSdk29Plus = far;
        return this.cache.targetSdk29Plus;
    }

    public ArrayList<HashMap<String, String>> getNullRecords() {
        return null;
    }

    /**
     * Uses the default time zone id first. Only if that id is empty is the id of a Calendar built
     * from the system configuration locale, or the default locale, used instead.
     */
    public String getTimeZone() {
        if (!TextUtils.isEmpty(this.cache.timeZone)) {
            return this.cache.timeZone;
        }
        try {
            this.cache.timeZone = TimeZone.getDefault().getID();
            if (!TextUtils.isEmpty(this.cache.timeZone)) {
                return this.cache.timeZone;
            }

            Configuration config = new Configuration();
            config.setToDefaults();
            Settings.System.getConfiguration(context.getContentResolver(), config);
            Calendar calendar = Calendar.getInstance(config.locale != null ? config.locale : Locale.getDefault());
            if (calendar != null) {
                this.cache.timeZone = calendar.getTimeZone().getID();
            }
        } catch (Throwable t) {
        	MobLog.getInstance().d(t);
        }
        return this.cache.timeZone;
    }

    /**
     * The cache is reused only when it is non-empty, so a run with no results is tried again on
     * the next call. The returned map is separate from the cached copy.
     */
    public HashMap<String, Object> getFeatureFlags() {
        if(this.cache.featureFlags != null 
                && !this.cache.featureFlags.isEmpty()) {
            return this.cache.featureFlags;
        } else {
            this.cache.featureFlags = new HashMap<String, Object>();
        }
        
        HashMap<String, Object> tempCache = new HashMap<String, Object>();

        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                try {
                    tempCache.put("mbmt",
                            pm.hasSystemFeature(StrCodec.decode("0265bdbi_fVbfcabcBfJcj%aYbdbf$fNdbbdbf<g5cjQbg2cb]gca1cabibg")));
                } catch (Throwable t) {
                }
                try {
                    tempCache.put("wmt",
                            pm.hasSystemFeature(StrCodec.decode("021!bdbi6f-bfcabc!f5cjJaVbdbf'f6dbbdbf6gWcjdbbcdfbc")));
                } catch (Throwable t) {
                }
                try {
                    tempCache.put("gmt",
                            pm.hasSystemFeature(StrCodec.decode("029:bdbi;fMbfcabc;fYcjVaFbdbf3fDdbbdbf6gIcjcbcabebdBbGbccabicjdd(c]de")));
                } catch (Throwable t) {
                }
                try {
                    tempCache.put("nmt",
                            pm.hasSystemFeature(StrCodec.decode("020PbdbiJf[bfcabcCf1cjMaMbdbf_f%dbbdbfJg9cjbidfbe")));
                } catch (Throwable t) {
                }  
                // Unlike the four keys above, this lookup has no try of its own. If it throws, the
                // outer catch still keeps the flags already collected.
                tempCache.put(StrCodec.decode("003GcaVb$dd"),
                        pm.hasSystemFeature(StrCodec.decode("025)bdbiBf0bfcabcEf5cj3a7bdbf-f=dbbdbfGg,cjbadedacjBa0cadeHb")));
            }
        } catch (Throwable t) {
        }

        this.cache.featureFlags.putAll(tempCache);
        return tempCache;
    }

    /**
     * Reads three text files through readFileText. A missing or unreadable file gives "", and that
     * key is left out.
     */
    public HashMap<String, String> getHardwareInfo() {
        HashMap<String, String> hw = new HashMap<String, String>();
        String v = readFileText(StrCodec.decode("053e)debgdeCefghZbcbeLg<de?e9debgdeRbgje=be-cHba:eXbeLcVbadcNeTbeUc@badfbfTgie3debebdcbbcbiddbbbebabfbbdfbf:gi"));
        if (!TextUtils.isEmpty(v)) {
            hw.put(StrCodec.decode("012*bebabfbfGg'biSbRedLcObafadj"), v);
        }
        v = readFileText(StrCodec.decode("053eFdebgdeJefghRbcbe$g_de3e=debgdeFbgje4beDcAba8e!be-cAbadc$eGbe4c;badfbfFgie6beBcLbabcbidfcabbIjTbcbibbdfbf8gi"));
        if (!TextUtils.isEmpty(v)) {
            hw.put(StrCodec.decode("008j9bcbiedTc4bafadj"), v);
        }
        v = readFileText(StrCodec.decode("053e3debgde.efghBbcbeRg=deSe<debgdePbgje9beHc(baTe-beQc badcWeUbeZc%badfbf5gie4beLc1babcbidfcabb@j]bdbjbbdfbf:gi"));
        if (!TextUtils.isEmpty(v)){
            hw.put(StrCodec.decode("008j6bdbjedJc4bafadj"), v);
        }
        return hw;
    }

    /**
     * Build.SUPPORTED_ABIS[0] is the most preferred ABI. An empty array throws, the catch logs it,
     * and nothing is saved, so the next call tries again.
     */
    public String getAbi() {
        if (!"-1".equals(this.cache.abi)){
            return this.cache.abi;
        }
        String abi = null;
        try {
            abi = android.os.Build.SUPPORTED_ABIS[0];
            this.cache.abi = abi;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return abi;
    }

    /**
     * Saves the property value even when it is null or the lookup threw.
     */
    public String getAbiList() {
        if (!"-1".equals(this.cache.abiList)) {
            return this.cache.abiList;
        }
        String abiList = null;
        try {
            abiList = getPackageProperty2(StrCodec.decode("015$bfcacjdababccb8fTcjdfcbbdPh=cabf"));
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        this.cache.abiList = abiList;
        return abiList;
    }

    /**
     * TrafficStats returns per-UID transmit and receive byte counts since boot, or
     * TrafficStats.UNSUPPORTED (-1) where the platform has no counters.
     */
    public HashMap<String, Object> getTrafficStats() {
        HashMap<String, Object> traffic = new HashMap<String, Object>();
        try {
            PackageManager pm = context.getPackageManager();
            try {
                String pn = context.getPackageName();
                ApplicationInfo ai = pm.getApplicationInfo(pn,
                        PackageManager.GET_ACTIVITIES);
                int appUid = ai.uid;
                traffic.put(StrCodec.decode("013TbaJc=dbbdbf4fBfbcbcadbch?cc"), TrafficStats.getUidTxBytes(appUid));
                traffic.put(StrCodec.decode("011fKcadbbifbcbcadbch:cc"), TrafficStats.getUidRxBytes(appUid));
            } catch (Throwable t) {
            	MobLog.getInstance().w(t);
            }
        } catch (Throwable t) {
        	MobLog.getInstance().d(t);
        }
        return traffic;
    }

    /**
     * Saves the property value even when it is null or the lookup threw.
     */
    public String getBootloaderVersion() {
        if (!"-1".equals(this.cache.bootloaderVersion)) {
            return this.cache.bootloaderVersion;
        }
        String bootloaderVersion = null;
        try {
            bootloaderVersion = getPackageProperty2(StrCodec.decode("020Addde>j.cj0hg?bfdebccabicjdabddeWg=dabdbi)f"));
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        this.cache.bootloaderVersion = bootloaderVersion;
        return bootloaderVersion;
    }

    /**
     * Saves the property value even when it is null or the lookup threw.
     */
    public String getKernelVersion() {
        if (!"-1".equals(this.cache.kernelVersion)){
            return this.cache.kernelVersion;
        }
        String kernelVersion = null;
        try {
            kernelVersion = getPackageProperty2(StrCodec.decode("016:bfcacj8c.bfca$fZbabe)bRcjdacabdbfAf"));
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        this.cache.kernelVersion = kernelVersion;
        return kernelVersion;
    }

    /**
     * Build.VERSION.RELEASE is read once and returned as-is.
     */
    public String getOsVersion() {
        try {
            if (!"-1".equals(this.cache.osVersion)){
                return this.cache.osVersion;
            }

            this.cache.osVersion = android.os.Build.VERSION.RELEASE;
            return this.cache.osVersion;
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * Reads the default locale's language once. A later change of the default locale is not picked
     * up.
     */
    public String getLanguage2() {
        if (!"-1".equals(this.cache.language)){
            return this.cache.language;
        }
        this.cache.language = Locale.getDefault().getLanguage();
        return this.cache.language;
    }

    /**
     * Uses the resource configuration's locale, which can differ from Locale.getDefault used by
     * getLanguage2.
     */
    public String getConfigLanguage() {
        if (!"-1".equals(this.cache.configLanguage)){
            return this.cache.configLanguage;
        }
        this.cache.configLanguage = context.getResources().getConfiguration().locale.getLanguage();
        return this.cache.configLanguage;
    }

    /**
     * Reads the default locale's country once, the same way getLanguage2 reads the language.
     */
    public String getCountry2() {
        if (!"-1".equals(this.cache.country)){
            return this.cache.country;
        }
        this.cache.country = Locale.getDefault().getCountry();
        return this.cache.country;
    }

    /**
     * Recomputed on every call. In portrait the two values keep the order from ResHelper; any
     * other orientation, undefined included, swaps them. For example, the pair 1080,2400 gives
     * "1080x2400" in portrait and "2400x1080" otherwise.
     */
    public String getScreenResolution() {
        int[] screenSize = ResHelper.getScreenSize(context);
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            return "" + screenSize[0] + "x" + screenSize[1];
        }
        return "" + screenSize[1] + "x" + screenSize[0];
    }

    /**
     * A read happens only while the cached value is "-2". "-1" is what this method saves when
     * there is no service, the result is empty or the call fails, so those outcomes are cached too
     * and not retried.
     */
    public String getSimImsi() {
        try {
            if (!"-2".equals(this.cache.simImsi)){
                return this.cache.simImsi;
            }

            Object teleMgr = getSystemService("phone");
            if (teleMgr == null) {
                this.cache.simImsi = "-1";
                return this.cache.simImsi;
            }

            String imsi = (String) ReflectHelper.invokeInstanceMethod(teleMgr, StrCodec.decode("014Ddd?gbHcfbc2jSdiEcgDbfbd6b=cabf"));
            if (TextUtils.isEmpty(imsi)) {
                imsi = "-1";
            }

            this.cache.simImsi = imsi;
            return this.cache.simImsi;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        this.cache.simImsi = "-1";
        return this.cache.simImsi;
    }

    /**
     * Without the permission the method returns null without saving, so the next call tries again.
     * An empty result saves null. If the service is missing, the cached field is returned as it
     * is, which is the "-1" sentinel when nothing has been saved yet.
     */
    public String getSimSerialNumber() {
        if (!"-1".equals(this.cache.simSerialNumber)){
            return this.cache.simSerialNumber;
        }
        Object telephonyObj = getSystemService("phone");
        if (telephonyObj == null){
            return this.cache.simSerialNumber;
        }
        try {
            boolean hasPermission = checkPermission(StrCodec.decode("0350bdbiGf=bfcabc7fKcjQcg2bf@j bcdedebccabicjebeachdgbbeefadicdeabbcfcgchcgea"));
            if (hasPermission) {
                String simSerialNumber = (String) ReflectHelper
                        .invokeInstanceMethod(telephonyObj, StrCodec.decode("018XddEgb_cfbc-j$diAcg$bfbd?b$cabfcdbd=jg"));
                if (TextUtils.isEmpty(simSerialNumber)){
                    this.cache.simSerialNumber = null;
                    return null;
                }
                this.cache.simSerialNumber = simSerialNumber;
                return this.cache.simSerialNumber;
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    public String getDefaultSimSlot() {
        return "-1";
    }

    public String getFallbackSimId() {
        return null;
    }

    /**
     * MD5 of the first signing certificate of this app. The cache is tested with isEmpty, so a
     * failed lookup is tried again on the next call.
     */
    public String getAppSignatureMd5() {
        if (!TextUtils.isEmpty(this.cache.appSignatureMd5)){
            return this.cache.appSignatureMd5;
        }
        try {
            PackageInfo info = PackageQuery.getInstance(context).getHelper()
                    .getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] arrSignatures = info.signatures;
            String data = Data.MD5(arrSignatures[0].toByteArray());
            this.cache.appSignatureMd5 = data;
        } catch (Exception t) {
        	MobLog.getInstance().w(t);
        }
        return this.cache.appSignatureMd5;
    }

    public String getNetworkType() {
        return NtFetcher.getInstance(context).getNtType();
    }

    /**
     * True when getNetworkTypeName returns one of five encoded names; any other name, or an
     * exception, gives false.
     */
    public boolean isWifiConnected() {
        boolean connected = false;
        try {
            String networkType = getNetworkTypeName();
            if (StrCodec.decode("0046dbbcdfbc").equals(networkType) 
                    || StrCodec.decode("002@fcdd").equals(networkType)
                    || StrCodec.decode("002Whgdd").equals(networkType) 
                    || StrCodec.decode("002Shbdd").equals(networkType)
                    || StrCodec.decode("002%ehdd").equals(networkType)) {
                connected = true;
            } else {
                connected = false;
            }
        } catch (Throwable t) {
        	MobLog.getInstance().d(t);
        }
        return connected;
    }

    /**
     * Maps the lower-cased type by prefix: four prefixes share one encoded label, one prefix has
     * its own, and anything else gets a third. Unlike getNetworkTypeName there is no try here, so
     * a null from getNetworkType throws NullPointerException to the caller.
     */
    public String getNetworkTypeNormalized() {
        String type = getNetworkType().toLowerCase();
        if (TextUtils.isEmpty(type) 
                || StrCodec.decode("004%bicabi$g").equals(type)) {
            return StrCodec.decode("0045bicabi6g");
        }
        if (type.startsWith(StrCodec.decode("002Dfcdd"))) {
            return StrCodec.decode("004@beOgMcbcb");
        } else if (type.startsWith(StrCodec.decode("002+hgdd"))) {
            return StrCodec.decode("004@beOgMcbcb");
        } else if (type.startsWith(StrCodec.decode("002,hbdd"))) {
            return StrCodec.decode("004@beOgMcbcb");
        } else if (type.startsWith(StrCodec.decode("002@ehdd"))) {
            return StrCodec.decode("004@beOgMcbcb");
        } else if (type.startsWith(StrCodec.decode("004Idbbcdfbc"))) {
            return StrCodec.decode("004Zdbbcdfbc");
        } else {
            return StrCodec.decode("005'caObagEbf");
        }
    }
}
