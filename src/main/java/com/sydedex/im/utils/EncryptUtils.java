/*
 * Holds two separate helpers. getIMEI stands alone. joinParams builds the text that md5 hashes
 * into the token, and any byte of difference changes the hash, so key order, encoding and null
 * handling, all fixed by joinParams' flags, must match what the token is checked against.
 */
package com.sydedex.im.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Device id and the request token: the token is the md5 of the request's params joined as
 * "k1=v1&k2=v2".
 */
public class EncryptUtils {

    /**
     * The device's Android id; a random id where the device has none.
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Without an Android id, each call returns a new random UUID, so the result differs from
        // call to call.
        return TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id;
    }

    /**
     * Joins the params as "k1=v1&k2=v2", sorted by key when sort is true, with URL-encoded values
     * when urlEncode is true.
     */
    public static String joinParams(Map<String, String> params, boolean sort, boolean urlEncode) {
        // A TreeMap orders keys by String natural order, so {b=2, a=1} joins as a=1&b=2 whatever
        // the source map's iteration order.
        Map<String, String> map = sort ? new TreeMap<>(params) : params;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A null value joins as an empty value, e.g. k=.
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (urlEncode) {
                try {
                    // URLEncoder turns a space into +, so "x y" becomes x+y; keys are never
                    // encoded.
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform supports UTF-8, so this branch is not reached in
                    // practice.
                    throw new IllegalStateException(e);
                }
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(value);
        }
        return sb.toString();
    }

    /**
     * Lower-case hex md5 of the UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x formats a negative byte as its unsigned value, so -1 becomes ff and every
                // byte gives exactly two digits.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
