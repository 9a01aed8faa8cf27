/*
 * Drives a pop-up panel for one goods item: the user picks a cup spec, ticks options grouped under
 * it, sets a quantity of 1 to 15, and either adds the result to the cart or replaces an existing
 * cart entry. initView must run first; openGoodsDetail then prepares a new addition, while
 * changeCartDetail prepares an edit with the entry's spec and options preselected. The add
 * button's tag records the mode. checkedCupSpec, goodsCount and the options' own select flags are
 * the shared state read by the price calculation and the request builder.
 */
package cn.com.zenredex.views.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import cn.com.zenredex.adapter.store.GoodsLabelAdapter;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.CartAddRequest;
import cn.com.zenredex.api.request.CartDelRequest;
import cn.com.zenredex.api.request.goods.CartMo;
import cn.com.zenredex.api.response.CartListResponse;
import cn.com.zenredex.api.response.GoodsGetResponse;
import cn.com.zenredex.api.response.goods.Mo;
import cn.com.zenredex.api.response.goods.MoGroup;
import cn.com.zenredex.api.response.goods.Picture;
import cn.com.zenredex.api.response.goods.UnLst;
import cn.com.zenredex.event.EventMessage;
import cn.com.zenredex.event.PriceWrapper;
import cn.com.zenredex.util.AddCartHelper;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.GoodsUtil;
import cn.com.zenredex.util.LayoutUtils;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.views.MaxHeightScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailLayout extends FrameLayout implements View.OnClickListener {
    public static final String OPEN_TYPE_GOODS = "GOODS";
    public static final String OPEN_TYPE_MEAL = "MEAL";
    private MaxHeightScrollView ll_goods_detail_spec;
    private ImageButton iv_goods_detail_add;
    private ImageButton iv_goods_detail_reduce;
    private TextView tv_goods_detail_add_cart;
    private ImageView iv_goods_detail_close;
    private FrameLayout fl_goods_detail_content;
    private RecyclerView rv_labels;
    private ImageView ivGoodsDetailImg;
    private TextView tvGoodsDetailName;
    private RecyclerView rvGoodsDetailSpecContent;
    private TextView tvGoodsDetailNum;
    private TextView tvGoodsDetailPrice;
    private ConstraintLayout layout;
    private GoodsLabelAdapter labelAdapter;
    private View cupSpecLayout;
    private GoodsDetailSpecAdapter detailSpecAdapter;
    private GoodsDetailCupSpecAdapter cupSpecAdapter;
    /**
     * 当前选择的杯型
     */
    private UnLst checkedCupSpec;
    /**
     * The buttons keep this between 1 and 15; each open resets it to 1, or to the entry's quantity
     * when editing.
     */
    private int goodsCount = 1;
    // 商品的总价
    private double sumPrice;
    /**
     * Unit price of one item with its ticked options, filled by calculateGoodsPrice and sent as
     * the request's price.
     */
    private double price;
    private GoodsGetResponse currentGoods;
    /**
     * Id of the cart entry being edited, sent with the delete request; only changeCartDetail sets
     * it.
     */
    private String id = "";
    // 购物车中的商品
    private CartListResponse cartGoods;
    // 当前购物车中商品总数
    private int totalQuantity;

    public GoodsDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run once before either open method. The cup spec picker is inflated on its own and
     * added as the header of the option group list, so it scrolls with the groups; its inner
     * RecyclerView is looked up inside that inflated view, not in this layout.
     */
    public void initView() {
        ll_goods_detail_spec = findViewById(R.id.ll_goods_detail_spec);
        iv_goods_detail_add = findViewById(R.id.iv_goods_detail_add);
        iv_goods_detail_reduce = findViewById(R.id.iv_goods_detail_reduce);
        tv_goods_detail_add_cart = findViewById(R.id.tv_goods_detail_add_cart);
        iv_goods_detail_close = findViewById(R.id.iv_goods_detail_close);
        fl_goods_detail_content = findViewById(R.id.fl_goods_detail_content);
        rv_labels = findViewById(R.id.rv_labels);
        ivGoodsDetailImg = findViewById(R.id.iv_goods_detail_img);
        tvGoodsDetailName = findViewById(R.id.tv_goods_detail_name);
        rvGoodsDetailSpecContent = findViewById(R.id.rv_goods_detail_spec_content);
        tvGoodsDetailNum = findViewById(R.id.tv_goods_detail_num);
        tvGoodsDetailPrice = findViewById(R.id.tv_goods_detail_price);
        layout = findViewById(R.id.layout);
        rvGoodsDetailSpecContent.setLayoutManager(new LinearLayoutManager(getContext()));
        detailSpecAdapter = new GoodsDetailSpecAdapter(new ArrayList<>());
        rvGoodsDetailSpecContent.setAdapter(detailSpecAdapter);
        cupSpecLayout = View.inflate(getContext(), R.layout.item_goods_cup_spec, null);
        RecyclerView recycleCupSpec = cupSpecLayout.findViewById(R.id.rv_goods_detail_spec_content);
        recycleCupSpec.setLayoutManager(new FlexboxLayoutManager(getContext()));
        cupSpecAdapter = new GoodsDetailCupSpecAdapter(new ArrayList<>());
        recycleCupSpec.setAdapter(cupSpecAdapter);
        detailSpecAdapter.addHeaderView(cupSpecLayout);
        // label
        rv_labels.setLayoutManager(new FlexboxLayoutManager(getContext()));
        labelAdapter = new GoodsLabelAdapter(new ArrayList<>());
        rv_labels.setAdapter(labelAdapter);

        initListener();
    }


    private void initListener() {
        iv_goods_detail_add.setOnClickListener(this);
        iv_goods_detail_reduce.setOnClickListener(this);
        tv_goods_detail_add_cart.setOnClickListener(this);
        iv_goods_detail_close.setOnClickListener(this);
        fl_goods_detail_content.setOnClickListener(this);
        // onClick has no case for the root or the content frame, but giving them a listener makes
        // them clickable, so taps on them are consumed instead of reaching views behind the panel.
        setOnClickListener(this);

        cupSpecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a change of spec does anything: the option list is replaced with the new
                // spec's groups and the price is recalculated.
                if (cupSpecAdapter.getSelectedIndex() != position) {
                    cupSpecAdapter.setSelectedIndex(position);
                    cupSpecAdapter.notifyDataSetChanged();
                    checkedCupSpec = cupSpecAdapter.getData().get(position);
                    detailSpecAdapter.setNewData(checkedCupSpec.getItemMoGroupList());
                    calculateGoodsPrice();
                }
            }
        });
    }

    /**
     * The false tag tells onClick to add a new entry rather than edit one.
     */
    public void openGoodsDetail(GoodsGetResponse executeData, int totalQuantity) {
        executeGoodsDetailData(executeData);

        tv_goods_detail_add_cart.setText("加入购物车");
        tv_goods_detail_add_cart.setTag(false);
        ll_goods_detail_spec.scrollTo(0, 0);
        this.totalQuantity = totalQuantity;
    }

    /**
     * 处理商品详情
     */
    private void executeGoodsDetailData(GoodsGetResponse executeData) {
        this.currentGoods = executeData;
        List<UnLst> unLst = executeData.getUnLst();
        // With specs present the header is shown and loaded; with null it is hidden; with exactly
        // one spec that has no option groups it is hidden too, since there is nothing to choose.
        // An empty list leaves the previous visibility, but fillGoodsDetailView then removes the
        // header.
        if (unLst != null && unLst.size() > 0) {
            cupSpecLayout.setVisibility(VISIBLE);
            cupSpecAdapter.setNewData(unLst);
        }

        if (unLst == null) {
            cupSpecLayout.setVisibility(GONE);
        } else if (unLst.size() == 1) {
            List<MoGroup> moGroups = unLst.get(0).getItemMoGroupList();
            if (moGroups == null || moGroups.size() == 0) {
                cupSpecLayout.setVisibility(GONE);
            }
        }
        fillGoodsDetailView(executeData);
    }

    /**
     * 显示商品详情
     */
    private void fillGoodsDetailView(GoodsGetResponse goodsGetResponse) {

        tvGoodsDetailPrice.setVisibility(View.VISIBLE);
        tvGoodsDetailNum.setVisibility(View.VISIBLE);
        iv_goods_detail_reduce.setVisibility(View.VISIBLE);
        iv_goods_detail_add.setVisibility(View.VISIBLE);
        String picUrl = "";
        Picture picture = goodsGetResponse.getPicture();
        if (picture != null) {
            picUrl = picture.getPicUrl();
        }
        RequestBuilder requestOptions = Glide.with(getContext()).load(picUrl)
                .placeholder(R.mipmap.bg_product_empty)
                .error(R.mipmap.bg_product_empty);
        requestOptions.into(ivGoodsDetailImg);
        tvGoodsDetailName.setText(goodsGetResponse.getCustomName());


        List<UnLst> unLst = goodsGetResponse.getUnLst();
        if (unLst != null && unLst.size() > 0) {
            // Uses whatever index the spec adapter currently holds. The price shown here is that
            // spec's base price, before options and quantity.
            checkedCupSpec = unLst.get(cupSpecAdapter.getSelectedIndex());
            tvGoodsDetailPrice.setText("¥ " + GoodsUtil.formatPrice(checkedCupSpec.getUnPr()));
            detailSpecAdapter.setNewData(checkedCupSpec.getItemMoGroupList());
            // An earlier goods with no specs may have removed the header, so it is put back.
            if (detailSpecAdapter.getHeaderLayoutCount() == 0) {
                detailSpecAdapter.addHeaderView(cupSpecLayout);
            }
        } else {
            // With checkedCupSpec null, any attempt to add ends in the choose-spec warning.
            checkedCupSpec = null;
            detailSpecAdapter.removeAllHeaderView();
            detailSpecAdapter.setNewData(new ArrayList<>());
        }
        goodsCount = 1;
        tvGoodsDetailNum.setText(String.valueOf(goodsCount));
        LayoutUtils.open(layout);
        // getPlanNames must not return null; labels are shown only when there is at least one.
        List<String> planNames = goodsGetResponse.getPlanNames();
        if (planNames.size() > 0) {
            rv_labels.setVisibility(View.VISIBLE);
            labelAdapter.setNewData(planNames);
        } else {
            rv_labels.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goods_detail_add:
                // Going from 14 to 15 increments and warns on the same tap; later taps only warn.
                // Reduce works the same way at 1.
                if (goodsCount < 15) {
                    tvGoodsDetailNum.setText(String.valueOf(++goodsCount));
                    calculateGoodsPrice();
                }
                if (goodsCount == 15) {
                    PCCToastUtils.showWarning("商品数量不能超过15个");
                }
                break;
            case R.id.iv_goods_detail_reduce:
                if (goodsCount > 1) {
                    tvGoodsDetailNum.setText(String.valueOf(--goodsCount));
                    calculateGoodsPrice();
                }
                if (goodsCount == 1) {
                    PCCToastUtils.showWarning("不能再少了");
                }
                break;
            case R.id.tv_goods_detail_add_cart:
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    // The tag is set by openGoodsDetail or changeCartDetail, so one of them must
                    // run before this button is tapped. Edit mode checks the new choices before
                    // the old entry is deleted; removeCart then re-adds through
                    // requestAddCart(true), which runs the checks again.
                    boolean isEditCart = (boolean) tv_goods_detail_add_cart.getTag();
                    if (isEditCart) {
                        if (canAddCart(true)) {
                            removeCart();
                        }
                        return;
                    }
                    requestAddCart(false);
                }
                break;
            case R.id.iv_goods_detail_close:
                LayoutUtils.close(layout);
                break;
        }
    }

    /**
     * 移除购物车
     */
    private void removeCart() {
        // Only after the server accepts the delete is REMOVE_CART_GOODS posted with the old entry
        // and the new one sent. If the delete fails, a toast is shown and nothing is added.
        CartDelRequest cartDelRequest = new CartDelRequest(currentGoods.getShopCode(), CommonUtils.getUserID(), id);
        PCCAPI.getObjObservable(cartDelRequest, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) {
                        EventBus.getDefault().post(new EventMessage(EventMessage.Action.REMOVE_CART_GOODS, cartGoods));
                        requestAddCart(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        PCCToastUtils.showFail(throwable.getMessage());
                    }
                });
    }

    /**
     * The checks requestAddCart runs before sending. An edit runs them before deleting the old
     * entry, so the entry stays when the edited goods would be refused.
     */
    private boolean canAddCart(boolean isEditCart) {
        // The limit covers goods already in the cart, less the entry being edited, plus this
        // quantity. With 12 in the cart, adding 3 passes, but adding 4 makes 16 and is refused.
        int editedNum = isEditCart && cartGoods != null ? cartGoods.getNum() : 0;
        if (totalQuantity - editedNum + goodsCount > 15) {
            PCCToastUtils.showWarning("购物车商品数量不能超过15");
            return false;
        }
        // A group whose selfselect is 1 needs at least one option ticked; the first such group
        // without one stops the check and is named in the warning.
        for (MoGroup group : detailSpecAdapter.getData()) {
            int selectCount = 0;
            for (Mo mo : group.getItemMoList()) {
                if (mo.isSelect()) {
                    selectCount++;
                }
            }
            if (group.getSelfselect() == 1 && selectCount == 0) {
                PCCToastUtils.showWarning("请选择" + group.getGroupName());
                return false;
            }
        }
        // Builds a full request only to test it for null, which means no cup spec is chosen; the
        // call also refreshes price.
        if (createAddCartData() == null) {
            PCCToastUtils.showWarning(getContext().getString(R.string.please_choose_cup_spec));
            return false;
        }
        return true;
    }

    /**
     * 请求添加购物车
     */
    public void requestAddCart(boolean isEditCart) {
        if (!canAddCart(isEditCart)) {
            return;
        }
        CartAddRequest cartAddRequest = createAddCartData();

        // When AddCartHelper reports this request as contained, the method returns with no request
        // and no message.
        if (AddCartHelper.getInstance().contains(cartAddRequest)) {
            return;
        }

        PCCAPI.getObjObservable(cartAddRequest, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) {
                        // On success the panel closes and REFRESH_CART is posted; a failure only
                        // shows the error message and leaves the panel open.
                        if (isEditCart) {
                            PCCToastUtils.showSuccess("修改成功");
                        } else {
                            PCCToastUtils.showSuccess("添加购物车成功");
                        }
                        LayoutUtils.close(layout);
                        EventBus.getDefault().post(new EventMessage(EventMessage.Action.REFRESH_CART));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        PCCToastUtils.showFail(throwable.getMessage());
                    }
                });
    }

    /**
     * 封装数据
     */
    private CartAddRequest createAddCartData() {
        if (checkedCupSpec == null) {
            return null;
        }
        // Refreshes price so the request carries the unit price for the options ticked right now.
        calculateGoodsPrice();
        CartAddRequest request;
        Picture picture = currentGoods.getPicture();
        request = new CartAddRequest(
                CommonUtils.getUserID(),
                currentGoods.getShopCode(),
                currentGoods.getCode(),
                currentGoods.getMcID(),
                currentGoods.getType(),
                currentGoods.getName(),
                currentGoods.getCustomName(),
                picture == null ? "" : picture.getPicUrl(),
                currentGoods.getSaleType(),
                price,
                currentGoods.getBoxprice(),
                currentGoods.getUnitName(),
                currentGoods.getXsdFlg(),
                goodsCount,
                currentGoods.getBoxnum(),
                currentGoods.getItemID(),
                currentGoods.getRvFlg(),
                currentGoods.getItemClassIDs(),
                currentGoods.getStdPr(),
                currentGoods.getOrderMode(),
                currentGoods.getSaleLimitQty(),
                currentGoods.getMinordercount(),
                currentGoods.getMaxordercount(),
                checkedCupSpec.getUnPr(),
                checkedCupSpec.getUncode(),
                checkedCupSpec.getUnName());
        request.setClassIDs(currentGoods.getClassIDs());
        request.setGoodsId(currentGoods.getGoodsId());
        request.setTafilename(currentGoods.getTafilename());
        request.setGuqingFlg(currentGoods.getGuqingFlg());
        request.setIsSale(currentGoods.getIsSale());
        request.setUnID(checkedCupSpec.getUnID());
        // Joins item and unit into one key: real item id 1001 with unit id 3 gives 1001_3.
        request.setSkuId(currentGoods.getRealItemID_String() + "_" + checkedCupSpec.getUnID());
        // 获取当前选择的单位下的options
        List<MoGroup> moGroups = detailSpecAdapter.getData();
        // Each ticked option of the current spec's groups becomes one CartMo, in group order and
        // then option order.
        for (MoGroup moGroup : moGroups) {
            List<Mo> moList = moGroup.getItemMoList();
            for (Mo mo : moList) {
                if (mo.isSelect()) {
                    CartMo cartMo = new CartMo(currentGoods.getMcID(),
                            mo.getName(),
                            mo.getOrderNo(),
                            mo.getAddPr(),
                            mo.getAddPrType(),
                            currentGoods.getShopCode(),
                            currentGoods.getUpdatedDate(),
                            moGroup.getGroupID(),
                            currentGoods.getCreatedDate(),
                            currentGoods.getType(),
                            mo.getMoID());
                    request.addCartMo(cartMo);
                }

            }
        }
        return request;
    }

    /**
     * 计算商品价格:基础价格+附加条件价格
     */
    public void calculateGoodsPrice() {
        if (checkedCupSpec == null) {
            PCCToastUtils.showWarning(getContext().getString(R.string.please_choose_cup_spec));
            return;
        }
        if (detailSpecAdapter == null) {
            return;
        }
        // The spec's base price plus each ticked option's addPr gives the unit price, and the
        // label multiplies it by goodsCount. A base of 12.0 with options adding 2.0 and 1.5 and a
        // quantity of 3 gives a price of 15.5 and shows 46.5 as formatted by GoodsUtil.
        double extraPrice = 0;
        List<MoGroup> moGroup = detailSpecAdapter.getData();
        for (MoGroup group : moGroup) {
            List<Mo> itemMoList = group.getItemMoList();
            for (Mo mo : itemMoList) {
                if (mo.isSelect()) {
                    extraPrice += mo.getAddPr();
                }
            }
        }
        price = extraPrice + checkedCupSpec.getUnPr();
        sumPrice = goodsCount * price;
        tvGoodsDetailPrice.setText("¥ " + GoodsUtil.formatPrice(sumPrice));
    }

    public void close() {
        LayoutUtils.close(layout);
    }

    /**
     * The wrapper's contents are not read; any PriceWrapper event just recalculates from the
     * current selections. Because the subscription is sticky, the latest event is also delivered
     * as soon as this view registers with EventBus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onExtraPriceChange(PriceWrapper priceWrapper) {
        calculateGoodsPrice();
    }

    /**
     * The entry's custom name overwrites the one on the passed goods object.
     * executeGoodsDetailData runs first, so its reset of the quantity to 1 is then replaced by the
     * entry's quantity.
     */
    public void changeCartDetail(GoodsGetResponse goodsGetResponse, CartListResponse cartListResponse, int totalQuantity) {
        goodsGetResponse.setCustomName(cartListResponse.getCustomName());
        executeGoodsDetailData(goodsGetResponse);
        this.cartGoods = cartListResponse;
        tv_goods_detail_add_cart.setText("确认修改");
        tv_goods_detail_add_cart.setTag(true);
        // uncode must not be null. The spec whose uncode matches is selected; if none matches, the
        // first spec is used, which requires a non-empty spec list.
        String uncode = cartListResponse.getUncode();
        id = cartListResponse.getId();
        goodsCount = cartListResponse.getNum();
        tvGoodsDetailNum.setText(String.valueOf(goodsCount));
        List<UnLst> data = cupSpecAdapter.getData();
        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            if (uncode.equals(data.get(i).getUncode())) {
                index = i;
                break;
            }
        }
        // 杯型选中
        cupSpecAdapter.setSelectedIndex(index);
        cupSpecAdapter.notifyDataSetChanged();
        checkedCupSpec = cupSpecAdapter.getData().get(index);
        List<MoGroup> itemMoGroupList = checkedCupSpec.getItemMoGroupList();
        List<CartMo> cartMos = cartListResponse.getCartMosList();
        // Restores the entry's options: each cart option ticks the first option in the chosen spec
        // with the same group ID and option ID, then moves on to the next cart option, and
        // unmatched ones are skipped. The flags are set on the spec's own objects before they
        // reach the adapter, so the list shows them ticked.
        nextCartMo:
        for (CartMo cartMo : cartMos) {
            List<MoGroup> moGroups = checkedCupSpec.getItemMoGroupList();
            for (MoGroup moGroup : moGroups) {
                if (moGroup.getGroupID() == cartMo.getGroupID()) {
                    List<Mo> mos = moGroup.getItemMoList();
                    for (Mo mo : mos) {
                        if (mo.getMoID() == cartMo.getMoID()) {
                            mo.setSelect(true);
                            continue nextCartMo;
                        }
                    }
                }
            }
        }
        detailSpecAdapter.setNewData(itemMoGroupList);
        calculateGoodsPrice();
        // scrollview 滚动到顶部
        ll_goods_detail_spec.scrollTo(0, 0);
        // A later confirm subtracts this entry's quantity from this total: with 10 in the cart
        // including this entry's 4, changing it to 6 gives 12, within the limit.
        this.totalQuantity = totalQuantity;
    }
}
