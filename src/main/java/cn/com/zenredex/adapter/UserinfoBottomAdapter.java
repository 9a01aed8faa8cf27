/*
 * Shows a list of UserInfoItemResponseBean options by label, with a check mark visible only on the
 * selected ones. Inflated rows are reused through a Holder kept in the view tag.
 */
package cn.com.zenredex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.UserInfoItemResponseBean;

public class UserinfoBottomAdapter extends BaseListItemAdapter<UserInfoItemResponseBean> {


    public UserinfoBottomAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A new view is inflated only when none is offered for reuse. Otherwise the Holder stored
        // in its tag supplies the cached views, so the tag must always hold a Holder.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.item_userinfo_bottom, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.ivChecked = (ImageView) convertView.findViewById(R.id.iv_checked);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        UserInfoItemResponseBean userInfoItemResponseBean = myList.get(position);

        holder.tvName.setText(userInfoItemResponseBean.getLabel());
        // The check mark is set on every bind, so a reused view never keeps the last row's state.
        // GONE also removes its space.
        if (userInfoItemResponseBean.isSelect()) {
            holder.ivChecked.setVisibility(View.VISIBLE);
        } else {
            holder.ivChecked.setVisibility(View.GONE);
        }
        return convertView;
    }

    class Holder {
        private TextView tvName;
        private ImageView ivChecked;
    }
}
