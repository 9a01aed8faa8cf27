/*
 * Binds home-page goods into fixed-width cells, four across the screen. Each row shows the
 * picture, monthly sales, a chosen price, an optional label badge and a display name. Picture
 * fields default to empty strings when the item has no picture, so the image falls back to the
 * default and the badge is hidden.
 */
package cn.com.zenredex.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.zenredex.R;
import cn.com.zenredex.api.response.GoodsListData;
import cn.com.zenredex.api.response.goods.Picture;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomepageGoodsAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {
    public HomepageGoodsAdapter(@Nullable List<GoodsListData> data) {
        super(R.layout.item_homepage_goods, data);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListData item) {

        int width = ScreenUtils.getScreenWidth();
        // Four cells share the screen width minus 30dp; e.g. 1080px at density 3 gives (1080 - 90)
        // / 4 = 247px, with integer division dropping the half.
        int realwith = (width - SizeUtils.dp2px(30)) / 4;
        ConstraintLayout con = (ConstraintLayout) helper.getView(R.id.cl_parent);
        con.getLayoutParams().width = realwith;

        String goodsLabelName = "",picUrl = "",goodsLabelType="";

        //商品信息
        Picture pic = item.getPicture();
        if (pic != null) {
            picUrl = pic.getPicUrl();
            goodsLabelName = pic.getGoodsLabelName();
            goodsLabelType = pic.getGoodsLabelType();
        }

        ImageView imageView = (ImageView) helper.getView(R.id.iv_icon);
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(mContext)
                .load(picUrl)
                .placeholder(R.mipmap.ic_default_coffee))
                .error(R.mipmap.ic_default_coffee))
                .centerCrop())
                .into(imageView);

        //月销
        helper.setText(R.id.tv_sucnum,String.format("%s人已买",item.getMonthlySales()));

        //价格
        double stdpr = item.getStdPr();
        // Type 2 items show tcPr; others show miniPrice when it is positive, else stdPr, printed
        // as a double, e.g. "¥12.0".
        if (item.getType() == 2) {
            stdpr = item.getTcPr();
        }else if(item.getMiniPrice() > 0.0){
            stdpr = item.getMiniPrice();
        }

        helper.setText(R.id.tv_price, "¥" + stdpr);

        //标签类型 001 招牌，002 新品，003 热销
        if (!TextUtils.isEmpty(goodsLabelName)) {
            // Maps the label type code to an index, then the index to a drawable. Any other code
            // keeps -1 and falls through to the default icon_goodssign_tuijian background.
            int id = -1;
            switch (goodsLabelType) {
                case TUI_JIAN:
                    id = 0;
                    break;
                case ZHAO_PAI:
                    id = 1;
                    break;
                case XIN_PIN:
                    id = 2;
                    break;
            }
            int resouseId = R.drawable.icon_goodssign_tuijian;
            switch (id) {
                case 0:
                    resouseId = R.drawable.icon_goodssign_tuijian;
                    break;
                case 1:
                    resouseId = R.drawable.icon_homegoodssign_xin;
                    break;
                case 2:
                    resouseId = R.drawable.icon_homegoodssign_re;
                    break;
            }

            helper.setBackgroundRes(R.id.tv_name,resouseId);
            helper.setText(R.id.tv_name, goodsLabelName);
            // The badge is shown only when a name exists; the else branch hides it so a reused row
            // does not keep an earlier badge.
            helper.setGone(R.id.tv_name,true);
        } else {
            helper.setGone(R.id.tv_name,false);
        }

        //名称
        if (TextUtils.isEmpty(item.getCustomName())){
            // The plain name is used only when customName is empty or null.
            helper.setText(R.id.tv_tv,item.getName());
        } else {
            helper.setText(R.id.tv_tv,item.getCustomName());
        }

    }

    /*招牌*/
    static final String TUI_JIAN  = "001";
    /*招牌*/
    static final String ZHAO_PAI  = "002";
    /*新品*/
    static final String XIN_PIN = "003";
    /*热销*/
    static final String RE_XIAO = "004";

}
