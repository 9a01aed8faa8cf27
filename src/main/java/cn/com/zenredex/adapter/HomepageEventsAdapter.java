/*
 * Binds home-page event items into RecyclerView rows, each with a title and a wide background
 * image. An empty image URL falls back to the ic_default_wide resource.
 */
package cn.com.zenredex.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.ResponseHomePageBean;
import cn.com.zenredex.util.QNCacheGlideUrl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomepageEventsAdapter extends BaseRecyclerAdapter<ResponseHomePageBean.AcListBean, BaseViewHolder> {

   public HomepageEventsAdapter(@Nullable List<ResponseHomePageBean.AcListBean> data) {
      super(R.layout.item_homepage_events, data);
   }

   @Override
   protected void convert(BaseViewHolder helper, ResponseHomePageBean.AcListBean item) {
      // The null check means a slot with no item behind it is left without title or image.
      if (item != null) {
         helper.a(R.id.tv_title, item.getAcTitle());
         Glide.b(mContext)
                 .a(TextUtils.isEmpty(item.getAcImgUrl()) ? R.mipmap.ic_default_wide : new QNCacheGlideUrl(item.getAcImgUrl()))
                 .a(R.mipmap.ic_default_wide).b(R.mipmap.ic_default_wide)
                 .a(DiskCacheStrategy.ALL).a((ImageView) helper.a(R.id.iv_event_bg));
      }
   }

   // The home page always shows three event slots
   @Override
   public int getItemCount() {
      // The count is fixed at 3 whatever the data list holds, so the number of rows does not
      // follow the list's length in either direction.
      return 3;
   }
}
