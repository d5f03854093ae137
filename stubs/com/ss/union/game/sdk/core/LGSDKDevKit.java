// Stand-in for the game SDK's services: real name and anti-addiction, personal protection.
package com.ss.union.game.sdk.core;

import com.ss.union.game.sdk.core.personalProtection.LGPersonalProtectionService;
import com.ss.union.game.sdk.core.realName.LGRealNameManager;

public class LGSDKDevKit {
    private static final LGRealNameManager realNameManager = new LGRealNameManager();
    private static final LGPersonalProtectionService personalProtectionService = new LGPersonalProtectionService();

    public static LGRealNameManager getRealNameManager() {
        return realNameManager;
    }

    public static LGPersonalProtectionService getPersonalProtectionService() {
        return personalProtectionService;
    }
}
