// Stand-in for the CityPicker library (com.jbh.lib, not served): a city the user picked before.
package com.jbh.lib.model;

public class HistoryCity extends City {
    public HistoryCity(String name, String province, String code) {
        super(name, province, code);
    }
}
