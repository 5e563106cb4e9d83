package com.cydavio.wit.newpad.callback;

/**
 * Answer of a dialog or request. Both methods do nothing, so a caller overrides the one it needs
 * and may call super.
 */
public class RequestCallback {

    public void onResponse(boolean response) {
    }

    public void onResponseString(String response) {
    }
}
