/*
 * Shows rights cards for purchase with their title, description, price and a centre-cropped cover
 * image cached on disk. A null item leaves its row unchanged.
 */
package cn.com.zenredex.adapter.card;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.RightsCardResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RightsCardBuyAdapter extends BaseQuickAdapter<RightsCardResponse, BaseViewHolder> {

    public RightsCardBuyAdapter(@Nullable List<RightsCardResponse> data) {
        super(R.layout.item_rights_buy_card_cover, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RightsCardResponse item) {
        if (item != null) {

            helper.setText(R.id.tv_title, item.getCardTitle());
            helper.setText(R.id.tv_intro, item.getDescription());
            // The price is shown as its plain string value, with no currency format.
            helper.setText(R.id.tv_item_inc_price, String.valueOf(item.getPrice()));

            Glide.with(mContext)
                    .load(item.getPicUrl())
                    .placeholder(R.mipmap.icon_card_default)
                    .error(R.mipmap.icon_card_default)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) helper.getView(R.id.iv_item_img));
        }
    }
}
