/*
 * Binds home-page activity entries into a RecyclerView, loading each entry's image URL into its
 * ImageView with Glide.
 */
package cn.com.zenredex.adapter.home;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.ResponseHomePageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomepageEventsAdapter extends BaseQuickAdapter<ResponseHomePageBean.AcListBean, BaseViewHolder> {
    public HomepageEventsAdapter(@Nullable List<ResponseHomePageBean.AcListBean> data) {
        super(R.layout.item_homepage_events, data);
    }

    @Override
    public int getItemCount() {
        // The count is exactly the data list size.
        return mData.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseHomePageBean.AcListBean item) {

        // Holders for these rows are not recycled, so each bound row keeps its own view and image
        // request.
        helper.setIsRecyclable(false);

        if (item != null){
            // The same placeholder covers loading and failure, and both source and transformed
            // images are cached on disk.
            ImageView imageView = (ImageView) helper.getView(R.id.iv_home_events);
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(mContext)
                    .load(item.getAcImgUrl())
                    .placeholder(R.mipmap.icon_home_banner))
                    .error(R.mipmap.icon_home_banner))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                    .into(imageView);

        }

    }
}
