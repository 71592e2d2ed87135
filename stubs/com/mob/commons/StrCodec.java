package com.mob.commons;

/**
 * STAND-IN for the string codec of the device-info SDK that DeviceHelper comes from. By this
 * project's rule the hidden strings are never decoded: decode returns its argument unchanged, so
 * every lookup that rests on a hidden name takes the path its caller takes when the name is not
 * found.
 */
public class StrCodec {

    public static String decode(String encoded) {
        return encoded;
    }
}
