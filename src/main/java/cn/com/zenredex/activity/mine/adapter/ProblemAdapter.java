/*
 * Binds each common-question entry's title into a RecyclerView row and picks which of the row's
 * two dividers to show from the row's position.
 */
package cn.com.zenredex.activity.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.ProblemListResponseData;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *  个人中心-常见问题列表适配器
 *
 */

public class ProblemAdapter extends BaseRecyclerAdapter<ProblemListResponseData.ContentBean, BaseViewHolder> {

    public ProblemAdapter(@Nullable List<ProblemListResponseData.ContentBean> data) {
        super(R.layout.item_rcv_problem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemListResponseData.ContentBean item) {
        View viewDivider = helper.getView(R.id.view_divider);
        View viewDivider1 = helper.getView(R.id.view_divider1);

        // 问题
        helper.setText(R.id.tv_problem, item.getTitle());

        // The last row shows view_divider and hides view_divider1, and every other row does the
        // reverse; both are set every time because recycled rows keep their old visibility.
        if (helper.getLayoutPosition() + 1 == getItemCount()) {
            viewDivider.setVisibility(View.VISIBLE);
            viewDivider1.setVisibility(View.GONE);
        } else {
            viewDivider1.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.GONE);
        }
    }

}
