/*
 * Lists arrival time slots with a radio-style marker on the row at selectIndex and a divider under
 * every row but the last. The item_arrival_time_rv container is registered as a child click
 * target, so taps reach the adapter's child click listener.
 */
package cn.com.zenredex.adapter.store;

import android.view.View;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.store.ArrivalTimeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ArrivalTimeAdapter extends BaseQuickAdapter<ArrivalTimeBean, BaseViewHolder> {

    /**
     * Package-private and starting at 0, so the first slot appears selected until changed; a value
     * outside the list marks no row.
     */
    int selectIndex = 0;

    public ArrivalTimeAdapter(@Nullable List<ArrivalTimeBean> data) {
        super(R.layout.item_arrival_time, data);
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArrivalTimeBean item) {
        helper.setText(R.id.item_arrival_time_content, item.getArrivalTime());
        helper.addOnClickListener(R.id.item_arrival_time_rv);
        View arrivalTimeView = helper.getView(R.id.sv_divider);
        // With 4 rows in total only position 3 satisfies 3 + 1 == 4 and loses its divider.
        if ((helper.getLayoutPosition() + 1) == getItemCount()) {
            arrivalTimeView.setVisibility(View.GONE);
        } else {
            arrivalTimeView.setVisibility(View.VISIBLE);
        }
        if (helper.getLayoutPosition() == selectIndex) {
            helper.setImageResource(R.id.item_arrival_time_iv, R.mipmap.img_select);
        } else {
            helper.setImageResource(R.id.item_arrival_time_iv, R.mipmap.input_selection_controls_off);
        }

    }
}
