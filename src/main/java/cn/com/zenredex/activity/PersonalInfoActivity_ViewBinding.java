/*
 * Connects PersonalInfoActivity's fields to the views in a given root, and routes clicks from
 * fifteen views to one onViewClicked method. Some clickable views are also stored on the activity.
 * The nine rows, from avatar to preference, are only wired for clicks and are kept in this class
 * so that they can be detached later. unbind clears the stored fields, then detaches each
 * listener, and throws on a second call.
 */
package cn.com.zenredex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Each of these private view fields exists only so that unbind can remove its click listener;
   * none of them is exposed to the activity.
   */
  private View tvDoneView;

  private View ivLeftView;

  private View tvMoreView;

  private View rlAvatarView;

  private View rlGenderView;

  private View rlBirthdayView;

  private View rlMobileView;

  private View rlJobView;

  private View rlEducationView;

  private View rlIncomeView;

  private View rlHobbyView;

  private View rlPreferenceView;

  /**
   * Must be called on the UI thread. Any missing id or wrong view type throws from the Utils
   * lookups before the rest of the bindings are made.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is cast to CircleImageView from the circleimageview library, so the layout must
    // use that type for this id.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // The done button is stored on the activity and also clickable. Every clickable view shares
    // one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    // Debouncing drops repeated fast taps, so a double tap on done sends a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These title-bar views are only stored; no listener is attached to them.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivGenderArrow = Utils.findRequiredViewAsType(source, R.id.iv_gender_arrow, "field 'ivGenderArrow'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    // The "more" view is clickable and stored, while llMore next to it is only stored.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
    target.tvPreference = Utils.findRequiredViewAsType(source, R.id.tv_preference, "field 'tvPreference'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickName'", EditText.class);
    // From here on, each row is looked up with a method-only description, so an error message
    // names onViewClicked and no field.
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onViewClicked'");
    rlAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Gender row: click only, with the same wiring pattern as the avatar row.
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onViewClicked'");
    rlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onViewClicked'");
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Mobile row: click only. The tvMobile label bound above shows its value.
    view = Utils.findRequiredView(source, R.id.rl_mobile, "method 'onViewClicked'");
    rlMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_job, "method 'onViewClicked'");
    rlJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Education row, with the same click-only wiring as the rows above.
    view = Utils.findRequiredView(source, R.id.rl_education, "method 'onViewClicked'");
    rlEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_income, "method 'onViewClicked'");
    rlIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Hobby row. Its value text is bound to tvHobby, while this handle exists only for the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_hobby, "method 'onViewClicked'");
    rlHobbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last click-only row. A new row must also get a matching field and a detach step in unbind.
    view = Utils.findRequiredView(source, R.id.rl_preference, "method 'onViewClicked'");
    rlPreferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Fields are nulled in the order they were bound, and the listeners are removed afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind throws here instead of reaching the listener views, which by then are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.etEmail = null;
    target.tvMobile = null;
    target.tvDone = null;
    target.tvLeft = null;
    target.ivLeft = null;
    target.tvBarTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.toolbar = null;
    target.ivGenderArrow = null;
    target.llMore = null;
    target.tvMore = null;
    target.tvJob = null;
    target.tvEducation = null;
    target.tvIncome = null;
    target.tvHobby = null;
    target.tvPreference = null;
    target.etAddress = null;
    target.etNickName = null;

    // Each stored view has its listener removed, then its field is cleared. A field left out here
    // would keep the activity referenced through its listener.
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    rlAvatarView.setOnClickListener(null);
    rlAvatarView = null;
    rlGenderView.setOnClickListener(null);
    rlGenderView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlMobileView.setOnClickListener(null);
    rlMobileView = null;
    rlJobView.setOnClickListener(null);
    rlJobView = null;
    rlEducationView.setOnClickListener(null);
    rlEducationView = null;
    rlIncomeView.setOnClickListener(null);
    rlIncomeView = null;
    rlHobbyView.setOnClickListener(null);
    rlHobbyView = null;
    // Final detach. It mirrors the last click binding in the constructor.
    rlPreferenceView.setOnClickListener(null);
    rlPreferenceView = null;
  }
}
