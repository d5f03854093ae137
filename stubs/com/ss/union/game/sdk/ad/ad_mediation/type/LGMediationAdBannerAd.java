// Stand-in for the game SDK: a loaded banner ad. Callbacks are posted to the main Looper.
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.util.Log;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseConfigAdDTO.ExpectedImageSize;
import com.ss.union.game.sdk.core.LGSDKCore;

public class LGMediationAdBannerAd {

    public interface InteractionCallback {
        void onAdOpened();

        void onAdLeftApplication();

        void onAdClosed();

        void onAdClicked();

        void onAdShow();

        void onAdShowFail(int code, String message);
    }

    /** The banner on the screen, or null. */
    public static LGMediationAdBannerAd onScreen;
    public final ExpectedImageSize size;
    public int x;
    public int y;
    private InteractionCallback callback;

    public LGMediationAdBannerAd(ExpectedImageSize size) {
        this.size = size;
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    /**
     * This stub ignores the Activity and draws nothing: it only records x and y, logs the size and
     * spot, and posts onAdShow, where the real SDK puts the banner on the screen.
     */
    public void show(Activity activity, int x, int y) {
        InteractionCallback callback = this.callback;
        if (LGSDKCore.fails("show")) {
            LGSDKCore.post(() -> callback.onAdShowFail(-3, "show failed"));
            return;
        }
        this.x = x;
        this.y = y;
        onScreen = this;
        Log.d("LGSDK", "banner " + size.width + "x" + size.height + " shown at (" + x + ", " + y + ")");
        LGSDKCore.post(callback::onAdShow);
    }

    public void remove() {
        if (onScreen == this) {
            onScreen = null;
        }
    }

    /** Stand-in: the player closes the banner on the screen. */
    public static void close() {
        LGSDKCore.post(onScreen.callback::onAdClosed);
    }
}
