/*
 * PreferenceActivity version of the same swipe-back wiring: a SwipeBackHelper is created in
 * onCreate, completed in onPostCreate, and asked by findViewById only when the normal lookup finds
 * nothing.
 */
package com.britevel.cre.frame.swipeback.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

public class SwipeBackPreferenceActivity extends PreferenceActivity {
    private SwipeBackHelper swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }



    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Before onCreate the helper is null, so only the normal lookup result is returned.
        if (v == null && swipeBackHelper != null)
            return swipeBackHelper.findViewById(id);
        return v;
    }

}
