/*
 * Runs a four-page intro pager and then hands off to the main screen. onCreate binds the views,
 * builds one ImageView per guide drawable and then installs the adapter, so the page list must
 * exist before the adapter is set. The adapter serves those cached views directly. The page-change
 * listener keeps the three indicator images and the go-main button in step with the selected page.
 * Tapping the button, which is visible only on the last page, opens MainActivity and closes the
 * guide.
 */
package cn.com.zenredex.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_go_main)
    TextView tvGoMain;
    @BindView(R.id.ll_dot_1)
    ImageView llDot1;
    @BindView(R.id.ll_dot_2)
    ImageView llDot2;
    @BindView(R.id.ll_dot_3)
    ImageView llDot3;
    @BindView(R.id.ll_dots)
    LinearLayout llDots;

    /**
     * Four guide images, one per page; the array length also sets the page count and decides which
     * position counts as the last one.
     */
    private int[] dotResIds = new int[]{R.drawable.icon_guide_1, R.drawable.icon_guide_2, R.drawable.icon_guide_3, R.drawable.icon_guide_4};

    /**
     * Built once in createDotViews and reused by the adapter for the activity's life; null until
     * then.
     */
    private List<ImageView> dotViews;


    private void createDotViews() {
        dotViews = new ArrayList<>();
        for (int i = 0; i < dotResIds.length; i++) {
            ImageView view = new ImageView(GuideActivity.this);
            // Each drawable is set as the view's background, so it is stretched to the page
            // bounds; every entry is a whole page, not a small indicator.
            view.setBackgroundResource(dotResIds[i]);
            dotViews.add(view);
        }
    }

    private void setupViewPager() {
        viewPager.setAdapter(new PageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 2 have an indicator. With four pages, position 3 falls to
                // default and leaves the indicators unchanged, since the row is hidden there
                // anyway. The listener is not called for the initial page, so the starting
                // indicator state comes from the layout.
                switch (position) {
                    case 0:
                        llDot1.setImageResource(R.drawable.icon_dot_selected);
                        llDot2.setImageResource(R.drawable.icon_dot_unselected);
                        llDot3.setImageResource(R.drawable.icon_dot_unselected);
                        break;

                    case 1:
                        llDot1.setImageResource(R.drawable.icon_dot_unselected);
                        llDot2.setImageResource(R.drawable.icon_dot_selected);
                        llDot3.setImageResource(R.drawable.icon_dot_unselected);
                        break;

                    case 2:
                        llDot1.setImageResource(R.drawable.icon_dot_unselected);
                        llDot2.setImageResource(R.drawable.icon_dot_unselected);
                        llDot3.setImageResource(R.drawable.icon_dot_selected);
                        break;
                    default:
                        break;
                }

                // With four images the last index is 3: swiping to page 3 shows the button and
                // hides the indicator row, and swiping back to 2 restores both.
                if (dotResIds.length - 1 == position) {
                    tvGoMain.setVisibility(View.VISIBLE);
                    llDots.setVisibility(View.GONE);
                } else {
                    tvGoMain.setVisibility(View.GONE);
                    llDots.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Order matters: getCount reads dotViews, so setting the adapter before creating the views
        // would hit a null list.
        createDotViews();
        setupViewPager();
    }

    @OnClick(R.id.tv_go_main)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_go_main) {
            Intent intent = new Intent(getActivityRef(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Finishing removes the guide from the back stack, so Back from the main screen does
            // not return here.
            finish();
        }
    }

    class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return dotViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same cached view is added each time the page comes into range; destroyItem only
            // detaches it, so no page is ever rebuilt.
            container.addView(dotViews.get(position));
            return dotViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(dotViews.get(position));
        }
    }
}
