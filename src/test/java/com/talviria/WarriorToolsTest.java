/*
 * Launches the game and checks two Warrior tools. The conversion listener registered with
 * AppsFlyer turns conversion data into an AppLog "install" event. The feedback mail opens a
 * chooser whose inner intent is a mailto send to the configured addresses, with the user id in the
 * body.
 */
package com.talviria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.bytedance.applog.AppLog;
import com.talviria.mail.WarriorMailTools;
import com.unity3d.player.GameStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WarriorToolsTest {

    @Before
    public void setUp() throws Exception {
        GameStart.reset();
    }

    @Test
    public void conversionDataFromAppsFlyerBecomesAnInstallEvent() throws Exception {
        GameStart.launch();
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        AppsFlyerConversionListener listener = null;
        // The listener is not exposed, so reflection scans the declared fields of the instance's
        // class and its superclasses for this exact type. The last match wins, and if none is
        // found the listener stays null and the call below throws.
        for (Class<?> type = appsFlyer.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == AppsFlyerConversionListener.class) {
                    field.setAccessible(true);
                    listener = (AppsFlyerConversionListener) field.get(appsFlyer);
                }
            }
        }
        // A one-entry map must give exactly one event whose parameters are that map as JSON.
        listener.onConversionDataSuccess(Map.of("media_source", "video_ads"));
        assertEquals(List.of("install {\"media_source\":\"video_ads\"}"), AppLog.events);
    }

    @Test
    public void feedbackMailOpensTheChooserToEachAddress() {
        Activity activity = GameStart.launch();
        WarriorMailTools.getInstance().sendFeedbackMail("u42", activity);
        // The started activity is the chooser; the mail intent itself is carried in its
        // EXTRA_INTENT extra.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // A bare "mailto:" URI limits the choice to mail apps, while the recipients travel in
        // EXTRA_EMAIL.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"service@example.com", "feedback@example.com"},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("_Android_feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the line with the id passed to sendFeedbackMail is checked; the trailing newline
        // stops a longer id that starts with "u42" from passing.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("userId:u42\n"));
    }
}
