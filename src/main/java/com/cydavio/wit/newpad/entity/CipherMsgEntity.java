package com.cydavio.wit.newpad.entity;

/**
 * The encrypted login answer. data holds the cipher text that SignUtils.decrypt turns back into
 * the login JSON; it reads null when the server sent none.
 */
public class CipherMsgEntity {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
