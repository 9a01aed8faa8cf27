/*
 * Shows UserInfoItemResponseBean options as labelled chips and restyles the chosen ones. Views are
 * reused through a Holder stored in the view tag.
 */
package cn.com.zenredex.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.UserInfoItemResponseBean;

public class UserinfoBottomPreferenceAdapter extends BaseListItemAdapter<UserInfoItemResponseBean> {


    public UserinfoBottomPreferenceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A view is inflated only when no reusable view is given, and the Holder in its tag caches
        // the single TextView.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.item_userinfo_preference_bottom, null);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        UserInfoItemResponseBean userInfoItemResponseBean = myList.get(position);

        holder.tv.setText(userInfoItemResponseBean.getLabel());
        // Both the text color and the background are set in each branch. A selected item gets red
        // text on the pink rounded background, and an unselected one gets dark gray text on the
        // light gray background, so no style carries over when a view is reused.
        if (userInfoItemResponseBean.isSelect()) {
            holder.tv.setTextColor(ContextCompat.getColor(context, R.color.bg_red_c1272d));
            holder.tv.setBackgroundResource(R.drawable.corners_f7e9e9_with_4dp_radius);
        } else {
            holder.tv.setTextColor(ContextCompat.getColor(context, R.color.font_gray_333333));
            holder.tv.setBackgroundResource(R.drawable.corners_f5f5f5_with_4dp_radius);
        }

        return convertView;
    }

    class Holder {
        private TextView tv;

    }
}
