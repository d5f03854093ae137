// Stand-in for the game SDK's ad service: loads ads made from their DTOs. Callbacks are posted to the main Looper,
// those of a load that succeeds after LOAD_TIME, as a load over the network takes a while.
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.core.LGSDKCore;

public class LGMediationAdService {
    private static final long LOAD_TIME = 500;

    public interface MediationRewardVideoAdListener {
        void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad);

        void onRewardVideoCached(LGMediationAdRewardVideoAd ad);

        void onError(int code, String message);
    }

    public interface MediationBannerAdListener {
        void onBannerAdLoad(LGMediationAdBannerAd ad);

        void onError(int code, String message);
    }

    /** The ad is cached as it loads, so it is ready from both callbacks on. */
    public void loadRewardVideoAd(Activity activity, LGMediationAdRewardVideoAdDTO dto, MediationRewardVideoAdListener listener) {
        if (LGSDKCore.fails("load")) {
            LGSDKCore.post(() -> listener.onError(-2, "no ad to load"));
            return;
        }
        LGMediationAdRewardVideoAd ad = new LGMediationAdRewardVideoAd(dto);
        LGSDKCore.post(() -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        }, LOAD_TIME);
    }

    public void loadBannerAd(Activity activity, LGMediationAdNativeBannerAdDTO dto, MediationBannerAdListener listener) {
        if (LGSDKCore.fails("load")) {
            LGSDKCore.post(() -> listener.onError(-2, "no ad to load"));
            return;
        }
        LGMediationAdBannerAd ad = new LGMediationAdBannerAd(dto.expectedImageSize);
        LGSDKCore.post(() -> listener.onBannerAdLoad(ad), LOAD_TIME);
    }
}
