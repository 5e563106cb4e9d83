package com.cydavio.wit.newpad.entity;

/**
 * The reply sent back over the websocket for a received event. errcode 0 with errmsg "ok" confirms
 * it; errcode -1 reports an error, errmsg_index telling which one. errmsg_index stays 0 when unset.
 */
public class WebSocketMsgResponse {

    private int errcode;
    private String errmsg;
    private int errmsg_index;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getErrmsg_index() {
        return errmsg_index;
    }

    public void setErrmsg_index(int errmsg_index) {
        this.errmsg_index = errmsg_index;
    }
}
