/*
 * Binds nearby stores with name, address and formatted distance, and highlights the row at
 * selectedPosition. Binding that row also copies its shop code into currentStoreId, so the stored
 * id follows the selection once the row is drawn. setSelectedPosition itself redraws nothing, so
 * callers must refresh the affected rows.
 */
package cn.com.zenredex.adapter.store;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.api.response.ShopListResponse;
import cn.com.zenredex.util.LocationUtils;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 附近的门店列表绑定
 */
public class NearbyStoreListAdapter extends BaseQuickAdapter<ShopListResponse, BaseViewHolder> {


    private int selectedPosition = 0;
    /**
     * Set by the constructor or setCurrentStoreId, then overwritten by convert whenever the
     * selected row is bound.
     */
    private String currentStoreId = "";

    public NearbyStoreListAdapter(@Nullable List<ShopListResponse> data, String currentStoreId) {
        super(R.layout.item_more_store_list, data);
        this.currentStoreId = currentStoreId;
    }



    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setCurrentStoreId(String currentStoreId) {
        this.currentStoreId = currentStoreId;
    }

    public void setSelectedPosition(int selectedPosition) {

        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListResponse item) {
        //  数值绑定
        helper.setText(R.id.tv_store_name,item.getShopName());
        helper.setText(R.id.tv_store_address,item.getAddress());
        // A NumberFormatException while formatting the distance is caught and logged, so the rest
        // of the row still binds.
        try {
            helper.setText(R.id.tv_store_distance,"| "+ LocationUtils.formatDistance(item.getDistance()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //  当前下标为被选中的下标时 颜色变化
        if (selectedPosition == helper.getLayoutPosition()){
            selectedPosition = helper.getLayoutPosition();
            currentStoreId = item.getShopCode();
            helper.setBackgroundRes(R.id.iv_more_select,R.drawable.icon_select_01);
            helper.setBackgroundColor(R.id.ll_store_bg, ColorUtils.getColor(R.color.txt_black_222222));
        } else {
            helper.setBackgroundRes(R.id.iv_more_select,R.drawable.icon_select_02);
            helper.setBackgroundColor(R.id.ll_store_bg,  ColorUtils.getColor(R.color.txt_gray_999999));
        }

    }
}
