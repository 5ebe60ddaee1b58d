/*
 * Outgoing WebSocket frame (sendMessage / requestService) serialised with Gson.
 */
package com.norrovia.call.model;

/**
 * Filled only through setters and then read by Gson when serialised. With Gson's default settings,
 * null fields are skipped, so anything left unset is absent from the frame.
 */
public class MsgBean {
    private String action;
    /**
     * With Gson's default naming, each field name becomes its JSON key as written, so data_id
     * stays data_id.
     */
    private String data_id;
    private DataBean data;
    private ExtBean ext;

    public void setAction(String action) { this.action = action; }
    public void setData_id(String data_id) { this.data_id = data_id; }
    public void setData(DataBean data) { this.data = data; }
    public void setExt(ExtBean ext) { this.ext = ext; }

    /**
     * It has no fields, so a set ext serialises as an empty JSON object and an unset one is left
     * out.
     */
    public static class ExtBean {
    }

    public static class DataBean {
        private String from_uid;
        private String operator_id;
        private String to_uid;
        private String type;
        private String from_type;
        private String access_id;
        private String skill_id;
        private String lang;
        /**
         * body nests as a JSON object in this outgoing frame, unlike MsgReciveBean, where the
         * incoming body is a JSON string.
         */
        private BodyBean body;

        public void setFrom_uid(String v) { from_uid = v; }
        public void setOperator_id(String v) { operator_id = v; }
        public void setTo_uid(String v) { to_uid = v; }
        public void setType(String v) { type = v; }
        public void setFrom_type(String v) { from_type = v; }
        public void setAccess_id(String v) { access_id = v; }
        public void setSkill_id(String v) { skill_id = v; }
        public void setLang(String v) { lang = v; }
        public void setBody(BodyBean v) { body = v; }

        public static class BodyBean {
            private String msg;
            private String msgtype;
            private String file_host;
            private String file_name;
            private String file_path;
            /**
             * Size travels as a string, not a number, like every other body field.
             */
            private String file_size;
            private String file_type;

            public void setMsg(String v) { msg = v; }
            public void setMsgtype(String v) { msgtype = v; }
            public void setFile_host(String v) { file_host = v; }
            public void setFile_name(String v) { file_name = v; }
            public void setFile_path(String v) { file_path = v; }
            public void setFile_size(String v) { file_size = v; }
            public void setFile_type(String v) { file_type = v; }
        }
    }
}
