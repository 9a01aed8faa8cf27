/*
 * Binds the ShoppingActivity's view fields to views found by id under a given source view, and
 * routes clicks from eleven of those views to the activity's single onViewClicked method. The
 * constructor does all lookups and listener wiring in one pass, so the activity's fields are
 * usable only after it returns. unbind reverses both steps: it nulls the activity's fields, then
 * detaches every listener. It may run only once per binding, and the binding is unusable
 * afterwards.
 */
package cn.com.zenredex.activity.store;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;
import cn.com.zenredex.views.LinkageView;
import cn.com.zenredex.views.layout.GoodsDetailLayout;
import cn.com.zenredex.views.layout.SearchLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public class ShoppingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that bindings were
   * already cleared.
   */
  private ShoppingActivity target;

  /**
   * Raw View references for the four clickable views that also fill an activity field, kept so
   * unbind can detach their listeners without going through the activity.
   */
  private View cartContinueView;

  private View flCartContentView;

  private View layoutStoreSmallView;

  private View layoutErrorTitleView;

  /**
   * extraClickView1 to extraClickView7 are click-only views that have no field on the activity, so
   * these are the only references that let unbind remove their listeners.
   */
  private View extraClickView1;

  private View extraClickView2;

  private View extraClickView3;

  private View extraClickView4;

  private View extraClickView5;

  private View extraClickView6;

  private View extraClickView7;

  /**
   * Every lookup goes through Utils.findRequiredView or findRequiredViewAsType, which fails with
   * an exception naming the quoted field or method when the id is absent from source or the view
   * has the wrong type. A layout missing any of these ids therefore fails here, not at the first
   * click. It should run on the UI thread, since it touches views and sets listeners.
   */
  @UiThread
  public ShoppingActivity_ViewBinding(final ShoppingActivity target, View source) {
    this.target = target;

    // Reused as scratch space for each clickable view, so a view is looked up once and then both
    // cast and wired.
    View view;
    target.vipUserLayout = Utils.findRequiredViewAsType(source, R.id.vip_user_layout, "field 'vipUserLayout'", RelativeLayout.class);
    target.staffBgView = Utils.findRequiredView(source, R.id.view_staff_bg, "field 'staffBgView'");
    target.staffContentTv = Utils.findRequiredViewAsType(source, R.id.user_staff_content_tv, "field 'staffContentTv'", TextView.class);
    target.tabMenuStore = Utils.findRequiredViewAsType(source, R.id.tab_menu_store, "field 'tabMenuStore'", CommonTabLayout.class);
    target.tvShoppingName = Utils.findRequiredViewAsType(source, R.id.tv_shopping_name, "field 'tvShoppingName'", TextView.class);
    target.tvShoppingDistance = Utils.findRequiredViewAsType(source, R.id.tv_shopping_distance, "field 'tvShoppingDistance'", TextView.class);
    target.tvShoppingAddress = Utils.findRequiredViewAsType(source, R.id.tv_shopping_address, "field 'tvShoppingAddress'", TextView.class);
    target.tvShoppingCartNum = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_num, "field 'tvShoppingCartNum'", TextView.class);
    target.tvShoppingCartSum = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_sum, "field 'tvShoppingCartSum'", TextView.class);
    // Clickable fields follow a fixed sequence: find the untyped view, cast it into the activity
    // field, keep the raw view for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_shopping_cart_continue, "field 'tvShoppingCartContinue' and method 'onViewClicked'");
    target.tvShoppingCartContinue = Utils.castView(view, R.id.tv_shopping_cart_continue, "field 'tvShoppingCartContinue'", TextView.class);
    this.cartContinueView = view;
    // The anonymous listener captures the final target and passes the clicked view on, so
    // onViewClicked must tell callers apart by the view's id. DebouncingOnClickListener suppresses
    // rapid repeat clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvShoppingCartContent = Utils.findRequiredViewAsType(source, R.id.rv_shopping_cart_content, "field 'rvShoppingCartContent'", RecyclerView.class);
    target.clShoppingCartContent = Utils.findRequiredViewAsType(source, R.id.cl_shopping_cart_content, "field 'clShoppingCartContent'", ConstraintLayout.class);
    // Unlike clShoppingCartContent just above, this frame both fills a field and receives clicks.
    view = Utils.findRequiredView(source, R.id.fl_shopping_cart_content, "field 'flShoppingCartContent' and method 'onViewClicked'");
    target.flShoppingCartContent = Utils.castView(view, R.id.fl_shopping_cart_content, "field 'flShoppingCartContent'", FrameLayout.class);
    this.flCartContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clGoodsDetailContent = Utils.findRequiredViewAsType(source, R.id.cl_goods_detail_content, "field 'clGoodsDetailContent'", ConstraintLayout.class);
    target.flGoodsDetailContent = Utils.findRequiredViewAsType(source, R.id.fl_goods_detail_content, "field 'flGoodsDetailContent'", GoodsDetailLayout.class);
    target.tvShoppingNameSmall = Utils.findRequiredViewAsType(source, R.id.tv_shopping_name_small, "field 'tvShoppingNameSmall'", TextView.class);
    target.tvShoppingDistanceSmall = Utils.findRequiredViewAsType(source, R.id.tv_shopping_distance_small, "field 'tvShoppingDistanceSmall'", TextView.class);
    // Only the small store layout is clickable; layoutStoreBig below is bound as a field with no
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_store_small, "field 'layoutStoreSmall' and method 'onViewClicked'");
    target.layoutStoreSmall = Utils.castView(view, R.id.layout_store_small, "field 'layoutStoreSmall'", LinearLayout.class);
    this.layoutStoreSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutStoreBig = Utils.findRequiredViewAsType(source, R.id.layout_store_big, "field 'layoutStoreBig'", ConstraintLayout.class);
    target.layoutAppBar = Utils.findRequiredViewAsType(source, R.id.layout_app_bar, "field 'layoutAppBar'", AppBarLayout.class);
    target.flShoppingSearch = Utils.findRequiredViewAsType(source, R.id.fl_shopping_search, "field 'flShoppingSearch'", SearchLayout.class);
    target.group_shopping_cart_bottom = Utils.findRequiredViewAsType(source, R.id.group_shopping_cart_bottom, "field 'group_shopping_cart_bottom'", Group.class);
    target.layoutErrorView = Utils.findRequiredViewAsType(source, R.id.layout_error_view, "field 'layoutErrorView'", LinearLayout.class);
    target.layoutEmptyGoodsList = Utils.findRequiredViewAsType(source, R.id.layout_empty_goods_list, "field 'layoutEmptyGoodsList'", FrameLayout.class);
    target.lrv_shopping_goods = Utils.findRequiredViewAsType(source, R.id.lrv_shopping_goods, "field 'lrv_shopping_goods'", LinkageView.class);
    // The error title receives clicks, while its sibling layoutErrorView and rvShoppingCartError
    // are only bound as fields.
    view = Utils.findRequiredView(source, R.id.layout_error_title, "field 'layoutErrorTitle' and method 'onViewClicked'");
    target.layoutErrorTitle = Utils.castView(view, R.id.layout_error_title, "field 'layoutErrorTitle'", LinearLayout.class);
    this.layoutErrorTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvShoppingCartError = Utils.findRequiredViewAsType(source, R.id.rv_shopping_cart_error, "field 'rvShoppingCartError'", RecyclerView.class);
    target.groupCartTop = Utils.findRequiredViewAsType(source, R.id.group_cart_top, "field 'groupCartTop'", Group.class);
    target.cartFullReduceLayout = Utils.findRequiredViewAsType(source, R.id.full_reduce_title_layout, "field 'cartFullReduceLayout'", RelativeLayout.class);
    target.cartFullReduceTitleTv = Utils.findRequiredViewAsType(source, R.id.full_reduce_title_tv, "field 'cartFullReduceTitleTv'", TextView.class);
    // From here on, views are bound for clicks only: the description string names just the method,
    // and nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    this.extraClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_search, "method 'onViewClicked'");
    this.extraClickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_shopping_bg, "method 'onViewClicked'");
    this.extraClickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopping_cart_confirm, "method 'onViewClicked'");
    this.extraClickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_shopping_cart_bg, "method 'onViewClicked'");
    this.extraClickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping_cart_clear, "method 'onViewClicked'");
    this.extraClickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click binding; the seven click-only views all share the same onViewClicked handler with
    // the four field-backed ones.
    view = Utils.findRequiredView(source, R.id.full_reduce_question_img, "method 'onViewClicked'");
    this.extraClickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the rest of the teardown runs.
    ShoppingActivity target = this.target;
    // A second unbind call, or a call on a binding whose teardown has already started, throws
    // IllegalStateException here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that if a later step throws, another unbind call still fails
    // fast rather than repeating a partial teardown.
    this.target = null;

    // After this block, activity code that reads any of these thirty fields sees null, so it must
    // not touch them once unbind has run.
    target.vipUserLayout = null;
    target.staffBgView = null;
    target.staffContentTv = null;
    target.tabMenuStore = null;
    target.tvShoppingName = null;
    target.tvShoppingDistance = null;
    target.tvShoppingAddress = null;
    target.tvShoppingCartNum = null;
    target.tvShoppingCartSum = null;
    target.tvShoppingCartContinue = null;
    target.rvShoppingCartContent = null;
    target.clShoppingCartContent = null;
    target.flShoppingCartContent = null;
    target.clGoodsDetailContent = null;
    target.flGoodsDetailContent = null;
    target.tvShoppingNameSmall = null;
    target.tvShoppingDistanceSmall = null;
    target.layoutStoreSmall = null;
    target.layoutStoreBig = null;
    target.layoutAppBar = null;
    target.flShoppingSearch = null;
    target.group_shopping_cart_bottom = null;
    target.layoutErrorView = null;
    target.layoutEmptyGoodsList = null;
    target.lrv_shopping_goods = null;
    target.layoutErrorTitle = null;
    target.rvShoppingCartError = null;
    target.groupCartTop = null;
    target.cartFullReduceLayout = null;
    target.cartFullReduceTitleTv = null;

    // Each listener is an anonymous class holding target, so removing it drops the view's path
    // back to the activity; the listener is removed before the reference is dropped, in the same
    // order for all eleven views.
    this.cartContinueView.setOnClickListener(null);
    this.cartContinueView = null;
    this.flCartContentView.setOnClickListener(null);
    this.flCartContentView = null;
    this.layoutStoreSmallView.setOnClickListener(null);
    this.layoutStoreSmallView = null;
    this.layoutErrorTitleView.setOnClickListener(null);
    this.layoutErrorTitleView = null;
    this.extraClickView1.setOnClickListener(null);
    this.extraClickView1 = null;
    this.extraClickView2.setOnClickListener(null);
    this.extraClickView2 = null;
    this.extraClickView3.setOnClickListener(null);
    this.extraClickView3 = null;
    this.extraClickView4.setOnClickListener(null);
    this.extraClickView4 = null;
    this.extraClickView5.setOnClickListener(null);
    this.extraClickView5 = null;
    this.extraClickView6.setOnClickListener(null);
    this.extraClickView6 = null;
    this.extraClickView7.setOnClickListener(null);
    // Once this last view is cleared, the binding holds no views and no activity.
    this.extraClickView7 = null;
  }
}
