/*
 * Shows each card as an image loaded by Glide in the item_payment_card row, with a top label
 * marking the primary card. Only cards of type "GL" whose primary flag is "Y" show the label;
 * every other card gets INVISIBLE, which keeps the label's space so rows stay aligned.
 */
package cn.com.zenredex.adapter.pay;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.ResponseCardListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PaymentCardAdapter extends BaseQuickAdapter<ResponseCardListBean.CardlistBean, BaseViewHolder> {

    public PaymentCardAdapter(@Nullable List<ResponseCardListBean.CardlistBean> data) {
        super(R.layout.item_payment_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseCardListBean.CardlistBean item) {
        if (item != null) {
            boolean glFlag = item.getCardType().equals("GL");
            if (glFlag) {
                boolean yFlag = "Y".equals(item.getIsPrimary());
                helper.getView(R.id.item_payment_card_tv_top).setVisibility(yFlag ? View.VISIBLE : View.INVISIBLE);
            } else {
                helper.getView(R.id.item_payment_card_tv_top).setVisibility(View.INVISIBLE);
            }
            // Glide shows img_default while loading and on failure, center-crops the result and
            // caches both the source data and the transformed image on disk.
            com.bumptech.glide.Glide.with(mContext).load(item.getPicUrl())
                    .placeholder(R.mipmap.img_default)
                    .error(R.mipmap.img_default)
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.item_payment_card_iv));
        }
    }
}
