/*
 * Binds the nine view fields of ConsumptionDetailsActivity by id from a source view, and clears
 * them in unbind. Utils.findRequiredViewAsType throws when a view with the id is missing or has
 * another type, so the layout must contain all nine views.
 */
package cn.com.zenredex.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zenredex.R;
import cn.com.zenredex.views.ListVewForScrollview;

public class ConsumptionDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private ConsumptionDetailsActivity target;

    @UiThread
    public ConsumptionDetailsActivity_ViewBinding(ConsumptionDetailsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvTradeType = Utils.findRequiredViewAsType(source, R.id.tv_trade_type, "field 'tvTradeType'", TextView.class);
        target.tvCoffeeBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_coffee_bean_num, "field 'tvCoffeeBeanNum'", TextView.class);
        target.listViewDetail = Utils.findRequiredViewAsType(source, R.id.listView_detail, "field 'listViewDetail'", ListVewForScrollview.class);
        target.rcvGoodsList = Utils.findRequiredViewAsType(source, R.id.rcv_goods_list, "field 'rcvGoodsList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumptionDetailsActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views held by the activity; any use after unbind sees
        // null.
        target.toolbar = null;
        target.tvStoreName = null;
        target.tvValue = null;
        target.tvDesc = null;
        target.tvCreateTime = null;
        target.tvTradeType = null;
        target.tvCoffeeBeanNum = null;
        target.listViewDetail = null;
        target.rcvGoodsList = null;
    }
}
