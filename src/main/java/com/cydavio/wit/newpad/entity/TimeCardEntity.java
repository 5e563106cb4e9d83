package com.cydavio.wit.newpad.entity;

/**
 * The answer to an offline time-card upload. statusCode is text holding a number. With "300" the
 * server refused some records: ids is then the JSON text of an array such as [{"id":3}], naming
 * the rows to keep for a later upload.
 */
public class TimeCardEntity {

    private String statusCode;
    private String ids;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
