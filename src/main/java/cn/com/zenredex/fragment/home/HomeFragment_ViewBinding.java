/*
 * Wires a HomeFragment to its inflated layout. The constructor looks up each required view under
 * source by resource id and stores 29 of them into the fragment's fields. It also attaches
 * debouncing click listeners to seven views, and every one of them forwards to the fragment's
 * onViewClicked. The seven clickable views are also kept in this object's own fields, because four
 * of them have no fragment field and unbind needs all seven to detach their listeners. unbind is
 * the single teardown step: it may run only once, and afterwards the fragment's view fields are
 * null and no listener still points at the fragment.
 */
package cn.com.zenredex.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import cn.com.zenredex.R;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, so a null here marks the binding as
   * already torn down.
   */
  private HomeFragment target;

  /**
   * Holds the store title view only so unbind can clear the listener set on it; each View field
   * below is kept for the same reason.
   */
  private View storeTitleView;

  private View backgroundZtView;

  private View backgroundPsView;

  /**
   * This view and the next three are click targets with no field on the fragment, so these fields
   * are the only handle unbind has to remove their listeners.
   */
  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  private View fourthClickView;

  /**
   * Must run on the main thread, as the annotation states. If any id is missing from source or has
   * the wrong class, Utils throws IllegalStateException with the quoted description in its
   * message. Fields assigned before that point stay set on the fragment.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a lookup and a listener, so the instance that was found
    // can be cast, stored and wired without a second search.
    View view;
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", MZBannerView.class);
    target.groupLogin = Utils.findRequiredViewAsType(source, R.id.group_login, "field 'groupLogin'", Group.class);
    target.groupCoffeeMember = Utils.findRequiredViewAsType(source, R.id.group_coffee_member, "field 'groupCoffeeMember'", Group.class);
    target.ivCoffeeIcon = Utils.findRequiredViewAsType(source, R.id.iv_coffee_icon, "field 'ivCoffeeIcon'", ImageView.class);
    target.ivCoffeeTitle = Utils.findRequiredViewAsType(source, R.id.iv_coffee_title, "field 'ivCoffeeTitle'", TextView.class);
    target.ivCoffeeContent = Utils.findRequiredViewAsType(source, R.id.iv_coffee_content, "field 'ivCoffeeContent'", TextView.class);
    target.ivCoffeeTotal = Utils.findRequiredViewAsType(source, R.id.iv_coffee_total, "field 'ivCoffeeTotal'", TextView.class);
    // Found as a plain View first because the same instance feeds both the typed fragment field
    // and the listener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_store_title, "field 'tvStoreTitle' and method 'onViewClicked'");
    target.tvStoreTitle = Utils.castView(view, R.id.tv_store_title, "field 'tvStoreTitle'", TextView.class);
    storeTitleView = view;
    // Debouncing listeners share one enabled flag. Once a click is passed on, further clicks on
    // any of them are dropped until a re-enable posted to the main thread runs, so two taps in the
    // same frame reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor forwards to the same onViewClicked, so the fragment
        // must tell the sources apart by the clicked view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    target.tvStoreDistance = Utils.findRequiredViewAsType(source, R.id.tv_store_distance, "field 'tvStoreDistance'", TextView.class);
    target.tvHomeZTTag = Utils.findRequiredViewAsType(source, R.id.tv_home_ZT_tag, "field 'tvHomeZTTag'", TextView.class);
    target.ivLogoZT = Utils.findRequiredViewAsType(source, R.id.iv_logo_ZT, "field 'ivLogoZT'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_background_ZT, "field 'viewBackgroundZT' and method 'onViewClicked'");
    target.viewBackgroundZT = Utils.castView(view, R.id.view_background_ZT, "field 'viewBackgroundZT'", ConstraintLayout.class);
    backgroundZtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHomePSTag = Utils.findRequiredViewAsType(source, R.id.tv_home_PS_tag, "field 'tvHomePSTag'", TextView.class);
    target.ivLogoPS = Utils.findRequiredViewAsType(source, R.id.iv_logo_PS, "field 'ivLogoPS'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_background_PS, "field 'viewBackgroundPS' and method 'onViewClicked'");
    target.viewBackgroundPS = Utils.castView(view, R.id.view_background_PS, "field 'viewBackgroundPS'", ConstraintLayout.class);
    backgroundPsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.groupLike = Utils.findRequiredViewAsType(source, R.id.group_like, "field 'groupLike'", Group.class);
    target.rvContentLike = Utils.findRequiredViewAsType(source, R.id.rv_content_like, "field 'rvContentLike'", RecyclerView.class);
    target.rvListEventBottom = Utils.findRequiredViewAsType(source, R.id.rv_list_event_bottom, "field 'rvListEventBottom'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivTitleZTTop = Utils.findRequiredViewAsType(source, R.id.iv_title_ZT_top, "field 'ivTitleZTTop'", ImageView.class);
    target.tvTagZTTop = Utils.findRequiredViewAsType(source, R.id.tv_tag_ZT_top, "field 'tvTagZTTop'", TextView.class);
    target.ivTitlePSTop = Utils.findRequiredViewAsType(source, R.id.iv_title_PS_top, "field 'ivTitlePSTop'", ImageView.class);
    target.tvTagPSTop = Utils.findRequiredViewAsType(source, R.id.tv_tag_PS_top, "field 'tvTagPSTop'", TextView.class);
    target.groupTopZone = Utils.findRequiredViewAsType(source, R.id.group_top_zone, "field 'groupTopZone'", ConstraintLayout.class);
    target.tvHomeZTContent = Utils.findRequiredViewAsType(source, R.id.tv_home_ZT_content, "field 'tvHomeZTContent'", TextView.class);
    target.tvHomePSContent = Utils.findRequiredViewAsType(source, R.id.tv_home_PS_content, "field 'tvHomePSContent'", TextView.class);
    target.tvContentZTTop = Utils.findRequiredViewAsType(source, R.id.tv_content_ZT_top, "field 'tvContentZTTop'", TextView.class);
    target.tvContentPSTop = Utils.findRequiredViewAsType(source, R.id.tv_content_PS_top, "field 'tvContentPSTop'", TextView.class);
    // From here on the views are click targets only: the description names just the method, and
    // nothing is stored on the fragment.
    view = Utils.findRequiredView(source, R.id.view_login_member_background, "method 'onViewClicked'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_shop, "method 'onViewClicked'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_background_ZT_top, "method 'onViewClicked'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_background_PS_top, "method 'onViewClicked'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * CallSuper requires any override to call this method, so the fields and listeners cleared here
   * are still released when a subclass adds its own teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call stops here with a clear message instead of failing on the view fields that the
    // first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field wipes, so the binding is marked unbound even if a later step in
    // this method throws.
    this.target = null;

    // Nulling the fragment's view fields means the fragment no longer holds the view hierarchy
    // once it is unbound.
    target.homeBanner = null;
    target.groupLogin = null;
    target.groupCoffeeMember = null;
    target.ivCoffeeIcon = null;
    target.ivCoffeeTitle = null;
    target.ivCoffeeContent = null;
    target.ivCoffeeTotal = null;
    target.tvStoreTitle = null;
    target.tvStoreDistance = null;
    target.tvHomeZTTag = null;
    target.ivLogoZT = null;
    target.viewBackgroundZT = null;
    target.tvHomePSTag = null;
    target.ivLogoPS = null;
    target.viewBackgroundPS = null;
    target.groupLike = null;
    target.rvContentLike = null;
    target.rvListEventBottom = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.ivTitleZTTop = null;
    target.tvTagZTTop = null;
    target.ivTitlePSTop = null;
    target.tvTagPSTop = null;
    target.groupTopZone = null;
    target.tvHomeZTContent = null;
    target.tvHomePSContent = null;
    target.tvContentZTTop = null;
    target.tvContentPSTop = null;

    // Each listener captures the final target parameter, so detaching it removes the path from
    // these views back to the fragment before the reference here is dropped.
    storeTitleView.setOnClickListener(null);
    storeTitleView = null;
    backgroundZtView.setOnClickListener(null);
    backgroundZtView = null;
    backgroundPsView.setOnClickListener(null);
    backgroundPsView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
  }
}
