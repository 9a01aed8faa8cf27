/*
 * Configures the category sidebar next to the goods list. Each row marks the selected category
 * with a marker, theme background, black text and an open icon; other rows get white background,
 * gray text and a closed icon. Icons in iconMap, keyed by row position, override both, and the
 * bottom line is shown only on the last row, which needs setSize. Category taps are sent to
 * analytics by name.
 */
package cn.com.zenredex.adapter.store.shopping;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.com.zenredex.R;
import cn.com.zenredex.tracker.SnowplowTrackerUtils;

import com.kunminx.linkage.a.c.b;
import com.kunminx.linkage.b.a;

import java.util.HashMap;
import java.util.Map;

public class TypeAdapterConfig implements a {

    private Context mContext;
    /**
     * Number of category rows; left at 0 it matches no row position, so the bottom line stays
     * hidden everywhere.
     */
    private int size;

    /**
     * Per-position icon overrides, filled by callers through getIconMap; the getter returns this
     * same map, not a copy.
     */
    private   Map<Integer,Integer> iconMap=new HashMap<>();

    public Map<Integer, Integer> getIconMap() {
        return iconMap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_type;
    }

    @Override
    public int getRootViewId() {
        return R.id.parent_item_layout;
    }

    @Override
    public int getGroupTitleViewId() {
        return R.id.tv_type_title;
    }

    @Override
    public void onBindViewHolder(b holder, boolean isSelected, String typeName) {
        ConstraintLayout clRoot = (ConstraintLayout) holder.a(R.id.parent_item_layout);
        TextView tvTitle = (TextView) holder.a(R.id.tv_type_title);
        ImageView imageIcon = (ImageView) holder.a(R.id.img_icon);
        View lineView = (View) holder.a(R.id.view_type_line);
        if (isSelected) {
            holder.a(R.id.marker).setVisibility(View.VISIBLE);
            clRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme_back_grounp_color));
            tvTitle.setTextColor(ContextCompat.getColor(mContext,  R.color.black_app));
            imageIcon.setImageResource(R.mipmap.open_classify_icom);

        } else {
            holder.a(R.id.marker).setVisibility(View.INVISIBLE);
            clRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            tvTitle.setTextColor(ContextCompat.getColor(mContext,  R.color.gray9));
            imageIcon.setImageResource(R.mipmap.close_classify_icom);
        }

        // The custom icon is set after the selection icon, so a mapped position keeps its own icon
        // whether selected or not.
        int layoutPosition=holder.getLayoutPosition();
        if(iconMap.containsKey(layoutPosition)){
            imageIcon.setImageResource(iconMap.get(layoutPosition));
        }
        // With size 5, only the row at position 4 shows the line.
        lineView.setVisibility(layoutPosition==size-1?View.
                VISIBLE:View.GONE);

        tvTitle.setText(typeName);
    }

    @Override
    public void onItemClick(b helper, View view, String typeName) {

        // Only sends a tracking event with the category name; selecting and scrolling are left to
        // the caller.
        SnowplowTrackerUtils.snowClickShopMenu(typeName);

    }

    @Override
    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setSize(int size) {
        this.size = size;
    }

}
