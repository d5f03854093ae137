// Stand-in for the game SDK: a loaded rewarded video ad. Callbacks are posted to the main Looper.
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.core.LGSDKCore;

public class LGMediationAdRewardVideoAd {

    public interface InteractionCallback {
        void onRewardedAdShow();

        void onRewardedAdShowFail(int code, String message);

        void onRewardClick();

        void onRewardedAdClosed();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    private static String nextPlay = "watch";
    private final LGMediationAdRewardVideoAdDTO dto;
    private InteractionCallback callback;
    private boolean shown;

    public LGMediationAdRewardVideoAd(LGMediationAdRewardVideoAdDTO dto) {
        this.dto = dto;
    }

    /**
     * Stand-in: how the next shown ad goes: "watch" (to the end, the default), "skip", "close" (before the
     * reward), "skipAfterReward" or "videoError". A show failure is LGSDKCore.failNext("show").
     */
    public static void playerDoes(String play) {
        nextPlay = play;
    }

    public boolean isReady() {
        return !shown;
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    /**
     * This stub ignores the Activity and plays no video: every callback for the chosen play
     * arrives at once in one posted task, where the real SDK shows the video and calls them as it
     * plays.
     */
    public void showRewardVideoAd(Activity activity) {
        InteractionCallback callback = this.callback;
        String play = nextPlay;
        nextPlay = "watch";
        if (LGSDKCore.fails("show")) {
            LGSDKCore.post(() -> callback.onRewardedAdShowFail(-3, "show failed"));
            return;
        }
        shown = true;
        LGSDKCore.post(() -> {
            callback.onRewardedAdShow();
            switch (play) {
                case "skip":
                    callback.onSkippedVideo();
                    break;
                case "close":
                    callback.onRewardedAdClosed();
                    break;
                case "skipAfterReward":
                    callback.onRewardVerify(true, dto.rewardAmount, dto.rewardName);
                    callback.onSkippedVideo();
                    break;
                case "videoError":
                    callback.onVideoError();
                    break;
                default:
                    callback.onVideoComplete();
                    callback.onRewardVerify(true, dto.rewardAmount, dto.rewardName);
                    callback.onRewardedAdClosed();
            }
        });
    }
}
