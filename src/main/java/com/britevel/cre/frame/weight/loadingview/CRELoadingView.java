/*
 * A FrameLayout that swaps between its single content child and state layouts such as loading,
 * error and no-network. Layout ids come from XML attributes or the shared static defaults, state
 * views are inflated lazily and kept in viewCache together with the content child, and showView
 * hides every cached view before revealing one. After inflation the content is registered and the
 * loading state is shown.
 */
package com.britevel.cre.frame.weight.loadingview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.britevel.cre.frame.R;

import java.util.HashMap;
import java.util.Map;

public class CRELoadingView extends FrameLayout {
    /**
     * Shared by every instance and read only in the constructor, so changes affect views created
     * afterwards.
     */
    public static LoadingViewDefaults defaults = new LoadingViewDefaults();

    private LayoutInflater inflater;
    private int contentId;
    private int errorViewId;
    private int loadingViewId;
    private int noNetworkViewId;
    private View.OnClickListener retryListener;

    private Map<Integer, View> viewCache = new HashMap<>(); //缓存内容布局和切换布局

    public CRELoadingView(Context context) {
        this(context, null);
    }

    public CRELoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CRELoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XLoadingView, defStyleAttr, 0);
        int emptyViewId = typedArray.getResourceId(R.styleable.XLoadingView_emptyView, defaults.getEmptyViewId());
        errorViewId = typedArray.getResourceId(R.styleable.XLoadingView_errorView, defaults.getErrorViewId());
        loadingViewId = typedArray.getResourceId(R.styleable.XLoadingView_loadingView, defaults.getLoadingViewId());
        noNetworkViewId = typedArray.getResourceId(R.styleable.XLoadingView_noNetworkView, defaults.getNoNetworkViewId());
        typedArray.recycle();
    }

    /**
     * 为导入的 view id 创建 view
     */
    private View getOrCreateView(int layoutId) {
        if (viewCache.containsKey(layoutId)) {
            return viewCache.get(layoutId);
        }
        // Inflated with attachToRoot false and then added, so the layout params come from this
        // FrameLayout; it starts hidden until showView makes it visible.
        View inflate = inflater.inflate(layoutId, this, false);
        inflate.setVisibility(GONE);
        addView(inflate);
        viewCache.put(layoutId, inflate);

        // The retry listener is attached only here, when an error or no-network view is first
        // created, so setOnRetryClickListener must be called before that state is first shown; the
        // retry child is preferred, otherwise the whole view is clickable.
        if (layoutId == errorViewId || layoutId == noNetworkViewId) {
            View reloadView = inflate.findViewById(R.id.xloading_retry);
            if (retryListener != null) {
                if (reloadView != null) {
                    reloadView.setOnClickListener(retryListener);
                } else {
                    inflate.setOnClickListener(retryListener);
                }
            }
        }
        return inflate;
    }

    private void showView(int layoutId) {
        // 将所有显示出来的布局隐藏
        for (View view : viewCache.values()) {
            view.setVisibility(GONE);
        }
        // 显示需要显示的布局
        getOrCreateView(layoutId).setVisibility(VISIBLE);
    }

    public final void showLoading() {
        showView(loadingViewId);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (0 == getChildCount()) {
            // 無內容控件，不显示任何布局
            return;
        }
        if (getChildCount() > 1) {
            // 只有一個控件，移除其他所有控件
            removeViews(1, getChildCount() - 1);
        }
        // 添加内容布局
        setContentView(getChildAt(0));
        // 默认显示加载中布局
        showLoading();
    }

    /**
     * 添加内容布局
     */
    private void setContentView(View view) {
        contentId = view.getId();
        viewCache.put(contentId, view);
    }

    public void setOnRetryClickListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }


}
