/*
 * Base activity that adds swipe-back handling through a SwipeBackHelper. The helper is built and
 * started in onCreate and finished in onPostCreate, so onCreate must run before any other call
 * that reaches the helper. findViewById falls back to the helper only when the normal content tree
 * has no view with that id.
 */
package com.britevel.cre.frame.swipeback.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.britevel.cre.frame.swipeback.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackHelper swipeBackHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        // The null check covers lookups made before onCreate has built the helper.
        if (v == null && swipeBackHelper != null)
            return swipeBackHelper.findViewById(id);
        return v;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    /**
     * 是否使能手势返回
     */
    public void setEnableGesture2(boolean enable) {
        // Throws NullPointerException if called before onCreate, because getSwipeBackLayout reads
        // the helper created there.
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
