// Stand-in for MZBannerView (com.zhouwei.mzbanner, not served by the registry): a FrameLayout
// holding a real ViewPager of banner pages, made by the given holders, with a row of indicator
// dots at the bottom. It can loop (a very long page count, starting in the middle) and turn the
// page by itself every delayed ms while started. Obfuscated names as the app calls them: y =
// setPages with an a.a creator, z = start, t = pause, n = addPageChangeListener, w =
// setIndicatorRes, v = setIndicatorPadding (dp).
package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class MZBannerView<T> extends FrameLayout {
    private static final int LOOP_FACTOR = 500;

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicators;
    private final List<ViewPager.OnPageChangeListener> pageListeners = new ArrayList<>();
    private List<T> pages = new ArrayList<>();
    private MZHolderCreator creator;
    private BannerPageClickListener clickListener;
    private boolean canLoop = true;
    private boolean looping;
    private int delayedTime = 3000;
    private int duration = 800;
    private int unselectedRes;
    private int selectedRes;

    // No touch pauses this timer, whereas MZBannerView holds its auto-turn while a finger is on
    // the pager, so here a turn can come during a drag.
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (!looping || viewPager.getAdapter() == null) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next < viewPager.getAdapter().getCount() ? next : 0,
                    next < viewPager.getAdapter().getCount());
            postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        indicators.setGravity(Gravity.CENTER);
        addView(indicators, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                for (ViewPager.OnPageChangeListener l : pageListeners) {
                    l.onPageScrolled(real(position), offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicators();
                for (ViewPager.OnPageChangeListener l : pageListeners) {
                    l.onPageSelected(real(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener l : pageListeners) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
        setDuration(duration);
    }

    private int real(int position) {
        return pages.isEmpty() ? 0 : position % pages.size();
    }

    public void setPages(List<T> datas, MZHolderCreator holderCreator) {
        pages = datas == null ? new ArrayList<>() : datas;
        creator = holderCreator;
        pause();
        viewPager.setAdapter(new BannerAdapter());
        // A looping banner starts on a copy of page 0 in the middle, so it can go either way.
        int count = viewPager.getAdapter().getCount();
        viewPager.setCurrentItem(canLoop && !pages.isEmpty() ? count / 2 - count / 2 % pages.size()
                : 0, false);
        buildIndicators();
    }

    public void y(List<T> datas, com.zhouwei.mzbanner.a.a holderCreator) {
        setPages(datas, holderCreator::a);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public void n(ViewPager.OnPageChangeListener listener) {
        pageListeners.add(listener);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (!canLoop) {
            pause();
        }
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    /** How long one page turn takes, in ms (set on the ViewPager's scroller). */
    public void setDuration(int duration) {
        this.duration = duration;
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), (Interpolator) interpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, MZBannerView.this.duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // The ViewPager keeps its own scroller and duration.
        }
    }

    /** Starts turning the pages by itself (only a looping banner does). */
    public void z() {
        if (viewPager.getAdapter() == null || !canLoop) {
            return;
        }
        pause();
        looping = true;
        postDelayed(loop, delayedTime);
    }

    /** Stops turning the pages by itself. */
    public void t() {
        pause();
    }

    private void pause() {
        looping = false;
        removeCallbacks(loop);
    }

    public void setIndicatorVisible(boolean visible) {
        indicators.setVisibility(visible ? VISIBLE : GONE);
    }

    public void w(int unselectedRes, int selectedRes) {
        this.unselectedRes = unselectedRes;
        this.selectedRes = selectedRes;
        buildIndicators();
    }

    public void v(int left, int top, int right, int bottom) {
        float density = getResources().getDisplayMetrics().density;
        LayoutParams params = (LayoutParams) indicators.getLayoutParams();
        int l = (int) (left * density), t = (int) (top * density);
        int r = (int) (right * density), b = (int) (bottom * density);
        // Like setPadding, asks for a new layout only when a value changes, so a caller that sets
        // it from a layout listener does not lay out forever.
        if (params.leftMargin != l || params.topMargin != t || params.rightMargin != r
                || params.bottomMargin != b) {
            params.setMargins(l, t, r, b);
            indicators.setLayoutParams(params);
        }
    }

    private void buildIndicators() {
        indicators.removeAllViews();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            indicators.addView(dot, params);
        }
        updateIndicators();
    }

    private void updateIndicators() {
        int current = real(viewPager.getCurrentItem());
        for (int i = 0; i < indicators.getChildCount(); i++) {
            int res = i == current ? selectedRes : unselectedRes;
            // With no resources set the dots stay empty and unseen, whereas MZBannerView draws its
            // own default dots.
            if (res != 0) {
                ((ImageView) indicators.getChildAt(i)).setImageResource(res);
            }
        }
    }

    private class BannerAdapter extends PagerAdapter {
        /** Fixed when the pages are set, as the ViewPager needs a stable count. */
        private final boolean loops = canLoop;

        @Override
        public int getCount() {
            return loops ? pages.size() * LOOP_FACTOR : pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int index = real(position);
            MZViewHolder holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), index, pages.get(index));
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onPageClick(v, index);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
