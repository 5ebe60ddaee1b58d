/*
 * Stand-in for the Sensors Analytics SDK (not served by any registry here). Analytics is an
 * outside service that is not rebuilt: events are kept in memory with the super properties
 * merged in, and sent nowhere. Before startWithConfigOptions, sharedInstance gives an instance
 * that drops every event, as the real SDK does.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorsDataAPI {
    private static final SensorsDataAPI DISABLED = new SensorsDataAPI(null);
    private static SensorsDataAPI instance;

    private final SAConfigOptions options;
    private final JSONObject superProperties = new JSONObject();
    private final List<JSONObject> events = new ArrayList<>();

    private SensorsDataAPI(SAConfigOptions options) {
        this.options = options;
    }

    public static synchronized void startWithConfigOptions(Context context, SAConfigOptions options) {
        if (instance == null) instance = new SensorsDataAPI(options);
    }

    public static synchronized SensorsDataAPI sharedInstance() {
        return instance != null ? instance : DISABLED;
    }

    public boolean isStarted() {
        return options != null;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        copy(properties, superProperties);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        if (options == null) return;
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            JSONObject all = new JSONObject();
            copy(superProperties, all);
            copy(properties, all);
            event.put("properties", all);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        events.add(event);
        if (options.logEnabled) Log.i("SA.SensorsDataAPI", event.toString());
    }

    /** The events tracked so far, oldest first. */
    public synchronized List<JSONObject> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    private static void copy(JSONObject from, JSONObject to) {
        if (from == null) return;
        try {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                to.put(key, from.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
