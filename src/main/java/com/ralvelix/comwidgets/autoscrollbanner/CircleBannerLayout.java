/*
 * Shows a list of image items in a ViewPager that appears to loop endlessly, with a row of dot
 * indicators and optional timed auto-advance. setImageUrls copies the items, rebuilds the dots and
 * resets the pager. BannerPagerAdapter reads the items back through a weak reference and maps its
 * very large page positions onto real item indexes with a modulo. A Handler message re-posts
 * itself every autoPlayDuration ms to move to the next page, and touches, window visibility and
 * start/stop calls add or remove that message. Image URLs on the configured image server are
 * rewritten to request a size matching the page.
 */
package com.ralvelix.comwidgets.autoscrollbanner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralvelix.comutils.display.SizeUtils;
import com.ralvelix.comutils.log.Logger;
import com.ralvelix.comutils.model.KeyValueItem;
import com.ralvelix.comwidgets.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Circle Scrolling Banner Layout.Support Continuous Loop Scrolling Banner Layout
 */

public class CircleBannerLayout extends LinearLayout {

    /**
     * Layout-owned copy of the caller's list; the adapter reads it directly, so it must be filled
     * before pages are created.
     */
    private List<KeyValueItem> items = new ArrayList<>();

    //view
    private ViewPager bannerPager;
    private PagerAdapter pagerAdapter;
    private LinearLayout indicatorLayout;

    //indicator
    private int itemCount;
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;

    //auto play
    private boolean autoPlayEnabled = true;
    /**
     * Used only as the message id, so removeMessages can cancel exactly the auto-play message.
     */
    private int autoPlayMessage = 1000;
    private int autoPlayDuration = 4000;
    /**
     * Each delivery advances one page with animation and posts the next delivery, a loop that runs
     * until the pending message is removed; moving past the last real item works because the
     * adapter reports Integer.MAX_VALUE pages.
     */
    private Handler autoPlayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == autoPlayMessage && bannerPager != null) {
                bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1, true);
                autoPlayHandler.sendEmptyMessageDelayed(autoPlayMessage, autoPlayDuration);
            }
            return false;
        }
    });

    private OnItemClickListener onItemClickListener;

    /**
     * Its host decides which image URLs get resized; while it is unset, URLs are used as given.
     */
    private String imageServerUrl;

    public CircleBannerLayout(Context context) {
        super(context);
        initDrawables(null, 0);
        initViews();
    }

    public CircleBannerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDrawables(attrs, 0);
        initViews();
    }

    public CircleBannerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawables(attrs, defStyleAttr);
        initViews();
    }

    /**
     * 根据当前imgView的宽来动态设置图片的大小，重置图片大小请求
     */
    private String resizeImageUrl(String url, int reqWidth, int reqHeight){
        // Returns the url unchanged when it or the server address is empty, or when either size is
        // not positive.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(imageServerUrl) || reqWidth <=0 || reqHeight <=0) {
            return url;
        }
        try {
            URL anUrl = new URL(url);
            URL serverUrl = new URL(imageServerUrl);
            // Only URLs on the same host as imageServerUrl are rewritten.
            if (anUrl.getHost().equals(serverUrl.getHost())) {
                if (url.toLowerCase().contains(".png") || url.toLowerCase().contains(".jpg") || url.toLowerCase().contains(".jpeg") ) {
                    // The size goes before the last dot: with 300 and 150, .../a.jpg becomes
                    // .../a_300x150.jpg.
                    int pos = url.lastIndexOf(".");
                    url = new StringBuilder(url.substring(0, pos)).append("_").append(reqWidth).append("x").append(reqHeight).append(url.substring(pos)).toString();
                } else {
                    // Existing w= and h= values are replaced, e.g. ?w=10&h=20 becomes
                    // ?w=300&h=150; URLs without them stay as they are.
                    url = url.replaceAll("w=[0-9]*", "w=" + reqWidth);
                    url = url.replaceAll("h=[0-9]*", "h=" + reqHeight);
                }
            }
        } catch (Exception e) {
            // A malformed URL or server address ends up here, and the url is returned as it was.
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Loads the two indicator images unless already set; attrs and defStyleAttr are not read.
     */
    private void initDrawables(AttributeSet attrs, int defStyleAttr) {
        if (selectedDrawable == null) {
            selectedDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_card_banner_selected);
        }
        if (unselectedDrawable == null) {
            unselectedDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_card_banner_unselect);
        }
    }

    private void initViews() {
        // Inflated with attachToRoot false and then added, so the inflated root becomes a child of
        // this LinearLayout.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.circle_banner_layout, this, false);
        bannerPager = root.findViewById(R.id.id_viewpager);
        indicatorLayout = root.findViewById(R.id.layout_position);
        addView(root);
        // 10dp gap between neighbouring pages.
        int pageMargin = SizeUtils.dpToPx(getContext(), 10);
        bannerPager.setPageMargin(pageMargin);
        pagerAdapter = new BannerPagerAdapter(this);
        bannerPager.setAdapter(pagerAdapter);
        // Pages away from the centre are scaled down to 85%; true reverses the drawing order of
        // pages.
        bannerPager.setPageTransformer(true, new ZoomPageTransformer(0.85F));
    }

    /**
     * 更新指示器状态
     */
    private void updateIndicator(int position) {
        // Expects a position already reduced to a real index; only the dot at that index gets the
        // selected image.
        for (int index = 0; index < indicatorLayout.getChildCount(); index++) {
            ImageView imgView = (ImageView) indicatorLayout.getChildAt(index);
            imgView.setImageDrawable(index == position ? selectedDrawable : unselectedDrawable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down pauses auto-play, and lifting or cancelling restarts it with a full delay,
        // so the banner does not move while touched; the event is always passed on.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * start auto play in continuously loop if allowed
     */
    public void startAutoPlay() {
        // Removing any pending message first keeps a single timer running even when this is called
        // repeatedly.
        stopAutoPlay();
        // With one item or none, auto-play never starts.
        if (autoPlayEnabled && itemCount > 1) {
            autoPlayHandler.sendEmptyMessageDelayed(autoPlayMessage, autoPlayDuration);
        }
    }

    public void stopAutoPlay() {
        // Uses the same guard as startAutoPlay.
        if (autoPlayEnabled && itemCount > 1)
            autoPlayHandler.removeMessages(autoPlayMessage);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Auto-play runs only while the window is visible, so it stops when the screen is left and
        // resumes on return.
        if (visibility == View.VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /**
     * Set interval auto play duration in millisecond
     */
    public void setAutoPlayDuration(int duration) {
        // Takes effect from the next scheduled message.
        this.autoPlayDuration = duration;
    }

    /**
     * Set background color
     */
    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * 设置图片服务器地址
     */
    public void setImageServerUrl(String imageServerUrl) {
        this.imageServerUrl = imageServerUrl;
    }

    /**
     * Set display url list
     */
    public void setImageUrls(List<KeyValueItem> items) {
        // A null or empty list is ignored and leaves the current items shown.
        if (items != null && items.size() > 0) {
            // onPageSelected takes a modulo by itemCount, which stays non-zero because only
            // non-empty lists get here.
            itemCount = items.size();
            this.items.clear();
            this.items.addAll(items);
            // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild every
            // page from the new items.
            pagerAdapter.notifyDataSetChanged();

            //reset position
            bannerPager.setCurrentItem(0);
            //update indicator
            final int space = SizeUtils.dpToPx(getContext(), 2);
            // One dot per item, each with 2dp of margin on both sides.
            indicatorLayout.removeAllViews();
            for (int index = 0; index < itemCount; index++) {
                ImageView imgView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(space, 0, space, 0);
                imgView.setLayoutParams(params);
                imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imgView.setImageDrawable(unselectedDrawable);
                indicatorLayout.addView(imgView);
            }
            updateIndicator(0);
            // Pager positions are far larger than the item count, so the selected position is
            // reduced with a modulo; e.g. with 3 items, position 7 lights dot 1.
            bannerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    updateIndicator(position % itemCount);
                }
            });
        }
    }


    /**
     * Set item click listener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Set transform time(ms) while sliding
     */
    public void setSliderTransformDuration(int duration) {
        // Replaces ViewPager's private mScroller field through reflection with a DurationScroller,
        // so each page change, auto-play included, lasts duration ms; if the field cannot be found
        // or set, the error is printed and the existing scroller stays.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            DurationScroller scroller = new DurationScroller(bannerPager.getContext(), null, duration);
            mScroller.set(bannerPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the real item index, from 0 to the item count minus 1, not the pager position.
     */
    public interface OnItemClickListener {
        /**
         * On Click callback method
         */
        public void onItemClick(int position);
    }

    /**
     * Reports Integer.MAX_VALUE pages so the pager can keep moving, and shows the item at each
     * position modulo the real count. It reaches the layout only through a WeakReference and uses
     * a count of 1 when the layout or list is gone.
     */
    public static class BannerPagerAdapter extends PagerAdapter {

        private WeakReference<CircleBannerLayout> layoutRef;

        public BannerPagerAdapter(CircleBannerLayout targetLayout) {
            layoutRef = new WeakReference<CircleBannerLayout>(targetLayout);
        }

        private int getStartPosition() {
            // A multiple of the real count near the middle of the range, so it maps to item 0 and
            // leaves room to scroll both ways; with 3 items, 2147483647 / 3 / 2 * 3 = 1073741823.
            return Integer.MAX_VALUE / getRealCount() / 2 * getRealCount();
        }

        private int getEndPosition() {
            // One before the start position, so it maps to the last real item; with 3 items,
            // 1073741822.
            return Integer.MAX_VALUE / getRealCount() / 2 * getRealCount() - 1;
        }

        private int getRealCount() {
            int real_count = 0;
            if (layoutRef != null && layoutRef.get() != null && layoutRef.get().items != null) {
                real_count = layoutRef.get().items.size();
            }
            // Never returns 0, which keeps the divisions and modulo here from failing when there
            // are no items.
            return real_count <= 0 ? 1 : real_count;
        }

        private int toRealPosition(int position) {
            return position % getRealCount();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes notifyDataSetChanged discard and recreate every page instead of keeping stale
            // ones.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = null;
            // With no layout or no items, nothing is inflated and null is returned as the page
            // key.
            if (layoutRef != null && layoutRef.get() != null && !layoutRef.get().items.isEmpty()) {
                final CircleBannerLayout layout = layoutRef.get();
                final int realPosition = toRealPosition(position);
                KeyValueItem kv = layout.items.get(realPosition);
                // Inflated with a null parent and added to the container here; destroyItem removes
                // it again.
                itemView = LayoutInflater.from(layout.getContext()).inflate(R.layout.circle_banner_item, null);
                container.addView(itemView);

                //img content
                SimpleDraweeView imgView = itemView.findViewById(R.id.banner_img);
                TextView recentTimeView = itemView.findViewById(R.id.banner_sign);
                // recentTimeView 显示 true?"GONE":"VISIBLE" true 隐藏
                if (kv.getValue() !=null && kv.getValue() instanceof Boolean) {
                    if ((Boolean) kv.getValue()) {
                        recentTimeView.setVisibility(GONE);
                    } else {
                        recentTimeView.setVisibility(VISIBLE);
                    }
                } else {
                    recentTimeView.setVisibility(VISIBLE);
                }


                // Target size is the screen width minus 60dp by the layout's set height minus
                // 35dp; a match or wrap height makes the height negative, and the image is then
                // requested at its own size.
                int imgView_new_width = SizeUtils.screenWidth(layout.getContext()) - SizeUtils.dpToPx(layout.getContext(), 20*3);
                int imgView_new_height = layout.getLayoutParams().height - SizeUtils.dpToPx(layout.getContext(),35);
                Logger.infoWithTag("ccccc","imgView_new_width:"+imgView_new_width);
                Logger.infoWithTag("ccccc","imgView_new_height:"+imgView_new_height);
                //非本项目服务器上的图片不缩放
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                if (imgView_new_width > 0 && imgView_new_height > 0 ) {
                    String newUrl = layout.resizeImageUrl(kv.getKey(), imgView_new_width, imgView_new_height);
                    imgView.setImageURI(newUrl);
                } else {
                    imgView.setImageURI(kv.getKey());
                }

                // Reports the real index captured at creation, so every copy of an item reports
                // the same position.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (layout.onItemClickListener != null) {
                            layout.onItemClickListener.onItemClick(realPosition);
                        }
                    }
                });
            }
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own view.
            return view == object;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
            // Before each update, a current item of 0 jumps to the start position and the very
            // last one jumps to the end position, without animation, so neither edge is reached;
            // since the pager starts at 0, the first update moves it to the start position.
            ViewPager vp = (ViewPager) container;
            int currentItem = vp.getCurrentItem();
            if (currentItem == 0) {
                currentItem = getStartPosition();
            } else if (currentItem == getCount() - 1) {
                currentItem = getEndPosition();
            }
            vp.setCurrentItem(currentItem, false);
        }
    }
}
