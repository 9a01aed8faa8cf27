/*
 * Binds the home fragment's header, store, balance, coupon, event and member-level views to fields
 * on the fragment, and routes eleven of them to one click handler. The constructor resolves each
 * id from source in turn, failing on the first missing or wrongly typed view. For each clickable
 * view it stores the field, keeps a private copy of the view, and installs a debounced listener
 * that calls target.onViewClicked with the clicked view. unbind reverses all of this exactly once:
 * it nulls every bound field, then detaches and forgets each saved clickable view.
 */
package cn.com.zenredex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of these eleven private fields holds one clickable view, so unbind can remove its
   * listener. The fragment's own copies are nulled before that happens.
   */
  private View ivRightView;

  private View llTopRechargeView;

  private View fabRechargeView;

  private View ivLocationView;

  private View tvKnowMoreView;

  private View tvBecomeMemberView;

  private View llStoreView;

  private View llMainCardView;

  private View llCouponView;

  private View tvMoreEventView;

  private View llMemberLevelBgView;

  /**
   * Runs on the UI thread with source as the inflated root. Any absent required id aborts binding
   * with an exception, and fields bound before it stay assigned.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.flexBox = Utils.findRequiredViewAsType(source, R.id.flex_box, "field 'flexBox'", FlexboxLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.rvEvents = Utils.findRequiredViewAsType(source, R.id.rv_events, "field 'rvEvents'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // Left as a plain View with no type check, so any view type with this id is accepted. The same
    // applies to divider below.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    // The same lookup-then-castView pattern repeats for every clickable view. The single temporary
    // view is reused, which is why each one is copied into its own field before the next lookup.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // Every listener in this constructor forwards v to the same onViewClicked(View). The fragment
    // must tell the sources apart from v, for example by its id. A click on fab_recharge arrives
    // with v being that ImageView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.ll_top_recharge, "field 'llTopRecharge' and method 'onViewClicked'");
    target.llTopRecharge = Utils.castView(view, R.id.ll_top_recharge, "field 'llTopRecharge'", LinearLayout.class);
    llTopRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Declared as CircleImageView, so a plain ImageView under iv_icon would fail the type check.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.fab_recharge, "field 'fabRecharge' and method 'onViewClicked'");
    target.fabRecharge = Utils.castView(view, R.id.fab_recharge, "field 'fabRecharge'", ImageView.class);
    fabRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know_more, "field 'tvKnowMore' and method 'onViewClicked'");
    target.tvKnowMore = Utils.castView(view, R.id.tv_know_more, "field 'tvKnowMore'", TextView.class);
    tvKnowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_become_member, "field 'tvBecomeMember' and method 'onViewClicked'");
    target.tvBecomeMember = Utils.castView(view, R.id.tv_become_member, "field 'tvBecomeMember'", TextView.class);
    tvBecomeMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_title, "field 'tvStoreTitle'", TextView.class);
    target.tvStoreDistance = Utils.findRequiredViewAsType(source, R.id.tv_store_distance, "field 'tvStoreDistance'", TextView.class);
    // flVisitor and flMember are only looked up here. Any switching between them is left to the
    // fragment.
    target.flVisitor = Utils.findRequiredViewAsType(source, R.id.fl_visitor, "field 'flVisitor'", FrameLayout.class);
    target.flMember = Utils.findRequiredViewAsType(source, R.id.fl_member, "field 'flMember'", FrameLayout.class);
    target.ivMemberBg = Utils.findRequiredViewAsType(source, R.id.iv_member_bg, "field 'ivMemberBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_store, "field 'llStore' and method 'onViewClicked'");
    target.llStore = Utils.castView(view, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    llStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLocations = Utils.findRequiredViewAsType(source, R.id.ll_locations, "field 'llLocations'", LinearLayout.class);
    target.tvHello = Utils.findRequiredViewAsType(source, R.id.tv_hello, "field 'tvHello'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    // refreshLayout is bound midway through, among plain lookups. The order of lookups only
    // affects which missing view is reported first.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_main_card, "field 'llMainCard' and method 'onViewClicked'");
    target.llMainCard = Utils.castView(view, R.id.ll_main_card, "field 'llMainCard'", LinearLayout.class);
    llMainCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_event, "field 'tvMoreEvent' and method 'onViewClicked'");
    target.tvMoreEvent = Utils.castView(view, R.id.tv_more_event, "field 'tvMoreEvent'", TextView.class);
    tvMoreEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The id uses mixed case, ll_memberLevel_bg, and must match the layout exactly. The same holds
    // for the other memberLevel and goalPoints ids.
    view = Utils.findRequiredView(source, R.id.ll_memberLevel_bg, "field 'llMemberLevelBg' and method 'onViewClicked'");
    target.llMemberLevelBg = Utils.castView(view, R.id.ll_memberLevel_bg, "field 'llMemberLevelBg'", LinearLayout.class);
    llMemberLevelBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMemberLevel = Utils.findRequiredViewAsType(source, R.id.ll_memberLevel, "field 'llMemberLevel'", LinearLayout.class);
    target.ivMemberLevel = Utils.findRequiredViewAsType(source, R.id.iv_memberLevel, "field 'ivMemberLevel'", ImageView.class);
    // The field tvNowPoints is filled from the view with id tv_consumePoints. Field name and id
    // differ, so the layout must contain that id.
    target.tvNowPoints = Utils.findRequiredViewAsType(source, R.id.tv_consumePoints, "field 'tvNowPoints'", TextView.class);
    target.tvGoalPoints = Utils.findRequiredViewAsType(source, R.id.tv_goalPoints, "field 'tvGoalPoints'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // The id is progesss as written. The layout must declare exactly that id, or binding fails
    // here as the last step.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progesss, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * Subclasses overriding this must call super, which the annotation requests. Calling it before
   * the constructor has finished is impossible, but calling it twice throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Reading this.target into a local and then clearing the field makes the guard fire on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all thirty-eight view fields lets the old view tree be collected while the fragment
    // instance itself lives on. Code in the fragment touching these fields after unbind will see
    // null.
    target.flexBox = null;
    target.banner = null;
    target.rvEvents = null;
    target.scrollView = null;
    target.llTitle = null;
    target.statusBarView = null;
    target.ivHeaderBg = null;
    target.tvTitleText = null;
    target.ivRight = null;
    target.divider = null;
    target.llTopRecharge = null;
    target.ivIcon = null;
    target.fabRecharge = null;
    target.ivLocation = null;
    target.tvKnowMore = null;
    target.tvBecomeMember = null;
    target.tvStoreTitle = null;
    target.tvStoreDistance = null;
    target.flVisitor = null;
    target.flMember = null;
    target.ivMemberBg = null;
    target.llStore = null;
    target.llLocations = null;
    target.tvHello = null;
    target.tvBalance = null;
    target.tvCouponCount = null;
    target.refreshLayout = null;
    target.llMainCard = null;
    target.llCoupon = null;
    target.tvMoreEvent = null;
    target.tvDesc = null;
    target.llMemberLevelBg = null;
    target.llMemberLevel = null;
    target.ivMemberLevel = null;
    target.tvNowPoints = null;
    target.tvGoalPoints = null;
    target.tvLevel = null;
    target.progressBar = null;

    // Each saved view has its listener removed before the reference is dropped. The listener
    // captured target, so leaving it would keep the fragment reachable from the view tree.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llTopRechargeView.setOnClickListener(null);
    llTopRechargeView = null;
    fabRechargeView.setOnClickListener(null);
    fabRechargeView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    tvKnowMoreView.setOnClickListener(null);
    tvKnowMoreView = null;
    tvBecomeMemberView.setOnClickListener(null);
    tvBecomeMemberView = null;
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    llMainCardView.setOnClickListener(null);
    llMainCardView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    tvMoreEventView.setOnClickListener(null);
    tvMoreEventView = null;
    llMemberLevelBgView.setOnClickListener(null);
    // After this, every private view field is null and the binding holds no references. A fresh
    // binding object is needed to bind again.
    llMemberLevelBgView = null;
  }
}
