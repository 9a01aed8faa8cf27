/*
 * Binds the option groups of a goods detail page; each row holds a nested flexbox list of options
 * drawn by GoodsDetailSpecContentAdapter. Selection state lives on the Mo objects themselves, so
 * rebinding a recycled row redraws the same choices. A click applies single-choice or multi-choice
 * rules according to the group's selectModel. It then refreshes the touched options and posts a
 * sticky PriceWrapper on the default EventBus.
 */
package cn.com.zenredex.adapter.store;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenredex.R;
import cn.com.zenredex.api.response.goods.Mo;
import cn.com.zenredex.api.response.goods.MoGroup;
import cn.com.zenredex.event.PriceWrapper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情规格
 */
public class GoodsDetailSpecAdapter extends BaseQuickAdapter<MoGroup, BaseViewHolder> {

    public GoodsDetailSpecAdapter(@Nullable List<MoGroup> data) {
        super(R.layout.item_goods_detail_spec, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MoGroup item) {

        String groupName = item.getGroupName();
        helper.setText(R.id.tv_groupname, item.getSelfselect() == 1 ? groupName + "(必选)" : groupName);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_view);
        final List<Mo> details = item.getItemMoList();
        // The layout manager and inner adapter are created only the first time this view is bound
        // and reused afterwards, so a recycled row just swaps its data.
        if (recyclerView.getLayoutManager() == null) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
        }

        if (recyclerView.getAdapter() == null){
            final GoodsDetailSpecContentAdapter detailContentAdapter = new GoodsDetailSpecContentAdapter(new ArrayList<>());
            recyclerView.setAdapter(detailContentAdapter);
        }
        final GoodsDetailSpecContentAdapter contentAdapter = (GoodsDetailSpecContentAdapter)recyclerView.getAdapter();
        contentAdapter.setNewData(details);
        // The listener is replaced on every bind, so it always captures this row's group and
        // option list.
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Mo specOption = details.get(position);
                // selectModel 0 is single choice: clicking an unselected option clears the first
                // selected one found and selects the clicked one, while clicking a selected option
                // clears it. Values other than 0 and 1 change nothing but still refresh the row
                // and post the event.
                if (item.getSelectModel() == 0){
                    if (!specOption.isSelect()){
                        for (int i = 0; i < details.size(); i++) {
                            Mo option = details.get(i);
                            if (option.isSelect()){
                                option.setSelect(false);
                                contentAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                        specOption.setSelect(true);
                    }else{
                        specOption.setSelect(false);
                    }
                }else if (item.getSelectModel() == 1){
                    specOption.setSelect(!specOption.isSelect());
                }
                contentAdapter.notifyItemChanged(position);
                // Posts the clicked option's addPr whether the click selected or cleared it.
                EventBus.getDefault().postSticky(new PriceWrapper(details.get(position).getAddPr()));
            }
        });
    }
}
