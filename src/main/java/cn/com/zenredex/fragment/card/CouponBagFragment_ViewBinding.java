/*
 * Binds CouponBagFragment's seven view fields to views found by id in the inflated layout and
 * clears them again on unbind. The constructor runs from ButterKnife.bind in onCreateView, and
 * each lookup throws an exception naming the field if its view is missing or of the wrong type.
 */
package cn.com.zenredex.fragment.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponBagFragment_ViewBinding implements Unbinder {
  private CouponBagFragment target;

  @UiThread
  public CouponBagFragment_ViewBinding(CouponBagFragment target, View source) {
    this.target = target;

    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvType'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.rvCouponContent = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCouponContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'rootView'", ConstraintLayout.class);
    target.rvRightsCard = Utils.findRequiredViewAsType(source, R.id.rv_rights_card, "field 'rvRightsCard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponBagFragment target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why CouponBagFragment's async callbacks check their views for null
    // after onDestroyView.
    target.tvCouponCount = null;
    target.tvType = null;
    target.layoutEmpty = null;
    target.rvCouponContent = null;
    target.refreshLayout = null;
    target.rootView = null;
    target.rvRightsCard = null;
  }
}
