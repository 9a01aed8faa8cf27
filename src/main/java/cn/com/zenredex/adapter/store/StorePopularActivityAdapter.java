/*
 * Lists a store's popular activities by title, showing at most three rows. The count comes from
 * the list reference kept at construction rather than from the base class.
 */
package cn.com.zenredex.adapter.store;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.StoreDetailResponseData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StorePopularActivityAdapter extends BaseQuickAdapter<StoreDetailResponseData.AcListBean, BaseViewHolder> {

    /**
     * Same list reference handed to the base class; getItemCount reads it to cap the rows.
     */
    List<StoreDetailResponseData.AcListBean> data;

    public StorePopularActivityAdapter(@Nullable List<StoreDetailResponseData.AcListBean> data) {
        super(R.layout.item_popular_activity, data);
        this.data=data;
    }

    @Override
    public int getItemCount() {
        if (data!=null){
            if (data.size()>3){
                return 3;
            }else {
                return data.size();
            }
        }
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreDetailResponseData.AcListBean item) {
        helper.setText(R.id.tv_activity_title, item.getAcTitle());
    }
}
