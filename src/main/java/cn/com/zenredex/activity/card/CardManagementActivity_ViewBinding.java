/*
 * Connects CardManagementActivity to its inflated layout. The constructor looks up each view by
 * resource id under source, stores it in the matching target field, and attaches click listeners
 * that all forward to target.onViewClicked. Each of the eleven clickable views is also kept in a
 * private field, so unbind can later detach its listener. unbind may run only once after
 * construction: it clears the activity's view fields and the stored views, and a second call
 * throws.
 */
package cn.com.zenredex.activity.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zenredex.R;

public class CardManagementActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private CardManagementActivity target;

    /**
     * Each clickable view is held only so unbind can remove its listener. Four of them (from
     * tv_sleep_card, tv_remove_binding, tv_main_card_tip and tv_record) have no activity field and
     * are reachable only through these references.
     */
    private View viewSwMainCard;
    private View viewSwSleepCard;
    private View viewTvRecharge;
    private View viewTvPayCode;
    private View viewIvLeft;
    private View viewLinearQscan;
    private View viewTvPayCode2;
    private View viewTvReturnPolicy;
    private View viewTvRechargeMall;
    private View viewTvRegisterCard;
    private View viewTvRemoveCard;

    /**
     * Must run on the UI thread. Every lookup is required, so if the layout lacks one of these
     * ids, or holds a view of another type, Utils throws and the fields after it are never set.
     */
    @UiThread
    public CardManagementActivity_ViewBinding(final CardManagementActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found once, cast into the target field,
        // saved in its private field, and given its listener.
        View view;
        target.ivCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
        target.tvCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_card_balance, "field 'tvCardBalance'", TextView.class);
        target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
        target.ivMainCard = Utils.findRequiredViewAsType(source, R.id.iv_main_card, "field 'ivMainCard'", ImageView.class);
        target.llSetMainCard = Utils.findRequiredViewAsType(source, R.id.ll_set_main_card, "field 'llSetMainCard'", Group.class);
        // The description string names both the field and the handler only to label the error if
        // the id is missing.
        view = Utils.findRequiredView(source, R.id.sw_main_card, "field 'swMainCard' and method 'onViewClicked'");
        target.swMainCard = Utils.castView(view, R.id.sw_main_card, "field 'swMainCard'", Switch.class);
        viewSwMainCard = view;
        // The debouncing listener drops clicks on debounced views until the main thread has
        // processed its re-enable post. A fast double tap on the switch therefore reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same handler, so the activity has to tell the sources
                // apart by the clicked view's id.
                target.onViewClicked(v);
            }
        });
        target.llSleepCard = Utils.findRequiredViewAsType(source, R.id.ll_sleep_card, "field 'llSleepCard'", Group.class);
        view = Utils.findRequiredView(source, R.id.sw_sleep_card, "field 'swSleepCard' and method 'onViewClicked'");
        target.swSleepCard = Utils.castView(view, R.id.sw_sleep_card, "field 'swSleepCard'", Switch.class);
        viewSwSleepCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llGiftDetail = Utils.findRequiredViewAsType(source, R.id.ll_gift_detail, "field 'llGiftDetail'", Group.class);
        target.llRemoveBinding = Utils.findRequiredViewAsType(source, R.id.ll_remove_binding, "field 'llRemoveBinding'", Group.class);
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
        target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        viewTvRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_code, "field 'tvPayCode' and method 'onViewClicked'");
        target.tvPayCode = Utils.castView(view, R.id.tv_pay_code, "field 'tvPayCode'", TextView.class);
        viewTvPayCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.linear_qscan, "field 'linear_qscan' and method 'onViewClicked'");
        target.linear_qscan = Utils.castView(view, R.id.linear_qscan, "field 'linear_qscan'", LinearLayout.class);
        viewLinearQscan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_code2, "field 'tv_pay_code2' and method 'onViewClicked'");
        target.tv_pay_code2 = Utils.castView(view, R.id.tv_pay_code2, "field 'tv_pay_code2'", TextView.class);
        viewTvPayCode2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only a listener is bound for this id. The view is stored under viewTvReturnPolicy only
        // so that unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tv_sleep_card, "method 'onViewClicked'");
        viewTvReturnPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remove_binding, "method 'onViewClicked'");
        viewTvRechargeMall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_card_tip, "method 'onViewClicked'");
        viewTvRegisterCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
        viewTvRemoveCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reverses the constructor: it releases the activity's view fields first, then strips
     * listeners from the stored views.
     */
    @Override
    @CallSuper
    public void unbind() {
        CardManagementActivity target = this.target;
        // Blocks a second unbind, because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call hits the check above.
        this.target = null;

        // Nulling each field drops the activity's references into the bound view tree.
        target.ivCardBg = null;
        target.tvCardBalance = null;
        target.tvCardNo = null;
        target.ivMainCard = null;
        target.llSetMainCard = null;
        target.swMainCard = null;
        target.llSleepCard = null;
        target.swSleepCard = null;
        target.llGiftDetail = null;
        target.llRemoveBinding = null;
        target.tvRecharge = null;
        target.tvPayCode = null;
        target.tvBarTitle = null;
        target.ivLeft = null;
        target.toolbar = null;
        target.rv_content = null;
        target.linear_qscan = null;
        target.tv_pay_code2 = null;

        // Each anonymous listener captures target, so removing it drops that reference to the
        // activity along with the view itself.
        viewSwMainCard.setOnClickListener(null);
        viewSwMainCard = null;
        viewSwSleepCard.setOnClickListener(null);
        viewSwSleepCard = null;
        viewTvRecharge.setOnClickListener(null);
        viewTvRecharge = null;
        viewTvPayCode.setOnClickListener(null);
        viewTvPayCode = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewLinearQscan.setOnClickListener(null);
        viewLinearQscan = null;
        viewTvPayCode2.setOnClickListener(null);
        viewTvPayCode2 = null;
        viewTvReturnPolicy.setOnClickListener(null);
        viewTvReturnPolicy = null;
        viewTvRechargeMall.setOnClickListener(null);
        viewTvRechargeMall = null;
        viewTvRegisterCard.setOnClickListener(null);
        viewTvRegisterCard = null;
        viewTvRemoveCard.setOnClickListener(null);
        viewTvRemoveCard = null;
    }
}
