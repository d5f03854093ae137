/*
 * Checks that the rewarded ad, banner and login inits run exactly once, whether the SDK is ready
 * after or before the activity exists, including when the first SDK init fails and is retried a
 * second later. It also checks the anti-addiction message and a failed login. LazyApplication lets
 * each test decide when the Application is created.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sdk.login.LoginBridge;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.realName.LGRealNameManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GameApplicationTest {

    @Before
    public void setUp() throws Exception {
        GameStart.reset();
    }

    /** The rewarded ad, the banner and the login were initialised, once each. */
    private static void assertInitialisedOnce() {
        // Lets the ad and banner loads that the inits started finish, so their success logs exist
        // before they are counted.
        GameStart.loads();
        // Counting exact log lines catches a double init, which would log each success twice.
        assertEquals(1, GameStart.logged("Warrior", "onRewardVideoAdLoad"));
        assertEquals(1, GameStart.logged("Warrior Banner", "load banner success"));
        assertTrue(LoginBridge.isLogin);
        // The login answer is the only message sent to Unity, so a second message would mean a
        // second login.
        assertEquals(1, UnityPlayer.messages.size());
        assertTrue(UnityPlayer.messages.get(0).matches("~CWarriorLoginSDK LoginSuccess \\d+"));
    }

    @Test
    public void appStartsFromManifestAndInitsOnceTheActivityIsUp() {
        GameStart.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertInitialisedOnce();
    }

    @Test
    public void sdkReadyBeforeTheActivityInitsFromTheActivity() {
        // Creates only the Application, and idle runs its init callback: the SDK is ready but the
        // activity-dependent inits are still pending, which is the case
        // UnityPlayerActivity.onCreate handles.
        RuntimeEnvironment.getApplication();
        GameStart.idle();
        assertTrue(GameApplication.isInitSuccess);
        assertFalse(GameApplication.isInitSdk);
        GameStart.launch();
        assertInitialisedOnce();
    }

    @Test
    public void failedInitIsRetriedAfterOneSecond() {
        LGSDKCore.failNext("init");
        RuntimeEnvironment.getApplication();
        GameStart.idle();
        // At 999 ms the one-second retry has not run yet. The one-second loads() inside launch
        // then passes that mark, so the retried init can still lead to a single set of inits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(GameApplication.isInitSuccess);
        GameStart.launch();
        assertInitialisedOnce();
    }

    @Test
    public void antiAddictionSendsScreenTimeToTheLoggedInGame() {
        GameStart.launch();
        // After the anti-addiction flow reports a valid adult real name, ScreenTime arrives as the
        // second message, after LoginSuccess.
        LGRealNameManager.triggerAntiAddiction();
        LGRealNameManager.reportRealName(true, true);
        GameStart.idle();
        assertEquals("~CWarriorLoginSDK ScreenTime ", UnityPlayer.messages.get(1));
        assertEquals(1, GameStart.logged("Warrior", "onSuccess isRealNameValid : true--isAdult = true"));
    }

    @Test
    public void failedLoginSendsLoginFail() {
        // The login fails, so Unity gets only LoginFail with an empty parameter and isLogin stays
        // false.
        LGSDKCore.failNext("login");
        GameStart.launch();
        assertFalse(LoginBridge.isLogin);
        assertEquals(List.of("~CWarriorLoginSDK LoginFail "), UnityPlayer.messages);
    }
}
