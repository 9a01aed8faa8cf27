/*
 * Connects MineFragment's layout views to its fields and sends clicks on ten views to
 * MineFragment.onClick. The constructor looks up each required view by id and casts it to the
 * field's type. For each clickable view it attaches a DebouncingOnClickListener and keeps the view
 * in a private field. unbind reverses this: it sets the fragment's view fields to null, detaches
 * the listeners and drops the kept views, and it may run only once per binding.
 */
package cn.com.zenredex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target means the binding has already been released.
   */
  private MineFragment target;

  /**
   * Runs on the UI thread. Each lookup passes a description of the field or method that needs the
   * view, and Utils puts it in the error it raises when the view is missing or has the wrong type.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    // The view is also kept here so unbind can remove its listener after the fragment field has
    // been set to null.
    messageView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onClick, so a double tap
    // does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLoginHint = Utils.findRequiredViewAsType(source, R.id.tv_login_hint, "field 'tvLoginHint'", TextView.class);
    target.tvCoffeeNumber = Utils.findRequiredViewAsType(source, R.id.tv_coffee_number, "field 'tvCoffeeNumber'", TextView.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOrdersNumber = Utils.findRequiredViewAsType(source, R.id.tv_orders_number, "field 'tvOrdersNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onClick'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_info, "field 'tvPersonalInfo' and method 'onClick'");
    target.tvPersonalInfo = Utils.castView(view, R.id.tv_personal_info, "field 'tvPersonalInfo'", TextView.class);
    personalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consumption, "field 'tvConsumption' and method 'onClick'");
    target.tvConsumption = Utils.castView(view, R.id.tv_consumption, "field 'tvConsumption'", TextView.class);
    consumptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_problem, "field 'tvProblem' and method 'onClick'");
    target.tvProblem = Utils.castView(view, R.id.tv_problem, "field 'tvProblem'", TextView.class);
    problemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onClick'");
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_grade, "field 'ivGrade' and method 'onClick'");
    target.ivGrade = Utils.castView(view, R.id.iv_grade, "field 'ivGrade'", ImageView.class);
    gradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // barView is declared as a plain View in the fragment, so it needs no cast.
    target.barView = Utils.findRequiredView(source, R.id.bar_view, "field 'barView'");
    // ll_coffee and rl_user_info have no fragment field; they are looked up only to attach a click
    // listener, and only this class keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.ll_coffee, "method 'onClick'");
    coffeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onClick'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call sets target to null before
   * doing anything else.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, MineFragment's callbacks see null views, which is what the tvCouponCount check
    // in requestProperty detects.
    target.ivMessage = null;
    target.ivIcon = null;
    target.tvUserName = null;
    target.tvLoginHint = null;
    target.tvCoffeeNumber = null;
    target.tvCouponCount = null;
    target.llCoupon = null;
    target.tvOrdersNumber = null;
    target.llOrder = null;
    target.tvPersonalInfo = null;
    target.tvConsumption = null;
    target.tvProblem = null;
    target.tvSet = null;
    target.ivGrade = null;
    target.refreshLayout = null;
    target.barView = null;

    // Listeners are detached through the views kept in this class, because the fragment fields no
    // longer point to them.
    messageView.setOnClickListener(null);
    messageView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    personalInfoView.setOnClickListener(null);
    personalInfoView = null;
    consumptionView.setOnClickListener(null);
    consumptionView = null;
    problemView.setOnClickListener(null);
    problemView = null;
    setView.setOnClickListener(null);
    setView = null;
    gradeView.setOnClickListener(null);
    gradeView = null;
    coffeeView.setOnClickListener(null);
    coffeeView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
  }

  /**
   * The views that have click listeners, kept only so unbind can detach those listeners.
   */
  private View messageView;
  private View couponView;
  private View orderView;
  private View personalInfoView;
  private View consumptionView;
  private View problemView;
  private View setView;
  private View gradeView;
  private View coffeeView;
  private View userInfoView;
}
