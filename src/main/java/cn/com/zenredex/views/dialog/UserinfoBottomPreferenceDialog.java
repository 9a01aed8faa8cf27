/*
 * Shows a multi-select grid of UserInfoItemResponseBean options. Taps only toggle each bean's
 * select flag and refresh the adapter. The btn_add button confirms the choice by joining the
 * selected labels and values with commas, passing them through ChooseListener.setData with the
 * title and target TextView, and dismissing. Initial flags come from chooseName, which may hold
 * one label or several labels separated by commas.
 */
package cn.com.zenredex.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.mine.UserinfoBottomPreferenceAdapter;
import cn.com.zenredex.model.response.UserInfoItemResponseBean;
import cn.com.zenredex.util.StringUtils;
import cn.com.zenredex.views.GridViewForScrollview;

import com.britevel.cre.frame.log.AppLog;

import java.util.List;

public class UserinfoBottomPreferenceDialog extends Dialog implements
        View.OnClickListener {

    private UserinfoBottomPreferenceAdapter adapter;
    private Context context;
    private UserinfoBottomPreferenceDialog.ChooseListener mListener;
    private String title;
    private String chooseName;
    private TextView tvTitle;
    private List<UserInfoItemResponseBean> mList;
    private GridViewForScrollview gridView;
    private TextView tv;

    /**
     * The list is kept by reference, so flags toggled here remain set on the caller's list.
     */
    public UserinfoBottomPreferenceDialog(Context context, UserinfoBottomPreferenceDialog.ChooseListener l, List<UserInfoItemResponseBean> list, String title, String chooseName, TextView tv, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.mListener = l;
        this.mList = list;
        this.title = title;
        this.chooseName = chooseName;
        this.tv = tv;
    }

    public void init() {
        gridView = findViewById(R.id.gv_bottom);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.btn_add).setOnClickListener(this);
        if (!StringUtils.isEmpty(chooseName)) {
            // For a comma-separated chooseName, every item whose label equals one of the parts is
            // selected. For example, "A,B" with items A, C, B selects A and B.
            if (chooseName.contains(",")) {
                String[] ids = chooseName.split(",");
                for (int i = 0; i < mList.size(); i++) {
                    for (int j = 0; j < ids.length; j++) {
                        if (mList.get(i).getLabel().equals(ids[j])) {
                            mList.get(i).setSelect(true);
                        }
                    }
                }
            } else {
                // Without a comma, every item whose label equals chooseName is selected, not just
                // the first.
                for (int i = 0; i < mList.size(); i++) {
                    if (chooseName.equals(mList.get(i).getLabel())) {
                        mList.get(i).setSelect(true);
                    }
                }
            }
        }
        if (!StringUtils.isEmpty(chooseName)) {
            for (int i = 0; i < mList.size(); i++) {
                if (chooseName.equals(mList.get(i).getLabel())) {
                    mList.get(i).setSelect(true);
                    break;
                }
            }
        }
        tvTitle.setText("请选择" + title);
        adapter = new UserinfoBottomPreferenceAdapter(context);
        gridView.setAdapter(adapter);
        adapter.setList(mList);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap toggles one item and leaves the dialog open; there is no limit on how many
                // items are selected.
                if (mList.get(position).isSelect()) {
                    mList.get(position).setSelect(false);
                } else {
                    mList.get(position).setSelect(true);
                }
                adapter.setList(mList);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                StringBuilder label = new StringBuilder();
                StringBuilder ids = new StringBuilder();
                boolean isChoose = false;
                // Selected items are gathered in list order, so labels and ids line up position by
                // position. For example, selected A (value 1) and B (value 2) give "A,B" and
                // "1,2".
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isSelect()) {
                        // The first selected item starts both strings without a separator, and
                        // each later one is prefixed with a comma.
                        if (StringUtils.isEmpty(label.toString())) {
                            label.append(mList.get(i).getLabel());
                            ids.append(mList.get(i).getValue());
                        } else {
                            label.append(",");
                            label.append(mList.get(i).getLabel());
                            ids.append(",");
                            ids.append(mList.get(i).getValue());

                        }
                        // Logs the id string built so far for each selected item.
                        AppLog.info("ids----------" + ids);
                        isChoose = true;
                    }
                }
                // With nothing selected, the "请选择" placeholder and an empty id are reported
                // instead; the dialog is dismissed in both cases.
                if (isChoose) {
                    mListener.setData(label.toString(), ids.toString(), title, tv);
                    dismiss();
                } else {
                    mListener.setData("请选择", "", title, tv);
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_userinfo_bottom_preference);
        this.init();
    }

    public interface ChooseListener {
        void setData(String str, String id, String title, TextView tv);
    }


}
