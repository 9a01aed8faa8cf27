// Stand-in for the CityPicker library (com.jbh.lib, not served). show() lists, in a dialog, the
// located city, then the history and the hot cities; a tap hands the city to the OnPickListener.
// While no fix is known the first row asks for one through OnPickListener.onLocate, and the
// dialog opens again with the answer given to locateComplete.
package com.jbh.lib;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jbh.lib.listener.OnPickListener;
import com.jbh.lib.model.City;
import com.jbh.lib.model.HistoryCity;
import com.jbh.lib.model.HotCity;
import com.jbh.lib.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    // The library's LocateState values, which callers pass to locateComplete as numbers.
    private static final int LOCATING = 123;
    private static final int SUCCESS = 132;
    private static final int FAILURE = 321;

    private static CityPicker instance;

    private FragmentManager fragmentManager;
    private boolean animation;
    private List<HotCity> hotCities = new ArrayList<>();
    private List<HistoryCity> historyCities = new ArrayList<>();
    private LocatedCity locatedCity;
    private int locateState = FAILURE;
    private OnPickListener listener;

    public static synchronized CityPicker getInstance() {
        if (instance == null) {
            instance = new CityPicker();
        }
        return instance;
    }

    public CityPicker setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public CityPicker enableAnimation(boolean enable) {
        // The flag is stored but never applied, so the dialog always opens plainly, whereas the
        // library gives the picker window an enter and exit animation when it is enabled.
        animation = enable;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        hotCities = cities;
        return this;
    }

    public CityPicker setHistoryCities(List<HistoryCity> cities) {
        historyCities = cities;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        locatedCity = city;
        locateState = city != null ? SUCCESS : FAILURE;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    /** The answer to onLocate: shows the picker again with the new located row. */
    public void locateComplete(LocatedCity city, int state) {
        boolean waiting = locateState == LOCATING;
        locatedCity = city;
        locateState = state;
        if (waiting) {
            show();
        }
    }

    public void show() {
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
            new PickerDialog().show(fragmentManager, "CityPicker");
        }
    }

    /** The rows in order: the located city (or the locate row), history, hot cities. */
    private List<City> rows() {
        // Only these rows are offered here, while the library's picker also lists every city under
        // a letter index, with a search box.
        List<City> rows = new ArrayList<>();
        rows.add(locateState == SUCCESS && locatedCity != null ? locatedCity
                : new City(locateState == LOCATING ? "正在定位…" : "定位失败，点击重新定位", "", ""));
        rows.addAll(historyCities);
        rows.addAll(hotCities);
        return rows;
    }

    private void onRow(int position, City city) {
        if (listener == null) {
            return;
        }
        if (position == 0 && locateState != SUCCESS) {
            locateState = LOCATING;
            listener.onLocate();
        } else {
            listener.onPick(position, city);
        }
    }

    /** The dialog the picker shows; it reads the rows from the picker each time it opens. */
    public static class PickerDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final CityPicker picker = getInstance();
            final List<City> rows = picker.rows();
            String[] names = new String[rows.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = rows.get(i).getName();
            }
            return new AlertDialog.Builder(requireContext())
                    .setTitle("选择城市")
                    .setItems(names, (dialog, which) -> picker.onRow(which, rows.get(which)))
                    .create();
        }
    }
}
