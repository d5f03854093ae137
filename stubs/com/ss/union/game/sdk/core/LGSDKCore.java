// Stand-in for the game SDK's core: init, sign-in and the remote AB config. Callbacks are posted to the main Looper.
package com.ss.union.game.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.core.applog.AppLogAbConfigGetListener;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.login.LGLoginCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class LGSDKCore {
    private static final Set<String> failing = new HashSet<>();
    private static final List<AppLogAbConfigGetListener> abConfigListeners = new ArrayList<>();
    private static final Random random = new Random();

    /** Stand-in: the next call of that kind ("init", "login", "load" or "show") fails. */
    public static void failNext(String call) {
        failing.add(call);
    }

    public static boolean fails(String call) {
        return failing.remove(call);
    }

    public static void post(Runnable callback) {
        post(callback, 0);
    }

    public static void post(Runnable callback, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(callback, delayMillis);
    }

    /**
     * This stub ignores the Context and makes up the app id, token, session id and user id at
     * random on each call, where the real SDK initializes against its own service.
     */
    public static void init(Context context, LGSdkInitCallback callback) {
        if (fails("init")) {
            post(() -> callback.onInitFailed(-1, "init failed"));
            return;
        }
        String appId = String.valueOf(100000 + random.nextInt(900000));
        String token = UUID.randomUUID().toString();
        String sessionId = UUID.randomUUID().toString();
        String userId = String.valueOf(random.nextInt(Integer.MAX_VALUE));
        post(() -> callback.onInitSuccess(appId, token, sessionId, userId));
    }

    public static void registerAbConfigGetListener(AppLogAbConfigGetListener listener) {
        abConfigListeners.add(listener);
    }

    /** Stand-in: the AB server delivers this config (JSON). */
    public static void deliverAbConfig(String json) throws JSONException {
        boolean changed = AppLog.setAbConfig(new JSONObject(json));
        for (AppLogAbConfigGetListener listener : abConfigListeners) {
            post(() -> listener.onRemoteAbConfigGet(changed, json));
        }
    }

    /** The SDK's sign-in. */
    public static void login(LGLoginCallback callback) {
        if (fails("login")) {
            post(() -> callback.onFail(-1, "login failed"));
            return;
        }
        String userId = String.valueOf(1 + random.nextInt(Integer.MAX_VALUE - 1));
        post(() -> callback.onSuccess(userId));
    }
}
