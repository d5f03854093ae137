// Stand-in for the game SDK: the sign-in result.
package com.ss.union.game.sdk.core.login;

public interface LGLoginCallback {
    void onSuccess(String userId);

    void onFail(int code, String message);
}
