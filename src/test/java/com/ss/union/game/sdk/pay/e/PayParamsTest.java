/*
 * Checks b_2's pay parameters through their JSON. a fills every field, the defaults, the trade
 * time and an MD5 sign, which is recomputed here independently. b leaves out fields that are
 * missing or not numeric, reports them under LGPayParams, and its output has no sign. After each
 * test the pay key is emptied so that no test sees another's key.
 */
package com.ss.union.game.sdk.pay.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.union.game.sdk.core.base.config.ConfigManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.StringJoiner;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PayParamsTest {

    @After
    public void noPayKey() {
        ConfigManager.PayConfig.setPayKey("");
    }

    @Test
    public void paramsCarryEachFieldTheDefaultsAndTheirSign() throws Exception {
        ConfigManager.PayConfig.setPayKey("key9");
        long before = System.currentTimeMillis();
        JSONObject params = new JSONObject(b_2.a("open1", "order9", "Sword", "600", "http://localhost/notify", "p1",
                null, 0, 0, null, null));
        // sign and trade_time are taken out before the comparison because both depend on the
        // clock, and the expected literal would otherwise change on every run.
        String sign = (String) params.remove("sign");
        long tradeTime = (Long) params.remove("trade_time");
        // The trade time is milliseconds since the epoch taken during the call, so it must lie
        // between the readings before and after.
        assertTrue(tradeTime >= before && tradeTime <= System.currentTimeMillis());
        // The literal fixes the defaults for the null and zero arguments (empty body and
        // custom_callback_info, valid_time 600, sign_type MD5) and shows total_amount as the
        // number parsed from "600".
        assertEquals(new JSONObject("{\"open_id\":\"open1\",\"order_no\":\"order9\",\"subject\":\"Sword\","
                + "\"total_amount\":600,\"notify_url\":\"http://localhost/notify\",\"product_id\":\"p1\",\"body\":\"\","
                + "\"valid_time\":600,\"custom_callback_info\":\"\",\"sign_type\":\"MD5\"}").toString(), params.toString());

        // trade_time is put back because it is part of the signed fields; sign itself stays out.
        params.put("trade_time", tradeTime);
        // Rebuilds the sign: every field as a string, sorted by key, joined as key=value with "&",
        // with the pay key before and after, such as "key9body=&custom_callback_info=&...key9".
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            sorted.put(key, params.getString(key));
        }
        StringJoiner signed = new StringJoiner("&", "key9", "key9");
        sorted.forEach((key, value) -> signed.add(key + "=" + value));
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8));
        // %032x keeps the leading zeros that BigInteger drops, giving the 32 lowercase hex digits
        // of the MD5.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sign);
    }

    @Test
    public void missingOrBadFieldsAreLeftOutAndReported() throws Exception {
        JSONObject params = new JSONObject(b_2.b("", "order9", "Sword", "6x", "http://localhost/notify", "p1",
                "", 0, 0, "", ""));
        assertFalse(params.has("cp_user_id"));
        assertFalse(params.has("total_amount"));
        assertFalse(params.has("sign"));
        assertEquals("order9", params.getString("order_no"));
        // The first report under LGPayParams is for cp_user_id, the field that is absent above.
        assertEquals("cp_user_id 为空", ShadowLog.getLogsForTag("LGPayParams").get(0).msg);
    }
}
