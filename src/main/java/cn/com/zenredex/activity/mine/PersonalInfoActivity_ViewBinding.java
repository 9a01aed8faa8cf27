/*
 * Binds PersonalInfoActivity's views. The constructor fills eleven view fields on the activity and
 * attaches debounced click listeners to eight views, each passing the clicked view to
 * onViewClicked. Seven of those clickable views are looked up only for their listener and are
 * never stored on the activity. unbind nulls the fields, removes the eight listeners and, like
 * every binder here, may run only once.
 */
package cn.com.zenredex.activity.mine;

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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View viewIvLeft;

  /**
   * viewLlFirstClick through viewLlSeventhClick hold, in order, rl_avatar, rl_gender, rl_birthday,
   * tv_done, rl_address, rl_hobby and rl_preference. They are kept only so unbind can detach their
   * listeners.
   */
  private View viewLlFirstClick;

  private View viewLlSecondClick;

  private View viewLlThirdClick;

  private View viewLlFourthClick;

  private View viewLlFifthClick;

  private View viewLlSixthClick;

  private View viewLlSeventhClick;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and type-checks in one step, and throws if the id is absent
    // from the layout.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", QMUIRadiusImageView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    // iv_left is both a field and a click target. It is found once, then cast for the field, and
    // the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
    target.tvPreference = Utils.findRequiredViewAsType(source, R.id.tv_preference, "field 'tvPreference'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.tvAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_address_hint, "field 'tvAddressHint'", TextView.class);
    target.tvFillInfo = Utils.findRequiredViewAsType(source, R.id.tv_fill_info, "field 'tvFillInfo'", TextView.class);
    // From here on the rows have no field. onViewClicked receives the clicked view v, so it must
    // tell the rows apart itself.
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onViewClicked'");
    viewLlFirstClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onViewClicked'");
    viewLlSecondClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onViewClicked'");
    viewLlThirdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onViewClicked'");
    viewLlFourthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    viewLlFifthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hobby, "method 'onViewClicked'");
    viewLlSixthClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_preference, "method 'onViewClicked'");
    viewLlSeventhClick = view;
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
    PersonalInfoActivity target = this.target;
    // target is nulled right after this check, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the activity holding none of the layout's views after unbinding.
    target.ivIcon = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.ivLeft = null;
    target.tvBarTitle = null;
    target.tvHobby = null;
    target.tvPreference = null;
    target.etNickName = null;
    target.tvConstellation = null;
    target.tvAddressHint = null;
    target.tvFillInfo = null;

    // Each of the eight click views loses its listener and its reference here. A new clickable
    // view needs a field above, a listener in the constructor and a matching pair of lines here.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewLlFirstClick.setOnClickListener(null);
    viewLlFirstClick = null;
    viewLlSecondClick.setOnClickListener(null);
    viewLlSecondClick = null;
    viewLlThirdClick.setOnClickListener(null);
    viewLlThirdClick = null;
    viewLlFourthClick.setOnClickListener(null);
    viewLlFourthClick = null;
    viewLlFifthClick.setOnClickListener(null);
    viewLlFifthClick = null;
    viewLlSixthClick.setOnClickListener(null);
    viewLlSixthClick = null;
    viewLlSeventhClick.setOnClickListener(null);
    viewLlSeventhClick = null;
  }
}
