package com.talviria.statistics;

import android.content.Context;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

import java.util.Map;

/**
 * Statistics events of the Warrior libraries, sent through AppLog.
 */
public class WarriorStatisticsSDK {

    private static WarriorStatisticsSDK m_Inst;

    public static WarriorStatisticsSDK getInstance() {
        if (m_Inst == null) {
            m_Inst = new WarriorStatisticsSDK();
        }
        return m_Inst;
    }

    /** The install attribution: an "install" event whose parameters are the conversion data. */
    public void installEvent(Context context, Map<String, Object> conversionData) {
        AppLog.onEventV3("install", new JSONObject(conversionData));
    }
}
