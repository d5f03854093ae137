/*
 * Checks the banner bridge, its AB config and the custom analytics event: where the banner is
 * placed on a 1080x1920 screen, the ad_banner_view event sent to AppLog on each show, the AdClose
 * answer to Unity, and that a show is dropped while a banner shows or loads. setUp initialises the
 * banner and lets its first load finish before clearing the messages.
 */
package com.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.bytedance.applog.AppLog;
import com.sdk.analytics.WaruierAnalyticsBridge;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.unity3d.player.GameStart;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class COhayooBannerSDKTest {

    @Before
    public void setUp() throws Exception {
        GameStart.reset();
        GameStart.launch();
        COhayooBannerSDK.Init(1080, 1920);
        GameStart.loads();
        UnityPlayer.messages.clear();
    }

    @Test
    public void shownBannerSendsItsViewEventAndItsCloseAnswersAdClose() {
        COhayooBannerSDK.ShowBanner("3");
        GameStart.idle();
        LGMediationAdBannerAd banner = LGMediationAdBannerAd.onScreen;
        // The width of 960 leaves 60 on each side ((1080 - 960) / 2), and the height of 150 at y
        // 1770 puts the banner's bottom on the screen's 1920-pixel edge.
        assertEquals(List.of(60, 1770, 960, 150), List.of(banner.x, banner.y, banner.size.width, banner.size.height));
        // Every parameter is a string, including ad_pos, which is the position given to
        // ShowBanner.
        assertEquals(List.of("ad_banner_view {\"ad_pos\":\"3\",\"revenue\":\"0\",\"state\":\"1\"}"), AppLog.events);
        LGMediationAdBannerAd.close();
        GameStart.loads();
        assertNull(LGMediationAdBannerAd.onScreen);
        assertEquals(List.of("~COhayooBannerSDK AdClose "), UnityPlayer.messages);
        // The new banner object appears at once, with no idle in between, so the close must have
        // started a reload that finished during loads().
        COhayooBannerSDK.ShowBanner("3");
        assertNotNull(LGMediationAdBannerAd.onScreen);
        assertNotSame(banner, LGMediationAdBannerAd.onScreen);
    }

    @Test
    public void hideRemovesTheBannerAndShowWaitsWhileOneShowsOrLoads() {
        COhayooBannerSDK.ShowBanner("1");
        LGMediationAdBannerAd banner = LGMediationAdBannerAd.onScreen;
        // Dropped, because banner 1 is still on screen.
        COhayooBannerSDK.ShowBanner("2");
        COhayooBannerSDK.HideBanner();
        assertNull(LGMediationAdBannerAd.onScreen);
        // Hiding started a reload, so this show arrives while that load runs and is dropped for
        // good: nothing is on screen even after the load completes.
        COhayooBannerSDK.ShowBanner("3");
        GameStart.loads();
        assertNull(LGMediationAdBannerAd.onScreen);
        COhayooBannerSDK.ShowBanner("4");
        GameStart.idle();
        assertNotSame(banner, LGMediationAdBannerAd.onScreen);
        // There are only two view events, for positions 1 and 4; the dropped shows 2 and 3 sent
        // none.
        assertEquals(2, AppLog.events.size());
        assertEquals("ad_banner_view {\"ad_pos\":\"4\",\"revenue\":\"0\",\"state\":\"1\"}", AppLog.events.get(1));
    }

    @Test
    public void afterAShowFailureTheNextBannerShows() {
        // The first show fails, and by the end of loads() a replacement has loaded, so the next
        // ShowBanner puts it up at once.
        LGSDKCore.failNext("show");
        COhayooBannerSDK.ShowBanner("1");
        GameStart.loads();
        assertNull(LGMediationAdBannerAd.onScreen);
        COhayooBannerSDK.ShowBanner("1");
        assertNotNull(LGMediationAdBannerAd.onScreen);
    }

    @Test
    public void abConfigSetsTheBannerOpenParam() throws Exception {
        // A config without the banner keys leaves the defaults that GameStart resets, day 1 and
        // flag 0. The answer lists the day first and the flag second, as "3,1" shows.
        LGSDKCore.deliverAbConfig("{\"other\":5}");
        GameStart.idle();
        assertEquals("1,0", COhayooBannerSDK.GetBannerOpenParam());
        LGSDKCore.deliverAbConfig("{\"isOpenBanner\":1,\"dayOfOpenBanner\":3}");
        GameStart.idle();
        assertEquals("3,1", COhayooBannerSDK.GetBannerOpenParam());
    }

    @Test
    public void customEventSendsItsNameAndPairs() {
        // The name comes before ";", then alternating keys and values; an event with no ";" is
        // sent with an empty object.
        WaruierAnalyticsBridge.WaruierCustomEvent("level_end;level,5,result,win");
        WaruierAnalyticsBridge.WaruierCustomEvent("game_open");
        assertEquals(List.of("level_end {\"level\":\"5\",\"result\":\"win\"}", "game_open {}"), AppLog.events);
    }
}
