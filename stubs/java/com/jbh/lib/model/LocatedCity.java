// Stand-in for the CityPicker library (com.jbh.lib, not served): the city the device is in.
package com.jbh.lib.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
