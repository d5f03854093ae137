/*
 * Checks the messages that the rewarded-ad bridge sends Unity on "~COhayooAdSDK". Each test starts
 * from a freshly launched game with an empty message list. GameStart.idle runs only the callbacks
 * already due, while GameStart.loads advances one second so that a pending ad load can finish.
 */
package com.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalProtectionService;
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
public class COhayooAdSDKTest {

    @Before
    public void setUp() throws Exception {
        GameStart.reset();
        GameStart.launch();
        UnityPlayer.messages.clear();
    }

    @Test
    public void watchedAdAnswersSuccessWithItsRevenueOnceAndLoadsTheNext() {
        // Trace: the ad loaded at launch plays and answers AdSuccess 2.5. The second call comes
        // before the next load finishes and gets AdNotReady. After loads() the third call plays
        // and answers AdSuccess 3, so each watched ad answers once.
        COhayooAdSDK.showAd("2.5");
        GameStart.idle();
        COhayooAdSDK.showAd("1");
        GameStart.loads();
        COhayooAdSDK.showAd("3");
        GameStart.idle();
        assertEquals(List.of("~COhayooAdSDK AdSuccess 2.5", "~COhayooAdSDK AdNotReady ", "~COhayooAdSDK AdSuccess 3"),
                UnityPlayer.messages);
    }

    @Test
    public void adEndedBeforeItsRewardAnswersFail() {
        // Each row pairs the player's action with the expected answer: ending before the reward
        // gives AdFail, while skipping after the reward still answers AdSuccess with the revenue
        // passed in.
        String[][] plays = {{"close", "AdFail "}, {"skip", "AdFail "}, {"skipAfterReward", "AdSuccess 1"},
                {"videoError", "AdFail "}};
        for (String[] play : plays) {
            // Cleared for each row, or the previous play's answer would still be in the list.
            UnityPlayer.messages.clear();
            LGMediationAdRewardVideoAd.playerDoes(play[0]);
            COhayooAdSDK.showAd("1");
            // This advance must both deliver the play's outcome and finish the reload, because the
            // next row's showAd expects an ad to be ready.
            GameStart.loads();
            assertEquals(play[0], List.of("~COhayooAdSDK " + play[1]), UnityPlayer.messages);
        }
    }

    @Test
    public void showFailureAnswersFailAndWithNoAdALoadStarts() {
        // The first show fails and the reload it starts also fails, so the first call answers
        // AdFail. The second call finds no ad, answers AdNotReady and starts a load. That load
        // succeeds, so the third call plays.
        LGSDKCore.failNext("show");
        LGSDKCore.failNext("load");
        COhayooAdSDK.showAd("1");
        GameStart.loads();
        COhayooAdSDK.showAd("1");
        GameStart.loads();
        COhayooAdSDK.showAd("1");
        GameStart.idle();
        assertEquals(List.of("~COhayooAdSDK AdFail ", "~COhayooAdSDK AdNotReady ", "~COhayooAdSDK AdSuccess 1"),
                UnityPlayer.messages);
    }

    @Test
    public void privacyWindowOpens() {
        COhayooAdSDK.openPersonalPrivacySettingWindow();
        assertTrue(LGPersonalProtectionService.isWindowOpen());
    }
}
