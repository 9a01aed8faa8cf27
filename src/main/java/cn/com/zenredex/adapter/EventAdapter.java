/*
 * Binds event-list rows from event content items, setting title, read count and date and loading a
 * wide cover image. The load-more footer is fixed to CustomLoadMordView whatever view a caller
 * offers.
 */
package cn.com.zenredex.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.ResponseEventListBean;
import cn.com.zenredex.util.QNCacheGlideUrl;
import cn.com.zenredex.views.CustomLoadMordView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.List;

public class EventAdapter extends BaseRecyclerAdapter<ResponseEventListBean.ContentBean, BaseViewHolder> {

   public EventAdapter(@Nullable List<ResponseEventListBean.ContentBean> data) {
      super(R.layout.item_events, data);
   }

   // Always uses the custom load-more view, whatever is passed in
   @Override
   public void setLoadMoreView(LoadMoreView loadMoreView) {
      // A new CustomLoadMordView is made on each call, so calling this again replaces the footer
      // view with a fresh one.
      super.setLoadMoreView(new CustomLoadMordView());
   }

   @Override
   protected void convert(BaseViewHolder helper, ResponseEventListBean.ContentBean item) {
      // A null item leaves the row as it was last bound.
      if (item != null) {
         helper.a(R.id.tv_title, item.getAcTitle());
         helper.a(R.id.tv_read, item.getReadNum());
         helper.a(R.id.tv_date, item.getAcDates());
         // An empty or null image URL loads the ic_default_wide resource directly; otherwise the
         // URL is wrapped in QNCacheGlideUrl, with every disk cache strategy on.
         Glide.b(mContext).a(TextUtils.isEmpty(item.getAcImgUrl()) ?
                 R.mipmap.ic_default_wide : new QNCacheGlideUrl(item.getAcImgUrl()))
                 .a(R.mipmap.ic_default_wide).b(R.mipmap.ic_default_wide)
                 .a(DiskCacheStrategy.ALL)
                 .d().a((ImageView) helper.a(R.id.iv_icon));
      }
   }
}
