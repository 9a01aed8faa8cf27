/*
 * Wires AboutActivity's views for ButterKnife. The constructor looks up the version TextView and
 * the three link rows in the given root view, and it routes each row's clicks to onViewClicked.
 * unbind drops those references and listeners. The constructor must run before any click, and
 * unbind may run only once.
 */
package cn.com.zenredex.activity.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Row views are kept here so unbind can detach their listeners after the target is released.
   */
  private View boardStoryView;

  private View contactUsView;

  private View serviceRulesView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is not in the layout.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_board_story, "method 'onViewClicked'");
    boardStoryView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap opens one web page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact_us, "method 'onViewClicked'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_rules, "method 'onViewClicked'");
    serviceRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call fails at once instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    boardStoryView.setOnClickListener(null);
    boardStoryView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    serviceRulesView.setOnClickListener(null);
    serviceRulesView = null;
  }
}
