/*
 * Plain data holder for one event message: an event type string plus an event content object,
 * which nests its own text-only content object. Every member is a bare get/set pair with no checks
 * or conversion, so a field that is never set keeps its Java default: 0 for the int and long
 * fields, and null for the strings and the nested objects. The underscore field names are matched
 * by the accessor names (getEvent_type, getStr_room_id and so on).
 */
package com.cydavio.wit.newpad.entity;

public class WebSocketSendMsg {

    /**
     * Null until setEvent_content is called; nothing here creates a default instance.
     */
    private EventContentDTO event_content;

    private String event_type;

    public EventContentDTO getEvent_content() {
        return event_content;
    }

    public void setEvent_content(EventContentDTO event_content) {
        this.event_content = event_content;
    }

    public String getEvent_type(){ return event_type;}

    public void setEvent_type(String event_type){this.event_type = event_type;}

    /**
     * Carries identifiers for both sides of the event (an account and user-account id for the
     * sender and the friend), room identifiers, caller display data, a call number, a timestamp, a
     * message type and an optional text payload.
     */
    public static class EventContentDTO {
        private int account_id;
        private int useraccount_id;
        private int friend_account_id;
        private int friend_useraccount_id;
        private String str_room_id;
        private String caller_name;
        private String caller_picurl;
        /**
         * Held as a long rather than an int like the account ids, so call numbers above the int
         * range are kept whole.
         */
        private long call_number;

        public long getCall_number() {
            return call_number;
        }

        public void setCall_number(long call_number) {
            this.call_number = call_number;
        }

        public String getRoom_user_id() {
            return room_user_id;
        }

        public void setRoom_user_id(String room_user_id) {
            this.room_user_id = room_user_id;
        }

        /**
         * Declared after its accessors, but field order has no effect on Java behaviour;
         * room_user_id is a String, while str_room_id is a separate field.
         */
        private String room_user_id;

        public int getAccount_id() {
            return account_id;
        }

        public void setAccount_id(int account_id) {
            this.account_id = account_id;
        }

        public int getUseraccount_id() {
            return useraccount_id;
        }

        public void setUseraccount_id(int useraccount_id) {
            this.useraccount_id = useraccount_id;
        }

        public int getFriend_account_id() {
            return friend_account_id;
        }

        public void setFriend_account_id(int friend_account_id) {
            this.friend_account_id = friend_account_id;
        }

        public int getFriend_useraccount_id() {
            return friend_useraccount_id;
        }

        public void setFriend_useraccount_id(int friend_useraccount_id) {
            this.friend_useraccount_id = friend_useraccount_id;
        }

        public String getStr_room_id() {
            return str_room_id;
        }

        public void setStr_room_id(String str_room_id) {
            this.str_room_id = str_room_id;
        }

        public String getCaller_name() {
            return caller_name;
        }

        public void setCaller_name(String caller_name) {
            this.caller_name = caller_name;
        }

        public String getCaller_picurl() {
            return caller_picurl;
        }

        public void setCaller_picurl(String caller_picurl) {
            this.caller_picurl = caller_picurl;
        }

        /**
         * Only the text payload is nested; create_at is a raw long with no unit conversion done
         * here.
         */
        private ContentDTO content;
        private long create_at;
        private String msg_type;

        public ContentDTO getContent() {
            return content;
        }

        public void setContent(ContentDTO content) {
            this.content = content;
        }

        public long getCreate_at() {
            return create_at;
        }

        public void setCreate_at(long create_at) {
            this.create_at = create_at;
        }

        public String getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(String msg_type) {
            this.msg_type = msg_type;
        }

        /**
         * Wraps a single text field; a message without text leaves content null rather than
         * holding an empty ContentDTO.
         */
        public static class ContentDTO {
            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
