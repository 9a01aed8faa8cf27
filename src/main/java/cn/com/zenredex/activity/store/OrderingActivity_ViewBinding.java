/*
 * Binds the ordering screen's layout to an activity: each required view is looked up under a
 * source view and written into a field of the target. Seven clickable views, from the back arrow
 * to the retry text, are wired through debouncing listeners to one target.onViewClicked method,
 * and those views are also kept here. The constructor must run first and unbind at most once.
 * unbind nulls the target's fields and removes the seven listeners so the views stop referring to
 * the activity.
 */
package cn.com.zenredex.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

/**
 * 功能：订餐的View绑定
 */
public class OrderingActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields the constructor fills; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private OrderingActivity target;

    /**
     * The seven view fields that follow are kept only so unbind can remove their listeners. Each
     * holds the same object that was also written into the matching target field.
     */
    private View goBackView;
    private View shoppingCartView;
    private View clickRetryView;
    private View totalPriceView;
    private View confirmOrderView;
    private View clearShoppingCartView;
    private View grayBgView;

    /**
     * Must run on the main thread. If an id is missing or a view has the wrong type, the Utils
     * call throws, and its message carries the quoted field description. A layout without one of
     * these ids therefore fails here rather than later with a null field.
     */
    @UiThread
    public OrderingActivity_ViewBinding(final OrderingActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up untyped first, so the same object can be
        // cast for the field, saved for unbind and given a listener.
        View view;
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.rcvSpecification = Utils.findRequiredViewAsType(source, R.id.rcv_specification, "field 'rcvSpecification'", RecyclerView.class);
        target.rcvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'rcvGoods'", RecyclerView.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        target.ivOrderingBg = Utils.findRequiredViewAsType(source, R.id.iv_ordering_bg, "field 'ivOrderingBg'", ImageView.class);
        target.ivStoreAvatar = Utils.findRequiredViewAsType(source, R.id.iv_store_avatar, "field 'ivStoreAvatar'", ImageView.class);
        target.tvStoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_title, "field 'tvStoreTitle'", TextView.class);
        target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
        target.layoutHeaderView = Utils.findRequiredViewAsType(source, R.id.layout_header_view, "field 'layoutHeaderView'", RelativeLayout.class);
        target.flStoreAvatar = Utils.findRequiredViewAsType(source, R.id.fl_store_avatar, "field 'flStoreAvatar'", FrameLayout.class);
        // The back arrow is the first of seven views sent to the target's onViewClicked. That
        // handler receives the clicked view and can tell the views apart by id.
        view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'ivGoBack' and method 'onViewClicked'");
        target.ivGoBack = Utils.castView(view, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
        goBackView = view;
        // DebouncingOnClickListener ignores a click that arrives before its posted re-enable has
        // run, so a fast double tap reaches onViewClicked once. The anonymous listener captures
        // target, and unbind releases it by clearing the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.flHeaderBg = Utils.findRequiredViewAsType(source, R.id.fl_header_bg, "field 'flHeaderBg'", FrameLayout.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
        target.layoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scroll_view, "field 'layoutScrollView'", LinearLayout.class);
        target.tvStoreTitleWhite = Utils.findRequiredViewAsType(source, R.id.tv_store_title_white, "field 'tvStoreTitleWhite'", TextView.class);
        target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_shopping_cart, "field 'ivShoppingCart' and method 'onViewClicked'");
        target.ivShoppingCart = Utils.castView(view, R.id.iv_shopping_cart, "field 'ivShoppingCart'", ImageView.class);
        shoppingCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rcvShoppingCart = Utils.findRequiredViewAsType(source, R.id.rcv_shopping_cart, "field 'rcvShoppingCart'", RecyclerView.class);
        target.layoutShoppingCart = Utils.findRequiredViewAsType(source, R.id.layout_shopping_cart, "field 'layoutShoppingCart'", LinearLayout.class);
        // The gray background is also kept as a plain View, and the same object goes into both
        // target.viewGrayBg and grayBgView.
        view = Utils.findRequiredView(source, R.id.view_gray_bg, "field 'viewGrayBg' and method 'onViewClicked'");
        target.viewGrayBg = view;
        grayBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onViewClicked'");
        target.tvConfirmOrder = Utils.castView(view, R.id.tv_confirm_order, "field 'tvConfirmOrder'", TextView.class);
        confirmOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_clear_shopping_cart, "field 'tvClearShoppingCart' and method 'onViewClicked'");
        target.tvClearShoppingCart = Utils.castView(view, R.id.tv_clear_shopping_cart, "field 'tvClearShoppingCart'", TextView.class);
        clearShoppingCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The total price text is clickable as well and goes to the same onViewClicked as the
        // confirm and clear-cart buttons.
        view = Utils.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice' and method 'onViewClicked'");
        target.tvTotalPrice = Utils.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        totalPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
        // Retry text inside the error layout; it is the last of the seven debounced views.
        view = Utils.findRequiredView(source, R.id.tv_click_retry, "field 'tvClickRetry' and method 'onViewClicked'");
        target.tvClickRetry = Utils.castView(view, R.id.tv_click_retry, "field 'tvClickRetry'", TextView.class);
        clickRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.layoutErrorView = Utils.findRequiredViewAsType(source, R.id.layout_error_view, "field 'layoutErrorView'", LinearLayout.class);
        target.layoutEmptyGoodsList = Utils.findRequiredViewAsType(source, R.id.layout_empty_goods_list, "field 'layoutEmptyGoodsList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are cleared, so the guard above trips on any later call; the
        // local copy is still used below.
        this.target = null;

        // Nulling every bound field means the activity no longer references any view from the
        // layout once unbinding is done.
        target.appbar = null;
        target.rcvSpecification = null;
        target.rcvGoods = null;
        target.mainContent = null;
        target.ivOrderingBg = null;
        target.ivStoreAvatar = null;
        target.tvStoreTitle = null;
        target.tvStoreAddress = null;
        target.layoutHeaderView = null;
        target.flStoreAvatar = null;
        target.ivGoBack = null;
        target.flHeaderBg = null;
        target.barView = null;
        target.layoutScrollView = null;
        target.tvStoreTitleWhite = null;
        target.layoutPrice = null;
        target.ivShoppingCart = null;
        target.rcvShoppingCart = null;
        target.layoutShoppingCart = null;
        target.viewGrayBg = null;
        target.tvConfirmOrder = null;
        target.layoutContent = null;
        target.tvClearShoppingCart = null;
        target.tvTotalPrice = null;
        target.ivLoading = null;
        target.flLoading = null;
        target.tvClickRetry = null;
        target.layoutErrorView = null;
        target.layoutEmptyGoodsList = null;

        // The saved views are non-null here because the constructor sets all seven. Clearing each
        // listener drops the anonymous object that captured the target.
        goBackView.setOnClickListener(null);
        goBackView = null;
        shoppingCartView.setOnClickListener(null);
        shoppingCartView = null;
        grayBgView.setOnClickListener(null);
        grayBgView = null;
        confirmOrderView.setOnClickListener(null);
        confirmOrderView = null;
        clearShoppingCartView.setOnClickListener(null);
        clearShoppingCartView = null;
        totalPriceView.setOnClickListener(null);
        totalPriceView = null;
        clickRetryView.setOnClickListener(null);
        clickRetryView = null;
    }
}
