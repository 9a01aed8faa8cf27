/*
 * An immutable event: every field is set once in the constructor and read through getters, and
 * getType and getPosition return the same field.
 */
package cn.com.zenredex.event;

/**
 * A location for the store lists: the tab (position) it is meant for, or -2 for every list, and
 * the coordinates and city to load stores around. The order list reads the same number as its
 * order status type.
 */
public class LocationEvent {
    /**
     * -2 addresses every list; any other value is one tab index, such as 0 for the first tab.
     */
    private int position;
    private boolean refresh;
    /**
     * Coordinates travel as strings and are passed on without parsing.
     */
    private String lat;
    private String lng;
    private String cityName;

    public LocationEvent(int position, boolean refresh, String lat, String lng, String cityName) {
        this.position = position;
        this.refresh = refresh;
        this.lat = lat;
        this.lng = lng;
        this.cityName = cityName;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return position;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getCityName() {
        return cityName;
    }
}
