package com.cydavio.wit.newpad.entity;

/**
 * The token answer, read beside its cookie headers. A non-null jsontxt marks a successful login;
 * otherwise message holds the server's reason, which is shown to the user.
 */
public class LoginObjectEntity {

    private String jsontxt;
    private String message;

    public String getJsontxt() {
        return jsontxt;
    }

    public void setJsontxt(String jsontxt) {
        this.jsontxt = jsontxt;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
