/*
 * Registers an AppsFlyer conversion listener at process start and initializes the AppsFlyer
 * library with it. Install conversion data is forwarded to WarriorStatisticsSDK.installEvent.
 * Conversion failures and app-open attribution are only logged.
 */
package com.talviria.appsflyer;

import android.app.Application;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.talviria.core.WarriorGame;
import com.talviria.statistics.WarriorStatisticsSDK;

import java.util.Map;

public class WarriorAppsflyerApplication extends Application {
    private static final String TAG = "WarriorAfApp";

    @Override
    public void onCreate() {
        super.onCreate();
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Dumping each key is gated on WarriorGame's debug mode, but the install event is
                // reported whether or not debug mode is on.
                if (WarriorGame.getInstance().getDebugMode()) {
                    for (String key : conversionData.keySet()) {
                        Log.d(TAG, key + ":" + conversionData.get(key));
                    }
                }
                WarriorStatisticsSDK.getInstance().installEvent(getApplicationContext(), conversionData);
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d(TAG, "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d(TAG, "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d(TAG, "error onAttributionFailure : " + errorMessage);
            }
        };
        // The library is given this Application together with the listener. Subclasses such as
        // GameApplication reach this call through super.onCreate().
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, this);
    }
}
