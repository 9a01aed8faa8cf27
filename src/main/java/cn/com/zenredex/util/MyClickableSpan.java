/*
 * A clickable text span that colours its text with colorMain2. On click it reads the JSON stored
 * under "h5_link" in the "h5_link" preferences file. It then opens WebViewActivity with that
 * JSON's clause URL.
 */
package cn.com.zenredex.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.model.response.ResponseH5LinkBean;

import com.blankj.utilcode.util.SPUtils;

import com.google.gson.Gson;

public class MyClickableSpan extends ClickableSpan {
    Context context;
    String string;


    public MyClickableSpan(String str, Context context1) {
        string = str;
        context = context1;
    }

    private void start() {
        String json = SPUtils.getInstance("h5_link").getString("h5_link");
        // Gson returns null for empty JSON, which is SPUtils' default when nothing is stored, so
        // the click then does nothing.
        ResponseH5LinkBean h5LinkBean = new Gson().fromJson(json, ResponseH5LinkBean.class);
        if (h5LinkBean != null) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", h5LinkBean.getCluase());
            // The context must be an Activity, since the intent carries no FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        start();
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the colour is set; without the super call, ClickableSpan's default underline is not
        // applied.
        ds.setColor(context.getResources().getColor(R.color.colorMain2));

    }

}
