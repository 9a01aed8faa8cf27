// Stand-in for the CityPicker library (com.jbh.lib, not served): a city row of the picker.
package com.jbh.lib.model;

public class City {
    private final String name;

    /** Only the name is shown; the province and code are not used by the picker here. */
    public City(String name, String province, String code) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
