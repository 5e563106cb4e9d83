/*
 * get returns a cold Observable: every subscriber gets its own Connection, which is both the
 * OkHttp listener and the holder of the live socket and the pending retry. connect opens the
 * socket, and the listener callbacks turn opens and text messages into WebSocketInfo events on the
 * emitter. onClosed and onFailure schedule connect again on the io scheduler. cancel, registered
 * as the emitter's cancellable, disposes that retry and closes the socket.
 */
package com.cydavio.wit.newpad.websocketlib;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * WebSocket over OkHttp as an Observable. Each subscription opens its own socket; events arrive
 * on OkHttp's reader thread. When the socket fails or is closed, it is opened again after
 * RECONNECT_DELAY while the subscription lasts. Disposing closes the socket and stops retrying.
 */
public class RxWebSocket {

    private static final String TAG = "RxWebSocket";
    private static final long RECONNECT_DELAY = 3000;
    /**
     * One client is shared by every subscription.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static Observable<WebSocketInfo> get(final String url) {
        return Observable.create(emitter -> {
            Connection connection = new Connection(new Request.Builder().url(url).build(), emitter);
            // Registered before connect, so a dispose that happens while the first socket is still
            // connecting still reaches cancel.
            emitter.setCancellable(connection::cancel);
            connection.connect();
        });
    }

    private static class Connection extends WebSocketListener {
        private final Request request;
        private final ObservableEmitter<WebSocketInfo> emitter;
        private volatile WebSocket webSocket;
        /**
         * Both fields are volatile because OkHttp's and the io scheduler's threads write them,
         * while cancel reads them on whichever thread disposes.
         */
        private volatile Disposable retry;
        /**
         * false until the first open of this subscription. The first event therefore carries
         * reconnect=false and every later open carries true.
         */
        private boolean opened;

        Connection(Request request, ObservableEmitter<WebSocketInfo> emitter) {
            this.request = request;
            this.emitter = emitter;
        }

        void connect() {
            // A retry that fires after disposal opens nothing.
            if (!emitter.isDisposed()) {
                webSocket = client.newWebSocket(request, this);
            }
        }

        void cancel() {
            if (retry != null) {
                retry.dispose();
            }
            if (webSocket != null) {
                webSocket.close(1000, null);
            }
        }

        private void reconnectLater() {
            if (!emitter.isDisposed()) {
                // For example, a failure at time t leads to a new connect attempt at t + 3000 ms.
                retry = Schedulers.io().scheduleDirect(this::connect, RECONNECT_DELAY, TimeUnit.MILLISECONDS);
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Disposed while connecting: this socket is not wanted any more.
            if (emitter.isDisposed()) {
                webSocket.close(1000, null);
                return;
            }
            emitter.onNext(new WebSocketInfo(webSocket, null, opened));
            // Set after emitting, so the open being reported still sees the previous value.
            opened = true;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (!emitter.isDisposed()) {
                emitter.onNext(new WebSocketInfo(webSocket, text, false));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // The server closes: answer its close frame, onClosed follows.
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Log.i(TAG, "closed " + code + " " + reason);
            reconnectLater();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Log.e(TAG, "failure: " + t);
            reconnectLater();
        }
    }
}
