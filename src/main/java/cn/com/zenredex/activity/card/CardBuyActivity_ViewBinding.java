/*
 * Wires the card-purchase screen's views into the fields of a CardBuyActivity, sends clicks on
 * eleven views to that activity's single onViewClicked handler, and undoes all of it in unbind.
 * The constructor looks up each id inside the given source view, casts it to the field's declared
 * type and stores it on the target. Views that take clicks are also kept in this binder's own
 * fields so that unbind can detach their listeners. The constructor must run before the target
 * reads any of its view fields, and unbind may run only once, because a second call throws.
 */
package cn.com.zenredex.activity.card;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class CardBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here means the bindings are already cleared.
   */
  private CardBuyActivity target;

  /**
   * Each View field below holds one clickable view found in the constructor, so that unbind can
   * later remove its click listener.
   */
  private View ivLeftView;

  private View tvRightView;

  private View tvConfirmView;

  private View tvCouponsCardView;

  private View linearInterests2View;

  private View llTermsClickView;

  private View llPaymentView;

  private View tvRecharge1View;

  private View tvRecharge2View;

  private View tvRecharge3View;

  private View linearInterests1View;

  @UiThread
  public CardBuyActivity_ViewBinding(final CardBuyActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are two steps here because the same View object is needed for the target
    // field, the listener and the saved field.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept by the binder.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mCardScrollView = Utils.findRequiredViewAsType(source, R.id.card_scroll_view, "field 'mCardScrollView'", RecyclerView.class);
    target.rvDescription = Utils.findRequiredViewAsType(source, R.id.rv_description, "field 'rvDescription'", RecyclerView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupons_card, "field 'tvCouponsCard' and method 'onViewClicked'");
    target.tvCouponsCard = Utils.castView(view, R.id.tv_coupons_card, "field 'tvCouponsCard'", TextView.class);
    tvCouponsCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZk = Utils.findRequiredViewAsType(source, R.id.tv_zk, "field 'tvZk'", TextView.class);
    target.ivZk = Utils.findRequiredViewAsType(source, R.id.iv_zk, "field 'ivZk'", ImageView.class);
    target.tv_interests1 = Utils.findRequiredViewAsType(source, R.id.tv_interests1, "field 'tv_interests1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_interests2, "field 'linear_interests2' and method 'onViewClicked'");
    // The view under this id must be a TextView, or castView throws.
    target.linear_interests2 = Utils.castView(view, R.id.linear_interests2, "field 'linear_interests2'", TextView.class);
    linearInterests2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RelativeLayout.class);
    target.rv_card = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rv_card'", RecyclerView.class);
    target.iv_card = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'iv_card'", ImageView.class);
    // From here on, ids are bound only to the click handler with no field on the target. The
    // activity reaches them only through the View passed to onViewClicked, by comparing its id.
    view = Utils.findRequiredView(source, R.id.ll_zk, "method 'onViewClicked'");
    llTermsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.des_more, "method 'onViewClicked'");
    llPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_mine, "method 'onViewClicked'");
    tvRecharge1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_reChange, "method 'onViewClicked'");
    tvRecharge2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_trade, "method 'onViewClicked'");
    tvRecharge3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_interests1, "method 'onViewClicked'");
    linearInterests1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so the null check below
    // catches a repeated call.
    CardBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields all read null, so code that runs later on the target
    // must not touch them.
    target.ivLeft = null;
    target.tvBarTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.mCardScrollView = null;
    target.rvDescription = null;
    target.cbAgree = null;
    target.rootView = null;
    target.tvConfirm = null;
    target.tvCouponsCard = null;
    target.tvZk = null;
    target.ivZk = null;
    target.tv_interests1 = null;
    target.linear_interests2 = null;
    target.tvSum = null;
    target.rv_content = null;
    target.rv_card = null;
    target.iv_card = null;

    // The anonymous listeners capture the target, so each view's listener is removed before its
    // field is dropped. Otherwise those views would keep the activity reachable.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCouponsCardView.setOnClickListener(null);
    tvCouponsCardView = null;
    linearInterests2View.setOnClickListener(null);
    linearInterests2View = null;
    llTermsClickView.setOnClickListener(null);
    llTermsClickView = null;
    llPaymentView.setOnClickListener(null);
    llPaymentView = null;
    tvRecharge1View.setOnClickListener(null);
    tvRecharge1View = null;
    tvRecharge2View.setOnClickListener(null);
    tvRecharge2View = null;
    tvRecharge3View.setOnClickListener(null);
    tvRecharge3View = null;
    linearInterests1View.setOnClickListener(null);
    linearInterests1View = null;
  }
}
