// Stand-in for the CityPicker library (com.jbh.lib, not served): a city of the hot list.
package com.jbh.lib.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
