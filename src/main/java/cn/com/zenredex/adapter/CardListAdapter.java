/*
 * Renders member-card rows: the card image, styling that depends on card status, a primary-card
 * marker, the card number in groups of four and the balance. An empty status and "Y" get the same
 * active look with the manage label and a click on layout_content. Any other status shows the
 * failed-card image, greys the price and manage button, and takes its label from cardStatus.
 */
package cn.com.zenredex.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.ResponseCardListBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CardListAdapter extends BaseRecyclerAdapter<ResponseCardListBean.CardlistBean, BaseViewHolder> {

   public CardListAdapter(@Nullable List<ResponseCardListBean.CardlistBean> data) {
      super(R.layout.item_card_list, data);
   }

   @Override
   protected void convert(BaseViewHolder helper, ResponseCardListBean.CardlistBean item) {
      ImageView ivMemberCard = (ImageView) helper.a(R.id.iv_member_card);
      ImageView ivFailedCard = (ImageView) helper.a(R.id.iv_failed_card);
      Glide.b(mContext).a(item.getPicUrl()).a(R.mipmap.card_default).b(R.mipmap.card_default).a(ivMemberCard);
      // A null or empty status is treated exactly like "Y".
      if (TextUtils.isEmpty(item.getStatus())) {
         ivFailedCard.setVisibility(View.GONE);
         helper.e(R.id.tv_card_price, ContextCompat.getColor(mContext, R.color.font_gray_333333));
         helper.a(new int[]{R.id.layout_content});
         helper.e(R.id.tv_manage_card, ContextCompat.getColor(mContext, R.color.font_gray_686868));
         helper.d(R.id.tv_manage_card, R.drawable.corners_bbb_with_28dp);
         helper.a(R.id.tv_manage_card, "管理");
      } else if (item.getStatus().equals("Y")) {
         ivFailedCard.setVisibility(View.GONE);
         helper.e(R.id.tv_card_price, ContextCompat.getColor(mContext, R.color.font_gray_333333));
         helper.a(new int[]{R.id.layout_content});
         helper.e(R.id.tv_manage_card, ContextCompat.getColor(mContext, R.color.font_gray_686868));
         helper.d(R.id.tv_manage_card, R.drawable.corners_bbb_with_28dp);
         helper.a(R.id.tv_manage_card, "管理");
      } else {
         ivFailedCard.setVisibility(View.VISIBLE);
         helper.e(R.id.tv_card_price, ContextCompat.getColor(mContext, R.color.font_gray_999999));
         helper.e(R.id.tv_manage_card, ContextCompat.getColor(mContext, R.color.font_gray_999999));
         helper.d(R.id.tv_manage_card, R.drawable.corners_f2f2f2_with_28dp);
         helper.a(R.id.tv_manage_card, cardStatus(item.getStatus()));
      }
      // Only an exact "Y" shows the marker; a null isPrimary hides it, since "Y".equals(null) is
      // false.
      helper.a(R.id.iv_main_card).setVisibility("Y".equals(item.getIsPrimary()) ? View.VISIBLE : View.GONE);
      helper.a(R.id.tv_card_no, cardNo(item.getCardNo()));
      // A null or empty balance prints "0.00" through the same format string as a real amount.
      helper.a(R.id.tv_card_price, TextUtils.isEmpty(item.getBalanceAmount()) ?
              String.format(mContext.getString(R.string.common_price_with_one_space_other), "0.00") :
              String.format(mContext.getString(R.string.common_price_with_one_space_other), item.getBalanceAmount()));
   }

   /**
    * Inserts a space after every fourth character. The step is 5 because each insert lengthens the
    * buffer by one: "12345678" becomes "1234 5678", and 16 digits become "1234 5678 9012 3456"
    * with no trailing space. A string of 4 characters or fewer is returned unchanged, and a null
    * number throws in the StringBuffer constructor.
    */
   public String cardNo(String sourceNo) {
      StringBuffer buffer = new StringBuffer(sourceNo);
      for (int i = 4; i < buffer.length(); i+=5) {
         buffer.insert(i, ' ');
      }
      return buffer.toString();
   }

   /**
    * Maps one-letter status codes to display labels. Any code not listed keeps the starting label,
    * and a null code would throw at the switch.
    */
   public String cardStatus(String status) {
      String str = "管理";
      switch (status) {
         case "Y":
            str = "管理";
            break;
         case "L":
            str = "锁定";
            break;
         case "W":
            str = "无卡";
            break;
         case "S":
            str = "休眠";
            break;
         case "R":
            str = "退卡";
            break;
         case "D":
            str = "销卡";
            break;
         case "J":
            str = "入库";
            break;
      }
      return str;
   }
}
