// Stand-in for the CityPicker library (com.jbh.lib, not served): the picker's callbacks.
package com.jbh.lib.listener;

import com.jbh.lib.model.City;

public interface OnPickListener {
    /** A city row was chosen; the picker closes. */
    void onPick(int position, City data);

    /** The user asked for a new fix; the app answers with CityPicker.locateComplete. */
    void onLocate();
}
