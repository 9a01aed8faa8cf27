/*
 * Runs a local goods search panel. setAllData sorts the goods list and keeps a copy of it, and
 * each edit of the search box filters that copy by name into the result adapter. Clearing the text
 * empties the results and hides the clear button. Close and cancel both clear the panel and hide
 * it along with the keyboard. Tapping a result posts an OPEN_GOODS_DETAIL EventMessage carrying
 * that goods. initView must run before any of this, once the child views exist.
 */
package cn.com.zenredex.views.layout;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.store.SearchGoodsAdapter;
import cn.com.zenredex.api.response.GoodsListData;
import cn.com.zenredex.api.response.goods.Picture;
import cn.com.zenredex.event.EventMessage;
import cn.com.zenredex.util.LayoutUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchLayout extends FrameLayout {

    private SearchGoodsAdapter adapter;


    private LinearLayout layout;
    private ImageView closeBtn;
    private EditText editText;
    private ImageView clearBtn;
    private TextView cancelBtn;

    /**
     * Full goods list in setAllData's sorted order; results keep that order because searchGoods
     * walks it from front to back.
     */
    private ArrayList<GoodsListData> allData = new ArrayList<>();

    public SearchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView() {
        layout = findViewById(R.id.layout);
        closeBtn = findViewById(R.id.iv_close);
        editText = findViewById(R.id.et_search);
        clearBtn = findViewById(R.id.iv_clear);
        cancelBtn = findViewById(R.id.tv_cancel);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchGoodsAdapter(new ArrayList<>());
        rvContent.setAdapter(adapter);

        initListener();

    }

    private void initListener() {
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close and cancel act the same way: they close the inner layout, hide this whole
                // view, empty the box and the results, and dismiss the keyboard.
                LayoutUtils.close(layout);
                SearchLayout.this.setVisibility(GONE);
                clearContent();
                // 隐藏键盘
                KeyboardUtils.hideSoftInput(editText);
            }
        });
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutUtils.close(layout);
                SearchLayout.this.setVisibility(GONE);
                clearContent();
                // 隐藏键盘
                KeyboardUtils.hideSoftInput(editText);
            }
        });

        clearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearContent();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so results update with each keystroke; empty text clears the
                // results here because searchGoods would return early and leave the old ones.
                if (TextUtils.isEmpty(s.toString())) {
                    clearBtn.setVisibility(GONE);
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                } else {
                    clearBtn.setVisibility(VISIBLE);
                    searchGoods(s.toString());
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after the keyboard is hidden.
                KeyboardUtils.hideSoftInput(editText);
                return false;
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The panel stays open here; only the event is posted and the keyboard hidden.
                GoodsListData goodsData = (GoodsListData) SearchLayout.this.adapter.getData().get(position);
                EventBus.getDefault().post(new EventMessage(EventMessage.Action.OPEN_GOODS_DETAIL,
                        goodsData));
                KeyboardUtils.hideSoftInput(editText);
            }
        });
    }

    /**
     * Setting empty text fires afterTextChanged, which hides the clear button and clears the
     * results again.
     */
    private void clearContent() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        editText.setText("");
    }

    private void searchGoods(String s) {
        // Whitespace-only input leaves the previous results in place; otherwise matching uses the
        // untrimmed text, so a query of tea followed by a space matches only names that contain
        // that space.
        if (TextUtils.isEmpty(s.trim())) {
            return;
        }
        ArrayList<GoodsListData> searchData = new ArrayList<>();
        for (GoodsListData goodsData : allData) {
            String customName = goodsData.getCustomName();
            // A goods is kept when its custom name contains the query (case-sensitive), its isSale
            // is 0, and no equal entry is already in the results.
            if (!TextUtils.isEmpty(customName) && customName.contains(s) && !searchData.contains(goodsData) && goodsData.getIsSale() == 0) {
                searchData.add(goodsData);
            }
        }
        adapter.setNewData(searchData);

    }


    public void open() {
        LayoutUtils.open(layout);
    }

    /**
     * Sorts the caller's list in place before copying it, so the caller sees the new order too and
     * any earlier data is replaced. For example, a labelled goods with 10 sales comes before an
     * unlabelled one with 500, and between two labelled goods the one with 80 sales comes before
     * the one with 30.
     */
    public void setAllData(List<GoodsListData> goodsData) {
        // Goods with a label come first, then by monthly sales, highest first
        Collections.sort(goodsData, new Comparator<GoodsListData>() {
            @Override
            public int compare(GoodsListData o1, GoodsListData o2) {
                Picture picture = o1.getPicture();
                Picture picture2 = o2.getPicture();
                int o1HaveLabel = picture != null && !TextUtils.isEmpty(picture.getGoodsLabelName()) ? 1 : 0;
                int o2HaveLabel = picture2 != null && !TextUtils.isEmpty(picture2.getGoodsLabelName()) ? 1 : 0;
                int o1Sales = o1.getMonthlySales();
                int o2Sales = o2.getMonthlySales();
                if (o1HaveLabel == o2HaveLabel) {
                    return o2Sales - o1Sales;
                }
                return o2HaveLabel - o1HaveLabel;
            }
        });
        allData.clear();
        allData.addAll(goodsData);
    }
}
