/*
 * Binds notification list items into item_notificaiton rows. The item's news type picks an icon,
 * then the title, intro and creation date fill the text views. A null item skips all binding and
 * leaves the row as it was.
 */
package cn.com.zenredex.adapter.msg;

import androidx.annotation.Nullable;

import cn.com.zenredex.R;
import cn.com.zenredex.model.response.ResponseNotificationListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NotificationAdapter extends BaseQuickAdapter<ResponseNotificationListBean.ContentBean, BaseViewHolder> {
    public NotificationAdapter(@Nullable List<ResponseNotificationListBean.ContentBean> data) {
        super(R.layout.item_notificaiton, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseNotificationListBean.ContentBean item) {
        if (item != null) {
            String type = item.getNewsType();
            // Only the type codes "1" to "4" set an icon. Any other code leaves the image view
            // untouched, so it keeps the layout's image or whatever an earlier bind of this holder
            // set.
            switch (type) {
                case "1":
                    helper.setImageResource(R.id.item_event_iv, R.mipmap.my_ic_gonggao);
                    break;
                case "2":
                    helper.setImageResource(R.id.item_event_iv, R.mipmap.my_ic_yhhd);
                    break;
                case "3":
                    helper.setImageResource(R.id.item_event_iv, R.mipmap.my_ic_jfdh);
                    break;
                case "4":
                    helper.setImageResource(R.id.item_event_iv, R.mipmap.my_ic_wakkkkxxtz);
                    break;
            }

            helper.setText(R.id.item_event_title_tv, item.getTitle());
            helper.setText(R.id.item_notification_desc_tv, item.getIntro());
            helper.setText(R.id.item_event_time_tv, item.getCreated_date());
        }
    }
}
