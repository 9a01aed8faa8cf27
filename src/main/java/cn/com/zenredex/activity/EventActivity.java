/*
 * Hosts an EventFragment: it inflates the layout, applies an ImmersionBar configuration, and
 * places a new fragment with its left icon shown into R.id.container.
 */
package cn.com.zenredex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import cn.com.zenredex.R;
import cn.com.zenredex.fragment.EventFragment;

import com.gyf.barlibrary.ImmersionBar;

public class EventActivity extends FragmentActivity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        ButterKnife.bind(this);
        ImmersionBar.with(this).a(R.color.white).a(true, 0.2f).b(true).b();

        EventFragment eventFragment = new EventFragment();
        eventFragment.setLeftIconVisible(true);
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        // replace, not add, so a fragment restored into the container after recreation is swapped
        // for this fresh one.
        fragmentTransaction.replace(R.id.container,eventFragment);
        fragmentTransaction.commit();
    }
}
