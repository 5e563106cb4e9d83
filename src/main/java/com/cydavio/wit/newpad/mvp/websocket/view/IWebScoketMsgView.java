/*
 * Callbacks the WebSocket presenter calls for each parsed message, for the connection opening with
 * its socket, and for each reconnect.
 */
package com.cydavio.wit.newpad.mvp.websocket.view;

import com.cydavio.wit.newpad.entity.WebSocketSendMsg;

import okhttp3.WebSocket;

public interface IWebScoketMsgView {

    void onMessageWebSocket(WebSocketSendMsg webSocketSendMsg);

    void onOpenWebSocket(WebSocket webSocket);

    void onReconnectWebSocket();
}
