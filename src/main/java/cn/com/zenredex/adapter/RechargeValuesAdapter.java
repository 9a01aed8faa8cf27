/*
 * Lists recharge options by name and marks the one whose layout position equals selectPosition.
 */
package cn.com.zenredex.adapter;

import android.support.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.ResponseRechargeListBean;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RechargeValuesAdapter extends BaseRecyclerAdapter<ResponseRechargeListBean.ContentBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row counts as selected until setSelectPosition is called. The
     * setter only stores the value, so rows already bound change only when they are bound again.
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
        if(item!=null){
            helper.a(R.id.tv_title,item.getName());
            // The flag passed for iv_select is true only for the row at selectPosition.
            helper.b(R.id.iv_select,selectPosition==helper.getLayoutPosition());
        }
    }
}
