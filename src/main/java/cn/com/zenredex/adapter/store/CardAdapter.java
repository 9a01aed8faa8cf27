/*
 * Binds each card entry into an item_cards row showing the card number, a type label picked from
 * the card type code, the balance, a primary-card badge and a background image, then resizes that
 * image view. The pay button is registered as a child click, so a child-click listener set on the
 * adapter receives its taps.
 */
package cn.com.zenredex.adapter.store;

import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.util.QNCacheGlideUrl;
import cn.com.zenredex.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 会员卡列表
 */

public class CardAdapter extends BaseRecyclerAdapter<ResponseCardListBean.CardlistBean, BaseViewHolder> {

    /**
     * The row layout is fixed to item_cards, and the list may be null, as the annotation allows.
     */
    public CardAdapter(@Nullable List<ResponseCardListBean.CardlistBean> data) {
        super(R.layout.item_cards, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseCardListBean.CardlistBean data) {
        helper.addOnClickListener(new int[]{R.id.tv_pay});
        if (data != null){
            helper.setText(R.id.tv_card_number, data.getCardNo());
            // Only the codes GL and GO change the type text, to the member card and gift card
            // strings.
            switch (data.getCardType()){
                case "GL":
                    helper.setText(R.id.tv_card_type, R.string.member_card);
                    break;
                case "GO":
                    helper.setText(R.id.tv_card_type, R.string.gift_card);
                    break;
            }
            // An empty or null balance shows as 0.00 instead of a blank field.
            helper.setText(R.id.tv_card_value, TextUtils.isEmpty(data.getBalanceAmount()) ? "0.00" : data.getBalanceAmount());

            // Both branches set the visibility, so a recycled row's badge is reset; only the exact
            // string Y shows it, and a null flag gives false without throwing.
            if ("Y".equals(data.getIsPrimary())){
                helper.setVisible(R.id.tv_main_card, true);
            }else {
                helper.setVisible(R.id.tv_main_card, false);
            }

            // Without a picture URL the default card image is loaded directly; otherwise the URL
            // is wrapped in QNCacheGlideUrl. The same default image stands in while loading and on
            // failure.
            Glide.with(mContext).load(TextUtils.isEmpty(data.getPicUrl()) ? R.mipmap.card_default : new QNCacheGlideUrl(data.getPicUrl())).placeholder(R.mipmap.card_default).error(R.mipmap.card_default).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_card_bg));

            ViewUtils.resizeCardView(helper.getView(R.id.iv_card_bg));
        }
    }
}
