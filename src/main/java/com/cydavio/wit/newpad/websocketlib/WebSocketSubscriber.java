package com.cydavio.wit.newpad.websocketlib;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.WebSocket;

/**
 * Observer of RxWebSocket.get. Every open calls onOpen with the new socket; an open after a drop
 * then also calls onReconnect. Text messages go to onMessage. All run on OkHttp's reader thread.
 */
public abstract class WebSocketSubscriber implements Observer<WebSocketInfo> {

    private static final String TAG = "WebSocketSubscriber";
    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(WebSocketInfo info) {
        if (info.isOpen()) {
            onOpen(info.getWebSocket());
            if (info.isReconnect()) {
                onReconnect();
            }
        } else {
            onMessage(info.getText());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: " + e);
    }

    @Override
    public void onComplete() {
    }

    /**
     * Closes the socket and stops reconnecting.
     */
    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    protected void onOpen(WebSocket webSocket) {
    }

    protected void onMessage(String text) {
    }

    protected void onReconnect() {
    }
}
