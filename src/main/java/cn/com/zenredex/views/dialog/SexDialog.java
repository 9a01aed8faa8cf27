/*
 * Shows a single-choice list of UserInfoItemResponseBean options and reports the pick through
 * chooseSexListener.setData, together with the title and target TextView given at construction.
 * Selection is kept in each bean's select flag on the caller's list. init seeds those flags from
 * chooseName, and the item click handler rewrites them and passes the list back to the adapter.
 * Every tap reports a result and dismisses.
 */
package cn.com.zenredex.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.mine.UserinfoBottomAdapter;
import cn.com.zenredex.model.response.UserInfoItemResponseBean;
import cn.com.zenredex.util.StringUtils;

import java.util.List;

public class SexDialog extends Dialog implements View.OnClickListener {

    private UserinfoBottomAdapter adapter;
    private Context context;
    private SexDialog.chooseSexListener mListener;
    private String title;
    private String chooseName;
    private List<UserInfoItemResponseBean> mList;
    private ListView listView;
    private TextView tv;

    public SexDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The list is kept by reference, so flag changes made here are visible to the caller
     * afterwards.
     */
    public SexDialog(Context context, SexDialog.chooseSexListener l, List<UserInfoItemResponseBean> list, String title, String chooseName, TextView tv, int themeResId) {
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
        // Marks only the first item whose label equals chooseName; flags already set on the list
        // are not cleared.
        if (!StringUtils.isEmpty(chooseName)) {
            for (int i = 0; i < mList.size(); i++) {
                if (chooseName.equals(mList.get(i).getLabel())) {
                    mList.get(i).setSelect(true);
                    break;
                }
            }
        }
        adapter = new UserinfoBottomAdapter(context);
        listView.setAdapter(adapter);
        adapter.setList(mList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the item that is already selected deselects it and reports the "请选择"
                // placeholder with an empty id, which clears the choice.
                if (mList.get(position).isSelect()) {
                    mList.get(position).setSelect(false);
                    // setList is called after each change so the adapter redraws with the new
                    // flags.
                    adapter.setList(mList);
                    mListener.setData("请选择", "", title, tv);
                } else {
                    // Every flag is cleared first so at most one item stays selected. For example,
                    // with items A, B, C and B selected, tapping C leaves only C set and reports
                    // C's label and value.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelect(false);
                    }
                    mList.get(position).setSelect(true);
                    adapter.setList(mList);
                    UserInfoItemResponseBean bean = mList.get(position);
                    mListener.setData(bean.getLabel(), bean.getValue(), title, tv);
                }
                // Dismisses in both branches, so a single tap is final.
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
        setContentView(R.layout.dialog_sex);
        this.init();
    }

    public interface chooseSexListener {
        void setData(String str, String id, String title, TextView tv);
    }


}
