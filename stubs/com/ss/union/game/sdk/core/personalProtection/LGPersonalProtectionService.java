// Stand-in for the game SDK's personal protection service: the privacy settings window.
package com.ss.union.game.sdk.core.personalProtection;

import android.util.Log;

import com.ss.union.game.sdk.core.LGSDKCore;

public class LGPersonalProtectionService {
    private static LGPersonalWindowCallback openWindow;

    public void openPersonalPrivacySettingWindow(LGPersonalWindowCallback callback) {
        openWindow = callback;
        Log.d("LGSDK", "privacy settings window open");
        LGSDKCore.post(callback::onShow);
    }

    public static boolean isWindowOpen() {
        return openWindow != null;
    }

    /** Stand-in: the player closes the window. */
    public static void closeWindow() {
        LGPersonalWindowCallback callback = openWindow;
        openWindow = null;
        LGSDKCore.post(callback::onClose);
    }
}
