/*
 * Binds a mixed list of card rows, each drawn from one MultipleItem, into one of the layouts
 * registered for view types 1 to 7: a section header, a large member card, a large gift card, a
 * row of up to two small gift cards, a card-count row and a divider. The two height fields are
 * shared state: they are read on every bind, not at construction. A change made through a setter
 * therefore shows only on rows bound afterwards. Only the first card of an item's list is used for
 * the large cards. The small gift row uses the first two.
 */
package cn.com.zenredex.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zenredex.R;
import cn.com.zenredex.model.card.CardBean;
import cn.com.zenredex.model.card.MultipleItem;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewCardAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    int dpToPx15 = SizeUtils.dp2px(15f);
    /**
     * Height in pixels, since it is passed straight into FrameLayout.LayoutParams, for the card
     * frames of view types 2 and 3.
     */
    int bigCardHeight;
    /**
     * Height in pixels for each small gift card in view type 4, applied through
     * LinearLayout.LayoutParams.
     */
    int smallCardHeight;

    public int getBigCardHeight() {
        return bigCardHeight;
    }

    public void setBigCardHeight(int bigCardHeight) {
        this.bigCardHeight = bigCardHeight;
    }

    public int getSmallCardHeight() {
        return smallCardHeight;
    }

    public void setSmallCardHeight(int smallCardHeight) {
        this.smallCardHeight = smallCardHeight;
    }

    /**
     * Maps each view type number to its layout. Types 5 and 6 share item_card_count and the same
     * binding branch, so they differ only in the type number the data carries.
     */
    public NewCardAdapter(@Nullable List<MultipleItem> data,int bigCardHeight,int smallCardHeight) {
        super(data);
        this.bigCardHeight=bigCardHeight;
        this.smallCardHeight=smallCardHeight;
        addItemType(1, R.layout.item_card_header);
        addItemType(2, R.layout.item_member_main_card);
        addItemType(3, R.layout.item_gift_main_card);
        addItemType(4, R.layout.item_gift_card);
        addItemType(5, R.layout.item_card_count);
        addItemType(6, R.layout.item_card_count);
        addItemType(7, R.layout.item_divider);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // Chooses the branch from the row's view type, so each MultipleItem must carry a type that
        // matches a layout registered in the constructor.
        switch (helper.getItemViewType()) {
            // Header row: the add icon is made INVISIBLE rather than GONE when the item is an
            // empty card, so the title keeps its place in the layout.
            case 1:
                helper.a(R.id.tv_card_type, item.getTitle())
                        .a(R.id.iv_add_card).setVisibility(item.isEmptyCard() ? View.INVISIBLE : View.VISIBLE);
                helper.a(new int[]{R.id.iv_add_card});
                break;
            case 2:
                ImageView iv_member_card = (ImageView) helper.a(R.id.iv_member_card);
                ImageView iv_add_member_card = (ImageView) helper.a(R.id.iv_add_member_card);
                ImageView iv_card_shadow = (ImageView) helper.a(R.id.iv_card_shadow);
                FrameLayout fl_member_card = (FrameLayout) helper.a(R.id.fl_member_card);

                // A card is shown only when the list exists, is non-empty and its first entry is
                // non-null. Any later entries are ignored here.
                if (item.getCardList() != null && item.getCardList().size() > 0 && item.getCardList().get(0) != null) {
                    CardBean cardBean = item.getCardList().get(0);
                    // The main badge follows isMain of the first card and is reset on each bind,
                    // so a reused row never keeps a stale badge.
                    helper.a(R.id.iv_main_card).setVisibility(item.getCardList().get(0).isMain() ? View.VISIBLE : View.INVISIBLE);
                    helper.a(R.id.tv_card_balance, String.format(mContext.getString(R.string.common_price_with_one_space_other), cardBean.getCardPrice()));
                    if (!TextUtils.isEmpty(cardBean.getCardNumber())) {
                        // Shows at most the last four digits: "6225001234" gives "1234", while a
                        // short number such as "12" is shown whole. An empty or null number clears
                        // the text.
                        helper.a(R.id.tv_card_no, String.format(mContext.getString(R.string.NewCardAdapter_card_no), cardBean.getCardNumber().length() >= 4 ? cardBean.getCardNumber().substring(cardBean.getCardNumber().length() - 4) : cardBean.getCardNumber()));
                    } else {
                        helper.a(R.id.tv_card_no, "");
                    }
                    helper.a(R.id.layout_card_info).setVisibility(View.VISIBLE);
                    helper.a(R.id.tv_manage_card).setVisibility(View.VISIBLE);
                    // Re-applies bigCardHeight on each bind, so a value changed through
                    // setBigCardHeight reaches this frame the next time the row is bound.
                    fl_member_card.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bigCardHeight));
                    iv_add_member_card.setVisibility(View.GONE);
                    fl_member_card.setVisibility(View.VISIBLE);
                    iv_card_shadow.setVisibility(View.VISIBLE);
                    helper.a(new int[]{R.id.cv_member_card});
                    Glide.b(mContext).a(cardBean.getCardImgUrl()).a(R.mipmap.card_default).b(R.mipmap.card_default).a(iv_member_card);
                    iv_member_card.setVisibility(View.VISIBLE);
                } else {
                    // No card: the badge, info and manage views become INVISIBLE and keep their
                    // space, while the card frame and shadow become GONE and the add image is
                    // shown in their place.
                    helper.a(R.id.iv_main_card).setVisibility(View.INVISIBLE);
                    helper.a(R.id.layout_card_info).setVisibility(View.INVISIBLE);
                    helper.a(R.id.tv_manage_card).setVisibility(View.INVISIBLE);
                    iv_add_member_card.setVisibility(View.VISIBLE);
                    fl_member_card.setVisibility(View.GONE);
                    iv_card_shadow.setVisibility(View.GONE);
                    helper.a(new int[]{R.id.iv_add_member_card});
                }
                break;
            case 3:
                ImageView iv_gift_card = (ImageView) helper.a(R.id.iv_gift_card);
                ImageView iv_add_gift_card = (ImageView) helper.a(R.id.iv_add_gift_card);
                ImageView iv_gift_card_shadow = (ImageView) helper.a(R.id.iv_gift_card_shadow);
                FrameLayout fl_gift_card = (FrameLayout) helper.a(R.id.fl_gift_card);

                // Same guard and layout as the member card, without the main badge. The balance is
                // formatted as given, even when it is empty.
                if (item.getCardList() != null && item.getCardList().size() > 0 && item.getCardList().get(0) != null) {
                    CardBean cardBean = item.getCardList().get(0);
                    helper.a(R.id.tv_gift_card_balance, String.format(mContext.getString(R.string.common_price_with_one_space_other), cardBean.getCardPrice()));
                    if (!TextUtils.isEmpty(cardBean.getCardNumber())) {
                        helper.a(R.id.tv_gift_card_no, String.format(mContext.getString(R.string.NewCardAdapter_card_no), cardBean.getCardNumber().length() >= 4? cardBean.getCardNumber().substring(cardBean.getCardNumber().length() - 4) : cardBean.getCardNumber()));
                    } else {
                        helper.a(R.id.tv_gift_card_no, "");
                    }
                    helper.a(R.id.layout_card_info).setVisibility(View.VISIBLE);
                    helper.a(R.id.tv_manage_card).setVisibility(View.VISIBLE);
                    fl_gift_card.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bigCardHeight));
                    iv_add_gift_card.setVisibility(View.GONE);
                    fl_gift_card.setVisibility(View.VISIBLE);
                    iv_gift_card_shadow.setVisibility(View.VISIBLE);
                    iv_gift_card.setVisibility(View.VISIBLE);
                    helper.a(new int[]{R.id.cv_gift_card});
                    Glide.b(mContext).a(cardBean.getCardImgUrl()).a(R.mipmap.card_default).b(R.mipmap.card_default).a(iv_gift_card);
                } else {
                    // Unlike the member branch, this one also hides the card image itself, so a
                    // reused row shows no leftover image.
                    iv_gift_card.setVisibility(View.INVISIBLE);
                    helper.a(R.id.layout_card_info).setVisibility(View.INVISIBLE);
                    helper.a(R.id.tv_manage_card).setVisibility(View.INVISIBLE);
                    iv_add_gift_card.setVisibility(View.VISIBLE);
                    fl_gift_card.setVisibility(View.GONE);
                    iv_gift_card_shadow.setVisibility(View.GONE);
                    helper.a(new int[]{R.id.iv_add_gift_card});
                }
                break;
            case 4:
                // A null card list binds nothing, so the row's views keep whatever they last held.
                if (item.getCardList() != null) {
                    CardView cv_left_gift_card = (CardView) helper.a(R.id.cv_left_gift_card);
                    TextView tv_left_gift_card_price = (TextView) helper.a(R.id.tv_left_gift_card_price);
                    LinearLayout layout_right_gift_card = (LinearLayout) helper.a(R.id.layout_right_gift_card);
                    CardView cv_right_gift_card = (CardView) helper.a(R.id.cv_right_gift_card);
                    TextView tv_right_gift_card_price = (TextView) helper.a(R.id.tv_right_gift_card_price);
                    ImageView iv_left_gift_card = (ImageView) helper.a(R.id.iv_left_gift_card);
                    ImageView iv_right_gift_card = (ImageView) helper.a(R.id.iv_right_gift_card);
                    if (item.getCardList().size() >= 1) {
                        CardBean cardBeanLeft = item.getCardList().get(0);
                        // The left card comes from index 0. An empty price is shown as the
                        // formatted "0.00" rather than as an empty amount.
                        cv_left_gift_card.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.smallCardHeight));
                        Glide.b(mContext).a(cardBeanLeft.getCardImgUrl()).a(R.mipmap.card_default).b(R.mipmap.card_default).a(iv_left_gift_card);
                        // 左边礼品卡金额
                        tv_left_gift_card_price.setText(TextUtils.isEmpty(cardBeanLeft.getCardPrice()) ?
                                String.format(mContext.getString(R.string.common_price_with_one_space_other),"0.00") : String.format(mContext.getString(R.string.common_price_with_one_space_other), cardBeanLeft.getCardPrice()));
                        helper.a(new int[]{R.id.layout_left_gift_card});
                    }
                    // The right card is filled only when the list has exactly two entries. With
                    // one entry, or with three or more, it is hidden, so a list of three shows
                    // only index 0.
                    if (item.getCardList().size() == 2) {
                        CardBean cardBeanRight = item.getCardList().get(1);
                        cv_right_gift_card.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.smallCardHeight));
                        layout_right_gift_card.setVisibility(View.VISIBLE);
                        Glide.b(mContext).a(cardBeanRight.getCardImgUrl()).a(R.mipmap.card_default).b(R.mipmap.card_default).a(iv_right_gift_card);
                        // 右边礼品卡金额
                        tv_right_gift_card_price.setText(TextUtils.isEmpty(cardBeanRight.getCardPrice()) ?
                                String.format(mContext.getString(R.string.common_price_with_one_space_other), "0.00") : String.format(mContext.getString(R.string.common_price_with_one_space_other), cardBeanRight.getCardPrice()));
                        helper.a(new int[]{R.id.layout_right_gift_card});
                    } else {
                        // INVISIBLE rather than GONE, so the right slot still takes up its share
                        // of the row.
                        layout_right_gift_card.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            // 卡数量
            case 5:
            // Types 5 and 6 fall through to the same binding.
            case 6:
                // getCardCount is passed as the format argument of NewCardAdapter_cart_count.
                helper.a(R.id.tv_card_count, String.format(mContext.getString(R.string.NewCardAdapter_cart_count), item.getCardCount()));
                helper.a(new int[]{R.id.layout_card_count});
                break;
            // Type 7, the divider, and any unlisted type need no data, so nothing is bound.
            default:
                break;
        }
    }
}
