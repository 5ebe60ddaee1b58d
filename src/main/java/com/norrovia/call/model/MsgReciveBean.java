/*
 * Incoming WebSocket frame (the JSON between <body> tags): action, data_id, and data whose body,
 * sender_info and ext are themselves JSON strings.
 */
package com.norrovia.call.model;

/**
 * Filled by Gson and read only through getters; it has no setters.
 */
public class MsgReciveBean {
    private String action;
    private String data_id;
    private DataBean data;

    public String getAction() { return action; }
    public String getData_id() { return data_id; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * body, sender_info and ext hold JSON text. None of the nested classes below is a field
         * type of DataBean, so Gson never fills them while parsing the frame; they are filled only
         * by parsing such a string on its own.
         */
        private String body;
        private long time;
        private String msg_id;
        private String sender_info;
        private String ext;

        public String getBody() { return body; }
        public long getTime() { return time; }
        public String getMsg_id() { return msg_id; }
        public String getSender_info() { return sender_info; }
        public String getExt() { return ext; }

        public static class BodyBean {
            private String msgtype;
            private String msg;
            private String url;

            public String getMsgtype() { return msgtype; }
            public String getMsg() { return msg; }
            public String getUrl() { return url; }
        }

        public static class SenderinfoBean {
            private String head_imgurl;

            public String getHead_imgurl() { return head_imgurl; }
        }

        public static class ExtBean {
            /**
             * When the parsed ext JSON has no another key, this stays null, so callers must check
             * it before reading the ids.
             */
            private AnotherBean another;

            public AnotherBean getAnother() { return another; }

            public static class AnotherBean {
                private String user_id;
                private String service_id;
                private String nick_name;

                public String getUser_id() { return user_id; }
                public String getService_id() { return service_id; }
                public String getNick_name() { return nick_name; }
            }
        }
    }
}
