/*
 * Shows the app's version and opens three web pages whose addresses come from a JSON value cached
 * in shared preferences. onCreate binds the views, sets the title and version text, then parses
 * the cached links into three fields. Each button click starts WebViewActivity with one of those
 * fields as its "url" extra. If nothing is cached the fields stay null and the page is still
 * opened, with a null url.
 */
package cn.com.zenredex.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.response.ResponseH5LinkBean;
import cn.com.zenredex.util.VersionUtils;

import com.blankj.utilcode.util.SPUtils;

import com.google.gson.Gson;

/**
 * description: 关于页面
 */

public class AboutActivity extends BaseActivity {

	@BindView(R.id.tv_version_name)
	TextView tvVersionName;
	/**
	 * All three urls are filled only by loadH5Links and stay null when nothing was parsed.
	 */
	private String contractUrl;
	private String clauseUrl;
	private String storyUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		ButterKnife.bind(this);
		init();
		loadH5Links();
	}

	private void init() {
		setTitle(R.string.txt_about_title);
		showVersionName();
	}

	@SuppressLint("SetTextI18n")
	private void showVersionName() {
		if (null != tvVersionName) {
			// The label format is filled with the version name, then " - " and the version code
			// are appended, so both values show.
			tvVersionName.setText(String.format(getString(R.string.label_version_name), VersionUtils.getVerName(this)) + " - " + VersionUtils.getVersionCode(this));
		}
	}

	private void loadH5Links() {
		// Both the preferences file and the key inside it are named "h5_link".
		String h5_links = SPUtils.getInstance("h5_link").getString("h5_link");
		Gson gson = new Gson();
		ResponseH5LinkBean bean = gson.fromJson(h5_links, ResponseH5LinkBean.class);
		// Gson gives null for a null or empty string, so a missing cache skips this block and
		// leaves every url null.
		if (bean != null) {
			contractUrl = bean.getContrat();
			clauseUrl = bean.getCluase();
			storyUrl = bean.getStory();
		}
	}

	@OnClick({R.id.btn_story, R.id.btn_privacy, R.id.btn_service})
	public void onViewClicked(View view) {
		// Each case builds a fresh intent. Ids not listed in @OnClick never reach this switch.
		Intent intent;
		switch (view.getId()) {
			case R.id.btn_privacy:
				intent = new Intent(this.getActivityRef(), WebViewActivity.class);
				intent.putExtra("url", contractUrl);
				startActivity(intent);
				break;
			case R.id.btn_service:
				intent = new Intent(this.getActivityRef(), WebViewActivity.class);
				intent.putExtra("url", clauseUrl);
				startActivity(intent);
				break;
			case R.id.btn_story:
				intent = new Intent(this.getActivityRef(), WebViewActivity.class);
				intent.putExtra("url", storyUrl);
				startActivity(intent);
				break;
		}
	}
}
