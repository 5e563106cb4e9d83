package com.cydavio.wit.newpad.entity;

/**
 * The answer to a call-time deduction. statusCode is text holding a number; only "200" confirms
 * the deduction. remainTime is the card's call time left after it, in minutes; 0 or less means
 * none is left.
 */
public class ReduceTimeMsgEntity {

    private String statusCode;
    private long remainTime;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }
}
