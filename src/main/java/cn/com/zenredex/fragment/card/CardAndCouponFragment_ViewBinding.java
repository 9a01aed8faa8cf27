/*
 * Connects CardAndCouponFragment's annotated fields to views in its inflated layout, and releases
 * them again. The constructor looks up three required views by id and type, and assigns them
 * straight into the fragment. unbind nulls the same fields and can run only once. The fragment
 * calls it from onDestroyView, after which its view fields must not be used.
 */
package cn.com.zenredex.fragment.card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.flyco.tablayout.CommonTabLayout;

public class CardAndCouponFragment_ViewBinding implements Unbinder {
  private CardAndCouponFragment target;

  @UiThread
  public CardAndCouponFragment_ViewBinding(CardAndCouponFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error that findRequiredViewAsType raises when the id is
    // absent or has another type.
    target.tvExchangeCardBag = Utils.findRequiredViewAsType(source, R.id.tv_exchange_card_bag, "field 'tvExchangeCardBag'", TextView.class);
    target.tvBindCardBag = Utils.findRequiredViewAsType(source, R.id.tv_bind_card_bag, "field 'tvBindCardBag'", TextView.class);
    target.tvMenuCardBag = Utils.findRequiredViewAsType(source, R.id.tv_menu_card_bag, "field 'tvMenuCardBag'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAndCouponFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExchangeCardBag = null;
    target.tvBindCardBag = null;
    target.tvMenuCardBag = null;
  }
}
