/*
 * Builds and fills one banner page. createView inflates the image layout and keeps its ImageView
 * and context, then onBind loads the banner's image URL into that view with Glide.
 */
package cn.com.zenredex.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.ResponseHomePageBean;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhouwei.mzbanner.a.b;

public class HomeBannerHolder implements b<ResponseHomePageBean.HomeBanner> {

    private ImageView mImageView;
    private Context mContext;


    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_content_imagebanner, null);
        mImageView = view.findViewById(R.id.iv_content);
        // Stored because onBind loads through this context and view, so createView must run before
        // onBind on the same instance.
        mContext = context;
        return view;
    }

    @Override
    public void onBind(Context context, int position,  ResponseHomePageBean.HomeBanner data) {
        // A null item leaves the view as it was; otherwise one placeholder shows while loading and
        // on error, and images are cached on disk.
        if(data != null){
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(mContext)
                    .load(data.getImgUrl())
                    .placeholder(R.mipmap.icon_home_banner))
                    .error(R.mipmap.icon_home_banner))
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(mImageView);
        }

    }
}
