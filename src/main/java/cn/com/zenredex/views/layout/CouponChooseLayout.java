/*
 * Shows a coupon picker with two lists: coupons that can be applied, of which the user may select
 * at most one, and coupons that cannot, shown only for reference. initView must run first, since
 * it looks up the child views, creates both adapters and wires the close and confirm buttons, and
 * every other method reads those fields. setCouponInfo fills both lists from a server response.
 * The tap handler keeps a single selection, getValidCouponList reads it back for the caller, and
 * restoreSelect resets it to the index the valid adapter holds.
 */
package cn.com.zenredex.views.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.store.CouponsInvalidAdapter;
import cn.com.zenredex.adapter.store.CouponsValidAdapter;
import cn.com.zenredex.api.response.GetGoodsAvailableActivityResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CouponChooseLayout extends LinearLayout {
    private CouponsValidAdapter validAdapter;
    private CouponsInvalidAdapter invalidAdapter;
    private TextView tv_useful_title;
    private TextView tv_useless_title;
    private RecyclerView rv_useful;
    private RecyclerView rv_useless;

    public CouponChooseLayout(Context context) {
        super(context);
    }

    public CouponChooseLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponChooseLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CouponChooseLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 获取选择的优惠券
     */
    public List<GetGoodsAvailableActivityResponse.ValidCoupon> getValidCouponList() {
        // Returns a list holding at most one coupon, because the loop stops at the first selected
        // entry; the list is empty when nothing is selected.
        List<GetGoodsAvailableActivityResponse.ValidCoupon> couponInfos = new ArrayList<>();
        List<GetGoodsAvailableActivityResponse.ValidCoupon> data = validAdapter.getData();
        for (GetGoodsAvailableActivityResponse.ValidCoupon datum : data) {
            if (datum.isSelect()) {
                couponInfos.add(datum);
                break;
            }
        }
        return couponInfos;
    }


    /**
     * Must be called once after the children are inflated and before any other method, because
     * every field the other methods use is assigned here. Both adapters start empty until
     * setCouponInfo supplies data.
     */
    public void initView(OnClickListener closeListener, OnClickListener confirmListener) {
        ImageView iv_coupon_close = findViewById(R.id.iv_coupon_close);
        iv_coupon_close.setOnClickListener(closeListener);

        tv_useful_title = findViewById(R.id.tv_useful_title);
        rv_useful = findViewById(R.id.rv_useful);
        rv_useful.setLayoutManager(new LinearLayoutManager(getContext()));
        validAdapter = new CouponsValidAdapter(new ArrayList<>());
        rv_useful.setAdapter(validAdapter);

        tv_useless_title = findViewById(R.id.tv_useless_title);
        rv_useless = findViewById(R.id.rv_useless);
        rv_useless.setLayoutManager(new LinearLayoutManager(getContext()));
        invalidAdapter = new CouponsInvalidAdapter(new ArrayList<>());
        rv_useless.setAdapter(invalidAdapter);

        Button btn_coupon_confirm = findViewById(R.id.btn_coupon_confirm);
        btn_coupon_confirm.setOnClickListener(confirmListener);

        // Tapping a coupon toggles it as a single choice. With three coupons and the second
        // selected, tapping the third clears the others, selects the third and redraws the whole
        // list; tapping the third again only clears it and redraws that one row.
        validAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetGoodsAvailableActivityResponse.ValidCoupon item = validAdapter.getData().get(position);
                if (item.isSelect()) {
                    item.setSelect(false);
                    validAdapter.notifyItemChanged(position);
                } else {
                    List<GetGoodsAvailableActivityResponse.ValidCoupon> data = validAdapter.getData();
                    int size = data.size();
                    for (int i = 0; i < size; i++) {
                        if (i != position) {
                            validAdapter.getData().get(i).setSelect(false);
                        }
                    }
                    item.setSelect(true);
                    validAdapter.notifyDataSetChanged();
                }

            }
        });

    }

    /**
     * Counts the data of both adapters, whatever their visibility.
     */
    public boolean isHaveCoupon() {
        return validAdapter.getData().size() + invalidAdapter.getData().size() > 0;
    }

    /**
     * 恢复选择
     */
    public void restoreSelect() {
        // Drops the current tap selection and marks only the entry at the adapter's stored select
        // index; if that index is outside the list, no coupon stays selected.
        List<GetGoodsAvailableActivityResponse.ValidCoupon> data = validAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            GetGoodsAvailableActivityResponse.ValidCoupon validCoupon = data.get(i);
            if (i == validAdapter.getSelectIndex()) {
                validCoupon.setSelect(true);
            } else {
                validCoupon.setSelect(false);
            }
        }
        validAdapter.notifyDataSetChanged();
    }

    /**
     * When an info object is null its title and list are hidden, and that adapter keeps whatever
     * data it already had.
     */
    public void setCouponInfo(GetGoodsAvailableActivityResponse.CouponInfo couponInfo) {
        GetGoodsAvailableActivityResponse.ValidCouponInfo validCouponInfo = couponInfo.getValidCouponInfo();
        if (validCouponInfo != null) {
            // The count in the title comes from getNum, not from the list length.
            tv_useful_title.setText(String.format("可用优惠劵（%s张）", String.valueOf(validCouponInfo.getNum())));
            List<GetGoodsAvailableActivityResponse.ValidCoupon> list = validCouponInfo.getValidCouponList();
            // Reverses the response's own list in place, so the last coupon the server sent is
            // shown first.
            Collections.reverse(list);
            validAdapter.setNewData(list);
        }
        tv_useful_title.setVisibility(validCouponInfo == null ? GONE : VISIBLE);
        rv_useful.setVisibility(validCouponInfo == null ? GONE : VISIBLE);

        GetGoodsAvailableActivityResponse.InvalidCouponInfo invalidCouponInfo = couponInfo.getInvalidCouponInfo();
        if (invalidCouponInfo != null) {
            tv_useless_title.setText(String.format("不可用优惠劵（%s张）", String.valueOf(invalidCouponInfo.getNum())));
            // Drops repeated invalid coupons, judged by the coupon type's equals and hashCode,
            // while keeping the order of first appearance.
            Set<GetGoodsAvailableActivityResponse.InvalidCoupon> set = new LinkedHashSet<>();
            set.addAll(invalidCouponInfo.getInvalidCouponList());
            invalidAdapter.setNewData(new ArrayList(set));
        }
        tv_useless_title.setVisibility(invalidCouponInfo == null ? GONE : VISIBLE);
        rv_useless.setVisibility(invalidCouponInfo == null ? GONE : VISIBLE);
    }
}
