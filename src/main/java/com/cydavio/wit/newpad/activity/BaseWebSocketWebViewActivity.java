/*
 * Adds WebSocket call signalling on top of the web view screen. startWebSocket stores the call
 * details and type, picks a call number and asks the login presenter for a token.
 * onTRTCLoginSuccess then saves the token, opens the socket listener through the WebSocket
 * presenter and schedules a heartbeat on the main-thread handler. When the socket opens,
 * onOpenWebSocket keeps it and sends the call event for the stored type. Incoming messages are
 * handed to a shared thread pool and dispatched by event type to empty hooks that subclasses
 * override; disconnectWebsocket or onDestroy stops the heartbeat and disposes the subscription.
 */
package com.cydavio.wit.newpad.activity;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.ljy.devring.other.RingLog;
import com.cydavio.wit.newpad.BanCardApplication;
import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.entity.LoginEntity;
import com.cydavio.wit.newpad.entity.TRTCCallEntity;
import com.cydavio.wit.newpad.entity.WebSocketSendMsg;
import com.cydavio.wit.newpad.mvp.login.model.LoginModelCompl;
import com.cydavio.wit.newpad.mvp.login.presenter.LoginPresenterCompl;
import com.cydavio.wit.newpad.mvp.login.view.ILoginView;
import com.cydavio.wit.newpad.mvp.websocket.ServerResponseUtils;
import com.cydavio.wit.newpad.mvp.websocket.presenter.WebSocketMsgPresenterCompl;
import com.cydavio.wit.newpad.mvp.websocket.thread.ReMsgThreadModelUtils;
import com.cydavio.wit.newpad.mvp.websocket.view.IWebScoketMsgView;
import com.cydavio.wit.newpad.websocketlib.WebSocketSubscriber;

import java.util.Date;
import java.util.Random;

import okhttp3.WebSocket;

/**
 * 连接WebSocket获取实时消息
 * 继承腾讯X5WebView
 */
public class BaseWebSocketWebViewActivity extends BaseWebViewActivity implements IWebScoketMsgView, ILoginView {

    /**
     * Set only by onOpenWebSocket and null until the connection opens, so sendVideoOrAudio and the
     * heartbeat check it before sending.
     */
    protected WebSocket webSocket;

    /*WebSocket请求*/
    public WebSocketSubscriber webSocketSubscriber;
    /**
     * Created in onFindViews, which must therefore run before a login token arrives in
     * onTRTCLoginSuccess.
     */
    private WebSocketMsgPresenterCompl iWebSocketMsgPresenter;

    //每10s发送一个心跳消息
    private final int SEND_TIME = 10 * 1000;
    /**
     * Both are stored by startWebSocket and read when the socket opens; type picks the outgoing
     * event (1 voice, 2 video, 3 timeout, 4 end).
     */
    private TRTCCallEntity trtcCallEntity;
    private int type;
    /*判断主动音频或视频的唯一编号*/
    private int callNumber;

    @Override
    protected void onFindViews() {
        super.onFindViews();
        // Both presenters get this activity as their view, so results come back through
        // onOpenWebSocket, onMessageWebSocket, onTRTCLoginSuccess and onLoginError.
        iWebSocketMsgPresenter = new WebSocketMsgPresenterCompl(this,this);
        iLoginPresenter = new LoginPresenterCompl(this,this,new LoginModelCompl());
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
    }


    @Override
    public void onReconnectWebSocket() {

    }

    /**
     * WebSocket发过来的消息
     */
    @Override
    public void onMessageWebSocket(WebSocketSendMsg object) {
        //对消息进行处理
        try {
            //onMessage在子线程当中执行
            ReMsgThreadModelUtils.getInstance().getGlobalThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // This runs on a pool thread, so processMsg and the hooks it calls
                    // (webSocketControlActivity, inviterIsBusy) run off the main thread and must
                    // post any view work themselves.
                    processMsg(object);
                }
            });
        } catch (Exception e) {
            // Only failures while submitting the task are caught here; exceptions thrown inside
            // processMsg happen on the pool thread.
            RingLog.e("onMessageWebSocket消息处理异常：" + e.getMessage());
        }
    }

    @Override
    public void onOpenWebSocket(WebSocket webSocket) {
        this.webSocket = webSocket;
        // Announces the call as soon as the connection opens, using the type stored by
        // startWebSocket.
        sendVideoOrAudio(type);
    }


    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {

    }

    public void startWebSocket(TRTCCallEntity trtcCallEntityParam, int typeParam) {
        // Only the token request happens here; the socket is opened later, in onTRTCLoginSuccess.
        iLoginPresenter.getToken();
        this.trtcCallEntity = trtcCallEntityParam;
        this.type = typeParam;
        // nextInt(10000) gives 0 to 9999, so the number ranges from 1 to 10000.
        callNumber = new Random().nextInt(10000) + 1;
    }


    /**
     * 处理websocket发过来的消息
     */
    private void processMsg(WebSocketSendMsg msg) {
        // A switch on a String throws NullPointerException when the event type is null.
        switch (msg.getEvent_type()) {
            //其他消息
            case "other": {
                //向服务器返回错误
                ServerResponseUtils.responseError(webSocket, "Android:This feature is not developed;", 1);
                // An "other" event is answered with an error response (code 1) and nothing else
                // happens.
                break;
            }
            case "call_end": {//接收到了挂断通话事件
                // The server is acknowledged first. The hook runs only when the event's call
                // number equals the current call log's batch number, so end events for other calls
                // are acknowledged but ignored.
                RingLog.i("websocket 收到退房信息");
                /*调用成功接口，向服务器返回成功*/
                ServerResponseUtils.responseSucceed(webSocket);
                /*判断选中的房间是否是挂断的房间*/
                if (BanCardApplication.application.getyCallog().getBatchNo() == msg.getEvent_content().getCall_number()) {
                    webSocketControlActivity();
                }
                break;
            }
            case "on_the_phone": {//对方在忙
                RingLog.i("websocket 收到对方在忙");
                /*调用成功接口，向服务器返回成功*/
                ServerResponseUtils.responseSucceed(webSocket);
                /*判断选中的房间是否是挂断的房间*/
                if (BanCardApplication.application.getyCallog().getBatchNo() == msg.getEvent_content().getCall_number()) {
                    // The busy event follows the same rule: always acknowledged, but inviterIsBusy
                    // fires only for the current batch number.
                    inviterIsBusy();
                }
                break;
            }
            default: {
                // Unknown event types are only logged; no response is sent to the server.
                RingLog.i("WebSocketMsg:" + msg.getEvent_type());
                break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        // After the parent has torn down the web view, this stops the heartbeat and disposes the
        // socket subscription.
        super.onDestroy();
        //在Activity退出的时候移除在Handler消息队列里的消息实现类
        handler.removeCallbacks(runnable);
        if (webSocketSubscriber != null) {
            webSocketSubscriber.dispose();
        }
    }

    //发送event类型
    public void sendVideoOrAudio(int type) {
        // Nothing is sent until startWebSocket has supplied call details.
        if (trtcCallEntity == null) {
            return;
        }
        WebSocketSendMsg webSocketSendMsg = new WebSocketSendMsg();
        WebSocketSendMsg.EventContentDTO eventContentDTO = new WebSocketSendMsg.EventContentDTO();
        eventContentDTO.setAccount_id(trtcCallEntity.getAccountId());
        eventContentDTO.setUseraccount_id(trtcCallEntity.getUserAccountId());
        eventContentDTO.setFriend_account_id(trtcCallEntity.getHeaderAccountId());
        eventContentDTO.setFriend_useraccount_id(trtcCallEntity.getHeaderUserAccountId());
        // Room ids join the account id to the user account id with "@", and to the user name with
        // "#"; for example, account 12 and user account 34 give room "12@34".
        eventContentDTO.setStr_room_id(trtcCallEntity.getAccountId() + "@" + trtcCallEntity.getUserAccountId());
        eventContentDTO.setMsg_type("chat_event");
        // Creation time is in epoch milliseconds.
        eventContentDTO.setCreate_at(new Date().getTime() );
        eventContentDTO.setRoom_user_id(trtcCallEntity.getAccountId() + "#" + trtcCallEntity.getUserName());
        // This is the same batch number that incoming call_end and on_the_phone events are
        // compared against.
        eventContentDTO.setCall_number(BanCardApplication.application.getyCallog().getBatchNo());
        eventContentDTO.setCaller_name(trtcCallEntity.getUserName());
        webSocketSendMsg.setEvent_content(eventContentDTO);
        // For a type outside 1 to 4 the event type stays unset, but the message is still sent.
        if (type == 1) {
            webSocketSendMsg.setEvent_type("voice_call");
        } else if (type == 2) {
            webSocketSendMsg.setEvent_type("video_call");
        } else if (type == 3) {
            webSocketSendMsg.setEvent_type("call_timeout");
        } else if (type == 4) {
            webSocketSendMsg.setEvent_type("call_end");
        }
        //判空
        if (webSocket != null) {
            // The message is serialized with fastjson, and the send is skipped if the socket has
            // not opened.
            webSocket.send(JSON.toJSONString(webSocketSendMsg));
        }

    }

    /**
     * These private fields hide the parent's handler and runnable of the same names, so
     * removeCallbacks in this class affects only the heartbeat.
     */
    private Handler handler = new Handler();
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            //重复执行的内容
            if (webSocket != null) {
                // The heartbeat is plain text rather than JSON. It reposts itself every SEND_TIME
                // (10 s) until removed, and it keeps running while the socket is null.
                webSocket.send("HeartBeat");
            }
            //延迟时间
            handler.postDelayed(this, SEND_TIME);
        }
    };

    /**
     * Created in onFindViews; startWebSocket calls getToken on it.
     */
    private LoginPresenterCompl iLoginPresenter;


    @Override
    public void onLoginError() {
        RingLog.e("websocket 登录error");
    }

    @Override
    public void onTRTCLoginSuccess(String token) {
        // The token is saved as the cookie session and is also used to build the WebSocket address
        // passed to the presenter.
        BanCardApplication.PF.setCookieSession(token);
        RingLog.i("登录返回的token" + token);
        // The subscription returned here is what disconnectWebsocket and onDestroy dispose; the
        // first heartbeat fires 10 s after login.
        webSocketSubscriber = iWebSocketMsgPresenter.onListentWebSocket(Config.getWebSocket(token));
        //1、开启心跳
        //延迟10秒发送心跳
        handler.postDelayed(runnable, SEND_TIME);
    }

    @Override
    public void onPswLoginSuccess(String token) {

    }

    /**
     * 挂断TRTC通话  connect
     */
    protected void webSocketControlActivity() {

    }
    /**
     * Empty hooks for subclasses: webSocketControlActivity runs for a matching call_end and
     * inviterIsBusy for a matching on_the_phone, both on a pool thread.
     */
    protected void inviterIsBusy(){

    }

    /**
     * 断开webSocket连接
     */
    public void disconnectWebsocket() {
        //1、关闭心跳
        handler.removeCallbacks(runnable);
        //2、关闭连接
        if (webSocketSubscriber != null) {
            // The heartbeat is removed before the subscription is disposed; the webSocket field
            // itself is not cleared.
            webSocketSubscriber.dispose();
        }
    }

}
