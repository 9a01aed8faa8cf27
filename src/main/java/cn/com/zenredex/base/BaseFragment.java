/*
 * Base fragment whose getContext returns the activity captured weakly in onCreate rather than the
 * framework context, and whose navigateTo starts activities unless ClickTimeUtils reports a fast
 * double click. onClick is an empty default for subclasses.
 */
package cn.com.zenredex.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.zenredex.util.ClickTimeUtils;

import java.lang.ref.WeakReference;

public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled in onCreate; null before that.
     */
    protected WeakReference<Context> contextRef = null;

    public void navigateTo(Class<?> clazz) {
        if (ClickTimeUtils.isFastDoubleClick()) {
        } else {
            Intent intent = new Intent(getActivity(), clazz);
            startActivity(intent);
        }
    }

    /**
     * Returns null before onCreate even if the fragment is already attached.
     */
    @Override
    public Context getContext() {
        if (contextRef != null) {
            return contextRef.get();
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contextRef = new WeakReference<Context>(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }
}
