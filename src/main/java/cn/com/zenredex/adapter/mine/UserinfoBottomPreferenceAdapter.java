/*
 * ListView rows of user-info preference options. Each row is a single text view whose text color
 * and background switch between two styles depending on whether the option is selected.
 */
package cn.com.zenredex.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.common.BaseListItemAdapter;
import cn.com.zenredex.model.response.UserInfoItemResponseBean;

public class UserinfoBottomPreferenceAdapter extends BaseListItemAdapter<UserInfoItemResponseBean> {

    public UserinfoBottomPreferenceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Holder holder;
        // First use inflates the row and stores a Holder in its tag; recycled rows take the Holder
        // back from the tag instead of looking the view up again.
        if (convertView == null) {
            holder = new Holder();
            view = View.inflate(context, R.layout.item_recycler_user_preference_dialog,null);
            holder.tv =  view.findViewById(R.id.tv);

            view.setTag(holder);
        }else{
            view = convertView;
            holder = (Holder) view.getTag();
        }

        UserInfoItemResponseBean infoItemResponseBean = myList.get(position);

        holder.tv.setText(infoItemResponseBean.getLabel());

        if(infoItemResponseBean.isSelect()){
            holder.tv.setTextColor(ContextCompat.getColor(context, R.color.color_FFD293));
            holder.tv.setBackgroundResource(R.drawable.shape_f5eede);
        }else{
            // Both branches set color and background, so a recycled row never keeps the selected
            // style of the item it showed before.
            holder.tv.setTextColor(ContextCompat.getColor(context, R.color.color_333233));
            holder.tv.setBackgroundResource(R.drawable.shape_grey);
        }

        return view;

    }

    static class Holder {
        private TextView tv;
    }
}
