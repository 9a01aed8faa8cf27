/*
 * Shows each card cover to buy as an image with the cover's name below it. A per-item shadow flag
 * shows or hides both a shadow and a mask over the cover.
 */
package cn.com.zenredex.adapter.card;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.ResponseCardCoverBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CardBuyAdapter extends BaseQuickAdapter<ResponseCardCoverBean, BaseViewHolder> {

    public CardBuyAdapter(@Nullable List<ResponseCardCoverBean> data) {
        super(R.layout.item_buy_card_cover, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseCardCoverBean item) {
        // A null item leaves the row's views as they were last bound.
        if (item != null) {
            ImageView iv_shadow = helper.getView(R.id.iv_shadow);
            View iv_addCard_mask = helper.getView(R.id.iv_addCard_mask);
            // Both overlays follow the same flag, so they are always shown or hidden together.
            iv_shadow.setVisibility(item.isShadow() ? View.VISIBLE : View.INVISIBLE);
            iv_addCard_mask.setVisibility(item.isShadow() ? View.VISIBLE : View.INVISIBLE);
            // Centre-cropped into the image view; DiskCacheStrategy.ALL keeps both the downloaded
            // and the resized image on disk.
            Glide.with(mContext)
                    .load(item.getPicUrl())
                    .placeholder(R.mipmap.icon_card_default)
                    .error(R.mipmap.icon_card_default)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) helper.getView(R.id.iv_item_img));
            helper.setText(R.id.tv_item_cardName, item.getName());
        }
    }
}
