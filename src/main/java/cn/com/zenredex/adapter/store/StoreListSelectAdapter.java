/*
 * Binds rows of a store picker with name, address, opening hours and distance. Like
 * StoreListAdapter, it hides the distance on every row while isDefaultLocation is true, and
 * setDefaultLocation redraws all rows. Taps on the shop-name and shop-address views are reported
 * through BaseQuickAdapter's item-child-click listener.
 */
package cn.com.zenredex.adapter.store;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.api.response.ShopListResponse;
import cn.com.zenredex.util.LocationUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreListSelectAdapter extends BaseQuickAdapter<ShopListResponse, BaseViewHolder> {

    /**
     * Read on every bind; true hides the distance on all rows.
     */
    boolean isDefaultLocation;
    public StoreListSelectAdapter(@Nullable List<ShopListResponse> data, boolean isDefaultLocation) {
        super(R.layout.item_frag_store_list, data);
        this.isDefaultLocation = isDefaultLocation;
    }


    /**
     * Redraws every row, because the flag only takes effect when convert runs again.
     */
    public void setDefaultLocation(boolean defaultLocation) {
        isDefaultLocation = defaultLocation;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListResponse item) {
        helper.setText(R.id.tv_title, item.getShopName());
        helper.setText(R.id.tv_store_address, item.getAddress());
        helper.setText(R.id.tv_opening_hours, item.getOnOffTime());
        // The leading "| " separates the distance from the text before it in the layout.
        helper.setText(R.id.tv_distance, "| " + LocationUtils.formatDistance(item.getDistance()));
        helper.setGone(R.id.tv_distance, !isDefaultLocation);
        // Only registered here; the owning screen tells the two taps apart by the clicked view id.
        helper.addOnClickListener(R.id.tv_shop_name);
        helper.addOnClickListener(R.id.tv_shop_address);
    }
}
