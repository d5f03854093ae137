package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.applog.AppLog;
import com.sdk.ad.COhayooAdSDK;
import com.sdk.ad.COhayooBannerSDK;
import com.sdk.login.LoginBridge;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts the game as Android does. The bridges' static state outlives a test, so each test resets it first
 * and creates the Application itself (LazyApplication).
 */
public class GameStart {

    public static void reset() throws Exception {
        GameApplication.isInitSdk = false;
        GameApplication.isInitSuccess = false;
        GameApplication.isOpenBanner = 0;
        GameApplication.dayOfOpenBanner = 1;
        UnityPlayerActivity.Inst = null;
        LoginBridge.isLogin = false;
        set(COhayooAdSDK.class, "isLoadingAd", false);
        set(COhayooAdSDK.class, "rewardVideoAd", null);
        set(COhayooBannerSDK.class, "isLoadingAd", false);
        set(COhayooBannerSDK.class, "isShowingAd", false);
        set(COhayooBannerSDK.class, "mBannerAd", null);
        LGMediationAdBannerAd.onScreen = null;
        AppLog.setAbConfig(new JSONObject());
        AppLog.events.clear();
        UnityPlayer.messages.clear();
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Creates the Application from the manifest, launches the activity and waits for the start's loads. */
    public static UnityPlayerActivity launch() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        loads();
        return activity;
    }

    /** Runs the SDK callbacks that are due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a second pass: long enough for the ads being loaded. */
    public static void loads() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static long logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }
}
