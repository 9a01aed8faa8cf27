/*
 * A dialog that lists nearby stores and lets the user pick one. The list, its adapter and the
 * selection are built in init on first creation. Tapping a row moves the adapter's selection.
 * Confirming posts a ShopListHolder for the selected store on the default EventBus, and "more"
 * opens the full store list. Every dismiss first posts the first store whenever the selection sits
 * at position 0.
 */
package cn.com.zenredex.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.store.StoreListActivity;
import cn.com.zenredex.adapter.store.NearbyStoreListAdapter;
import cn.com.zenredex.api.response.ShopListResponse;
import cn.com.zenredex.event.ShopListHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NearbyStoreDialog extends Dialog implements View.OnClickListener {


    private String title;
    private TextView tvChooseStoreTitle;
    private TextView tvChooseStoreMore;
    private RecyclerView rvChooseStoreContent;
    private TextView tvChooseStoreCommit;
    private String currentStoreId;
    private NearbyStoreListAdapter adapter;
    /**
     * Indexed directly by the adapter's selected position when posting, so positions must stay
     * within this list.
     */
    private List<ShopListResponse> data;

    public NearbyStoreDialog(@NonNull Context context, String title, String currentStoreId, List<ShopListResponse> data) {
        super(context, R.style.Theme_dialog);
        this.title = title;
        this.currentStoreId = currentStoreId;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_choose_store);
        init();
    }

    @Override
    public void dismiss() {
        // Runs on every close path, including the confirm and "more" buttons. The adapter it reads
        // is created in init during onCreate.
        if(adapter.getSelectedPosition() == 0){
            EventBus.getDefault().post(new ShopListHolder(data.get(0)));
        }
        super.dismiss();
    }

    public void init() {
        tvChooseStoreTitle = findViewById(R.id.tv_choose_store_title);
        tvChooseStoreMore = findViewById(R.id.tv_choose_store_more);
        tvChooseStoreCommit = findViewById(R.id.tv_choose_store_commit);
        tvChooseStoreMore.setOnClickListener(this);
        tvChooseStoreCommit.setOnClickListener(this);

        rvChooseStoreContent = findViewById(R.id.rv_choose_store_content);
        rvChooseStoreContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // The current store id is handed to the adapter, which tracks the selected position.
        adapter = new NearbyStoreListAdapter(data, currentStoreId);
        rvChooseStoreContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Refreshes the whole list only when the tapped row differs from the current
                // selection, so repeated taps on the same row cause no redraw.
                if(position != NearbyStoreDialog.this.adapter.getSelectedPosition()){
                    NearbyStoreDialog.this.adapter.setSelectedPosition(position);
                    NearbyStoreDialog.this.adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_store_more:
                // After the store list is launched, dismiss still runs, so a selection at 0
                // publishes the first store as well.
                StoreListActivity.launch(getContext());
                dismiss();
                break;
            case R.id.tv_choose_store_commit:
                // Posts the store at the adapter's selected position for subscribers before
                // closing.
                EventBus.getDefault().post(new ShopListHolder(data.get(adapter.getSelectedPosition())));
                dismiss();
                break;

        }
    }

}
