package com.sdk.analytics;

import android.util.Log;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom analytics events from the game, sent through AppLog.
 */
public class WaruierAnalyticsBridge
{
    private static String TAG = "Warrior Analytics";

    /**
     * "name;key,value,key,value": the event name, then its parameters as key,value pairs.
     */
    public static void WaruierCustomEvent(String param)
    {
        String[] parts = param.split(";", 2);
        JSONObject params = new JSONObject();
        try
        {
            if (parts.length > 1)
            {
                String[] pairs = parts[1].split(",");
                for (int i = 0; i + 1 < pairs.length; i += 2)
                {
                    params.put(pairs[i], pairs[i + 1]);
                }
            }
        } catch (JSONException e)
        {
            Log.e(TAG, "WaruierCustomEvent: " + param, e);
        }
        AppLog.onEventV3(parts[0], params);
    }
}
