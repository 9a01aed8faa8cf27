/*
 * Builds the set-meal picker as a flat list of group titles (type 1) and selectable groups (type
 * 2); each type-2 row nests a MealGoodsAdapter. It also keeps one FIFOQueue per type-2 row in
 * selectMap, keyed by that row's index in the data list. The map is rebuilt whenever setNewData
 * replaces the list. Clicks on an inner item are forwarded to OnGoodsSelectListener with the outer
 * and inner positions, so the outer position can be passed to getQueue to reach that group's
 * queue.
 */
package cn.com.zenredex.adapter.store;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenredex.R;
import cn.com.zenredex.api.response.GoodsGetTcResponse;
import cn.com.zenredex.model.MealGoodsItem;
import cn.com.zenredex.util.FIFOQueue;
import cn.com.zenredex.util.PCCToastUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MealGroupAdapter extends BaseMultiItemQuickAdapter<MealGoodsItem, BaseViewHolder> {

    /**
     * The LinkedHashMap keeps keys in list order; title rows have no entry.
     */
    Map<Integer, FIFOQueue<Integer>> selectMap = new LinkedHashMap<>();

    OnGoodsSelectListener listener;

    public MealGroupAdapter(List<MealGoodsItem> data) {
        super(data);
        // 1 分组标题  2 可选择的商品
        addItemType(1, R.layout.item_meal_group);
        addItemType(2, R.layout.item_meal_goods_be);
        // Both item types are registered before any binding, and the queues are built from the
        // same list that was passed to super.
        initFIFOQueue(data);
    }

    private void initFIFOQueue(List<MealGoodsItem> data) {
        for (int i = 0; i < data.size(); i++) {
            MealGoodsItem item = data.get(i);
            if (item.getItemType() == 2){ //说明可以选择商品
                // Each queue is constructed with the group's itemMaxSel. Example: data [title,
                // group, title, group] gives keys 1 and 3.
                FIFOQueue<Integer> iFifoQueue = new FIFOQueue<>(item.getTcGrp().getItemMaxSel());
                selectMap.put(i,iFifoQueue);
            }
        }

    }

    /**
     * Returns null for a title row or for any index that holds no group.
     */
    public FIFOQueue<Integer> getQueue(int poistion){
        return selectMap.get(poistion);
    }

    public Map<Integer, FIFOQueue<Integer>> getSelectMap() {
        return selectMap;
    }

    public void setListener(OnGoodsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setNewData(@Nullable List<MealGoodsItem> data) {
        super.setNewData(data);
        // Clearing first drops the keys from the previous list, whose indices may now point at
        // different rows.
        selectMap.clear();
        if (data != null){
            initFIFOQueue(data);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MealGoodsItem item) {
        int itemType = item.getItemType();
        switch (itemType) {
            case 1:
                helper.setText(R.id.tv_group_title,item.getGrpName());
                break;
            case 2:
                final GoodsGetTcResponse.TcGrp tcGrp = item.getTcGrp();
                RecyclerView groupRecyclerView = helper.getView(R.id.recycler_summary);
                MealGoodsAdapter goodsAdapter = (MealGoodsAdapter) groupRecyclerView.getAdapter();
                // When a recycled view already holds an inner adapter, that adapter is reused and
                // only its data is replaced.
                if (goodsAdapter == null) {
                    goodsAdapter = new MealGoodsAdapter(tcGrp.getTcGrpItem());
                    groupRecyclerView.setAdapter(goodsAdapter);
                } else {
                    goodsAdapter.setNewData(tcGrp.getTcGrpItem());
                }
                goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // With no listener set, clicks do nothing, not even the failure toast.
                        if (listener != null){
                            List<GoodsGetTcResponse.TcGrpItem> tcGrpItem = tcGrp.getTcGrpItem();
                            int isSel = tcGrpItem.get(position).getIsSel();
                            if(isSel != 0){
                                PCCToastUtils.showFail("无法选择该商品");
                            }else {
                                // helper.getLayoutPosition is read at click time, so it reflects
                                // the row's current position rather than its position at bind
                                // time.
                                listener.onClick(helper.getLayoutPosition(), position);
                            }
                        }
                    }
                });
                break;
        }
    }


    public interface OnGoodsSelectListener {
        void onClick(int fixRePosition, int rePosition);
    }

}
