/*
 * Presents selectable arrival days, painting the row at choosePosition with primary-colored text
 * on white and every other row with dark text on gray. The chosen index is kept in the adapter,
 * not in the beans, and getChooseDay resolves it against the current list.
 */
package cn.com.zenredex.adapter.store;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.store.ArrivalDayBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ArrivalDayAdapter extends BaseQuickAdapter<ArrivalDayBean, BaseViewHolder> {
    private int choosePosition=0;//当期选择位置


    public ArrivalDayAdapter(@Nullable List<ArrivalDayBean> data) {
        super(R.layout.item_arrival_day, data);
    }

    /**
     * The list must be non-empty and choosePosition within range, otherwise List.get throws
     * IndexOutOfBoundsException.
     */
    public ArrivalDayBean getChooseDay(){
        return mData.get(choosePosition);
    }

    public int getChoosePosition() {
        return choosePosition;
    }

    /**
     * Only stores the index; callers must notify the adapter so both the old and new rows repaint.
     */
    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArrivalDayBean item) {
        helper.setText(R.id.txt_arrival_day_name, item.getArrivalDayName());
        int layoutPosition = helper.getLayoutPosition();
        if (choosePosition == layoutPosition){
            helper.setTextColor(R.id.txt_arrival_day_name, mContext.getResources().getColor(R.color.colorPrimary_449A5E));
            helper.setBackgroundColor(R.id.txt_arrival_day_name, mContext.getResources().getColor(R.color.white_ffffff));
        }else {
            helper.setTextColor(R.id.txt_arrival_day_name, mContext.getResources().getColor(R.color.black_1C2230));
            helper.setBackgroundColor(R.id.txt_arrival_day_name, mContext.getResources().getColor(R.color.gray_6c6e86));
        }
    }
}
