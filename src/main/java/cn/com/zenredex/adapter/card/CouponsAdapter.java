/*
 * Lists coupons in two row layouts, a plain coupon and a rights card, chosen by each item's type.
 * Both kinds show a shortened name, the end date and a count. Only the rights card row loads a
 * cover image. A bottom spacer is shown under the last row alone.
 */
package cn.com.zenredex.adapter.card;

import android.view.View;
import android.widget.ImageView;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.CouponListResponseData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponsAdapter extends BaseMultiItemQuickAdapter<CouponListResponseData.CouponListBean, BaseViewHolder> {

    /**
     * View type ids that item types must match to pick a layout.
     */
    public static final int COUPON=1, RIGHTS_CARD=2;

    public CouponsAdapter(List<CouponListResponseData.CouponListBean> data) {
        super(data);
        addItemType(COUPON, R.layout.item_coupon_conp);
        addItemType(RIGHTS_CARD, R.layout.item_card_coupon_used);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListResponseData.CouponListBean item) {
        // Only the rights card layout has the cover image, so plain coupons skip the load.
        if (helper.getItemViewType() == RIGHTS_CARD) {
            Glide.with(mContext)
                    .load(item.getPicUrl())
                    .placeholder(R.mipmap.icon_card_default)
                    .error(R.mipmap.icon_card_default)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) helper.getView(R.id.iv_coupon_bg));
        }
        //券名
        String quanname = item.getQuanname();
        // Names over 10 characters become the first 9 plus "...": a 12-character name shows as 9
        // characters and the dots.
        if (quanname.length() > 10) {
            quanname = quanname.substring(0, 9) + "...";
        }
        helper.setText(R.id.tv_coupon_describe, quanname);
        //有效期
        helper.setText(R.id.tv_time, "有效期 "+item.getEnddate());
        helper.setText(R.id.tv_coupon_amount, "×" + item.getAmount());

        // Compared with the data size on each bind, so only the last row shows the spacer; it is
        // GONE elsewhere.
        helper.getView(R.id.view_bottom).setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.VISIBLE : View.GONE);

    }


}
