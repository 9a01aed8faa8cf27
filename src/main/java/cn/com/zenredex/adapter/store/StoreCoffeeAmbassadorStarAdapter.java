/*
 * Draws one star image per grid cell for the rating grid built by StoreCoffeeAmbassadorAdapter.
 * Each list entry is the barista's whole-star count; the cell at position p shows a filled star
 * when p + 1 is at most that count, otherwise an empty one. Cells reuse their views through a
 * tagged Holder.
 */
package cn.com.zenredex.adapter.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.common.BaseListItemAdapter;

public class StoreCoffeeAmbassadorStarAdapter extends BaseListItemAdapter<Integer>{


    
    

    public StoreCoffeeAmbassadorStarAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated only when there is no recycled one; the Holder stored as its tag
        // avoids repeating findViewById on reuse.
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.item_grid_store_coffee_ambassador_star, null);
            holder.ivStar = convertView
                    .findViewById(R.id.iv_small_star);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Every entry carries the same total star count, not a per-cell flag; it is unboxed, so a
        // null entry would throw.
        Integer gradeBean = myList.get(position);

        if(gradeBean ==0 ){
            holder.ivStar.setImageDrawable(context.getResources().getDrawable(R.mipmap.stars_02));
        }else{
            // Fills the stars left to right: with a count of 3, positions 0, 1 and 2 are filled
            // and positions 3 and 4 stay empty.
            if (position + 1 <= gradeBean) {
                holder.ivStar.setImageDrawable(context.getResources().getDrawable(R.mipmap.stars_01));
            } else {
                holder.ivStar.setImageDrawable(context.getResources().getDrawable(R.mipmap.stars_02));
            }
        }

        return convertView;
    }

    /**
     * Holds the single star ImageView of a recycled cell.
     */
    static class Holder {
        private ImageView ivStar;
    }




}
