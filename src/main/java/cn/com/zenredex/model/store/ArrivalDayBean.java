/*
 * Holds one selectable day as a value string and a display name, plus a today flag; only the
 * constructor sets the flag, and the day and name stay null until their setters run.
 */
package cn.com.zenredex.model.store;

//预约周
public class ArrivalDayBean {
    private String arrivalDay;
    private String arrivalDayName;
    private boolean isToday;

    public ArrivalDayBean(boolean isToday) {
        this.isToday = isToday;
    }

    public String getArrivalDay() {
        return arrivalDay;
    }

    public String getArrivalDayName() {
        return arrivalDayName;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setArrivalDay(String arrivalDay) {
        this.arrivalDay = arrivalDay;
    }

    public void setArrivalDayName(String arrivalDayName) {
        this.arrivalDayName = arrivalDayName;
    }
}
