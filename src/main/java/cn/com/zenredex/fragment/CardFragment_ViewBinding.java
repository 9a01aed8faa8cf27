/*
 * Connects CardFragment's @BindView fields to the views of its inflated layout and routes seven
 * clickable views to onViewClicked. The constructor, reached through ButterKnife.bind in
 * onCreateView, looks up each id in the root view, casts it to the field's type and assigns it
 * into the fragment. It also keeps the clickable views in fields of its own. unbind reverses this:
 * it sets every fragment field to null and detaches each click listener, and it may run only once
 * per binding.
 */
package cn.com.zenredex.fragment;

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

public class CardFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private CardFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * own fields are set to null.
   */
  private View tvRightView;
  private View tvGoBuyCardView;
  private View tvGoBindCardView;
  private View tvMemberRightsView;
  private View llCouponsView;
  private View llNetworkDisconnectView;
  private View tvMembersRightsView;

  @UiThread
  public CardFragment_ViewBinding(final CardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    View view;
    // Looked up untyped first so that the same view can be cast into the field and also given a
    // listener; the description names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then hands the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCards = Utils.findRequiredViewAsType(source, R.id.rv_cards, "field 'rvCards'", RecyclerView.class);
    // statusBarView is declared as a plain View, so no cast is applied.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.llMemberContent = Utils.findRequiredViewAsType(source, R.id.ll_member_content, "field 'llMemberContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_buy_card, "field 'tvGoBuyCard' and method 'onViewClicked'");
    target.tvGoBuyCard = Utils.castView(view, R.id.tv_go_buy_card, "field 'tvGoBuyCard'", TextView.class);
    tvGoBuyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_bind_card, "field 'tvGoBindCard' and method 'onViewClicked'");
    target.tvGoBindCard = Utils.castView(view, R.id.tv_go_bind_card, "field 'tvGoBindCard'", TextView.class);
    tvGoBindCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_rights, "field 'tvMemberRights' and method 'onViewClicked'");
    target.tvMemberRights = Utils.castView(view, R.id.tv_member_rights, "field 'tvMemberRights'", TextView.class);
    tvMemberRightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llVisitorContent = Utils.findRequiredViewAsType(source, R.id.ll_visitor_content, "field 'llVisitorContent'", LinearLayout.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupons, "field 'llCoupons' and method 'onViewClicked'");
    target.llCoupons = Utils.castView(view, R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
    llCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_network_disconnect, "field 'llNetworkDisconnect' and method 'onViewClicked'");
    target.llNetworkDisconnect = Utils.castView(view, R.id.ll_network_disconnect, "field 'llNetworkDisconnect'", LinearLayout.class);
    llNetworkDisconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_members_rights, "field 'tvMembersRights' and method 'onViewClicked'");
    target.tvMembersRights = Utils.castView(view, R.id.tv_members_rights, "field 'tvMembersRights'", TextView.class);
    tvMembersRightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Must exist in the layout, because initViews resizes it right after binding.
    target.ivCardDefault = Utils.findRequiredViewAsType(source, R.id.iv_card_default, "field 'ivCardDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardFragment target = this.target;
    // A second unbind throws IllegalStateException, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, including those without click handlers.
    target.tvLeft = null;
    target.ivLeft = null;
    target.tvBarTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.rvCards = null;
    target.statusBarView = null;
    target.llMemberContent = null;
    target.tvGoBuyCard = null;
    target.tvGoBindCard = null;
    target.tvMemberRights = null;
    target.llVisitorContent = null;
    target.tvCouponCount = null;
    target.refreshLayout = null;
    target.flLoading = null;
    target.ivLoading = null;
    target.llCoupons = null;
    target.llNetworkDisconnect = null;
    target.tvMembersRights = null;
    target.ivCardDefault = null;

    // Listeners are detached through the saved views, since the fragment's fields are already null
    // at this point.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvGoBuyCardView.setOnClickListener(null);
    tvGoBuyCardView = null;
    tvGoBindCardView.setOnClickListener(null);
    tvGoBindCardView = null;
    tvMemberRightsView.setOnClickListener(null);
    tvMemberRightsView = null;
    llCouponsView.setOnClickListener(null);
    llCouponsView = null;
    llNetworkDisconnectView.setOnClickListener(null);
    llNetworkDisconnectView = null;
    tvMembersRightsView.setOnClickListener(null);
    tvMembersRightsView = null;
  }
}
