/*
 * Binds notification entries into item_notification: it picks an icon from the entry's news type,
 * then shows the title, intro and creation date as plain strings.
 */
package cn.com.zenredex.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseRecyclerAdapter;
import cn.com.zenredex.model.response.ResponseNotificationListBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 消息列表适配器
 */

public class NotificationAdapter extends BaseRecyclerAdapter<ResponseNotificationListBean.ContentBean, BaseViewHolder> {
    public NotificationAdapter(@Nullable List<ResponseNotificationListBean.ContentBean> data) {
        super(R.layout.item_notification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseNotificationListBean.ContentBean item) {
        // A null entry leaves the row's views exactly as they were last bound.
        if (item != null) {
            // A switch on a String throws on null, so getNewsType must be non-null. Types "1" to
            // "4" each map to their own icon resource. Any other value loads nothing, and the icon
            // view keeps what it last showed.
            switch (item.getNewsType()) {
                case "1":// 优惠卷
                    Glide.b(mContext).a(Integer.valueOf(R.mipmap.message_ico_cupons)).a((ImageView) helper.a(R.id.iv_icon));
                    break;
                case "2":// 活动
                    Glide.b(mContext).a(Integer.valueOf(R.mipmap.message_ico_event)).a((ImageView) helper.a(R.id.iv_icon));
                    break;
                case "3":// 订单
                    Glide.b(mContext).a(Integer.valueOf(R.mipmap.message_ico_order)).a((ImageView) helper.a(R.id.iv_icon));
                    break;
                case "4":// 会员
                    Glide.b(mContext).a(Integer.valueOf(R.mipmap.ic_msg_vip)).a((ImageView) helper.a(R.id.iv_icon));
                    break;
                default:
                    break;
            }
            // The title, intro and date are passed through with no formatting. The date appears
            // just as the response holds it.
            helper.a(R.id.tv_title, item.getTitle());
            helper.a(R.id.tv_content, item.getIntro());
            helper.a(R.id.tv_date, item.getCreated_date());
        }


    }


}
