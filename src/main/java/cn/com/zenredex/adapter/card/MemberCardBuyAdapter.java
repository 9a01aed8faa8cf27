/*
 * Shows member card covers for purchase, each with its title and a centre-cropped image. The
 * member card image is the placeholder while loading and on error.
 */
package cn.com.zenredex.adapter.card;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.ResponseCardCoverBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberCardBuyAdapter extends BaseQuickAdapter<ResponseCardCoverBean, BaseViewHolder> {


    public MemberCardBuyAdapter(@Nullable List<ResponseCardCoverBean> data) {
        super(R.layout.item_buy_member_card_cover, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseCardCoverBean item) {
        // A null item leaves the row untouched.
        if (item != null) {
            ((TextView) helper.getView(R.id.tv_item_title)).setText(item.getName());

            // The placeholder differs from the other card adapters, so a failed load still shows a
            // member card image.
            Glide.with(mContext)
                    .load(item.getPicUrl())
                    .placeholder(R.mipmap.icon_card_member_buy)
                    .error(R.mipmap.icon_card_member_buy)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) helper.getView(R.id.iv_item_img));
        }
    }
}
