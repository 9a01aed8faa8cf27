/*
 * Connects CardBuyFragment's count label, card list and refresh layout to their views by id. The
 * constructor assigns each required view directly into the fragment's fields. unbind sets those
 * fields back to null and can be called only once. The fragment calls unbind from onDestroyView,
 * which is why its network callbacks check refreshLayout for null before use.
 */
package cn.com.zenredex.fragment.card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardBuyFragment_ViewBinding implements Unbinder {
  private CardBuyFragment target;

  @UiThread
  public CardBuyFragment_ViewBinding(CardBuyFragment target, View source) {
    this.target = target;

    // The lookup fails with the quoted field name if the id is missing or the view is of another
    // type.
    target.tvMemberCardNum = Utils.findRequiredViewAsType(source, R.id.tv_member_card_num, "field 'tvMemberCardNum'", TextView.class);
    target.rvMemberCardList = Utils.findRequiredViewAsType(source, R.id.rv_member_card_list, "field 'rvMemberCardList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBuyFragment target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemberCardNum = null;
    target.rvMemberCardList = null;
    target.refreshLayout = null;
  }
}
