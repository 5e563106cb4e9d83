/*
 * Holds a keyed payload with two optional timestamps. data_key is a primitive long that defaults
 * to 0, while deadline_at and update_at are boxed Long values that stay null until set.
 * data_content is typed Object, so it can hold any value, unlike the String-only content of
 * WebSocketEntity.
 */
package com.cydavio.wit.newpad.entity;

public class SendWebJsonEntitiy {

    private long data_key;
    private Object data_content;
    private Long deadline_at;
    private Long update_at;

    public long getData_key() {
        return data_key;
    }

    public void setData_key(long data_key) {
        this.data_key = data_key;
    }

    public Object getData_content() {
        return data_content;
    }

    public void setData_content(Object data_content) {
        this.data_content = data_content;
    }

    /**
     * Returns null when the deadline was never set; assigning that null to a primitive long throws
     * NullPointerException on unboxing.
     */
    public Long getDeadline_at() {
        return deadline_at;
    }

    public void setDeadline_at(Long deadline_at) {
        this.deadline_at = deadline_at;
    }

    public Long getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(Long update_at) {
        this.update_at = update_at;
    }
}
