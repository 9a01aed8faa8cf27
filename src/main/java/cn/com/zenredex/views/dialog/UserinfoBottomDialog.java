/*
 * Shows a single-choice list of UserInfoItemResponseBean options under a heading made of "请选择"
 * followed by the title. The pick is reported through chooseListener.setData with the title and
 * target TextView given at construction. Selection lives in each bean's select flag on the
 * caller's list. init seeds the flags from chooseName, and each item tap rewrites them, refreshes
 * the adapter, reports and dismisses.
 */
package cn.com.zenredex.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.mine.UserinfoBottomAdapter;
import cn.com.zenredex.model.response.UserInfoItemResponseBean;
import cn.com.zenredex.util.StringUtils;
import cn.com.zenredex.views.ListVewForScrollview;

import java.util.List;

public class UserinfoBottomDialog extends Dialog implements
        View.OnClickListener {

    private UserinfoBottomAdapter adapter;
    private Context context;
    private UserinfoBottomDialog.chooseListener mListener;
    private String title;
    private String chooseName;
    private TextView tvTitle;
    private List<UserInfoItemResponseBean> mList;
    private ListVewForScrollview listView;
    private TextView tv;

    public UserinfoBottomDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The list is kept by reference, so selection flags changed here persist on the caller's list.
     */
    public UserinfoBottomDialog(Context context, UserinfoBottomDialog.chooseListener l, List<UserInfoItemResponseBean> list, String title, String chooseName, TextView tv, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.mListener = l;
        this.mList = list;
        this.title = title;
        this.chooseName = chooseName;
        this.tv = tv;
    }

    public void init() {
        listView = findViewById(R.id.lv_bottom);
        tvTitle = findViewById(R.id.tv_title);
        // Preselects only the first item whose label equals chooseName; an empty chooseName leaves
        // the flags as they are.
        if (!StringUtils.isEmpty(chooseName)) {
            for (int i = 0; i < mList.size(); i++) {
                if (chooseName.equals(mList.get(i).getLabel())) {
                    mList.get(i).setSelect(true);
                    break;
                }
            }
        }
        // The heading is the "请选择" prefix plus the caller's title.
        tvTitle.setText("请选择" + title);
        adapter = new UserinfoBottomAdapter(context);
        listView.setAdapter(adapter);
        adapter.setList(mList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-tapping the selected item clears it and reports the "请选择" placeholder with an
                // empty id.
                if (mList.get(position).isSelect()) {
                    mList.get(position).setSelect(false);
                    adapter.setList(mList);
                    mListener.setData("请选择", "", title, tv);
                } else {
                    // Clears every flag before setting the tapped one, so at most one item is
                    // selected. For example, with items X, Y and X selected, tapping Y leaves only
                    // Y set and reports Y's label and value.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelect(false);
                    }
                    mList.get(position).setSelect(true);
                    adapter.setList(mList);
                    UserInfoItemResponseBean bean = mList.get(position);
                    mListener.setData(bean.getLabel(), bean.getValue(), title, tv);
                }
                // Dismisses after either branch, so each tap closes the dialog.
                dismiss();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_userinfo_bottom);
        this.init();
    }

    public interface chooseListener {
        void setData(String str, String id, String title, TextView tv);
    }


}
