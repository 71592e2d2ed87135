/*
 * A plain field holder with no logic of its own; every field is public and mutable, and any code
 * holding an instance shares its state without synchronisation.
 */
package com.mob.tools.utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Values DeviceHelper has read once. Each starts at the marker its getter tests for "not read
 * yet": "-1" for most Strings, "-2" for simImsi, -1 for appVersionCode, 0 for sdkVersion and null
 * for the rest.
 */
public class DeviceCache {
    /**
     * A String marker works only while no real value read equals it, since the getter cannot tell
     * the two apart.
     */
    public String wifiMac = "-1";
    public String wifiBssid = "-1";
    public String model = "-1";
    public String manufacturer = "-1";
    public String brand = "-1";
    public String imei = "-1";
    public String serialNumber = "-1";
    public String simSerial = "-1";
    public String simSerialNumber = "-1";
    public String cellValue = "-1";
    public String regionCode = "-1";
    public String packageName = "-1";
    public String appVersionName = "-1";
    public String platformTag = "-1";
    public String defaultInputMethodId = "-1";
    public String firmwareVersion = "-1";
    public String abi = "-1";
    public String abiList = "-1";
    public String bootloaderVersion = "-1";
    public String kernelVersion = "-1";
    public String osVersion = "-1";
    public String language = "-1";
    public String configLanguage = "-1";
    public String country = "-1";
    public String simImsi = "-2";
    public int appVersionCode = -1;
    public int sdkVersion = 0;
    /**
     * From here on the marker is null, so a read that itself yields null looks the same as one
     * never made.
     */
    public String appName;
    public String appSignatureMd5;
    public String cacheDirectory;
    public String timeZone;
    public String uiModeName;
    /**
     * Boolean wrappers give three states: null for not read, then true or false.
     */
    public Boolean debuggable;
    public Boolean inMainProcess;
    public Boolean matchedVendorNewVersion;
    public Boolean tablet;
    public Boolean targetSdk29Plus;
    public HashMap<String, Object> featureFlags;
    public HashMap<String, Object> inputMethodInfo;
    public ArrayList<HashMap<String, Object>> inputMethodList;
}
