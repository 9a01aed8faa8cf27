/*
 * Connects a CardFragment to the views of its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's fields. It also attaches click handlers to
 * two views, and both forward to the fragment's onViewClicked. unbind reverses this: it clears the
 * fragment's view fields and detaches both listeners. unbind must run after construction and only
 * once, because a second call throws.
 */
package cn.com.zenredex.fragment.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; unbind sets it to null and uses that null to
     * detect a repeated call.
     */
    private CardFragment target;

    /**
     * Kept so unbind can remove the click listener from the item_small_card_bg view.
     */
    private View cardIndexView;
    /**
     * Kept so unbind can remove the click listener from the tv_recharge_card view.
     */
    private View consumerRecordView;

    /**
     * Annotated for the UI thread, since it touches views and sets listeners.
     */
    @UiThread
    public CardFragment_ViewBinding(final CardFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is absent from source, so a layout
        // missing any of these views fails here rather than later through a null field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.fl_member_card = Utils.findRequiredViewAsType(source, R.id.fl_member_card, "field 'fl_member_card'", CardView.class);
        target.fl_gift_card = Utils.findRequiredViewAsType(source, R.id.fl_gift_card, "field 'fl_gift_card'", CardView.class);
        target.sc_content = Utils.findRequiredViewAsType(source, R.id.sc_content, "field 'sc_content'", NestedScrollView.class);
        target.rcv_member_main_card = Utils.findRequiredViewAsType(source, R.id.rcv_member_main_card, "field 'rcv_member_main_card'", RecyclerView.class);
        target.rcv_gift_main_card = Utils.findRequiredViewAsType(source, R.id.rcv_gift_main_card, "field 'rcv_gift_main_card'", RecyclerView.class);
        target.tv_member_card_num = Utils.findRequiredViewAsType(source, R.id.tv_member_card_num, "field 'tv_member_card_num'", TextView.class);
        target.tv_gift_card_num = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_num, "field 'tv_gift_card_num'", TextView.class);
        target.ll_card = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'll_card'", LinearLayout.class);
        target.tv_zk_card = Utils.findRequiredViewAsType(source, R.id.tv_zk_card, "field 'tv_zk_card'", TextView.class);
        target.iv_zk_card = Utils.findRequiredViewAsType(source, R.id.iv_zk_card, "field 'iv_zk_card'", ImageView.class);
        target.iv_zk_gift = Utils.findRequiredViewAsType(source, R.id.iv_zk_gift, "field 'iv_zk_gift'", ImageView.class);
        target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
        target.tv_zk_gift = Utils.findRequiredViewAsType(source, R.id.tv_zk_gift, "field 'tv_zk_gift'", TextView.class);
        // These two are bound as plain View, with no type cast.
        target.viewLine01 = Utils.findRequiredView(source, R.id.view_01, "field 'viewLine01'");
        target.viewLine02 = Utils.findRequiredView(source, R.id.view_02, "field 'viewLine02'");

        // Both click targets share one handler on the fragment, which must tell them apart by the
        // clicked view's id.
        view = Utils.findRequiredView(source, R.id.item_small_card_bg, "method 'onViewClicked'");
        cardIndexView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a rapid double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_recharge_card, "method 'onViewClicked'");
        consumerRecordView = view;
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
        CardFragment target = this.target;
        // Guards against unbinding twice, since every field below would already be cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view references lets the view hierarchy be released while the
        // fragment object lives on.
        target.refreshLayout = null;
        target.fl_member_card = null;
        target.fl_gift_card = null;
        target.sc_content = null;
        target.rcv_member_main_card = null;
        target.rcv_gift_main_card = null;
        target.tv_member_card_num = null;
        target.tv_gift_card_num = null;
        target.ll_card = null;
        target.tv_zk_card = null;
        target.iv_zk_card = null;
        target.iv_zk_gift = null;
        target.ll_gift = null;
        target.tv_zk_gift = null;
        target.viewLine01 = null;
        target.viewLine02 = null;

        // Listeners are detached before the references are dropped, because each anonymous
        // listener holds the fragment and would keep it reachable from the views.
        cardIndexView.setOnClickListener(null);
        cardIndexView = null;
        consumerRecordView.setOnClickListener(null);
        consumerRecordView = null;
    }
}
