/*
 * Binds a list of cup-size units as selectable chips, each showing the unit name and its price as
 * stored, and tracks one selected index. setNewData resets the selection to the first unit flagged
 * as default. convert highlights the row whose layout position equals that index. setSelectedIndex
 * only stores the new value, so callers must refresh the affected rows themselves.
 */
package cn.com.zenredex.adapter.store;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.api.response.goods.UnLst;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品详情Cup规格
 */
public class GoodsDetailCupSpecAdapter extends BaseQuickAdapter<UnLst, BaseViewHolder> {

    /**
     * Starts at 0. The constructor does not look for a default unit, so the default only takes
     * effect once setNewData is called.
     */
    private int selectedIndex = 0;

    public GoodsDetailCupSpecAdapter(@Nullable List<UnLst> data) {
        super(R.layout.item_goods_detail_spec_content, data);

    }

    @Override
    public void setNewData(@Nullable List<UnLst> data) {
        super.setNewData(data);
        if (data != null) {
            for(int i = 0;i < data.size(); i++){
                // The first default wins: with flags [0,1,1] the index becomes 1, and the early
                // return skips the reset to 0 below.
                if(data.get(i).getIsDefult() == 1) {
                    selectedIndex = i;
                    return;
                }
            }
        }
        selectedIndex = 0;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnLst item) {

        helper.setText(R.id.tv_spec_content, item.getUnName()+" ¥"+item.getUnPr());
        //  当前下标为被选中的下标时 颜色变化
        if (selectedIndex == helper.getLayoutPosition()){
            helper.setTextColor(R.id.tv_spec_content, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_spec_content,R.drawable.item_spec_color_bg_01);
        } else {
            helper.setTextColor(R.id.tv_spec_content,mContext.getResources().getColor(R.color.color_333333));
            helper.setBackgroundRes(R.id.tv_spec_content,R.drawable.item_spec_color_bg);
        }
    }
}
