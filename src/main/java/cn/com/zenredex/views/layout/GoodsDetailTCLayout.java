/*
 * Shows a detail panel for one set-meal goods item, where the user picks a cup spec and options
 * before adding the item to the cart. initView must run first. It binds the views, creates a
 * flexbox cup-spec list that sits as the header of the option-group list, and wires the clicks.
 * openGoodsDetail then sorts the goods' specs and options by order number, fills in the name and
 * image, and opens the panel. Picking a cup spec swaps the option groups shown below it.
 * Confirming checks the required groups, builds the chosen options into a CartSnapshot posted on
 * EventBus, and closes the panel.
 */
package cn.com.zenredex.views.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.store.GoodsDetailCupSpecAdapter;
import cn.com.zenredex.adapter.store.GoodsDetailSpecAdapter;
import cn.com.zenredex.api.request.goods.CartMo;
import cn.com.zenredex.api.response.GoodsGetTcResponse;
import cn.com.zenredex.api.response.goods.Mo;
import cn.com.zenredex.api.response.goods.MoGroup;
import cn.com.zenredex.api.response.goods.Picture;
import cn.com.zenredex.api.response.goods.UnLst;
import cn.com.zenredex.event.CartSnapshot;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.LayoutUtils;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.views.MaxHeightScrollView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailTCLayout extends FrameLayout implements View.OnClickListener {

    private TextView tvGoodsDetailName;
    private ImageView ivGoodsDetailImg;
    private ImageView iv_goods_detail_close;
    private TextView tv_goods_detail_add_cart;
    private RecyclerView rvGoodsDetailSpecContent;
    private GoodsDetailCupSpecAdapter cupSpecAdapter;
    private GoodsDetailSpecAdapter detailSpecAdapter;
    private FrameLayout fl_goods_detail_content;
    private ConstraintLayout layout;
    private MaxHeightScrollView ll_goods_detail_spec;

    /**
     * Goods passed to the last openGoodsDetail call; its ID, shop code and dates are copied into
     * every cart option built on confirm.
     */
    private GoodsGetTcResponse.TcGrpItem currentGoods;
    /**
     * Cup spec whose option groups are on screen. It is null when the goods has no cup specs, and
     * then the snapshot carries unit ID 0 and no added price.
     */
    private UnLst currentCupSpec;

    /**
     * Header view holding the cup-spec list. It is inflated once in initView and re-added to
     * detailSpecAdapter when a goods with cup specs follows one without.
     */
    private View cupSpecLayout;

    private double sumPrice;

    /**
     * Positions of the goods in the caller's list, kept only to be handed back in the
     * CartSnapshot.
     */
    private int groupPosition;
    private int goodsPosition;

    public GoodsDetailTCLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView() {
        ll_goods_detail_spec = findViewById(R.id.ll_goods_detail_spec);
        tv_goods_detail_add_cart = findViewById(R.id.tv_goods_detail_add_cart);
        iv_goods_detail_close = findViewById(R.id.iv_goods_detail_close);
        fl_goods_detail_content = findViewById(R.id.fl_goods_detail_content);
        ivGoodsDetailImg = findViewById(R.id.iv_goods_detail_img);
        tvGoodsDetailName = findViewById(R.id.tv_goods_detail_name);
        rvGoodsDetailSpecContent = findViewById(R.id.rv_goods_detail_spec_content);
        layout = findViewById(R.id.layout);


        rvGoodsDetailSpecContent.setLayoutManager(new LinearLayoutManager(getContext()));
        detailSpecAdapter = new GoodsDetailSpecAdapter(new ArrayList<>());
        rvGoodsDetailSpecContent.setAdapter(detailSpecAdapter);

        // Inflated with no parent because the adapter adopts it as a header; its inner list shares
        // an id with the outer list, but the lookup is done inside this view.
        cupSpecLayout = View.inflate(getContext(), R.layout.spec_cup_layout, null);
        RecyclerView ll_cup_spec_content = cupSpecLayout.findViewById(R.id.rv_goods_detail_spec_content);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        ll_cup_spec_content.setLayoutManager(flexboxLayoutManager);
        cupSpecAdapter = new GoodsDetailCupSpecAdapter(new ArrayList<>());
        ll_cup_spec_content.setAdapter(cupSpecAdapter);

        detailSpecAdapter.addHeaderView(cupSpecLayout);
        initListener();

    }


    private void initListener() {
        tv_goods_detail_add_cart.setOnClickListener(this);

        iv_goods_detail_close.setOnClickListener(this);

        fl_goods_detail_content.setOnClickListener(this);

        // Registering listeners on the content frame and on this view makes them clickable, so
        // taps there match no case in the switch and do nothing instead of reaching views behind
        // the panel.
        setOnClickListener(this);

        cupSpecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int selectedIndex = cupSpecAdapter.getSelectedIndex();
                // Re-tapping the selected cup does nothing; otherwise only the old and new rows
                // are rebound, and the option list is replaced by the new cup's groups.
                if (cupSpecAdapter.getSelectedIndex() != position) {
                    cupSpecAdapter.setSelectedIndex(position);
                    cupSpecAdapter.notifyItemChanged(selectedIndex);
                    cupSpecAdapter.notifyItemChanged(position);
                    currentCupSpec = (UnLst) cupSpecAdapter.getData().get(position);
                    detailSpecAdapter.setNewData(currentCupSpec.getItemMoGroupList());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_goods_detail_close:
                LayoutUtils.close(layout);
                break;
            case R.id.tv_goods_detail_add_cart:
                // Taps that ClickTimeUtils counts as a fast double click are ignored, so a quick
                // second tap can't post a second snapshot.
                if (ClickTimeUtils.isFastDoubleClick()) {
                    return;
                }
                requestSelectGoods();
                break;
        }
    }

    private void requestSelectGoods() {
        // Moves the default flag to the chosen cup: the first spec marked 1 is reset, then the
        // spec at the selected index is marked, changing the goods' own UnLst objects.
        List<UnLst> data = cupSpecAdapter.getData();
        for (UnLst datum : data) {
            if (datum.getIsDefult() == 1) {
                datum.setIsDefult(0);
                break;
            }
        }
        if (data != null && data.size() > 0) {
            data.get(cupSpecAdapter.getSelectedIndex()).setIsDefult(1);
        }
        // A group with selfselect 1 needs at least one chosen option; the first group lacking one
        // shows a warning with its group name and returns before anything is posted or the panel
        // closes.
        List<MoGroup> moData = detailSpecAdapter.getData();
        for (MoGroup groupBean : moData) {
            List<Mo> itemMoList = groupBean.getItemMoList();
            int count = 0;
            for (Mo groupSpecBean : itemMoList) {
                if (groupSpecBean.isSelect()) {
                    count++;
                }
            }
            if (groupBean.getSelfselect() == 1 && count == 0) {
                PCCToastUtils.showWarning("请选择" + groupBean.getGroupName());
                return;
            }
        }
        // Each chosen option becomes one CartMo tagged with the goods and its group, and its extra
        // price is summed; for example, options adding 2.0 and 3.5 give addPr 5.5.
        double addPr = 0;
        List<CartMo> itemGoodsMoList = new ArrayList<>();
        for (MoGroup moGroup : detailSpecAdapter.getData()) {
            for (Mo specBean : moGroup.getItemMoList()) {
                if (specBean.isSelect()) {
                    itemGoodsMoList.add(new CartMo(currentGoods.getMcID(), specBean.getName(), specBean.getOrderNo(),
                            specBean.getAddPr(), specBean.getAddPrType(), currentGoods.getShopCode(), currentGoods.getUpdatedDate(),
                            moGroup.getGroupID(), currentGoods.getCreatedDate(), 1, specBean.getMoID()));
                    addPr += specBean.getAddPr();
                }
            }
        }
        // Without a cup spec the snapshot uses unit ID 0, and the summed price is not set on it.
        if (currentCupSpec == null) {
            EventBus.getDefault().post(new CartSnapshot(groupPosition, goodsPosition, 0L, itemGoodsMoList));
        } else {
            CartSnapshot cartSnapshot = new CartSnapshot(groupPosition, goodsPosition, currentCupSpec.getRealUnID(), itemGoodsMoList);
            cartSnapshot.setAddPrice(addPr);
            EventBus.getDefault().post(cartSnapshot);
        }
        LayoutUtils.close(layout);
    }

    /**
     * Resets the scroll so each opened goods starts at the top; the positions are read only on
     * confirm, so storing them after the fill is enough.
     */
    public void openGoodsDetail(GoodsGetTcResponse.TcGrpItem currentGoods, int groupPosition, int goodsPosition) {
        executeGoodsDetailData(currentGoods);
        ll_goods_detail_spec.scrollTo(0, 0);
        this.groupPosition = groupPosition;
        this.goodsPosition = goodsPosition;
    }

    /**
     * For every cup spec, sorts in place its option groups and then each group's options by
     * ascending order number; for example, groups with orderNo 3, 1, 2 become 1, 2, 3.
     */
    private void executeGoodsDetailData(GoodsGetTcResponse.TcGrpItem currentGoods) {
        this.currentGoods = currentGoods;
        List<UnLst> specBeans = currentGoods.getUnLst();
        if (specBeans != null && specBeans.size() > 0) {
            for (UnLst specBean : specBeans) {
                List<MoGroup> groupBeans = specBean.getItemMoGroupList();
                if (groupBeans == null) {
                    continue;
                }
                Collections.sort(groupBeans, new Comparator<MoGroup>() {
                    @Override
                    public int compare(MoGroup o1, MoGroup o2) {
                        return o1.getOrderNo() - o2.getOrderNo();
                    }
                });
                for (MoGroup groupBean : groupBeans) {
                    List<Mo> specBeanList = groupBean.getItemMoList();
                    if (specBeanList == null) {
                        continue;
                    }
                    Collections.sort(specBeanList, new Comparator<Mo>() {
                        @Override
                        public int compare(Mo o1, Mo o2) {
                            return o1.getOrderNo() - o2.getOrderNo();
                        }
                    });
                }
            }
            // The cup list is shown and refilled only when specs exist; an empty list leaves both
            // as they were here, and fillGoodsDetailView then removes the header.
            cupSpecLayout.setVisibility(VISIBLE);
            cupSpecAdapter.setNewData(specBeans);
        }

        // A single cup spec with no option groups leaves nothing to choose, so the header is
        // hidden.
        if (specBeans == null) {
            cupSpecLayout.setVisibility(GONE);
        } else if (specBeans.size() == 1) {
            List<MoGroup> groupBeans = specBeans.get(0).getItemMoGroupList();
            if (groupBeans == null || groupBeans.size() == 0) {
                cupSpecLayout.setVisibility(GONE);
            }
        }

        fillGoodsDetailView(currentGoods);
    }

    private void fillGoodsDetailView(GoodsGetTcResponse.TcGrpItem currentGoods) {
        tv_goods_detail_add_cart.setText("确定");
        Picture picture = currentGoods.getPicture();
        // Without a picture an empty URL is loaded; the square default image serves as both the
        // placeholder and the error image.
        String imgUrl = picture != null ? picture.getPicUrl() : "";
        Glide.with(getContext()).load(imgUrl).placeholder(R.drawable.image_default_square).error(R.drawable.image_default_square).into(ivGoodsDetailImg);
        tvGoodsDetailName.setText(currentGoods.getName());

        List<UnLst> cupSpecList = currentGoods.getUnLst();
        if (cupSpecList != null && cupSpecList.size() > 0) {
            // An earlier goods without cup specs may have removed the header, so it is added again
            // when missing.
            if (detailSpecAdapter.getHeaderLayoutCount() == 0) {
                detailSpecAdapter.addHeaderView(cupSpecLayout);
            }
            // Uses the cup adapter's current selection index, which this method does not reset, to
            // choose which spec's groups to show.
            currentCupSpec = cupSpecList.get(cupSpecAdapter.getSelectedIndex());
            detailSpecAdapter.setNewData(currentCupSpec.getItemMoGroupList());
        } else {
            currentCupSpec = null;
            // With no cup specs the header is removed and the option list is emptied.
            detailSpecAdapter.removeAllHeaderView();
            detailSpecAdapter.setNewData(new ArrayList<>());
        }
        LayoutUtils.open(layout);

    }

}
