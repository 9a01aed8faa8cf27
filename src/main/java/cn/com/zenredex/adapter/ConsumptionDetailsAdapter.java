/*
 * ListView adapter for an order's line items, showing each item's name, its quantity prefixed with
 * "x" and its unit price prefixed with "¥". Row views are reused, and a Holder stored in each
 * view's tag keeps the lookups from being repeated.
 */
package cn.com.zenredex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.ConsumptionDetailsResponseBean;

public class ConsumptionDetailsAdapter extends BaseListItemAdapter<ConsumptionDetailsResponseBean.ProductlistBean.DetailBean> {

   public ConsumptionDetailsAdapter(Context context) {
      super(context);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      Holder holder;
      // Inflates and looks up the child views only when no reused row is offered; otherwise the
      // Holder comes back from the tag.
      if (convertView == null) {
         holder = new Holder();
         convertView = View.inflate(context, R.layout.item_consumption_details, null);
         holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
         holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
         holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
         convertView.setTag(holder);
      } else {
         holder = (Holder) convertView.getTag();
      }
      // Reads myList directly. getCount is 0 while the list is null, so getView is reached only
      // once a list is set.
      ConsumptionDetailsResponseBean.ProductlistBean.DetailBean detailBean = myList.get(position);
      holder.tvName.setText(detailBean.getName());
      // A num of 2 shows as "x2".
      holder.tvNum.setText("x" + detailBean.getNum());
      holder.tvPrice.setText("¥" + detailBean.getUnitprice());
      return convertView;
   }

   /**
    * Caches the three TextViews found once per inflated row.
    */
   class Holder {
      private TextView tvName;
      private TextView tvNum;
      private TextView tvPrice;
   }
}
