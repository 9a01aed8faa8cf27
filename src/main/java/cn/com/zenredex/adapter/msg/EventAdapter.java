/*
 * Binds event list items into item_event rows. Each bind fills the title, read count and date
 * text, then loads the event image with Glide into a centre-cropped view, showing store_ic_new
 * while loading or on failure. Load-more paging always uses a CustomLoadMordView, whatever view a
 * caller passes in.
 */
package cn.com.zenredex.adapter.msg;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.ResponseEventListBean;
import cn.com.zenredex.views.CustomLoadMordView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.List;

public class EventAdapter extends BaseQuickAdapter<ResponseEventListBean.ContentBean, BaseViewHolder> {
    public EventAdapter(@Nullable List<ResponseEventListBean.ContentBean> data) {
        super(R.layout.item_event, data);
    }

    @Override
    public void setLoadMoreView(LoadMoreView loadMoreView) {
        // The argument is ignored, and every call installs a new CustomLoadMordView in its place.
        super.setLoadMoreView(new CustomLoadMordView());
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseEventListBean.ContentBean item) {
        // Flags this holder as not recyclable, so RecyclerView does not reuse its view for another
        // position while the flag is off.
        helper.setIsRecyclable(false);
        if (item != null) {
            helper.setText(R.id.item_event_title_tv, item.getAcTitle());
            helper.setText(R.id.item_event_num_tv, item.getReadNum());
            helper.setText(R.id.item_event_time_tv, item.getAcDates());

            String url = item.getAcImgUrl();

            // DiskCacheStrategy.ALL keeps both the fetched source and the transformed image in the
            // disk cache.
            Glide.with(mContext).load(url)
                    .placeholder(R.mipmap.store_ic_new)
                    .error(R.mipmap.store_ic_new)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.item_event_iv));
        }
    }
}
