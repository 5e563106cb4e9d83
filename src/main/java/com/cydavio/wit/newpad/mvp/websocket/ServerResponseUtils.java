/*
 * Builds reply objects, serializes them to JSON with fastjson and sends them over an OkHttp
 * WebSocket. Both methods quietly skip sending when the socket is null.
 */
package com.cydavio.wit.newpad.mvp.websocket;

import com.alibaba.fastjson.JSON;
import com.cydavio.wit.newpad.entity.WebSocketMsgResponse;

import okhttp3.WebSocket;

public class ServerResponseUtils {

    public static void responseSucceed(WebSocket webSocket){
        WebSocketMsgResponse webSocketMsgResponse = new WebSocketMsgResponse();
        // A success reply always carries errcode 0 and message "ok". An error reply carries -1.
        webSocketMsgResponse.setErrcode(0);
        webSocketMsgResponse.setErrmsg("ok");
        if(webSocket!=null){
            webSocket.send(JSON.toJSONString(webSocketMsgResponse));
        }
    }


    public static void responseError(WebSocket webSocket, String msg, int index){
        WebSocketMsgResponse webSocketMsgResponse = new WebSocketMsgResponse();
        webSocketMsgResponse.setErrcode(-1);
        // The caller's msg gets a fixed prefix. The index is passed through unchanged as
        // errmsg_index.
        webSocketMsgResponse.setErrmsg("Android_family:"+msg);
        webSocketMsgResponse.setErrmsg_index(index);
        if(webSocket!=null){
            webSocket.send(JSON.toJSONString(webSocketMsgResponse));
        }
    }

}
