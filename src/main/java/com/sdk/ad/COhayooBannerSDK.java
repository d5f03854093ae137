/*
 * Shows a single native banner at a fixed position and loads a replacement after each removal.
 * Init works out the banner size and position from the screen width, and Load requests an ad of
 * that size and stores it in mBannerAd. ShowBanner attaches the callbacks and shows the stored ad.
 * HideBanner removes the ad, drops the reference and starts the next Load, so a removed banner
 * object is never shown again. When the banner appears it logs an ad_banner_view event carrying
 * the caller's position tag, and a close by the user is reported to Unity as AdClose.
 */
package com.sdk.ad;

import android.util.Log;

import com.sdk.analytics.WaruierAnalyticsBridge;
import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseConfigAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.unity3d.player.GameApplication;
import com.unity3d.player.UnityPlayerActivity;

public class COhayooBannerSDK
{
    private static String TAG = "Warrior Banner";
    /**
     * The position tag given to ShowBanner; it is used only in the analytics event sent when the
     * banner appears.
     */
    private static String adPos = "0";

    private static LGMediationAdBannerAd mBannerAd = null;

    /**
     * Pixel geometry computed in Init and reused by every Load and every show.
     */
    static int mBannerWidth;
    static int mBannerHeight;
    static int mBannerX;
    static int mBannerY;

    private static boolean isLoadingAd = false;
    /**
     * Blocks a second show; only HideBanner clears it, when it removes the ad.
     */
    private static boolean isShowingAd = false;
    public static final String bannerId = "102082332";

    public static void Init(int _screenWidth, int _bannerY)
    {
        // Scales a 640x100 banner against a screen 720 pixels wide. On a 1080-pixel screen the
        // scale is 1.5, the width 960, the height 150 and x 60.
        final float _scale = (float) _screenWidth / 720;
        mBannerWidth = (int) (640.0f * _scale);
        mBannerHeight = (int) (((float) mBannerWidth / 640) * 100);
        mBannerX = (_screenWidth - mBannerWidth) / 2;
        // _bannerY is the banner's bottom edge, because the show call places the top at mBannerY
        // minus mBannerHeight.
        mBannerY = _bannerY;
        Log.e(TAG, "Init banner: width:" + mBannerWidth + ",height:" + mBannerHeight + ",Y:" + (mBannerY) + ",ScreenWidth:" + _screenWidth + ",_scale:" + _scale);
        // Init has to run before the first load, because Load reads the size fields to set the
        // expected image size.
        Load();
    }

    private static void Load()
    {
        // Only one request at a time; a call made while a request is pending is ignored.
        if (isLoadingAd)
        {
            Log.e(TAG, "广告正在加载中...: ");
            return;
        }

        LGMediationAdNativeBannerAdDTO nativeBannerAdDTO = new LGMediationAdNativeBannerAdDTO();
        nativeBannerAdDTO.context = UnityPlayerActivity.Inst;
        nativeBannerAdDTO.codeID = bannerId;
        nativeBannerAdDTO.isPopDownLoadWindow = true;
        nativeBannerAdDTO.allowShowCloseBtn = true;
        LGMediationAdBaseConfigAdDTO.ExpectedImageSize expectedImageSize = new LGMediationAdBaseConfigAdDTO.ExpectedImageSize(mBannerWidth, mBannerHeight);
        nativeBannerAdDTO.expectedImageSize = expectedImageSize;

        LGAdManager.getMediationAdService().loadBannerAd(UnityPlayerActivity.Inst, nativeBannerAdDTO, new LGMediationAdService.MediationBannerAdListener()
        {
            @Override
            public void onBannerAdLoad(LGMediationAdBannerAd lgMediationAdBannerAd)
            {
                Log.e(TAG, "load banner success");
                mBannerAd = lgMediationAdBannerAd;
                isLoadingAd = false;
            }

            @Override
            public void onError(int code, String message)
            {
                Log.e(TAG, "load banner error code: " + code + " message: " + message);
                // After an error mBannerAd is null, so ShowBanner refuses until a HideBanner call
                // starts another Load.
                mBannerAd = null;
                isLoadingAd = false;
            }
        });

        isLoadingAd = true;
    }

    /**
     * Returns silently while a load is pending, when no ad is held, or when a banner is already
     * showing; Unity gets no callback in any of these cases.
     */
    public static void ShowBanner(String _param)
    {
        if (isLoadingAd)
        {
            Log.e(TAG, "广告正在加载中...");
            return;
        }
        if (mBannerAd == null)
        {
            Log.e(TAG, "请先加载广告");
            return;
        }

        if (isShowingAd)
        {
            Log.e(TAG, "广告已经展示");
            return;
        }

        isShowingAd = true;
        adPos = _param;

        mBannerAd.setInteractionCallback(new LGMediationAdBannerAd.InteractionCallback()
        {
            @Override
            public void onAdOpened()
            {
                Log.e(TAG, "BannerAd onAdOpened");
            }

            @Override
            public void onAdLeftApplication()
            {
                Log.e(TAG, "BannerAd onAdLeftApplication");
            }

            @Override
            public void onAdClosed()
            {
                Log.e(TAG, "BannerAd close");
                HideBanner();
                UnityPlayerActivity.CallToUnity("~COhayooBannerSDK", "AdClose", "");
            }

            @Override
            public void onAdClicked()
            {
                Log.e(TAG, "BannerAd  click");
            }

            @Override
            public void onAdShow()
            {
                Log.e(TAG, "BannerAd show");
                // The event string is the event name followed by comma-separated key,value pairs;
                // revenue is always 0 here.
                String param = "ad_banner_view;ad_pos," + adPos + ",revenue,0,state,1";
                WaruierAnalyticsBridge.WaruierCustomEvent(param);
            }

            @Override
            public void onAdShowFail(int code, String message)
            {
                // A failed show goes through HideBanner, which removes the ad and loads a new one.
                HideBanner();
                Log.e(TAG, "BannerAd onAdShowFail code = " + code + "---message = " + message);
            }
        });

        mBannerAd.show(UnityPlayerActivity.Inst, mBannerX, mBannerY - mBannerHeight);
    }

    public static void HideBanner()
    {
        // Only a banner that is showing is removed; a loaded banner that has not been shown is
        // kept.
        if (mBannerAd != null && isShowingAd)
        {
            mBannerAd.remove();
            mBannerAd = null;
            isShowingAd = false;
        }

        // Reloads whenever no ad is held, whether after a removal or after a failed load; Load
        // itself skips the request if one is already pending.
        if (mBannerAd == null) Load();
    }

    /**
     * Returns the two GameApplication fields joined by a comma.
     */
    public static String GetBannerOpenParam()
    {
        return GameApplication.dayOfOpenBanner + "," + GameApplication.isOpenBanner;
    }

}
