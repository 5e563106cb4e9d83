package com.cydavio.wit.newpad.tools;

import com.ljy.devring.other.RingLog;

import okhttp3.ResponseBody;

public class ResponseBodyUtils {

    /** The body as text, or null when it cannot be read (logged under tag). */
    public static String bodyString(String tag, ResponseBody body) {
        try {
            return body.string();
        } catch (Exception e) {
            RingLog.e(tag + " body: " + e.getMessage());
            return null;
        }
    }
}
