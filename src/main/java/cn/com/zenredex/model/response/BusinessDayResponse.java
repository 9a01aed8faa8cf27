/*
 * Response data with two strings, now and aft. A nested TimeDetail class holds week, start time,
 * end time and message strings.
 */
package cn.com.zenredex.model.response;

public class BusinessDayResponse {

    /**
     * Both fields are plain strings that nothing here parses or checks, and both stay null until
     * set.
     */
    private String now;
    private String aft;

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public String getAft() {
        return aft;
    }

    public void setAft(String aft) {
        this.aft = aft;
    }

    /**
     * Because the class is static nested, instances can be created without an outer
     * BusinessDayResponse. Its four fields are independent strings.
     */
    public static class TimeDetail {

        private String week;
        private String startTime;
        private String endTime;
        private String msg;

        public String getEndTime() {
            return endTime;
        }

        public String getMsg() {
            return msg;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getWeek() {
            return week;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }
}
