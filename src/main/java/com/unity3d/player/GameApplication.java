/*
 * Acts as the Application entry for the Unity game. After the AppsFlyer setup in the superclass,
 * it registers global anti-addiction, real-name and A/B config callbacks with the LG SDK and then
 * starts SDK init. Init is retried every second until it succeeds. On success, the ad, banner and
 * login setup runs at most once, and only if the Unity activity already exists. The static flags
 * and banner A/B values are shared process-wide.
 */
package com.unity3d.player;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.bytedance.applog.AppLog;
import com.sdk.ad.COhayooAdSDK;
import com.sdk.ad.COhayooBannerSDK;
import com.sdk.login.LoginBridge;
import com.talviria.appsflyer.WarriorAppsflyerApplication;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

public class GameApplication extends WarriorAppsflyerApplication {

    /**
     * isInitSdk guards the one-time ad, banner and login setup. isInitSuccess records that LG init
     * itself succeeded, even when that setup was skipped.
     */
    public static boolean isInitSdk = false;
    public static boolean isInitSuccess = false;
    /**
     * These are defaults used until remote A/B config arrives. onRemoteAbConfigGet overwrites them
     * with AppLog values and passes the current value as the fallback.
     */
    public static Integer isOpenBanner = 0;
    public static Integer dayOfOpenBanner = 1;
    private static String TAG = "Warrior";

    @Override
    public void onCreate() {
        super.onCreate();
        // The callbacks are registered before initSDK, so they are in place before LGSDKCore.init
        // is called.
        LGSDKDevKit.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
            @Override public void onTriggerAntiAddiction() {
                // Logged in: let Unity handle it; otherwise quit
                Log.d(TAG, "onTriggerAntiAddiction(),exit");
                if (LoginBridge.isLogin) {
                    UnityPlayerActivity.CallToUnity("~CWarriorLoginSDK", "ScreenTime", "");
                } else {
                    System.exit(0);
                }
            }
        });

        LGSDKDevKit.getRealNameManager().setGlobalRealNameAuthCallback(new LGRealNameCallback() {
            @Override
            public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo rewardInfo) {
                Log.d(TAG, "onSuccess isRealNameValid : " + isRealNameValid + "--isAdult = " + isAdult);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                Log.d(TAG, "onFail errorCode : " + errorCode + "--errorMsg = " + errorMsg);
            }
        });

        LGSDKCore.registerAbConfigGetListener(new AppLogAbConfigGetListener() {
            @Override
            public void onRemoteAbConfigGet(boolean changed, String abConfig) {
                Log.e(TAG, "ab config get. changed1 = " + changed + " abConfig = " + abConfig);
                try {
                    // A Throwable from either read is caught and logged, so the listener never
                    // throws. If the first read succeeds and the second fails, isOpenBanner keeps
                    // its new value.
                    isOpenBanner = AppLog.getAbConfig("isOpenBanner", isOpenBanner);
                    dayOfOpenBanner = AppLog.getAbConfig("dayOfOpenBanner", dayOfOpenBanner);
                } catch (Throwable t) {
                    Log.e(TAG, "onRemoteAbConfigGet: Error", t);
                }
                Log.e(TAG, "AB Test result " + isOpenBanner);
            }
        });
        Log.e(TAG, "注册监听");
        initSDK(this.getApplicationContext());
    }

    private static void initSDK(final Context context) {
        LGSDKCore.init(context, new LGSdkInitCallback() {
            @Override
            public void onInitSuccess(String s, String s1, String s2, String s3) {
                Log.e(TAG, "sdk init success : " + s + ", ssID: " + s2 + ", did: " + AppLog.getDid());
                // The banner setup needs the activity's screen size. When UnityPlayerActivity.Inst
                // is still null, only isInitSuccess is set and isInitSdk stays false.
                if (UnityPlayerActivity.Inst != null && !isInitSdk) {
                    COhayooAdSDK.Init();
                    COhayooBannerSDK.Init(UnityPlayerActivity.Inst.getScreenWidth(), UnityPlayerActivity.Inst.getScreenHeight());
                    LoginBridge.Init();
                    isInitSdk = true;
                }
                isInitSuccess = true;
            }

            @Override
            public void onInitFailed(int code, final String message) {
                Log.e(TAG, "sdk init failed, code = " + code + " message = " + message);
                // Retry init after one second
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initSDK(context);
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs right after the base context is attached, so secondary dex files
        // can be loaded before onCreate uses classes from them.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
