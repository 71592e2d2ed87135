/*
 * Turns JSON text into Java collections: fromJson parses the text, toMap copies every key of an
 * object, and toValue recurses into nested objects and arrays.
 */
package com.mob.tools.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class HashonHelper {

    /**
     * Nested objects become HashMaps and arrays ArrayLists; JSON null becomes null.
     */
    public static HashMap<String, Object> fromJson(String json) throws Throwable {
        // Text whose top level is not a JSON object makes the JSONObject constructor throw.
        return toMap(new JSONObject(json));
    }

    private static HashMap<String, Object> toMap(JSONObject object) throws Throwable {
        HashMap<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws Throwable {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // Other values, such as strings, booleans and numbers, pass through as org.json parsed
        // them; e.g. {"a":[1,{"b":null}]} becomes {a=[1, {b=null}]}.
        return value == JSONObject.NULL ? null : value;
    }
}
