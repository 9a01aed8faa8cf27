/*
 * Draws a row of star images from a list of Integers. Each position compares its index against the
 * value stored at that same position. View holders cache the star ImageView on reused views.
 */
package cn.com.zenredex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.zenredex.R;

public class StoreCoffeeAmbassadorStarAdapter extends BaseListItemAdapter<Integer> {


    public StoreCoffeeAmbassadorStarAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.item_store_coffee_ambassador_star, null);
            holder.ivStar = (ImageView) convertView.findViewById(R.id.iv_star);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The value is read from this position's own entry, not from a shared count.
        Integer candyCanbeUse = myList.get(position);

        if (candyCanbeUse == 0) {
            holder.ivStar.setImageDrawable(context.getResources().getDrawable(R.mipmap.ico_star_normal));
        } else {
            // A star is selected when position + 1 is at most its value. For example, position 2
            // holding 3 gives 3 <= 3, which is selected, while position 3 holding 3 gives 4 <= 3,
            // which is not. A value of 0 always gives a normal star.
            if (position + 1 <= candyCanbeUse) {
                holder.ivStar.setImageDrawable(context.getResources().getDrawable(R.mipmap.ico_star_selected));
            } else {
                holder.ivStar.setImageDrawable(context.getResources().getDrawable(R.mipmap.ico_star_normal));
            }
        }

        return convertView;
    }

    class Holder {
        private ImageView ivStar;
    }
}
