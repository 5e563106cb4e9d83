package com.cydavio.wit.newpad.mvp.login;

import android.text.TextUtils;
import android.util.Base64;

import com.cydavio.wit.newpad.entity.CipherMsgEntity;
import com.cydavio.wit.newpad.tools.StringUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the login requests' fields and reads the login service's answers.
 */
public class SignUtils {

    /**
     * The fields with (when withTimestamp) a timestamp, and sign: the MD5 of the fields sorted by
     * name as "k1=v1&k2=v2". Null when there is nothing to sign.
     */
    public static Map<String, String> createParameterMap(boolean withTimestamp, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        Map<String, String> signed = new TreeMap<>(params);
        if (withTimestamp) {
            signed.put("timestamp", String.valueOf(System.currentTimeMillis()));
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
        }
        Map<String, String> result = new HashMap<>(signed);
        result.put("sign", StringUtils.getMD5(text.toString()));
        return result;
    }

    /** The answer's data is Base64 of the login JSON; null when it is missing or unreadable. */
    public static String decrypt(CipherMsgEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getData())) {
            return null;
        }
        try {
            return new String(Base64.decode(entity.getData(), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
