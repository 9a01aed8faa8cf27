/*
 * Binds a MineFragment to its inflated layout. The constructor fetches each required view from
 * source by resource id, assigns 28 of them to the fragment's fields, and gives 18 views
 * debouncing click listeners that all call the fragment's onClick. Ten of the clickable views are
 * both stored on the fragment and tracked here. The last eight are click targets only and exist
 * solely in this object's fields. unbind must be called once at teardown: it clears the fragment's
 * view fields and then every listener, and a repeat call throws.
 */
package cn.com.zenredex.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.com.zenredex.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, and that null is what makes a second
   * unbind throw.
   */
  private MineFragment target;

  /**
   * Kept so unbind can detach the listener. This field and the nine after it, up to fillInfoView,
   * each mirror a fragment field; the eight after that do not.
   */
  private View iconView;

  private View userNameView;

  private View memberBgView;

  private View mainCardBalanceView;

  private View couponCountView;

  private View cardsCountView;

  private View logoCreCountView;

  private View setView;

  private View problemView;

  private View fillInfoView;

  /**
   * firstClickView through eighthClickView hold views bound only for clicks. The fragment has no
   * reference to them, so unbind relies on these fields to reach their listeners.
   */
  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  private View fourthClickView;

  private View fifthClickView;

  private View sixthClickView;

  private View seventhClickView;

  private View eighthClickView;

  /**
   * Must run on the main thread. Any id missing from source, or bound to a view of the wrong
   * class, makes Utils throw IllegalStateException quoting the field or method description. Fields
   * assigned before the failure remain set on the fragment.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for every view that is both stored and clicked, so each is looked up once, cast,
    // assigned and wired.
    View view;
    // The icon is found untyped and then cast to QMUIRadiusImageView, so a layout that uses
    // another class for this id fails here with ivIcon named in the message.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", QMUIRadiusImageView.class);
    iconView = view;
    // Debouncing listeners share one enabled flag. After one click passes, taps on any of these
    // views are ignored until a re-enable posted to the main thread runs, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All 18 listeners call this same onClick, so the fragment has to branch on the clicked
        // view, for example on its id, to pick the action.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onClick'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.groupLoginZone = Utils.findRequiredViewAsType(source, R.id.group_login_zone, "field 'groupLoginZone'", Group.class);
    target.groupMemberZone = Utils.findRequiredViewAsType(source, R.id.group_member_zone, "field 'groupMemberZone'", Group.class);
    view = Utils.findRequiredView(source, R.id.view_bg_member, "field 'viewBgMember' and method 'onClick'");
    // Stored as a plain View with no castView, so any view class in the layout is accepted for
    // this id.
    target.viewBgMember = view;
    memberBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberNameHint = Utils.findRequiredViewAsType(source, R.id.tv_member_name_hint, "field 'tvMemberNameHint'", TextView.class);
    target.tvMemberPoint = Utils.findRequiredViewAsType(source, R.id.tv_member_point, "field 'tvMemberPoint'", TextView.class);
    target.tvMemberContent = Utils.findRequiredViewAsType(source, R.id.tv_member_content, "field 'tvMemberContent'", TextView.class);
    // The balance text and the three counters after it are both display fields and click targets,
    // so each follows the same steps: find, cast, store, then attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_main_card_balance, "field 'tvMainCardBalance' and method 'onClick'");
    target.tvMainCardBalance = Utils.castView(view, R.id.tv_main_card_balance, "field 'tvMainCardBalance'", TextView.class);
    mainCardBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_count, "field 'tvCouponCount' and method 'onClick'");
    target.tvCouponCount = Utils.castView(view, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    couponCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cards_count, "field 'tvCardsCount' and method 'onClick'");
    target.tvCardsCount = Utils.castView(view, R.id.tv_cards_count, "field 'tvCardsCount'", TextView.class);
    cardsCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logo_cre_count, "field 'tvLogoCreCount' and method 'onClick'");
    target.tvLogoCreCount = Utils.castView(view, R.id.tv_logo_cre_count, "field 'tvLogoCreCount'", TextView.class);
    logoCreCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvOrderListMine = Utils.findRequiredViewAsType(source, R.id.rcv_order_list_mine, "field 'rcvOrderListMine'", RecyclerView.class);
    // viewMemberBgTop and the three progress points use findRequiredView directly and are typed as
    // plain View, so only their presence is checked, not their class.
    target.viewMemberBgTop = Utils.findRequiredView(source, R.id.view_member_bg_top, "field 'viewMemberBgTop'");
    target.tvOrderNumMine = Utils.findRequiredViewAsType(source, R.id.tv_order_num_mine, "field 'tvOrderNumMine'", TextView.class);
    target.pbMemberProgress1 = Utils.findRequiredViewAsType(source, R.id.pb_member_progress_1, "field 'pbMemberProgress1'", ProgressBar.class);
    target.pbMemberProgress2 = Utils.findRequiredViewAsType(source, R.id.pb_member_progress_2, "field 'pbMemberProgress2'", ProgressBar.class);
    target.viewProgressPoint1 = Utils.findRequiredView(source, R.id.view_progress_point_1, "field 'viewProgressPoint1'");
    target.viewProgressPoint2 = Utils.findRequiredView(source, R.id.view_progress_point_2, "field 'viewProgressPoint2'");
    target.viewProgressPoint3 = Utils.findRequiredView(source, R.id.view_progress_point_3, "field 'viewProgressPoint3'");
    target.tvMemberName1 = Utils.findRequiredViewAsType(source, R.id.tv_member_name_1, "field 'tvMemberName1'", TextView.class);
    target.tvMemberName2 = Utils.findRequiredViewAsType(source, R.id.tv_member_name_2, "field 'tvMemberName2'", TextView.class);
    target.tvMemberName3 = Utils.findRequiredViewAsType(source, R.id.tv_member_name_3, "field 'tvMemberName3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onClick'");
    // Cast to ImageView, as tvProblem is below, so the layout must declare an ImageView or a
    // subclass under this id or binding fails here.
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", ImageView.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_problem, "field 'tvProblem' and method 'onClick'");
    target.tvProblem = Utils.castView(view, R.id.tv_problem, "field 'tvProblem'", ImageView.class);
    problemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fill_info, "field 'tvFillInfo' and method 'onClick'");
    target.tvFillInfo = Utils.castView(view, R.id.tv_fill_info, "field 'tvFillInfo'", TextView.class);
    fillInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The eight views from here on get listeners but no fragment field, and their descriptions
    // name only the onClick method for error messages.
    view = Utils.findRequiredView(source, R.id.iv_logo_main_card_balance, "method 'onClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo_main_coupon, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo_cre_count, "method 'onClick'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo_card, "method 'onClick'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bg_login, "method 'onClick'");
    fifthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onClick'");
    sixthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consumption, "method 'onClick'");
    seventhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onClick'");
    eighthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * CallSuper requires any override to call this method, so the clearing below still happens when
   * a subclass extends the teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A repeat call fails here with a clear message instead of failing on view fields that the
    // first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the field wipes, so the binding counts as unbound even if a later step
    // throws.
    this.target = null;

    // All 28 fragment fields assigned in the constructor are nulled, so the fragment stops holding
    // the view hierarchy once it is unbound.
    target.ivIcon = null;
    target.tvUserName = null;
    target.groupLoginZone = null;
    target.groupMemberZone = null;
    target.viewBgMember = null;
    target.tvMemberName = null;
    target.tvMemberNameHint = null;
    target.tvMemberPoint = null;
    target.tvMemberContent = null;
    target.tvMainCardBalance = null;
    target.tvCouponCount = null;
    target.tvCardsCount = null;
    target.tvLogoCreCount = null;
    target.refreshLayout = null;
    target.rcvOrderListMine = null;
    target.viewMemberBgTop = null;
    target.tvOrderNumMine = null;
    target.pbMemberProgress1 = null;
    target.pbMemberProgress2 = null;
    target.viewProgressPoint1 = null;
    target.viewProgressPoint2 = null;
    target.viewProgressPoint3 = null;
    target.tvMemberName1 = null;
    target.tvMemberName2 = null;
    target.tvMemberName3 = null;
    target.tvSet = null;
    target.tvProblem = null;
    target.tvFillInfo = null;

    // Each anonymous listener captures target. Removing it means the view no longer keeps the
    // fragment reachable, and nulling the field then drops this object's hold on the view.
    iconView.setOnClickListener(null);
    iconView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    memberBgView.setOnClickListener(null);
    memberBgView = null;
    mainCardBalanceView.setOnClickListener(null);
    mainCardBalanceView = null;
    couponCountView.setOnClickListener(null);
    couponCountView = null;
    cardsCountView.setOnClickListener(null);
    cardsCountView = null;
    logoCreCountView.setOnClickListener(null);
    logoCreCountView = null;
    setView.setOnClickListener(null);
    setView = null;
    problemView.setOnClickListener(null);
    problemView = null;
    fillInfoView.setOnClickListener(null);
    fillInfoView = null;
    // The eight click-only views are released last. Only these fields reach their listeners, so
    // without these steps those views would keep a path to the fragment.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
    fifthClickView.setOnClickListener(null);
    fifthClickView = null;
    sixthClickView.setOnClickListener(null);
    sixthClickView = null;
    seventhClickView.setOnClickListener(null);
    seventhClickView = null;
    eighthClickView.setOnClickListener(null);
    eighthClickView = null;
  }
}
