// Stand-in for the game SDK: the init result.
package com.ss.union.game.sdk.core.init.callback;

public interface LGSdkInitCallback {
    void onInitSuccess(String appId, String token, String sessionId, String userId);

    void onInitFailed(int code, String message);
}
