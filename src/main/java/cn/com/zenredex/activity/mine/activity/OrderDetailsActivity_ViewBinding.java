/*
 * Connects an OrderDetailsActivity to the views under a given root. The constructor looks up each
 * id, casts the view to the field's type and stores it on the activity, and gives six views a
 * click listener that forwards to target.onViewClicked(v). unbind undoes this by nulling every
 * field it set and removing the six listeners. The binding keeps the target and the six clickable
 * views so unbind can reach them; once unbind has run the target is null, so a second call throws.
 * Construction runs on the UI thread and must finish before the activity reads any bound field.
 */
package cn.com.zenredex.activity.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which marks the binding as cleared.
     */
    private OrderDetailsActivity target;


    /**
     * Clickable views are kept apart from the activity's fields so unbind can detach their
     * listeners after those fields are nulled; tvCopyView has no matching field at all.
     */
    private View tvOrderStatusView;
            private View tvCancelOrderView;
                private View tvOrderFunctionView;
                private View tvStoreNameView;
                private View tvClickRetryView;
                private View tvCopyView;

                /**
                 * Every id must exist under source; a missing id or a view of the wrong type stops
                 * construction with an exception whose text comes from the quoted description
                 * naming the field.
                 */
                @UiThread
                    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

                // findRequiredViewAsType does the lookup and the cast in one step, which is enough
                // for views that take no click.
                target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
                target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
                target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
                target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
                target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
                target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
                // A clickable view is first found untyped, so the same View can be cast into the
                // field, given a listener and kept for unbind.
                View view;
                view = Utils.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus' and method 'onViewClicked'");
                target.tvOrderStatus = Utils.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        tvOrderStatusView = view;
        // DebouncingOnClickListener drops a further tap that arrives before the current click has
        // been handled, so a double tap doesn't run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
        // The clicked view is passed on, so a single onViewClicked serves all six views and tells
        // them apart by the view.
        target.onViewClicked(v);
        }
        });
                target.tvOrderStatusHint = Utils.findRequiredViewAsType(source, R.id.tv_order_status_hint, "field 'tvOrderStatusHint'", TextView.class);
                view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
                target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
        tvCancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
        target.onViewClicked(v);
        }
        });
                view = Utils.findRequiredView(source, R.id.tv_order_function, "field 'tvOrderFunction' and method 'onViewClicked'");
                target.tvOrderFunction = Utils.castView(view, R.id.tv_order_function, "field 'tvOrderFunction'", TextView.class);
        tvOrderFunctionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
        target.onViewClicked(v);
        }
        });
                view = Utils.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName' and method 'onViewClicked'");
                target.tvStoreName = Utils.castView(view, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        tvStoreNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
        target.onViewClicked(v);
        }
        });
                target.rcvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'rcvGoods'", RecyclerView.class);
                target.tvGoodsCounts = Utils.findRequiredViewAsType(source, R.id.tv_goods_counts, "field 'tvGoodsCounts'", TextView.class);
                target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
                target.tvArrivalTime = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time, "field 'tvArrivalTime'", TextView.class);
                target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
                target.tvOrderContactInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_contact_info, "field 'tvOrderContactInfo'", TextView.class);
                target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
                target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'", TextView.class);
                target.tvOrderPayWay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_way, "field 'tvOrderPayWay'", TextView.class);
                target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
                // viewRemark, viewPayWay and viewDividerEatingCode are plain Views, so no cast is
                // needed.
                target.viewRemark = Utils.findRequiredView(source, R.id.view_remark, "field 'viewRemark'");
                target.layoutRemark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'layoutRemark'", LinearLayout.class);
                target.viewPayWay = Utils.findRequiredView(source, R.id.view_pay_way, "field 'viewPayWay'");
                target.layoutPayWay = Utils.findRequiredViewAsType(source, R.id.layout_pay_way, "field 'layoutPayWay'", LinearLayout.class);
                target.layoutFunction = Utils.findRequiredViewAsType(source, R.id.layout_function, "field 'layoutFunction'", LinearLayout.class);
                target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
                target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
                view = Utils.findRequiredView(source, R.id.tv_click_retry, "field 'tvClickRetry' and method 'onViewClicked'");
                target.tvClickRetry = Utils.castView(view, R.id.tv_click_retry, "field 'tvClickRetry'", TextView.class);
        tvClickRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
        target.onViewClicked(v);
        }
        });
                target.layoutErrorView = Utils.findRequiredViewAsType(source, R.id.layout_error_view, "field 'layoutErrorView'", LinearLayout.class);
                target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
                target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
                target.ivShowOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_show_order_status, "field 'ivShowOrderStatus'", ImageView.class);
                target.viewDividerEatingCode = Utils.findRequiredView(source, R.id.view_divider_eating_code, "field 'viewDividerEatingCode'");
                target.tvEatingCode = Utils.findRequiredViewAsType(source, R.id.tv_eating_code, "field 'tvEatingCode'", TextView.class);
                target.layoutEatingCode = Utils.findRequiredViewAsType(source, R.id.layout_eating_code, "field 'layoutEatingCode'", LinearLayout.class);
                // tv_copy binds only the click; the activity has no field for it, so this view is
                // held only in tvCopyView.
                view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
                tvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
        target.onViewClicked(v);
        }
        });
        }

/**
 * Any override must call this method, so the fields and listeners set here are still cleared.
 */
@CallSuper
@Override
        public void unbind() {
        OrderDetailsActivity target = this.target;
        // A second unbind fails here instead of nulling the fields twice.
        if(target == null)
        throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding counts as cleared even if a later
        // step throws.
        this.target = null;

            // Nulling the fields stops the activity from holding the views; any later use of them
            // by the activity gets null.
            target.tvLeft = null;
            target.ivLeft = null;
            target.tvBarTitle = null;
            target.tvRight = null;
            target.ivRight = null;
            target.toolbar = null;
            target.tvOrderStatus = null;
            target.tvOrderStatusHint = null;
            target.tvCancelOrder = null;
            target.tvOrderFunction = null;
            target.tvStoreName = null;
            target.rcvGoods = null;
            target.tvGoodsCounts = null;
            target.tvGoodsPrice = null;
            target.tvArrivalTime = null;
            target.tvOrderType = null;
            target.tvOrderContactInfo = null;
            target.tvOrderRemark = null;
            target.tvOrderCreateTime = null;
            target.tvOrderPayWay = null;
            target.layoutContent = null;
            target.viewRemark = null;
            target.layoutRemark = null;
            target.viewPayWay = null;
            target.layoutPayWay = null;
            target.layoutFunction = null;
            target.ivLoading = null;
            target.flLoading = null;
            target.tvClickRetry = null;
            target.layoutErrorView = null;
            target.tvOrderSn = null;
            target.refreshLayout = null;
            target.ivShowOrderStatus = null;
            target.viewDividerEatingCode = null;
            target.tvEatingCode = null;
            target.layoutEatingCode = null;

            // Each listener captures the activity, so it is removed; otherwise the views would
            // keep the activity reachable.
            tvOrderStatusView.setOnClickListener(null);
            tvOrderStatusView = null;
            tvCancelOrderView.setOnClickListener(null);
            tvCancelOrderView = null;
            tvOrderFunctionView.setOnClickListener(null);
            tvOrderFunctionView = null;
            tvStoreNameView.setOnClickListener(null);
            tvStoreNameView = null;
            tvClickRetryView.setOnClickListener(null);
            tvClickRetryView = null;
            tvCopyView.setOnClickListener(null);
            tvCopyView = null;
        }
}
