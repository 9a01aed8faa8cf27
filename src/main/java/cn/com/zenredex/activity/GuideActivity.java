/*
 * Shows a swipeable introduction of four images with a button that opens MainActivity. initDots
 * builds one ImageView per image resource, and GuidePagerAdapter serves those same views to the
 * ViewPager. The page listener widens one of three indicator dots on pages 0 to 2. On page 3 it
 * hides the dots and shows the button, whose click starts MainActivity and finishes this screen.
 */
package cn.com.zenredex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewpager) ViewPager viewPager;
    @BindView(R.id.tv_gomain) TextView tvGoMain;
    @BindView(R.id.ll_dot1) ImageView llDot1;
    @BindView(R.id.ll_dot2) ImageView llDot2;
    @BindView(R.id.ll_dot3) ImageView llDot3;
    @BindView(R.id.ll_dots) LinearLayout llDots;

    /**
     * The page count follows this array's length, while the listener treats index 3 as the last
     * page, so the two must agree.
     */
    private int[] pageImageResIds = new int[] {
            R.mipmap.guidepage1, R.mipmap.guidepage2, R.mipmap.guidepage3, R.mipmap.guidepage4
    };

    /**
     * Built once and reused for the whole life of the pager.
     */
    private List<ImageView> pageViews;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        PCCApplication.addActivity(this);

        initDots();
        initViewPager();
    }

    /**
     * Builds the page views, one per image with the image as background, and not the indicator
     * dots.
     */
    private void initDots() {
        pageViews = new ArrayList<ImageView>();
        for (int i = 0; i < pageImageResIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(pageImageResIds[i]);
            pageViews.add(imageView);
        }
    }

    private void initViewPager() {
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Example: selecting page 1 makes dot 2 wide and the others narrow. On page 3 no case
            // matches, which is harmless because the dots are then hidden.
            @Override public void onPageSelected(int arg0) {
                switch (arg0) {
                    case 0:
                        llDot1.setImageResource(R.mipmap.ic_guide_dot_wide);
                        llDot2.setImageResource(R.mipmap.ic_guide_dot);
                        llDot3.setImageResource(R.mipmap.ic_guide_dot);
                        break;
                    case 1:
                        llDot1.setImageResource(R.mipmap.ic_guide_dot);
                        llDot2.setImageResource(R.mipmap.ic_guide_dot_wide);
                        llDot3.setImageResource(R.mipmap.ic_guide_dot);
                        break;
                    case 2:
                        llDot1.setImageResource(R.mipmap.ic_guide_dot);
                        llDot2.setImageResource(R.mipmap.ic_guide_dot);
                        llDot3.setImageResource(R.mipmap.ic_guide_dot_wide);
                        break;
                }
                if (3 == arg0) {
                    tvGoMain.setVisibility(View.VISIBLE);
                    llDots.setVisibility(View.GONE);
                } else {
                    tvGoMain.setVisibility(View.GONE);
                    llDots.setVisibility(View.VISIBLE);
                }
            }

            @Override public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Serves the prebuilt views from pageViews; its count is the list size.
     */
    class GuidePagerAdapter extends PagerAdapter {
        @Override public int getCount() {
            return pageViews.size();
        }

        /**
         * The page key is the view itself, because instantiateItem returns that same view.
         */
        @Override public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override public Object instantiateItem(ViewGroup container,
                final int position) {
            // Because the same view instance returns each time, it must be removed in destroyItem
            // before it can be added again, since a view may have only one parent.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }
    }

    /**
     * Only the go-main button is bound here.
     */
    @OnClick({ R.id.tv_gomain}) public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_gomain) {
            Intent intent = new Intent(getContext(),MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
