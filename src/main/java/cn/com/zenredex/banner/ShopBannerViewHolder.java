/*
 * Shows one image of a shop's banner and navigates when tapped. It mirrors the advertising holder:
 * createView stores the ImageView, and onBind loads the image and installs the click handler, so
 * createView must run first. When tapped, the image URL, if present, opens in the web view.
 * Otherwise the store code opens the store detail page. Nothing happens unless the holder was
 * constructed clickable.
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
import cn.com.zenredex.api.response.ShopGetResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.umeng.analytics.MobclickAgent;
import com.zhouwei.mzbanner.a.b;

public class ShopBannerViewHolder implements b<ShopGetResponse.ShopImgBean> {

    /**
     * Set by createView and used by onBind and its click handler, so each instance drives one
     * view.
     */
    private ImageView imageView;
    private boolean clickable;

    /**
     * The clickable flag gates both the analytics event and any navigation for every tap on this
     * holder.
     */
    public ShopBannerViewHolder(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public void onBind(Context context, final int position, final ShopGetResponse.ShopImgBean item) {
        //数据绑定
        RequestBuilder<Drawable> load = Glide.with(context).load(item.getImgUrl());
        // A single default drawable is used both while loading and when the load fails.
        load.placeholder(R.mipmap.ic_default_wide)
                .centerCrop()
                .error(R.mipmap.ic_default_wide)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable){
                    // The event id has the slide position appended, for example "store_lbt0" for
                    // the first slide.
                    MobclickAgent.onEvent(imageView.getContext(),"store_lbt"+position);
                    // The URL passed to the web view is the same image URL that onBind displays.
                    // As a result, the store-code branch runs only for items whose image URL is
                    // empty.
                    if (!TextUtils.isEmpty(item.getImgUrl())){
                        Intent intent = new Intent(imageView.getContext(), WebViewActivity.class);
                        intent.putExtra("url", item.getImgUrl());
                        imageView.getContext().startActivity(intent);
                    }else if (!TextUtils.isEmpty(item.getStoreCode())){
                        Intent intent = new Intent(imageView.getContext(), StoreDetailActivity.class);
                        // The store code is sent under the key "store_id", which is the same key
                        // the advertising holder uses for its store id.
                        intent.putExtra("store_id", item.getStoreCode());
                        imageView.getContext().startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    public View createView(Context context) {
        // The view is inflated without a parent, and its image view is kept for the next onBind
        // call.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        imageView = view.findViewById(R.id.item_banner_iv);
        return view;
    }



}
