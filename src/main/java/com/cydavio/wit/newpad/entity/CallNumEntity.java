package com.cydavio.wit.newpad.entity;

/**
 * The answer to a call-number request. statusCode "200" grants the call; batchNo is the call's
 * batch number as text, later parsed to a long and sent back with every deduction of this call.
 */
public class CallNumEntity {

    private String statusCode;
    private String batchNo;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }
}
