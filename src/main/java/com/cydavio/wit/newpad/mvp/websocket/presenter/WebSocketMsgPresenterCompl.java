/*
 * Opens a WebSocket subscription to a URL through RxWebSocket and passes each message, open event
 * and reconnect event to the view callback. Calling it again disposes the previous subscriber
 * first, so the field holds at most one live subscriber at a time.
 */
package com.cydavio.wit.newpad.mvp.websocket.presenter;

import android.app.Activity;

import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.entity.WebSocketSendMsg;
import com.cydavio.wit.newpad.mvp.update.AppInfoUtil;
import com.cydavio.wit.newpad.mvp.websocket.view.IWebScoketMsgView;
import com.cydavio.wit.newpad.websocketlib.RxWebSocket;
import com.cydavio.wit.newpad.websocketlib.WebSocketSubscriber;
import com.cydavio.wit.newpad.websocketlib.WebSocketSubscriber2;

import okhttp3.WebSocket;

public class WebSocketMsgPresenterCompl {

    private WebSocketSubscriber webSocketSubscriber;
    private IWebScoketMsgView iWebScoketMsgView;
    private Activity activity;

    public WebSocketMsgPresenterCompl(Activity activity, IWebScoketMsgView iWebScoketMsgView) {
        this.activity = activity;
        this.iWebScoketMsgView = iWebScoketMsgView;
    }



    public WebSocketSubscriber onListentWebSocket(String url){
        // Disposing before replacing stops the old connection from delivering more events to the
        // same view.
        if(webSocketSubscriber!=null){
            RingLog.i("创建关闭上webSocketSubscriber");
            webSocketSubscriber.dispose();
            webSocketSubscriber = null;
        }
        webSocketSubscriber = new WebSocketSubscriber2<WebSocketSendMsg>() {
            @Override
            protected void onMessage(WebSocketSendMsg text) {
                iWebScoketMsgView.onMessageWebSocket(text);
            }

            @Override
            protected void onOpen(WebSocket webSocket) {
                // The base class handling runs before the view is given the socket.
                super.onOpen(webSocket);
                iWebScoketMsgView.onOpenWebSocket(webSocket);
            }

            @Override
            protected void onReconnect() {
                super.onReconnect();
                iWebScoketMsgView.onReconnectWebSocket();
            }
        };
        // A query string with client=android and the app's version code is added after a literal
        // '?'. So url should not already carry its own query.
        RxWebSocket.get(url+"?client=android"+"&version="+ AppInfoUtil.getVersionCode(activity)).subscribe(webSocketSubscriber);

        // This is the same object kept in the field. The caller can dispose it to end the
        // connection.
        return webSocketSubscriber;
    }
}
