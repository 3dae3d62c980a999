/*
 * Stand-in for Google Tag Manager's data layer (Google Play services), which no reachable registry
 * serves. Each push is written to the log under the tag "DataLayer" instead of being sent.
 */
package com.google.android.gms.tagmanager;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataLayer {

    static final String TAG = "DataLayer";

    /** Builds a map from alternating keys and values. */
    public static Map<String, Object> mapOf(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public void push(Map<String, Object> update) {
        Log.i(TAG, "push " + update);
    }

    /** Pushes the update with "event" set to eventName. */
    public void pushEvent(String eventName, Map<String, Object> update) {
        Map<String, Object> event = new LinkedHashMap<String, Object>(update);
        event.put("event", eventName);
        push(event);
    }
}
