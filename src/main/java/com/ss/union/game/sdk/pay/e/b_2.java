/*
 * Builds the JSON order-parameter string for a payment request and, when a pay key is configured,
 * adds an MD5 signature computed over every other field. Both a and b follow the same path: they
 * put each non-empty argument under its wire key and fill defaults for body, trade_time,
 * valid_time, custom_callback_info and sign_type. They then call sign(JSONObject, String), which
 * flattens the object into a key-sorted TreeMap and passes it through sign(Map, String) and md5.
 * The two entry points differ only in the identity key (open_id or cp_user_id) and in which empty
 * arguments are passed to a_2.a.
 */
package com.ss.union.game.sdk.pay.e;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.union.game.sdk.core.base.config.ConfigManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

public class b_2 {
    /**
     * An empty openId is passed to a_2.a, but building continues and open_id is left out. An empty
     * orderNo, subject, notifyUrl or productId is dropped without any report.
     */
    public static String a(@NonNull String openId, @NonNull String orderNo, @NonNull String subject, String totalAmount, @NonNull String notifyUrl, @NonNull String productId, String body, long tradeTime, int validTime, String customCallbackInfo, String signType) {
        JSONObject params = new JSONObject();
        try {
            if (!TextUtils.isEmpty(openId)) {
                params.put("open_id", openId);
            } else {
                a_2.a("open_id 为空");
            }
            if (!TextUtils.isEmpty(orderNo)) {
                params.put("order_no", orderNo);
            }
            if (!TextUtils.isEmpty(subject)) {
                params.put("subject", subject);
            }
            if (!TextUtils.isEmpty(totalAmount)) {
                // totalAmount must parse as a decimal long, so "600" becomes the number 600. A
                // value like "6.00" throws NumberFormatException, which is caught here, so
                // total_amount is left out and building continues.
                try {
                    params.put("total_amount", Long.parseLong(totalAmount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(notifyUrl)) {
                params.put("notify_url", notifyUrl);
            }
            if (!TextUtils.isEmpty(productId)) {
                params.put("product_id", productId);
            }
            // body, custom_callback_info and sign_type are always present, as "" or "MD5" when not
            // given, so they always take part in the signature.
            if (!TextUtils.isEmpty(body)) {
                params.put("body", body);
            } else {
                params.put("body", "");
            }
            if (tradeTime <= 0) {
                tradeTime = System.currentTimeMillis();
            }
            params.put("trade_time", tradeTime);
            if (validTime <= 0) {
                validTime = 600;
            }
            params.put("valid_time", validTime);
            if (!TextUtils.isEmpty(customCallbackInfo)) {
                params.put("custom_callback_info", customCallbackInfo);
            } else {
                params.put("custom_callback_info", "");
            }
            if (!TextUtils.isEmpty(signType)) {
                params.put("sign_type", signType);
            } else {
                params.put("sign_type", "MD5");
            }
            // The sign is computed before "sign" is put, so it covers exactly the fields above.
            // With an empty pay key the string is returned unsigned.
            String payKey = ConfigManager.PayConfig.getPayKey();
            if (!TextUtils.isEmpty(payKey)) {
                params.put("sign", sign(params, payKey));
            }
            return params.toString();
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Works the same way as a but is keyed on cp_user_id, and it passes every empty required
     * argument to a_2.a. Building still continues, and each missing key is simply absent from the
     * output.
     */
    public static String b(@NonNull String cpUserId, @NonNull String orderNo, @NonNull String subject, String totalAmount, @NonNull String notifyUrl, @NonNull String productId, String body, long tradeTime, int validTime, String customCallbackInfo, String signType) {
        JSONObject params = new JSONObject();
        try {
            if (!TextUtils.isEmpty(cpUserId)) {
                params.put("cp_user_id", cpUserId);
            } else {
                a_2.a("cp_user_id 为空");
            }
            if (!TextUtils.isEmpty(orderNo)) {
                params.put("order_no", orderNo);
            } else {
                a_2.a("order_no 为空");
            }
            if (!TextUtils.isEmpty(subject)) {
                params.put("subject", subject);
            } else {
                a_2.a("subject 为空");
            }
            if (!TextUtils.isEmpty(totalAmount)) {
                try {
                    params.put("total_amount", Long.parseLong(totalAmount));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                a_2.a("total_amount 为空");
            }
            if (!TextUtils.isEmpty(notifyUrl)) {
                params.put("notify_url", notifyUrl);
            } else {
                a_2.a("notify_url 为空");
            }
            if (!TextUtils.isEmpty(productId)) {
                params.put("product_id", productId);
            } else {
                a_2.a("product_id 为空");
            }
            if (!TextUtils.isEmpty(body)) {
                params.put("body", body);
            } else {
                params.put("body", "");
            }
            if (tradeTime <= 0) {
                tradeTime = System.currentTimeMillis();
            }
            params.put("trade_time", tradeTime);
            if (validTime <= 0) {
                validTime = 600;
            }
            params.put("valid_time", validTime);
            if (!TextUtils.isEmpty(customCallbackInfo)) {
                params.put("custom_callback_info", customCallbackInfo);
            } else {
                params.put("custom_callback_info", "");
            }
            if (!TextUtils.isEmpty(signType)) {
                params.put("sign_type", signType);
            } else {
                params.put("sign_type", "MD5");
            }
            String payKey = ConfigManager.PayConfig.getPayKey();
            if (!TextUtils.isEmpty(payKey)) {
                params.put("sign", sign(params, payKey));
            }
            return params.toString();
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Copies every field as its string form into a TreeMap, so entries iterate in natural String
     * key order, which the signature depends on. optString renders numbers such as trade_time and
     * total_amount as decimal text.
     */
    private static String sign(JSONObject params, String payKey) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            treeMap.put(next, params.optString(next));
        }
        return sign(treeMap, payKey);
    }

    // Sign string: payKey + "k1=v1&k2=v2..." (keys sorted) + payKey, hashed with MD5
    private static String sign(Map<String, String> map, String payKey) {
        Set<Map.Entry<String, String>> entrySet = map.entrySet();
        StringBuilder sb = new StringBuilder(payKey);
        Iterator<Map.Entry<String, String>> it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            // Checking hasNext after advancing singles out the last entry, so no trailing "&" is
            // written. For example, {a=1, b=2} with key K hashes the text "Ka=1&b=2K".
            if (it.hasNext()) {
                sb.append(next.getKey());
                sb.append("=");
                sb.append(next.getValue());
                sb.append("&");
            } else {
                sb.append(next.getKey());
                sb.append("=");
                sb.append(next.getValue());
            }
        }
        sb.append(payKey);
        return md5(sb.toString());
    }

    private static String md5(String text) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            // getBytes uses the platform default charset (UTF-8 on Android), so non-ASCII values
            // such as a subject are hashed as their UTF-8 bytes.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 255 maps the signed byte to 0..255, and single-digit results are
                // zero-padded, giving 32 lowercase hex characters. For example, byte -1 becomes
                // "ff" and 10 becomes "0a".
                String hexString = Integer.toHexString(b & 255);
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
