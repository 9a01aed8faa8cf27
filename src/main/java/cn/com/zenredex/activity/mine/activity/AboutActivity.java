/*
 * Shows the About screen: on creation it reads three page links from a JSON string cached in
 * shared preferences and shows the app version. When one of three rows is clicked, it opens the
 * matching link in WebViewActivity. The URL fields are filled once by loadH5Links in onCreate and
 * read later by onViewClicked, so a click always uses what was cached when the screen opened.
 */
package cn.com.zenredex.activity.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.WebViewActivity;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.response.ResponseH5LinkBean;
import cn.com.zenredex.util.VersionUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    /**
     * Set by ButterKnife.bind and set back to null by the binding's unbind, which is why
     * showVersionName checks for null.
     */
    @BindView(R.id.tv_version_name) TextView tvVersionName;
    //董事长寄语
    private String storyUrl;
    //服务条款
    private String clauseUrl;
    //联系我们
    private String contractUrl;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        PCCApplication.a(this);
        setTitle(R.string.mine_aboutus);

        // Links are parsed before any click can arrive, so the click handler always sees the
        // parsed values.
        loadH5Links();
        showVersionName();
    }

    private void showVersionName() {
        if (tvVersionName != null) {
            // The resource string is a format pattern; its placeholder receives the version name
            // from VersionUtils.
            tvVersionName.setText(
                    String.format(getString(R.string.AboutActivity_version_name),
                            VersionUtils.getVerName(this)));
        }
    }

    /**
     * 读取缓存的json串,用Gson解析成ResponseH5LinkBean
     */
    private void loadH5Links() {
        String stringH5 = SPUtils.getInstance("h5_link").getString("h5_link");
        // If the parse yields null, the three URL fields keep their null defaults and a click then
        // passes a null "url" extra.
        ResponseH5LinkBean h5LinkBean = new Gson().fromJson(stringH5, ResponseH5LinkBean.class);
        if (h5LinkBean != null) {
            contractUrl = h5LinkBean.getContrat();
            clauseUrl = h5LinkBean.getCluase();
            storyUrl = h5LinkBean.getStory();
        }
    }

    /**
     * 网页
     */
    @OnClick({R.id.rl_board_story, R.id.rl_contact_us, R.id.rl_service_rules})
    public void onViewClicked(View view) {
        Intent intent;
        // Every row opens the same activity and differs only in which cached URL goes under the
        // "url" extra.
        switch (view.getId()) {
            case R.id.rl_board_story:
                //董事长寄语
                intent = new Intent(e(), WebViewActivity.class);
                intent.putExtra("url", storyUrl);
                startActivity(intent);
                break;
            case R.id.rl_contact_us:
                //联系我们
                intent = new Intent(e(), WebViewActivity.class);
                intent.putExtra("url", contractUrl);
                startActivity(intent);
                break;
            case R.id.rl_service_rules:
                //服务条款
                intent = new Intent(e(), WebViewActivity.class);
                intent.putExtra("url", clauseUrl);
                startActivity(intent);
                break;
        }
    }
}
