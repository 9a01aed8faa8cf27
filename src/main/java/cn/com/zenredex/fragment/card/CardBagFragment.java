/*
 * A fragment that inflates fragment_fragment_card_bag and keeps a ButterKnife binding without any
 * bound views. onCreateView binds and then calls initViews, which has an empty body. onDestroyView
 * releases the binding, and onDestroy unregisters the fragment from the default EventBus.
 */
package cn.com.zenredex.fragment.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class CardBagFragment extends BaseFragment {
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_card_bag, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, so this assumes that onCreateView ran.
        unbinder.unbind();
    }

    private void initViews() {
    }
}
