package com.ss.union.game.sdk.pay.e;

import android.util.Log;

/**
 * Reports a pay parameter that is missing; the caller goes on.
 */
public class a_2 {
    private static final String TAG = "LGPayParams";

    public static void a(String message) {
        Log.e(TAG, message);
    }
}
