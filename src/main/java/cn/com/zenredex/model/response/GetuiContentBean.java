/*
 * Holds an alertMsg object whose body, title and two key strings Gson fills from JSON, including
 * two hyphenated names.
 */
package cn.com.zenredex.model.response;

import com.google.gson.annotations.SerializedName;

public class GetuiContentBean {

    private AlertMsgBean alertMsg;

    public AlertMsgBean getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(AlertMsgBean alertMsg) {
        this.alertMsg = alertMsg;
    }

    public static class AlertMsgBean {

        private String body;
        /**
         * Gson maps the JSON key "action-loc-key" to this field. A hyphen cannot appear in a Java
         * name, so without this annotation the value would stay null.
         */
        @SerializedName("action-loc-key")
        private String actionlockey;
        /**
         * The same applies to "loc-key". Renaming the field does not break parsing, because the
         * annotation, not the field name, sets the JSON key.
         */
        @SerializedName("loc-key")
        private String lockey;
        private String title;

        public String getActionlockey() {
            return actionlockey;
        }

        public String getBody() {
            return body;
        }

        public String getLockey() {
            return lockey;
        }

        public String getTitle() {
            return title;
        }

        public void setActionlockey(String actionlockey) {
            this.actionlockey = actionlockey;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setLockey(String lockey) {
            this.lockey = lockey;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
