/*
 * Holds a keyed string payload with two optional timestamps, the same shape as SendWebJsonEntitiy
 * but with the content fixed to String. data_key defaults to 0, while deadline_at and update_at
 * stay null until set.
 */
package com.cydavio.wit.newpad.entity;

public class WebSocketEntity {

    private long data_key;
    private String data_content;
    private Long deadline_at;
    private Long update_at;

    public long getData_key() {
        return data_key;
    }

    public void setData_key(long data_key) {
        this.data_key = data_key;
    }

    public String getData_content() {
        return data_content;
    }

    public void setData_content(String data_content) {
        this.data_content = data_content;
    }

    /**
     * Assigning this value to a primitive long while it is null throws NullPointerException during
     * unboxing.
     */
    public Long getDeadline_at() {
        return deadline_at;
    }

    public void setDeadline_at(Long deadline_at) {
        this.deadline_at = deadline_at;
    }

    /**
     * Returns null until set, which lets a caller tell a missing update time from an explicit 0.
     */
    public Long getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(Long update_at) {
        this.update_at = update_at;
    }
}
