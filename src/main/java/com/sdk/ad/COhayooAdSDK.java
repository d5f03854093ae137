/*
 * Loads and shows one rewarded video through the mediation ad service, and reports each outcome to
 * Unity via UnityPlayerActivity.CallToUnity on the "~COhayooAdSDK" object as AdNotReady, AdFail or
 * AdSuccess. Init starts the first load. Load stores the loaded ad in rewardVideoAd and uses
 * isLoadingAd to keep only one request in flight. showAd installs a fresh interaction callback for
 * each show, and the callbacks that end a show clear rewardVideoAd and call Load, so each ad is
 * shown once and the next one is requested right away. All state is static and shared by every
 * caller.
 */
package com.sdk.ad;

import android.util.Log;

import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalWindowCallback;
import com.unity3d.player.UnityPlayerActivity;

public class COhayooAdSDK
{
    private static String TAG = "Warrior";
    private static String codeId = "102063258";
    /**
     * True from the moment a request is issued until its load, cached or error callback runs;
     * while it is set, both Load and showAd refuse to act.
     */
    private static boolean isLoadingAd = false;
    /**
     * Set only by onRewardVerify; when the ad is closed or skipped it decides whether Unity gets
     * AdSuccess or AdFail.
     */
    private static boolean isReward = false;
    /**
     * Starts true, so an ending callback that arrives before any show is ignored; showAd clears
     * it, and the first ending callback sets it again.
     */
    private static boolean isHandleRewardLogic = true;
    /**
     * The revenue string passed to showAd, sent back to Unity as the argument of AdSuccess.
     */
    private static String m_revenue = "0";

    private static LGMediationAdRewardVideoAd rewardVideoAd;

    public static void Init()
    {
        Load();
    }

    /**
     * Returns at once if a request is pending, so repeated calls from the ending callbacks or from
     * showAd never stack requests.
     */
    private static void Load()
    {
        if (isLoadingAd)
        {
            Log.d(TAG, "广告正在加载中");
            return;
        }

        LGMediationAdRewardVideoAdDTO rewardVideoAdDTO = new LGMediationAdRewardVideoAdDTO();
        rewardVideoAdDTO.context = UnityPlayerActivity.Inst.getBaseContext(); // 上下文
        rewardVideoAdDTO.codeID = codeId; // 激励广告id
        rewardVideoAdDTO.userID = "user123"; // 用户 id
        rewardVideoAdDTO.rewardName = "金币"; // 奖励名称
        rewardVideoAdDTO.rewardAmount = 3; // 奖励数量
        rewardVideoAdDTO.videoPlayOrientation = 1; // 播放的设备方向
        rewardVideoAdDTO.mediaExtra = "media_extra"; // 其它参数，没有可不传

        LGAdManager.getMediationAdService().loadRewardVideoAd(UnityPlayerActivity.Inst, rewardVideoAdDTO, new LGMediationAdService.MediationRewardVideoAdListener()
        {
            @Override
            public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd lgMediationAdRewardVideoAd)
            {
                isLoadingAd = false;
                Log.e(TAG, "onRewardVideoAdLoad");
                // The load and cached callbacks both store the ad, so whichever of them arrives
                // later replaces the earlier reference.
                rewardVideoAd = lgMediationAdRewardVideoAd;
            }

            @Override
            public void onRewardVideoCached(LGMediationAdRewardVideoAd lgMediationAdRewardVideoAd)
            {
                isLoadingAd = false;
                Log.e(TAG, "RewardVideoAd onRewardVideoCached");
                rewardVideoAd = lgMediationAdRewardVideoAd;
            }

            @Override
            public void onError(int code, String message)
            {
                // rewardVideoAd is left unchanged and nothing retries here; the next showAd call
                // that finds no ready ad starts the next Load.
                isLoadingAd = false;
                Log.e(TAG, "RewardVideoAd code:" + code + ",message:" + message);
            }
        });
        // Set after the request is issued; every listener callback clears it again.
        isLoadingAd = true;
    }

    /**
     * Called from Unity. The revenue value is not read here; it is only sent back with AdSuccess.
     */
    public static void showAd(String revenue)
    {
        // While a load is pending, Unity gets AdNotReady and no new request is started.
        if (isLoadingAd)
        {
            Log.d(TAG, "广告正在加载中...");
            UnityPlayerActivity.CallToUnity("~COhayooAdSDK", "AdNotReady", "");
            return;
        }

        if (rewardVideoAd != null && rewardVideoAd.isReady())
        {
            // Arms a one-time result: whichever of show failure, video error, close or skip comes
            // first reports to Unity and reloads, and the others return early.
            isHandleRewardLogic = false;
            m_revenue = revenue;
            // a previous ad's verification must not reward this one
            isReward = false;
            rewardVideoAd.setInteractionCallback(new LGMediationAdRewardVideoAd.InteractionCallback()
            {
                @Override
                public void onRewardedAdShow()
                {
                    Log.e(TAG, "RewardVideoAd show");
                }

                @Override
                public void onRewardedAdShowFail(int code, String message)
                {
                    // This is the same guard the other ending callbacks use: only the first of
                    // them for each show reports to Unity and reloads.
                    if (isHandleRewardLogic) return;
                    isHandleRewardLogic = true;
                    UnityPlayerActivity.CallToUnity("~COhayooAdSDK", "AdFail", "");
                    rewardVideoAd = null;
                    Load();
                }

                @Override
                public void onRewardClick()
                {
                    Log.e(TAG, "RewardVideoAd bar click");
                }

                @Override
                public void onRewardedAdClosed()
                {
                    Log.e(TAG, "RewardVideoAd close");
                    if (isHandleRewardLogic) return;
                    isHandleRewardLogic = true;
                    // A close after a verified reward, for example after onRewardVerify(true, 3,
                    // name) set isReward to true, sends AdSuccess with m_revenue; any other close
                    // sends AdFail.
                    if (isReward)
                    {
                        UnityPlayerActivity.CallToUnity("~COhayooAdSDK", "AdSuccess", m_revenue);
                    } else
                        UnityPlayerActivity.CallToUnity("~COhayooAdSDK", "AdFail", "");
                    rewardVideoAd = null;
                    Load();
                }

                @Override
                public void onVideoComplete()
                {
                    Log.e(TAG, "RewardVideoAd complete");
                    // Drops the reference without reporting or reloading. The close or skip
                    // callback that follows still reports to Unity and calls Load, which does not
                    // depend on this field.
                    rewardVideoAd = null;
                }

                @Override
                public void onVideoError()
                {
                    Log.e(TAG, "RewardVideoAd error");
                    if (isHandleRewardLogic) return;
                    isHandleRewardLogic = true;
                    rewardVideoAd = null;
                    UnityPlayerActivity.CallToUnity("~COhayooAdSDK", "AdFail", "");
                    Load();
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName)
                {
                    Log.e(TAG, "RewardVideoAd verify:" + rewardVerify + " amount:" + rewardAmount
                            + " name:" + rewardName);
                    // Overwritten on each verify callback, so the last value reported wins.
                    isReward = rewardVerify;
                }

                @Override
                public void onSkippedVideo()
                {
                    Log.e(TAG, "RewardVideoAd onSkippedVideo");
                    if (isHandleRewardLogic) return;
                    isHandleRewardLogic = true;
                    // Uses the same outcome logic as onRewardedAdClosed; whichever of skip or
                    // close arrives first decides the result.
                    if (isReward){
                        UnityPlayerActivity.CallToUnity("~COhayooAdSDK", "AdSuccess", m_revenue);
                    }
                    else
                        UnityPlayerActivity.CallToUnity("~COhayooAdSDK", "AdFail", "");
                    rewardVideoAd = null;
                    Load();
                }
            });

            rewardVideoAd.showRewardVideoAd(UnityPlayerActivity.Inst);
        } else
        {
            // Requests an ad before telling Unity it is not ready. This branch covers both a null
            // ad and one that exists but is not yet ready.
            Load();
            UnityPlayerActivity.CallToUnity("~COhayooAdSDK", "AdNotReady", "");
        }
    }

    /**
     * Opens the personal privacy settings window. Its show and close callbacks are empty, so Unity
     * is told about neither.
     */
    public static void openPersonalPrivacySettingWindow()
    {
        LGSDKDevKit.getPersonalProtectionService().openPersonalPrivacySettingWindow(new LGPersonalWindowCallback()
        {
            @Override
            public void onShow()
            {
            }

            @Override
            public void onClose()
            {
            }
        });
    }
}
