/*
 * ListView rows of user-info options, each showing its label and, when selected, a check icon.
 */
package cn.com.zenredex.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.common.BaseListItemAdapter;
import cn.com.zenredex.model.response.UserInfoItemResponseBean;

public class UserinfoBottomAdapter extends BaseListItemAdapter<UserInfoItemResponseBean> {
    public UserinfoBottomAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Holder holder;
        // Inflates the two child views and caches them in a Holder on first use. A recycled
        // convertView reuses the Holder from its tag, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new Holder();
            view = View.inflate(context, R.layout.item_recycler_information_dialog,null);
            holder.tvName =  view.findViewById(R.id.tv_name);
            holder.ivChecked =  view.findViewById(R.id.iv_checked);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (Holder) view.getTag();
        }

        // The position must be within the list set on the base adapter.
        UserInfoItemResponseBean userInfoItemResponseBean = myList.get(position);

        holder.tvName.setText(userInfoItemResponseBean.getLabel());

        if(userInfoItemResponseBean.isSelect()){
            holder.ivChecked.setVisibility(View.VISIBLE);
        }else{
            // Hidden explicitly because a reused row may still show the icon from an earlier
            // selected item.
            holder.ivChecked.setVisibility(View.GONE);
        }

        return view;

    }

    static class Holder {
        private TextView tvName;
        private ImageView ivChecked;
    }

}
