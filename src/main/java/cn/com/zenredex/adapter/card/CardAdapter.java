/*
 * Fills a mixed card list in which each item's type picks one of seven row layouts. convert
 * switches on the view type and binds a section header, a card-count title row, a large card, a
 * single card, or a row with one or two small cards. A card row with no usable first card switches
 * to its "add" or empty image. The two card heights are read at bind time, so a changed height
 * shows only on rows bound after the change.
 */
package cn.com.zenredex.adapter.card;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import cn.com.zenredex.R;
import cn.com.zenredex.model.card.CardBean;
import cn.com.zenredex.model.card.MultipleItem;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CardAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    int dpToPx15;
    /**
     * Pixel height given to each small card in a two-card row; it is passed straight into
     * LayoutParams.
     */
    int smallCardHeight;
    /**
     * Pixel height given to the card frame of both the large card row and the single card row.
     */
    int bigCardHeight;

    public CardAdapter(@Nullable List<MultipleItem> data, int bigCardHeight, int smallCardHeight) {
        super(data);
        this.dpToPx15=SizeUtils.dp2px(0);
        this.bigCardHeight = bigCardHeight;
        this.smallCardHeight = smallCardHeight;
        // Item type numbers map to layouts here; types 5 and 6 share one layout and are bound by
        // the same case.
        addItemType(1, R.layout.item_multiple_card_header);
        addItemType(2, R.layout.item_multiple_card_big);
        addItemType(3, R.layout.item_multiple_card_single);
        addItemType(4, R.layout.item_multiple_card_two);
        addItemType(5, R.layout.item_multiple_card_gift_title);
        addItemType(6, R.layout.item_multiple_card_gift_title);
        addItemType(7, R.layout.item_multiple_card_gift);
    }

    public int getBigCardHeight() {
        return bigCardHeight;
    }

    public int getSmallCardHeight() {
        return smallCardHeight;
    }

    /**
     * Setting a height does not refresh the list; rows pick it up when they are next bound.
     */
    public void setBigCardHeight(int bigCardHeight) {
        this.bigCardHeight = bigCardHeight;
    }

    public void setSmallCardHeight(int smallCardHeight) {
        this.smallCardHeight = smallCardHeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        FrameLayout flCard;
        ImageView ivCardImg;
        ImageView ivCardEmpty;

        ImageView ivCardShadow;
        CardBean card;
        // Type 7 has a layout but no case of its own, so it reaches default and nothing is bound.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_header, item.getTitle());
                // INVISIBLE keeps the add icon's space in the header, so the title does not shift
                // when the item is an empty card.
                helper.getView(R.id.iv_header_add).setVisibility(item.isEmptyCard() ? View.INVISIBLE : View.VISIBLE);
                // The tap is routed to the adapter's item-child click listener, which tells the
                // rows apart by view id.
                helper.addOnClickListener(R.id.iv_header_add);
                helper.getView(R.id.tv_gift_null).setVisibility(View.GONE);
                break;
            case 5:
            case 6:
                // The card count is put into a format string resource; types 5 and 6 bind the same
                // way.
                helper.setText(R.id.tv_card_count, String.format(mContext.getString(R.string.text_card_count), item.getCardCount()));
                helper.addOnClickListener(R.id.ll_card_all);
                break;
            case 2:
                ivCardImg = helper.getView(R.id.iv_card_big_img);
                ivCardEmpty = helper.getView(R.id.iv_card_add);
                ivCardShadow = helper.getView(R.id.iv_card_shadow);
                flCard = helper.getView(R.id.fl_card_big);

                // Treated as empty when the list is null, has no entries, or its first entry is
                // null; any of these shows the add image in place of the card.
                if (item.getCardList() == null || item.getCardList().size() <= 0 || item.getCardList().get(0) == null) {
                    //没有卡片
                    helper.getView(R.id.iv_premium_logo).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.ll_card_code).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.iv_card_unview).setVisibility(View.INVISIBLE);
                    ivCardEmpty.setVisibility(View.VISIBLE);
                    flCard.setVisibility(View.GONE);
                    ivCardShadow.setVisibility(View.GONE);
                    helper.addOnClickListener(R.id.iv_card_add);
                } else {
                    card = item.getCardList().get(0);
                    // The premium logo shows only when the first card is the main one.
                    helper.getView(R.id.iv_premium_logo).setVisibility(item.getCardList().get(0).isMain() ? View.VISIBLE : View.INVISIBLE);
                    // The price is formatted as given, with no fallback for an empty value, unlike
                    // the two-card row.
                    helper.setText(R.id.tv_card_price, String.format(mContext.getString(R.string.inc_price_code),card.getCardPrice()));
                    if (TextUtils.isEmpty(card.getCardNumber())) {
                        helper.setText(R.id.tv_card_code, "");
                    } else {
                        String cardNumber = card.getCardNumber();
                        // Only the last four characters are shown: "6222001234" gives "1234",
                        // while a short number such as "12" is shown whole.
                        String last4 = cardNumber.length() >= 4 ? cardNumber.substring(cardNumber.length() - 4) : cardNumber;
                        helper.setText(R.id.tv_card_code, String.format(mContext.getString(R.string.text_card_code), last4));
                    }
                    helper.getView(R.id.ll_card_code).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_card_unview).setVisibility(View.VISIBLE);
                    // Height is set on every bind because recycled rows may come from a row with
                    // another height.
                    flCard.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bigCardHeight));
                    ivCardEmpty.setVisibility(View.GONE);
                    flCard.setVisibility(View.VISIBLE);
                    ivCardShadow.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.cv_card_big);
                    // The same default image serves while loading and on failure, so a row never
                    // shows an empty slot.
                    Glide.with(mContext)
                            .load(card.getCardImgUrl())
                            .placeholder(R.mipmap.icon_card_default)
                            .error(R.mipmap.icon_card_default)
                            .into(ivCardImg);
                    ivCardImg.setVisibility(View.VISIBLE);
                }

                break;
            case 4:
                // With a null list, nothing in the row is rebound and its views keep their current
                // state.
                if (item.getCardList() != null) {
                    CardView layout_two_card_one = helper.getView(R.id.cv_card_layout_one);
                    TextView tv_card_layout_price_one = helper.getView(R.id.tv_card_layout_price_one);

                    LinearLayout layout_two_card_two = helper.getView(R.id.fl_card_layout_two);
                    CardView card_two = helper.getView(R.id.cv_card_layout_two);
                    TextView tv_card_layout_price_two = helper.getView(R.id.tv_card_layout_price_two);

                    ImageView iv_card_layout_img_one = helper.getView(R.id.iv_card_layout_img_one);
                    ImageView iv_card_layout_img_two = helper.getView(R.id.iv_card_layout_img_two);

                    // The first card is bound whenever the list has at least one entry.
                    if (item.getCardList().size() >= 1) {
                        CardBean cbOne = item.getCardList().get(0);
                        layout_two_card_one.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, smallCardHeight));
                        Glide.with(mContext)
                                .load(cbOne.getCardImgUrl())
                                .placeholder(R.mipmap.icon_card_default)
                                .error(R.mipmap.icon_card_default)
                                .into(iv_card_layout_img_one);
                        // An empty price falls back to "0.00" before formatting.
                        tv_card_layout_price_one.setText(TextUtils.isEmpty(cbOne.getCardPrice()) ? String.format(mContext.getString(R.string.inc_price_code),"0.00") : String.format(mContext.getString(R.string.inc_price_code),cbOne.getCardPrice()));
                        helper.addOnClickListener(R.id.fl_card_layout_one);
                    }
                    // The second slot is filled only at exactly two cards; with three or more, the
                    // else branch hides it.
                    if (item.getCardList().size() == 2) {
                        //如果有两张卡片
                        CardBean cbTwo = item.getCardList().get(1);

                        card_two.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, smallCardHeight));
                        layout_two_card_two.setVisibility(View.VISIBLE);

                        Glide.with(mContext)
                                .load(cbTwo.getCardImgUrl())
                                .placeholder(R.mipmap.icon_card_default)
                                .error(R.mipmap.icon_card_default)
                                .into(iv_card_layout_img_two);
                        tv_card_layout_price_two.setText(TextUtils.isEmpty(cbTwo.getCardPrice()) ? String.format(mContext.getString(R.string.inc_price_code),"0.00") : String.format(mContext.getString(R.string.inc_price_code),cbTwo.getCardPrice()));
                        helper.addOnClickListener(R.id.fl_card_layout_two);
                    } else {
                        // INVISIBLE rather than GONE, so the empty second slot still takes its
                        // space in the layout.
                        layout_two_card_two.setVisibility(View.INVISIBLE);
                    }

                }
                break;
            case 3:
                // In the single card layout the empty state is the iv_no_login image, which also
                // takes the tap when there is no card.
                ivCardImg = helper.getView(R.id.iv_card_single_img);
                ivCardEmpty = helper.getView(R.id.iv_no_login);
                ivCardShadow = helper.getView(R.id.iv_card_single_shadow);
                flCard = helper.getView(R.id.fl_card_single);
                if (item.getCardList() == null || item.getCardList().size() <= 0 || item.getCardList().get(0) == null) {
                    ivCardImg.setVisibility(View.INVISIBLE);
                    helper.getView(R.id.ll_card_code).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.iv_card_unview).setVisibility(View.INVISIBLE);

                    ivCardEmpty.setVisibility(View.VISIBLE);
                    flCard.setVisibility(View.GONE);
                    ivCardShadow.setVisibility(View.GONE);
                    helper.addOnClickListener(R.id.iv_no_login);
                } else {
                    card = item.getCardList().get(0);

                    helper.setText(R.id.tv_single_card_price, String.format(mContext.getString(R.string.inc_price_code),card.getCardPrice()));

                    if (TextUtils.isEmpty(card.getCardNumber())) {
                        helper.setText(R.id.tv_single_card_code, "");
                    } else {
                        String cardNumber = card.getCardNumber();
                        String last4 = cardNumber.length() >= 4 ? cardNumber.substring(cardNumber.length() - 4) : cardNumber;
                        helper.setText(R.id.tv_single_card_code, String.format(mContext.getString(R.string.text_card_code), last4));
                    }

                    helper.getView(R.id.ll_card_code).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_card_unview).setVisibility(View.VISIBLE);
                    // The single card frame uses the large card height, not the small one.
                    flCard.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bigCardHeight));
                    ivCardEmpty.setVisibility(View.GONE);

                    flCard.setVisibility(View.VISIBLE);
                    ivCardShadow.setVisibility(View.VISIBLE);

                    ivCardImg.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.cv_card_single);
                    Glide.with(mContext)
                            .load(card.getCardImgUrl())
                            .placeholder(R.mipmap.icon_card_default)
                            .error(R.mipmap.icon_card_default)
                            .into(ivCardImg);
                }
                break;
            default:
                break;
        }
    }
}
