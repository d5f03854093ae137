/*
 * The game's activity stores itself in the static Inst when created. If the SDK init finished
 * before the activity existed, it runs the rewarded ad, banner and login inits itself and marks
 * them done. CallToUnity forwards a receiver, method and parameter to
 * UnityPlayer.UnitySendMessage, and the screen size comes from the display's real metrics.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.sdk.ad.COhayooAdSDK;
import com.sdk.ad.COhayooBannerSDK;
import com.sdk.login.LoginBridge;

/**
 * The game's activity. The Android bridges reach Unity through CallToUnity.
 */
public class UnityPlayerActivity extends Activity {

    public static UnityPlayerActivity Inst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Inst = this;
        // The SDK was ready before the activity: run the inits that GameApplication could not.
        if (GameApplication.isInitSuccess && !GameApplication.isInitSdk) {
            COhayooAdSDK.Init();
            COhayooBannerSDK.Init(getScreenWidth(), getScreenHeight());
            LoginBridge.Init();
            // Set only after all three inits so that this branch cannot run them a second time.
            GameApplication.isInitSdk = true;
        }
    }

    public static void CallToUnity(String receiver, String method, String param) {
        UnityPlayer.UnitySendMessage(receiver, method, param);
    }

    public int getScreenWidth() {
        return displayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return displayMetrics().heightPixels;
    }

    private DisplayMetrics displayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics gives the full physical display size, system bars included, so the banner
        // is sized against the whole screen rather than the app window.
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
