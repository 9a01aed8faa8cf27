/*
 * Holds two strings, now and aft, exactly as given, with no parsing or validation.
 */
package cn.com.zenredex.api.response;

public class GetBusinDayResponse {

    private String aft;
    private String now;

    public String getAft() {
        return aft;
    }

    public String getNow() {
        return now;
    }

    public void setAft(String aft) {
        this.aft = aft;
    }

    public void setNow(String now) {
        this.now = now;
    }
}
