/*
 * Lists payment options as RecyclerView rows. Each row shows a title, an icon and the discount
 * text, which is blank when there is none. It also hides the divider under the last row, passes
 * true or false for iv_union_icon depending on the title, and shows a selected or unselected
 * checkbox image according to isSelect.
 */
package cn.com.zenredex.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.ResponseCardListBean;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CashierAdapter extends BaseRecyclerAdapter<ResponseCardListBean.CardlistBean, BaseViewHolder> {

   public CashierAdapter(@Nullable List<ResponseCardListBean.CardlistBean> data) {
      super(R.layout.item_cashier, data);
   }

   @Override
   protected void convert(BaseViewHolder helper, ResponseCardListBean.CardlistBean item) {
      if (item != null) {
         helper.a(R.id.tv_title, item.getTitle());
         helper.b(R.id.iv_icon, item.getImgResource());
         helper.a(R.id.tv_discount, TextUtils.isEmpty(item.getDiscount()) ? "" : item.getDiscount());
         View view_divider = helper.a(R.id.view_divider);
         // With 3 rows, the row at layout position 2 gives 2 + 1 == 3 and is treated as last, so
         // its divider is hidden.
         if (helper.getLayoutPosition() + 1 == getItemCount()) {
            view_divider.setVisibility(View.GONE);
         } else {
            view_divider.setVisibility(View.VISIBLE);
         }
         // The match is against the localized wechat_pay string, so every title other than that
         // one gets true. A null title throws here.
         if (!item.getTitle().equals(mContext.getString(R.string.wechat_pay))) {
            helper.b(R.id.iv_union_icon, true);
         } else {
            helper.b(R.id.iv_union_icon, false);
         }
         if (item.isSelect()) {
            helper.b(R.id.iv_pay_type, R.mipmap.ic_cbx_selected);
         } else {
            helper.b(R.id.iv_pay_type, R.mipmap.ic_cbx_unselected);
         }
      }
   }
}
