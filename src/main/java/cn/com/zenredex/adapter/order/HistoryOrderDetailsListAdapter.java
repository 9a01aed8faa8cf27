/*
 * Binds each goods line of an order detail into item_history_details rows: spec text, name,
 * quantity, line price and a thumbnail. When a package line's spec field holds JSON, the row gets
 * a nested RecyclerView driven by a new HistoryOrderDetailSecAdapter built from the parsed goods
 * list, and its spec text is cleared.
 */
package cn.com.zenredex.adapter.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.OrderDetailsResponseData;
import cn.com.zenredex.model.response.ShoppingCartSecBean;
import cn.com.zenredex.util.GoodsUtil;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryOrderDetailsListAdapter extends BaseQuickAdapter<OrderDetailsResponseData.GoodsListBean, BaseViewHolder> {
    private int imageSize;

    public HistoryOrderDetailsListAdapter(@Nullable List<OrderDetailsResponseData.GoodsListBean> data) {
        super(R.layout.item_history_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsResponseData.GoodsListBean item) {
        String specName = item.getSpecName();
        // A model name of "无" is never shown. Commas in specName become slashes, and a model name,
        // when shown, is put in front: model "L" with specName "hot,less" gives "L/hot/less",
        // while model "无" gives "hot/less".
        if (TextUtils.isEmpty(specName)) {
            helper.setText(R.id.his_good_size_tv, "无".equals(item.getGoodsModelName()) ? "" : item.getGoodsModelName());
        } else {
            specName = specName.replace(",", "/");
            helper.setText(R.id.his_good_size_tv, !"无".equals(item.getGoodsModelName()) ? item.getGoodsModelName() + "/" + specName : specName);
        }
        // Integer.parseInt throws if count is not a decimal integer string. The price is
        // GoodsUtil.getUnitPrice of the unit price and count, turned into a string, passed through
        // GoodsUtil.formatPrice and then put into usual_price.
        int count = Integer.parseInt(item.getCount());
        double singleNum = item.getUnitPrice();
        String number = String.valueOf(GoodsUtil.getUnitPrice(singleNum, count));
        number = GoodsUtil.formatPrice(number);
        helper.setText(R.id.item_time_good_name_tv, item.getGoodsCname());
        helper.setText(R.id.his_good_num_tv, String.format(mContext.getString(R.string.his_number), item.getCount()));
        helper.setText(R.id.his_good_price_tv, String.format(mContext.getString(R.string.usual_price), number));

        ImageView imageView = helper.getView(R.id.item_good_img_iv);
        String url = item.getPicUrl();
        imageSize = imageView.getMeasuredWidth();
        if (imageSize > 0) {
            url = url + String.format("?image&action=resize:w_%s,h_%s,m_2", imageSize, imageSize);
        }

        Glide.with(mContext).load(url)
                .placeholder(R.mipmap.bitmap_big)
                .error(R.mipmap.bitmap_big)
                .into(imageView);
        /* 处理套餐数据 */
        String isPackage = item.getIsPackage();
        RecyclerView mRecyclerView = helper.getView(R.id.card_item_recycleview_rv);
        // isPackage "0" hides the nested list. For any other value, the list is shown only when
        // spec is non-empty, and hidden otherwise.
        if ("0".equals(isPackage)) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            String spec = item.getSpec();
            if (!TextUtils.isEmpty(spec)) {

                // The size text set above is blanked because the nested list shows the package
                // contents instead.
                helper.setText(R.id.his_good_size_tv, "");

                /* 展示套餐内容 */
                mRecyclerView.setVisibility(View.VISIBLE);
                // Each bind parses the spec JSON again and builds a fresh adapter and layout
                // manager for the nested list.
                ShoppingCartSecBean bean = GsonUtils.fromJson(spec, ShoppingCartSecBean.class);
                HistoryOrderDetailSecAdapter mAdapter = new HistoryOrderDetailSecAdapter(bean.getGoods_list());
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
