/*
 * Lists usable coupons and tracks which one the data marks as selected. selectIndex is derived
 * from the beans' select flags whenever data arrives through the constructor or setNewData, while
 * each row's marker reads its bean's own flag, so both come from the same flags at load time.
 */
package cn.com.zenredex.adapter.store;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.api.response.GetGoodsAvailableActivityResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 有效优惠券适配器
 */
public class CouponsValidAdapter extends BaseQuickAdapter<GetGoodsAvailableActivityResponse.ValidCoupon, BaseViewHolder> {

    /**
     * Holds -1 when no coupon is flagged as selected.
     */
    int selectIndex = -1;
    public CouponsValidAdapter(@Nullable List<GetGoodsAvailableActivityResponse.ValidCoupon> data) {
        super(R.layout.item_coupons_active, data);
        initSelectIndex(data);
    }

    /**
     * 初始化选中角标
     * @param data
     */
    private void initSelectIndex(@Nullable List<GetGoodsAvailableActivityResponse.ValidCoupon> data){
        // Takes the first flagged coupon: with flags false, true, true the index becomes 1; a null
        // list or no flag leaves -1.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelect()){
                    selectIndex = i;
                    return;
                }
            }
        }
        selectIndex = -1;
    }
    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    public void setNewData(@Nullable List<GetGoodsAvailableActivityResponse.ValidCoupon> data) {
        // The base call replaces the list first, then the index is recomputed from the new beans.
        super.setNewData(data);
        initSelectIndex(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGoodsAvailableActivityResponse.ValidCoupon item) {
        helper.setText(R.id.ica_tv_name, item.getQuanname());
        helper.setText(R.id.ica_tv_time, "有效期至" + item.getCouponPeriodValidity());
        helper.setText(R.id.ica_tv_count, "x" + item.getNum());
        // The marker follows the bean's flag, not selectIndex, so a flag changed on a bean shows
        // once that row is rebound.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.ica_iv_select, R.mipmap.img_select);
        } else {
            helper.setBackgroundRes(R.id.ica_iv_select, R.mipmap.input_selection_controls_off);
        }
    }
}
