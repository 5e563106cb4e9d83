package com.cydavio.wit.newpad.entity;

/**
 * The heartbeat answer. statusCode and order arrive as text holding numbers: statusCode 200
 * accepts the beat; order 1 sets the clock to nowtime and the daily power schedule to opentime
 * and closetime ("HH:mm"), 2 shuts down, 3 restarts. Absent values read null.
 */
public class BreatheEntity {

    private String statusCode;
    private String order;
    private String nowtime;
    private String opentime;
    private String closetime;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getNowtime() {
        return nowtime;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getClosetime() {
        return closetime;
    }

    public void setClosetime(String closetime) {
        this.closetime = closetime;
    }
}
