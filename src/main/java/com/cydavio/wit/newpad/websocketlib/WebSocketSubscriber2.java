package com.cydavio.wit.newpad.websocketlib;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses each text message with fastjson into T, the type argument given by the subclass
 * (new WebSocketSubscriber2&lt;Msg&gt;() {...}). A text that is not T's JSON is logged and skipped.
 */
public abstract class WebSocketSubscriber2<T> extends WebSocketSubscriber {

    private static final String TAG = "WebSocketSubscriber2";
    private final Type type;

    public WebSocketSubscriber2() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    protected void onMessage(String text) {
        T msg;
        try {
            msg = JSON.parseObject(text, type);
        } catch (JSONException e) {
            Log.e(TAG, "not a message: " + text);
            return;
        }
        onMessage(msg);
    }

    protected abstract void onMessage(T msg);
}
