// Stand-in for the game SDK's real-name and anti-addiction manager. Callbacks are posted to the main Looper.
package com.ss.union.game.sdk.core.realName;

import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

public class LGRealNameManager {
    private static LGAntiAddictionGlobalCallback antiAddictionCallback;
    private static LGRealNameCallback realNameCallback;

    public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback callback) {
        antiAddictionCallback = callback;
    }

    public void setGlobalRealNameAuthCallback(LGRealNameCallback callback) {
        realNameCallback = callback;
    }

    /** Stand-in: the player's play time has run out. */
    public static void triggerAntiAddiction() {
        LGSDKCore.post(() -> antiAddictionCallback.onTriggerAntiAddiction());
    }

    /** Stand-in: the player's real-name check has ended. */
    public static void reportRealName(boolean isRealNameValid, boolean isAdult) {
        LGSDKCore.post(() -> realNameCallback.onSuccess(isRealNameValid, isAdult, new LGRealNameRewardInfo()));
    }
}
