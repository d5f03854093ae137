/*
 * Starts the SDK login and reports the outcome to Unity on the receiver "~CWarriorLoginSDK". A
 * success sets the static isLogin flag and sends LoginSuccess with the user id. A failure logs the
 * code and message and sends LoginFail with an empty parameter.
 */
package com.sdk.login;

import android.util.Log;

import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.login.LGLoginCallback;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Logs the player in through the SDK and answers LoginSuccess or LoginFail on "~CWarriorLoginSDK".
 */
public class LoginBridge
{
    private static String TAG = "Warrior Login";
    /**
     * Only the success callback writes this, and nothing here clears it, so once true it stays
     * true for the process.
     */
    public static boolean isLogin = false;

    public static void Init()
    {
        LGSDKCore.login(new LGLoginCallback()
        {
            @Override
            public void onSuccess(String userId)
            {
                Log.e(TAG, "login success, userId: " + userId);
                isLogin = true;
                UnityPlayerActivity.CallToUnity("~CWarriorLoginSDK", "LoginSuccess", userId);
            }

            @Override
            public void onFail(int code, String message)
            {
                Log.e(TAG, "login fail code: " + code + " message: " + message);
                UnityPlayerActivity.CallToUnity("~CWarriorLoginSDK", "LoginFail", "");
            }
        });
    }
}
