/*
 * Checks the four-page guide. Middle pages show the dot row and hide the go-to-main button, and
 * the last page swaps them. Tapping that button finishes the guide and starts MainActivity. Pages
 * are changed with setCurrentItem rather than swipes, so only the page-change handling sets the
 * visibility.
 */
package cn.com.zenredex.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.home.MainActivity;

/** The guide pages, started from their own intent, lead to MainActivity from the last page. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        TestEnv.enableClicks();
    }

    @Test
    public void lastGuidePageGoesToMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        // Four pages, so index 3 is the last page and index 1 a middle one.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, guide.findViewById(R.id.tv_go_main).getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.ll_dots).getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_go_main).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.ll_dots).getVisibility());

        TestEnv.tap(guide.findViewById(R.id.tv_go_main));
        // Runs queued work so the finish and the start caused by the tap are in place before the
        // asserts.
        TestEnv.idleFor(0);
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
