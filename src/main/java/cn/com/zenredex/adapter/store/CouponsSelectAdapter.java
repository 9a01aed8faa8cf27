/*
 * Shows selectable activity coupons with a single selection held as selectedPosition, which starts
 * at -1 so nothing is selected. The row at that layout position gets the select image and all
 * others the off image; callers change the position and must rebind the affected rows. A count
 * badge appears unless the amount is exactly "0", and the last row gets a 15 dp right margin.
 */
package cn.com.zenredex.adapter.store;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.CouponActiveListResponseData;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponsSelectAdapter extends BaseQuickAdapter<CouponActiveListResponseData.PrnRestBean, BaseViewHolder> {
    private int selectedPosition = -1;

    public CouponsSelectAdapter(@Nullable List<CouponActiveListResponseData.PrnRestBean> data) {
        super(R.layout.item_coupons_active, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponActiveListResponseData.PrnRestBean item) {
        helper.setText(R.id.ica_tv_name, item.getName3());
        helper.setText(R.id.ica_tv_time, "有效期至" + item.getEffdateTo());
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.setBackgroundRes(R.id.ica_iv_select, R.mipmap.img_select);
        } else {
            helper.setBackgroundRes(R.id.ica_iv_select, R.mipmap.input_selection_controls_off);
        }
        // Only the exact string "0" hides the badge; e.g. "2" shows "x2", while "00" shows "x00".
        if ("0".equals(item.getAmount())) {
            helper.setVisible(R.id.iv_check_bg, false);
        } else {
            helper.setVisible(R.id.iv_check_bg, true);
            helper.setText(R.id.iv_check_bg, "x" + item.getAmount());
        }
        //设置最后一个的margin右边的间距
        int itemCount = mData.size() - 1;
        if (itemCount == helper.getLayoutPosition()) {
            ConstraintLayout cl_content = helper.getView(R.id.ica_cl_content);
            // The cast needs ica_cl_content to be the row's root view, since only a direct
            // RecyclerView child has RecyclerView.LayoutParams; dp2px turns 15 dp into pixels for
            // the current density.
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) cl_content.getLayoutParams();
            lp.rightMargin = SizeUtils.dp2px(15);
            cl_content.setLayoutParams(lp);
        }

    }
}
