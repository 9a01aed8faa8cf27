/*
 * Connects MembershipInterestsActivity to its layout. The constructor finds each view by id in
 * source, type-checks it and stores it in the activity's fields. Clicks on iv_left, iv_right and
 * ll_network_disconnect go to onViewClicked through debouncing listeners. unbind reverses this
 * once, and the stored target doubles as the bound/unbound flag.
 */
package cn.com.zenredex.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.tencent.smtt.sdk.WebView;

public class MembershipInterestsActivity_ViewBinding implements Unbinder {
  private MembershipInterestsActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View viewIvLeft;

  private View viewLlNetworkDisconnect;

  private View viewIvRight;

  @UiThread
  public MembershipInterestsActivity_ViewBinding(final MembershipInterestsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, using the quoted text to name what
    // needed it. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_network_disconnect, "field 'llNetworkDisconnect' and method 'onViewClicked'");
    target.llNetworkDisconnect = Utils.castView(view, R.id.ll_network_disconnect, "field 'llNetworkDisconnect'", LinearLayout.class);
    viewLlNetworkDisconnect = view;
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
    MembershipInterestsActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvBarTitle = null;
    target.ivRight = null;
    target.progressBar = null;
    target.webView = null;
    target.llNetworkDisconnect = null;

    // Removing the listeners stops the views from holding callbacks that reach the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewLlNetworkDisconnect.setOnClickListener(null);
    viewLlNetworkDisconnect = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
