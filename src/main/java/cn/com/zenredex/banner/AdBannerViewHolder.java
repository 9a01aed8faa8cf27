/*
 * Shows one advertising banner image and opens its linked page or store when tapped. createView
 * inflates the item layout and stores its ImageView in a field. onBind loads the item's image into
 * that ImageView and installs the click handler, so createView must run first. One instance
 * therefore serves one view, because a second createView call replaces the stored ImageView. Taps
 * are ignored entirely unless the holder was built with clickable true.
 */
package cn.com.zenredex.banner;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.activity.store.StoreDetailActivity;
import cn.com.zenredex.model.response.AdListBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.umeng.analytics.MobclickAgent;
import com.zhouwei.mzbanner.a.b;

/**
 * banner广告条目的视图持有者
 */
public class AdBannerViewHolder implements b<AdListBean> {

    /**
     * The single image view from the last createView call; both onBind and the click handler read
     * it.
     */
    private ImageView imageView;
    /**
     * Fixed at construction. When false, taps do nothing: there is no analytics event and no
     * navigation.
     */
    private boolean clickable;

    public AdBannerViewHolder(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public void onBind(Context context, final int position, final AdListBean item) {
        //数据绑定
        RequestBuilder<Drawable> load = Glide.with(context).load(item.getImgUrl());
        // The same default drawable covers both the loading state and a failed load, and
        // centerCrop fills the wide banner slot.
        load.placeholder(R.mipmap.ic_default_wide)
            .centerCrop()
            .error(R.mipmap.ic_default_wide)
            .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable){
                    // The analytics event id is built from the slide index, so a tap on slide 2
                    // records "store_lbt2". It is logged before the null and empty checks, so a
                    // tap that opens nothing is still counted.
                    MobclickAgent.onEvent(imageView.getContext(),"store_lbt"+position);
                    // A content URL takes precedence: when it is non-empty, the store id is
                    // ignored even if it is present.
                    if (item!=null&&!TextUtils.isEmpty(item.getContentUrl())){
                        Intent intent = new Intent(imageView.getContext(), WebViewActivity.class);
                        intent.putExtra("url", item.getContentUrl());
                        imageView.getContext().startActivity(intent);
                    }else if (item!=null&&!TextUtils.isEmpty(item.getStoreId())){
                        Intent intent = new Intent(imageView.getContext(), StoreDetailActivity.class);
                        intent.putExtra("store_id", item.getStoreId());
                        imageView.getContext().startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    public View createView(Context context) {
        // The view is inflated with a null parent, so the layout's root attributes are not applied
        // against any container.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        imageView = view.findViewById(R.id.item_banner_iv);
        return view;
    }



}
