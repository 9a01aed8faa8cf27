/*
 * Binds store rows showing name, address, formatted distance and a wrap-around strip of tag chips.
 * The comma-separated tag string of each store is split and turned into TextView chips inside a
 * FlexboxLayout by initTextView. The shared isDefaultLocation flag hides the distance on every
 * row; changing it through setDefaultLocation redraws all rows.
 */
package cn.com.zenredex.adapter.store;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.zenredex.R;
import cn.com.zenredex.api.response.ShopListResponse;
import cn.com.zenredex.util.LocationUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Arrays;
import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<ShopListResponse, BaseViewHolder> {

    /**
     * True while the location is a default rather than the user's own, so distances are hidden;
     * read on every bind.
     */
    boolean isDefaultLocation;
    public StoreListAdapter(@Nullable List<ShopListResponse> data, boolean isDefaultLocation) {
        super(R.layout.item_frag_store_home_top_store, data);
        this.isDefaultLocation = isDefaultLocation;
    }

    /**
     * Rebuilds the chip strip from scratch: a null or empty list hides the whole layout, otherwise
     * old chips are cleared and one chip is added per keyword.
     */
    public void initTextView(FlexboxLayout flFlag, List<String> keywords) {
        if (keywords != null && keywords.size() > 0) {
            flFlag.setVisibility(View.VISIBLE);
            // Clearing first is needed because the row view is recycled; without it, chips from an
            // earlier store would remain next to the new ones.
            flFlag.removeAllViewsInLayout();
            for (int i = 0; i < keywords.size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setText(keywords.get(i));
                // The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so it is not
                // scaled a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.risk_text_size));
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.tag_color));
                textView.setBackgroundResource(R.drawable.shape_store_tag);
                textView.setSingleLine(true);
                textView.setGravity(Gravity.CENTER);

                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int rightMargin =ConvertUtils.dp2px(10);
                int topMargin =ConvertUtils.dp2px(6);
                // Each chip gets a 6dp top and 10dp right margin so wrapped chips keep apart both
                // across and down.
                lp.setMargins(0, topMargin, rightMargin, 0);

                textView.setLayoutParams(lp);

                flFlag.addView(textView);
            }

        } else {
            flFlag.setVisibility(View.GONE);
        }

    }


    /**
     * notifyDataSetChanged is needed because the flag is only read in convert; without it, visible
     * rows would keep the old distance state.
     */
    public void setDefaultLocation(boolean defaultLocation) {
        isDefaultLocation = defaultLocation;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListResponse item) {
        helper.setText(R.id.tv_title, item.getShopName());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_distance, LocationUtils.formatDistance(item.getDistance()));
        // setGone shows the view when its argument is true, so the distance is visible only when
        // the location is not a default.
        helper.setGone(R.id.tv_distance, !isDefaultLocation);

        FlexboxLayout tagsLayout = (FlexboxLayout) helper.getView(R.id.fl_tag);
        String tagNames = item.getTagName();
        // A tag string "a,b" becomes two chips, "a" and "b"; an empty string or null hides the
        // strip instead of making one empty chip.
        if(tagsLayout != null && !TextUtils.isEmpty(tagNames)) {
            List<String> tagNameList = Arrays.asList(item.getTagName().split(","));
            initTextView(tagsLayout, tagNameList);
        } else if (tagsLayout != null) {
            initTextView(tagsLayout, null);
        }
    }
}
