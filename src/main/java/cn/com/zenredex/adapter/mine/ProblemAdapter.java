/*
 * Lists problem titles and toggles two divider lines by position: the last row shows only its
 * bottom line, and every other row only its top line.
 */
package cn.com.zenredex.adapter.mine;

import android.view.View;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.ProblemListResponseData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProblemAdapter extends BaseQuickAdapter<ProblemListResponseData.ContentBean, BaseViewHolder> {
    public ProblemAdapter(@Nullable List<ProblemListResponseData.ContentBean> data) {
        super(R.layout.item_problem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProblemListResponseData.ContentBean item) {
        //隐藏虚线,根据是否为最后一条来隐藏
        View line = helper.getView(R.id.view_line_bottom);
        View lineTop = helper.getView(R.id.view_line);
        helper.setText(R.id.textName, item.getTitle());
        // With 5 rows, layout position 4 gives 4 + 1 == 5, so only that row takes the bottom-line
        // branch. Both branches set both views because rows are reused.
        if ((helper.getLayoutPosition() + 1) == getItemCount() ) {
            line.setVisibility(View.VISIBLE);
            lineTop.setVisibility(View.GONE);
        } else {
            lineTop.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        }
    }
}
