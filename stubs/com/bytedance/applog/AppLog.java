// Stand-in for ByteDance's AppLog analytics: events are logged and kept, the AB config is the one last delivered.
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppLog {
    /** Each event sent, as "name parameters". */
    public static final List<String> events = new ArrayList<>();
    private static JSONObject abConfig = new JSONObject();
    private static String did;

    public static void onEventV3(String event, JSONObject params) {
        events.add(event + " " + params);
        Log.d("AppLog", "onEventV3 " + event + " " + params);
    }

    public static String getDid() {
        if (did == null) {
            did = UUID.randomUUID().toString();
        }
        return did;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getAbConfig(String key, T defaultValue) {
        Object value = abConfig.opt(key);
        return value == null ? defaultValue : (T) value;
    }

    /** Stand-in: the AB config that the AB server delivered; answers whether it changed. */
    public static boolean setAbConfig(JSONObject config) {
        boolean changed = !config.toString().equals(abConfig.toString());
        abConfig = config;
        return changed;
    }
}
