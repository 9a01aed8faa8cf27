/*
 * Looks up the views of a shopping meal screen inside a source view and stores them in fields of a
 * ShoppingMealActivity. It attaches debounced click listeners to five of them: two close icons,
 * two add-to-cart labels and a goods detail frame. All five clicks go to the activity's
 * onViewClicked. The constructor does the binding, and unbind undoes it, clearing the activity's
 * fields and detaching the listeners. Unbind must be called at most once after construction; a
 * second call throws.
 */
package cn.com.zenredex.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;
import cn.com.zenredex.views.MaxHeightScrollView;
import cn.com.zenredex.views.layout.GoodsDetailTCLayout;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public class ShoppingMealActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private ShoppingMealActivity activity;

  /**
   * These five fields keep the raw clickable views only so unbind can remove their listeners
   * without going through the activity's fields, which it has already cleared by then.
   */
  private View comboDetailCloseView;

  private View comboDetailAddCartView;

  private View goodsDetailCloseView;

  private View goodsDetailAddCartView;

  private View goodsDetailContentView;

  @UiThread
  public ShoppingMealActivity_ViewBinding(ShoppingMealActivity target, View source) {
    this.activity = target;

    View view;
    // ButterKnife's Utils throws an IllegalStateException carrying the quoted description if the
    // id is absent from source or the view has the wrong class, so a layout change shows up here
    // at bind time.
    target.ivComboDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_combo_detail_img, "field 'ivComboDetailImg'", ImageView.class);
    // The lookup and the cast are separate steps because this view is needed twice: as the click
    // source held in comboDetailCloseView and as the typed activity field.
    view = Utils.findRequiredView(source, R.id.iv_combo_detail_close, "field 'ivComboDetailClose' and method 'onViewClicked'");
    target.ivComboDetailClose = Utils.castView(view, R.id.iv_combo_detail_close, "field 'ivComboDetailClose'", ImageView.class);
    comboDetailCloseView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The same handler is shared by all five clickable views, so the activity has to tell them
        // apart by clickedView, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    target.tvComboDetailName = Utils.findRequiredViewAsType(source, R.id.tv_combo_detail_name, "field 'tvComboDetailName'", TextView.class);
    target.rvComboGoods = Utils.findRequiredViewAsType(source, R.id.rv_combo_goods, "field 'rvComboGoods'", RecyclerView.class);
    target.viewComboDetailBg = Utils.findRequiredViewAsType(source, R.id.view_combo_detail_bg, "field 'viewComboDetailBg'", QMUIFrameLayout.class);
    // Bound as a plain View with no cast, so any view class in the layout is accepted here.
    target.viewComboDetailSelectedBg = Utils.findRequiredView(source, R.id.view_combo_detail_selected_bg, "field 'viewComboDetailSelectedBg'");
    target.viewComboDetailSelectedLine = Utils.findRequiredView(source, R.id.view_combo_detail_selected_line, "field 'viewComboDetailSelectedLine'");
    target.rvSelectedImg = Utils.findRequiredViewAsType(source, R.id.rv_selected_img, "field 'rvSelectedImg'", RecyclerView.class);
    target.tvComboDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_combo_detail_price, "field 'tvComboDetailPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_combo_detail_add_cart, "field 'tvComboDetailAddCart' and method 'onViewClicked'");
    target.tvComboDetailAddCart = Utils.castView(view, R.id.tv_combo_detail_add_cart, "field 'tvComboDetailAddCart'", TextView.class);
    comboDetailAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivGoodsDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_detail_img, "field 'ivGoodsDetailImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_goods_detail_close, "field 'ivGoodsDetailClose' and method 'onViewClicked'");
    target.ivGoodsDetailClose = Utils.castView(view, R.id.iv_goods_detail_close, "field 'ivGoodsDetailClose'", ImageView.class);
    goodsDetailCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvGoodsDetailName = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail_name, "field 'tvGoodsDetailName'", TextView.class);
    target.rvGoodsDetailSpecContent = Utils.findRequiredViewAsType(source, R.id.rv_goods_detail_spec_content, "field 'rvGoodsDetailSpecContent'", RecyclerView.class);
    target.llGoodsDetailSpec = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_spec, "field 'llGoodsDetailSpec'", MaxHeightScrollView.class);
    target.viewGoodsDetailBg = Utils.findRequiredView(source, R.id.view_goods_detail_bg, "field 'viewGoodsDetailBg'");
    target.viewGoodsDetailLine2 = Utils.findRequiredView(source, R.id.view_goods_detail_line_2, "field 'viewGoodsDetailLine2'");
    view = Utils.findRequiredView(source, R.id.tv_goods_detail_add_cart, "field 'tvGoodsDetailAddCart' and method 'onViewClicked'");
    target.tvGoodsDetailAddCart = Utils.castView(view, R.id.tv_goods_detail_add_cart, "field 'tvGoodsDetailAddCart'", TextView.class);
    goodsDetailAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.viewGoodsDetailLine3 = Utils.findRequiredView(source, R.id.view_goods_detail_line_3, "field 'viewGoodsDetailLine3'");
    target.clGoodsDetailContent = Utils.findRequiredViewAsType(source, R.id.cl_goods_detail_content, "field 'clGoodsDetailContent'", ConstraintLayout.class);
    // The goods detail frame is clickable as a whole, so taps on it that no child handles also
    // reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.fl_goods_detail_content, "field 'flGoodsDetailContent' and method 'onViewClicked'");
    target.flGoodsDetailContent = Utils.castView(view, R.id.fl_goods_detail_content, "field 'flGoodsDetailContent'", GoodsDetailTCLayout.class);
    goodsDetailContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the activity and setting the field to null before clearing anything means that any
    // later call hits the "Bindings already cleared." exception at once.
    ShoppingMealActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Setting these to null stops the activity from holding views after unbinding; activity code
    // that touches them afterwards gets null.
    target.ivComboDetailImg = null;
    target.ivComboDetailClose = null;
    target.tvComboDetailName = null;
    target.rvComboGoods = null;
    target.viewComboDetailBg = null;
    target.viewComboDetailSelectedBg = null;
    target.viewComboDetailSelectedLine = null;
    target.rvSelectedImg = null;
    target.tvComboDetailPrice = null;
    target.tvComboDetailAddCart = null;
    target.ivGoodsDetailImg = null;
    target.ivGoodsDetailClose = null;
    target.tvGoodsDetailName = null;
    target.rvGoodsDetailSpecContent = null;
    target.llGoodsDetailSpec = null;
    target.viewGoodsDetailBg = null;
    target.viewGoodsDetailLine2 = null;
    target.tvGoodsDetailAddCart = null;
    target.viewGoodsDetailLine3 = null;
    target.clGoodsDetailContent = null;
    target.flGoodsDetailContent = null;

    // Each anonymous listener captures target, so a view that outlived this binding with its
    // listener still attached would keep the activity reachable. Removing the listener before
    // dropping the reference prevents that.
    this.comboDetailCloseView.setOnClickListener(null);
    this.comboDetailCloseView = null;
    this.comboDetailAddCartView.setOnClickListener(null);
    this.comboDetailAddCartView = null;
    this.goodsDetailCloseView.setOnClickListener(null);
    this.goodsDetailCloseView = null;
    this.goodsDetailAddCartView.setOnClickListener(null);
    this.goodsDetailAddCartView = null;
    this.goodsDetailContentView.setOnClickListener(null);
    this.goodsDetailContentView = null;
  }
}
