/*
 * Binds card-cover items into RecyclerView rows built from item_card_buy, loading each cover image
 * and setting the card name.
 */
package cn.com.zenredex.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.ResponseCardCoverBean;
import cn.com.zenredex.util.QNCacheGlideUrl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CardBuyAdapter extends BaseRecyclerAdapter<ResponseCardCoverBean, BaseViewHolder> {

   public CardBuyAdapter(@Nullable List<ResponseCardCoverBean> data) {
      super(R.layout.item_card_buy, data);
   }

   @Override
   protected void convert(BaseViewHolder helper, ResponseCardCoverBean item) {
      if (item != null) {
         // An empty or null picUrl loads the card_default resource directly instead of a URL
         // request; otherwise the URL is wrapped in QNCacheGlideUrl. The load keeps every disk
         // cache strategy on.
         Glide.b(mContext)
                 .a(TextUtils.isEmpty(item.getPicUrl()) ? R.mipmap.card_default : new QNCacheGlideUrl(item.getPicUrl()))
                 .a(R.mipmap.card_default).b(R.mipmap.card_default)
                 .d().a(DiskCacheStrategy.ALL).a((ImageView) helper.a(R.id.iv_card));
         helper.a(R.id.tv_card_title, item.getName());
      }
   }
}
