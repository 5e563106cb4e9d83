package com.cydavio.wit.newpad.entity;

/**
 * Holds a single event_type string, read and written through its getter and setter.
 */
public class ApplyEntity {

    /**
     * 事件类型
     */
    private String event_type;

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }
}
