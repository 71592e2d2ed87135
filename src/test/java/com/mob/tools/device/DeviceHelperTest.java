/*
 * Tests DeviceHelper through Robolectric's application context, one getter per check, after
 * clearing its static singleton so that every test begins with a first getInstance call. The
 * checks cover build and screen facts, a stable 40-character device uid and its AES-sealed device
 * key, package manager lookups, network and telephony answers, the emulator check and its cached
 * result, settings values, and input methods. Several tests call setUp again partway through to
 * compare a fresh instance with the cached one. The last test waits on a worker thread while
 * running the main looper so a lookup retried there can finish.
 */
package com.mob.tools.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.mob.tools.utils.Data;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

/** DeviceHelper as a caller uses it: one call each, through getInstance(context). */
@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {

    private Application context;

    @Before
    public void setUp() throws Exception {
        // The same application object is passed on every helper() call, so the singleton can be
        // rebuilt with the same context after a reset.
        context = RuntimeEnvironment.getApplication();
        // The helper is a process-wide singleton; each test starts from a first call.
        Field instance = DeviceHelper.class.getDeclaredField("instance");
        // The field is private, so it must be made accessible before it can be set to null.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private DeviceHelper helper() {
        return DeviceHelper.getInstance(context);
    }

    @Test
    public void basicsDescribeTheDeviceAndKeepTheShortSideFirstInLandscape() {
        DeviceHelper helper = helper();
        assertEquals(Build.MODEL, helper.getModel());
        assertEquals(Build.MANUFACTURER, helper.getManufacturer());
        assertEquals(Build.BRAND, helper.getBrand());
        assertEquals(Build.VERSION.SDK_INT, helper.getSdkVersion());
        assertEquals(Build.VERSION.RELEASE, helper.getOsVersion());
        String portrait = helper.getScreenResolution();
        // The raw info joins model, SDK level, manufacturer, a fixed -1 and the screen resolution
        // with pipes.
        assertEquals(Build.MODEL + "|" + Build.VERSION.SDK_INT + "|" + Build.MANUFACTURER + "|-1|"
                + portrait, helper.getRawDeviceInfo());

        // Turning to landscape leaves the resolution string unchanged, and the smaller number
        // stays first.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(portrait, helper.getScreenResolution());
        String[] size = portrait.split("x");
        assertTrue(Integer.parseInt(size[0]) < Integer.parseInt(size[1]));
    }

    @Test
    public void deviceUidIsStableAndTheDeviceKeyDecryptsToTheRawInfo() throws Exception {
        DeviceHelper helper = helper();
        String uid = helper.getDeviceUid(false);
        assertEquals(40, uid.length());
        assertEquals(uid, helper.getDeviceIdHashed());
        // A reset rebuilds the instance, and the uid is the same afterward, so it does not depend
        // on the instance that first made it.
        setUp();
        assertEquals(uid, helper().getDeviceIdHashed());

        byte[] sealed = Base64.decode(helper().getDeviceKey(), Base64.DEFAULT);
        // The device key is Base64 text; after decoding, the first 16 characters of the uid serve
        // as the AES-128 key that recovers the raw device info.
        assertEquals(helper().getRawDeviceInfo(), Data.AES128Decode(uid.substring(0, 16), sealed));

        String random = helper().generateRandomId(40);
        assertEquals(40, random.length());
        // Two calls give different ids, so each call draws new random characters.
        assertNotEquals(random, helper().generateRandomId(40));
    }

    @Test
    public void serialNumberIsLookedUpOnceAndMarkedMinusTwoWhenNoneIsFound() {
        DeviceHelper helper = helper();
        // "-2" means the lookup ran and found nothing; the second call shows the answer is kept.
        assertEquals("-2", helper.getSerialNumber());
        assertEquals("-2", helper.getSerialNumber());
        assertNull(helper.getDeviceId());
        assertArrayEquals(new String[] {"-1"}, helper.getDeviceIds());
    }

    @Test
    public void aCallersNullContextGivesNoHelperAndTheFirstContextWins() {
        assertNull(DeviceHelper.getInstance(null));
        DeviceHelper helper = helper();
        assertSame(helper, DeviceHelper.getInstance(null));
    }

    @Test
    public void appInfoComesFromThePackageManager() throws Exception {
        PackageInfo own = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName());
        // The app's own package gets one signature so that the MD5 check has bytes to hash.
        own.signatures = new Signature[] {new Signature("308201a2")};
        PackageInfo viewer = new PackageInfo();
        viewer.packageName = "com.example.viewer";
        viewer.applicationInfo = new ApplicationInfo();
        viewer.applicationInfo.packageName = viewer.packageName;
        viewer.applicationInfo.nonLocalizedLabel = "Viewer";
        shadowOf(context.getPackageManager()).installPackage(viewer);
        ResolveInfo resolved = new ResolveInfo();
        resolved.activityInfo = new ActivityInfo();
        resolved.activityInfo.packageName = viewer.packageName;
        Intent view = new Intent().setData(Uri.parse("https://example.com/a"));
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(view, resolved);
        // The same resolve entry is added twice, but the lookup below returns one package, so
        // duplicate matches collapse into a single entry.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(view, resolved);

        DeviceHelper helper = helper();
        assertEquals("com.dorlano.maimadouqi", helper.getPackageName());
        assertEquals("抖七提词器", helper.getAppName());
        assertEquals(1, helper.getAppVersionCode());
        assertEquals("1.0", helper.getAppVersionName());
        String md5 = Data.byteToHex(MessageDigest.getInstance("MD5").digest(own.signatures[0].toByteArray()));
        assertEquals(md5, helper.getAppSignatureMd5());
        assertEquals("Viewer", helper.getAppName("com.example.viewer"));
        assertEquals(Collections.singletonList("com.example.viewer"),
                helper.getPackagesForUri("https://example.com/a"));
        // A URI that no app handles, and an empty string, both give null rather than an empty
        // list.
        assertNull(helper.getPackagesForUri("https://example.org/"));
        assertNull(helper.getPackagesForUri(""));
        assertTrue(helper.isPackageInstalled2("com.example.viewer"));
        assertFalse(helper.isPackageInstalled2("com.example.absent"));
        assertTrue(helper.isInMainProcess());
        assertEquals(context.getPackageName(), helper.getProcessName());
        assertTrue(helper.isTargetSdk29Plus());
    }

    @Test
    public void networkTypeFollowsTheActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        DeviceHelper helper = helper();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", helper.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals("4g", helper.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network the answer is "none", and a later call reflects the change at
        // once.
        assertEquals("none", helper.getNetworkType());

        shadowOf(tm).setDataNetworkType(TelephonyManager.NETWORK_TYPE_NR);
        // The telephony data type is returned as its raw code, here NR, without mapping it to a
        // name.
        assertEquals(TelephonyManager.NETWORK_TYPE_NR, helper.getNtTypeCode());
        // No Wi-Fi permission is granted to this app, so the Wi-Fi details stay unread.
        assertNull(helper.getWifiInfoMap());
    }

    @Test
    public void telephonyValuesAreUnknownWithoutThePhonePermission() {
        DeviceHelper helper = helper();
        // Without phone permission, numeric cell values are -1, the neighbour list is null, and
        // the IMSI is the string "-1".
        assertEquals(-1, helper.getCellCid());
        assertEquals(-1, helper.getCellLac());
        assertNull(helper.getNeighboringCells());
        assertEquals("-1", helper.getSimImsi());
        assertEquals("-1", helper.getSimImsi());
    }

    @Test
    public void emulatorNeedsTwoSignsAndTheAnswerIsKept() throws Exception {
        // The default test device passes the emulator check.
        assertTrue(helper().isEmulator());

        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        // The first answer is kept: adding telephony, Bluetooth, camera and a light sensor does
        // not change it until the singleton is reset.
        assertTrue(helper().isEmulator());
        setUp();
        assertFalse(helper().isEmulator());
    }

    @Test
    public void adbAndDeveloperSettingsAreReadFromSecureSettings() {
        DeviceHelper helper = helper();
        assertFalse(helper.isAdbEnabled());
        assertFalse(helper.isDevSettingsEnabled());
        Settings.Secure.putInt(context.getContentResolver(), "adb_enabled", 1);
        Settings.Secure.putInt(context.getContentResolver(), "development_settings_enabled", 1);
        // These flags are read from secure settings on each call, since the same instance sees the
        // new values at once.
        assertTrue(helper.isAdbEnabled());
        assertTrue(helper.isDevSettingsEnabled());
    }

    @Test
    public void systemFiguresComeFromSettingsAndProperties() {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        DeviceHelper helper = helper();
        // Brightness and its mode are read straight from system settings written before the helper
        // was made.
        assertEquals(120, helper.getScreenBrightness());
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, helper.getScreenBrightnessMode());
        assertEquals(Build.VERSION.INCREMENTAL, helper.getFirmwareVersion());
        assertEquals("0", helper.getLastRunTag());
        // The meminfo file's name is hidden and not decoded, so it is missing: no figures.
        assertEquals(new HashMap<String, Object>(), helper.getMemInfo());
        // With these arguments no location is returned.
        assertNull(helper.getLocation(0, 1, true));

        AtomicReference<Object> battery = new AtomicReference<>("unset");
        // The callback receives the battery extras, or null when registration fails; it starts as
        // "unset" so that a call with null can be told apart from no call.
        helper.registerBatteryReceiver(extras -> {
            battery.set(extras);
            return null;
        });
        // The registering method is found by a hidden name: its failure reaches the callback as null.
        assertNull(battery.get());
    }

    @Test
    public void inputMethodsComeFromSettingsAndTheInputMethodManager() throws Exception {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                "com.example.ime/.Ime");
        ServiceInfo service = new ServiceInfo();
        service.packageName = "com.example.ime";
        service.name = ".Ime";
        service.applicationInfo = new ApplicationInfo();
        service.applicationInfo.packageName = "com.example.ime";
        service.nonLocalizedLabel = "Example IME";
        ResolveInfo ime = new ResolveInfo();
        ime.serviceInfo = service;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(ime, false, null, null, 0, false)));

        DeviceHelper helper = helper();
        // The default IME id is the settings string as stored, with the package and the relative
        // class name.
        assertEquals("com.example.ime/.Ime", helper.getDefaultInputMethodId());
        assertEquals(1, helper.getInputMethodList2().size());
        assertTrue(helper.getInputMethodList2().get(0).containsValue("com.example.ime"));
        // Two calls return the same list object, so the first result is cached.
        assertSame(helper.getInputMethodList2(), helper.getInputMethodList2());

        // Off the main thread, the lookup that fails there is retried on the main looper.
        AtomicReference<Object> thread = new AtomicReference<>("unset");
        Thread caller = new Thread(() -> thread.set(helper.getActivityThread()));
        caller.start();
        // The main looper is run while the worker waits, so a task the helper posts there can
        // finish; without this the worker could wait forever.
        while (caller.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            caller.join(10);
        }
        assertNull(thread.get());
    }
}
