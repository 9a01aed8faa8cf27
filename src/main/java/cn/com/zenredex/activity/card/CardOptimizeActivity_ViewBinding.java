/*
 * Binds CardOptimizeActivity's views to its fields and sends clicks on five views to its single
 * onViewClicked method, then undoes both in unbind. The constructor looks up each view by id in
 * source; a view that is missing or of the wrong type makes the lookup fail there. Each clicked
 * view is also kept in a private field so unbind can detach its listener. unbind may succeed only
 * once, because it clears target and a second call throws.
 */
package cn.com.zenredex.activity.card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class CardOptimizeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings are already gone.
   */
  private CardOptimizeActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewLeft;

  private View viewSure;

  private View viewCancel;

  private View viewGender;

  private View viewBirthday;

  @UiThread
  public CardOptimizeActivity_ViewBinding(CardOptimizeActivity target, View source) {
    this.target = target;

    View view;
    // iv_left is both a field and a click target, so it is looked up once as a plain View and then
    // cast. The listener therefore sits on the same instance that is stored in target.ivLeft.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewLeft = view;
    // Every listener in this class forwards to the same onViewClicked, which has to tell the
    // clicked views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.ivGenderArrow = Utils.findRequiredViewAsType(source, R.id.iv_gender_arrow, "field 'ivGenderArrow'", ImageView.class);
    target.ivBirthdayArrow = Utils.findRequiredViewAsType(source, R.id.iv_birthday_arrow, "field 'ivBirthdayArrow'", ImageView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    // tv_complete, tv_finish, ll_gender and ll_birthday have no field on the target. Only their
    // listener is bound, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gender, "method 'onViewClicked'");
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onViewClicked'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardOptimizeActivity target = this.target;
    // A second unbind call stops here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvBarTitle = null;
    target.etEmail = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.ivGenderArrow = null;
    target.ivBirthdayArrow = null;
    target.etNickName = null;

    // Removing the listeners drops the anonymous objects that hold the activity, so the views no
    // longer reach it after unbind.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
  }
}
