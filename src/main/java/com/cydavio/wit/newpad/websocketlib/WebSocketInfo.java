package com.cydavio.wit.newpad.websocketlib;

import okhttp3.WebSocket;

/**
 * One event of RxWebSocket: the socket opened (text is null) or a text message arrived.
 */
public class WebSocketInfo {

    private final WebSocket webSocket;
    private final String text;
    /*true when an open follows an earlier open of the same subscription*/
    private final boolean reconnect;

    WebSocketInfo(WebSocket webSocket, String text, boolean reconnect) {
        this.webSocket = webSocket;
        this.text = text;
        this.reconnect = reconnect;
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public String getText() {
        return text;
    }

    public boolean isOpen() {
        return text == null;
    }

    public boolean isReconnect() {
        return reconnect;
    }
}
