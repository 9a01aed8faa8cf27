/*
 * A PagerAdapter that keeps pages as fragments tagged by container id and position. It batches its
 * attach, detach and add steps in one transaction per update pass. instantiateItem decides whether
 * a page is added now or parked in pending, setPrimaryItem adds a parked page once it becomes
 * current, and destroyItem drops or detaches pages. finishUpdate commits everything queued since
 * startUpdate. currentPrimary tracks which fragment has its menu and user-visible hint switched
 * on.
 */
package cn.com.zenredex.views.lazyviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A fragment pager adapter (pages kept in the FragmentManager by tag and attached or detached as
 * they come and go) that delays a Laziable page: its fragment is made when the pager asks for the
 * page, but it is added, and so builds its view and loads its data, only when the page first
 * becomes the current one.
 */
public abstract class BaseLazyFragmentPagerAdapter extends PagerAdapter {

    /** Marks a fragment whose page may wait until it is shown. */
    public interface Laziable {
    }

    /**
     * Transactions on this manager are opened lazily and committed in finishUpdate.
     */
    private final FragmentManager fragmentManager;
    /**
     * Opened by the first step of an update pass, and null again after each commit.
     */
    private FragmentTransaction transaction;
    /**
     * The only fragment with menu visibility and the user-visible hint set to true.
     */
    private Fragment currentPrimary;
    /** Laziable fragments made for a page but not yet added, by position. */
    private final Map<Integer, Fragment> pending = new HashMap<>();

    public BaseLazyFragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    /**
     * The fragment for a page. Declared as Object so a subclass may return any Fragment type.
     */
    protected abstract Object getItem(ViewGroup container, int position);

    /**
     * The tag depends on the container id, so a fragment is found again after a detach or
     * recreation only while the pager keeps the same id.
     */
    private static String tag(ViewGroup container, int position) {
        return "android:switcher:" + container.getId() + ":" + position;
    }

    /**
     * All steps of one update pass share this transaction, so they commit together.
     */
    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Both the tags and add() need the container id, so a pager without one is rejected before
        // any page is made.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String name = tag(container, position);
        // A fragment already in the manager, including one restored with the activity, is
        // reattached rather than built again.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            // A parked fragment is reused, so getItem is not called twice while its page waits.
            fragment = pending.get(position);
            if (fragment == null) {
                fragment = (Fragment) getItem(container, position);
            }
            // A container that is not a ViewPager has no current item, so every page there is
            // added at once.
            boolean current = !(container instanceof ViewPager)
                    || ((ViewPager) container).getCurrentItem() == position;
            // Example: the pager opens on page 0 and also builds page 1 next to it. A Laziable
            // page 1 is only parked, without any transaction, until it becomes current.
            if (fragment instanceof Laziable && !current) {
                pending.put(position, fragment);
            } else {
                pending.remove(position);
                transaction().add(container.getId(), fragment, name);
            }
        }
        // Every page except the current primary starts with its menu and visible hint off.
        if (fragment != currentPrimary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A parked fragment was never added, so it is only forgotten, and getItem makes a new one
        // next time.
        if (pending.remove(position) == null) {
            transaction().detach((Fragment) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // The parked fragment joins this pass's transaction, so it is added before finishUpdate
        // commits.
        if (pending.remove(position) != null) {
            transaction().add(container.getId(), fragment, tag(container, position));
        }
        // The hint and menu flags move from the old primary to the new one only when the page
        // actually changes.
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // commitNow runs the steps at once, so added pages have their views before the pager
            // matches them in isViewFromObject. Allowing state loss keeps a commit after
            // onSaveInstanceState from throwing.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A parked fragment has no view yet, so it matches no child until it is added.
        return ((Fragment) object).getView() == view;
    }
}
