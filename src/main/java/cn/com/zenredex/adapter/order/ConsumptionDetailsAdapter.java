/*
 * Supplies ListView rows for the product lines of a consumption details record, reading each line
 * from the base class list by position. A row is inflated once and then reused through a Holder
 * stored in its view tag. Each bind shows the name, "x" plus the quantity, and a price prefixed
 * with "¥".
 */
package cn.com.zenredex.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.common.BaseListItemAdapter;
import cn.com.zenredex.model.response.ConsumptionDetailsResponseBean;

public class ConsumptionDetailsAdapter extends BaseListItemAdapter<ConsumptionDetailsResponseBean.ProductlistBean.DetailBean> {
    public ConsumptionDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes no row clickable or selectable.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.item_consumption_details, null);
            holder.tvName = convertView.findViewById(R.id.tv_go_name);
            holder.tvNum = convertView.findViewById(R.id.tv_go_num);
            holder.tvPrice = convertView.findViewById(R.id.tv_prod_price);
            convertView.setTag(holder);
        } else {
            // A reused row already carries its Holder from the first inflation, so the view
            // lookups are skipped.
            holder = (Holder) convertView.getTag();
        }
        ConsumptionDetailsResponseBean.ProductlistBean.DetailBean prodLableBean = myList.get(position);
        holder.tvName.setText(prodLableBean.getName());
        holder.tvNum.setText("x" + prodLableBean.getNum());
        // Only an amount of exactly "0" falls back to the unit price: amount "0" with unit price
        // "12" shows "¥12", while amount "24" shows "¥24".
        if ("0".equals(prodLableBean.getAmount()))
            holder.tvPrice.setText("¥" + prodLableBean.getUnitprice());
        else
            holder.tvPrice.setText("¥" + prodLableBean.getAmount());
        return convertView;
    }

    static class Holder {
        TextView tvName;
        TextView tvNum;
        TextView tvPrice;
    }
}
