/*
 * Shows recharge options by name and marks the row whose layout position equals selectPosition.
 * The index lives in the adapter, so callers set it and then notify the adapter to rebind.
 */
package cn.com.zenredex.adapter.pay;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.ResponseRechargeListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RechargeValuesAdapter extends BaseQuickAdapter<ResponseRechargeListBean.ContentBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is marked before any choice is made; setting it does not
     * refresh any row by itself.
     */
    private int selectPosition;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public RechargeValuesAdapter(@Nullable List<ResponseRechargeListBean.ContentBean> data) {
        super(R.layout.item_recharge_values, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseRechargeListBean.ContentBean item) {

        if (item!=null){
            helper.setText(R.id.item_cashier_tv_title,item.getName());
            helper.setVisible(R.id.item_recharge_values_llv,selectPosition==helper.getLayoutPosition());
        }
    }
}
