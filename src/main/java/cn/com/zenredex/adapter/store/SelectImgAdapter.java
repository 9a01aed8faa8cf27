/*
 * Shows small thumbnails of the selected bottles or goods, each with a "+n" count badge; ImgBean
 * carries one image URL and its count.
 */
package cn.com.zenredex.adapter.store;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选中瓶子 商品图
 */
public class SelectImgAdapter extends BaseQuickAdapter<SelectImgAdapter.ImgBean, BaseViewHolder> {

    public SelectImgAdapter( @Nullable List<ImgBean> data) {
        super(R.layout.item_image_small, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgBean item) {

        ImageView imageView = helper.getView(R.id.imgImgSmall);
        Glide.with(mContext).load(item.getImgUrl()).placeholder(R.drawable.icon_def_cake).error(R.drawable.icon_def_cake).into(imageView);

        // The badge shows only for counts above 1: num 3 shows "+3", while 1 or less is made
        // invisible but keeps its space.
        if (item.getNum() > 1){
            helper.setVisible(R.id.tv_num, true);
            helper.setText(R.id.tv_num, "+"+item.getNum());
        }else {
            helper.setVisible(R.id.tv_num, false);
        }

    }


    /**
     * A plain holder filled through its setters; an unset num stays 0, which hides the badge.
     */
    public static class ImgBean{

        String imgUrl;

        int num;

        public String getImgUrl() {
            return imgUrl;
        }

        public int getNum() {
            return num;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
