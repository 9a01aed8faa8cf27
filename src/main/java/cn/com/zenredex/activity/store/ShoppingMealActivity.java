/*
 * Shows a combo meal as a list of groups, collects the item chosen in each group, and adds the
 * combo to the cart or replaces an existing cart line with it. onCreate reads the launch extras
 * and loads either the combo by its ids or, when started from the cart, the goods behind a cart
 * line. bindTcData turns the response into list rows, and fillCartSelection replays the cart line
 * as CartSnapshot events. onDetailBack records each snapshot in the adapter's per-group FIFOQueue
 * and recomputes the price and thumbnails. The add button validates those queues, builds the
 * request from tcResponse and the queues, and in edit mode deletes the old line before adding.
 */
package cn.com.zenredex.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.store.MealGroupAdapter;
import cn.com.zenredex.adapter.store.SelectImgAdapter;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.CartDelRequest;
import cn.com.zenredex.api.request.CartTcAddRequest;
import cn.com.zenredex.api.request.GetGoodsByIdRequest;
import cn.com.zenredex.api.request.GoodsGetTcRequest;
import cn.com.zenredex.api.request.goods.CartMo;
import cn.com.zenredex.api.request.goods.CartTcItem;
import cn.com.zenredex.api.response.CartListResponse;
import cn.com.zenredex.api.response.GoodsGetTcResponse;
import cn.com.zenredex.api.response.goods.Mo;
import cn.com.zenredex.api.response.goods.MoGroup;
import cn.com.zenredex.api.response.goods.Picture;
import cn.com.zenredex.api.response.goods.UnLst;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.event.CartSnapshot;
import cn.com.zenredex.event.EventMessage;
import cn.com.zenredex.model.MealGoodsItem;
import cn.com.zenredex.util.AddCartHelper;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.FIFOQueue;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.views.MaxHeightScrollView;
import cn.com.zenredex.views.layout.GoodsDetailTCLayout;

import com.bumptech.glide.Glide;
import com.britevel.cre.frame.log.AppLog;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 套餐商品详情页
 */
public class ShoppingMealActivity extends BaseActivity {
    @BindView(R.id.rv_combo_goods)
    RecyclerView rvComboGoods;
    @BindView(R.id.tv_combo_detail_name)
    TextView tvComboDetailName;
    @BindView(R.id.tv_combo_detail_price)
    TextView tvComboDetailPrice;
    @BindView(R.id.iv_combo_detail_img)
    ImageView ivComboDetailImg;
    @BindView(R.id.rv_selected_img)
    RecyclerView rvSelectedImg;
    @BindView(R.id.view_combo_detail_selected_bg)
    View viewComboDetailSelectedBg;
    @BindView(R.id.view_combo_detail_selected_line)
    View viewComboDetailSelectedLine;
    @BindView(R.id.tv_combo_detail_add_cart)
    TextView tvComboDetailAddCart;
    @BindView(R.id.iv_combo_detail_close)
    ImageView ivComboDetailClose;
    @BindView(R.id.view_combo_detail_bg)
    QMUIFrameLayout viewComboDetailBg;
    @BindView(R.id.cl_goods_detail_content)
    ConstraintLayout clGoodsDetailContent;
    @BindView(R.id.view_goods_detail_line2)
    View viewGoodsDetailLine2;
    @BindView(R.id.iv_goods_detail_img)
    ImageView ivGoodsDetailImg;
    @BindView(R.id.tv_goods_detail_name)
    TextView tvGoodsDetailName;
    @BindView(R.id.iv_goods_detail_close)
    ImageView ivGoodsDetailClose;
    @BindView(R.id.ll_goods_detail_spec)
    MaxHeightScrollView llGoodsDetailSpec;
    @BindView(R.id.view_goods_detail_line3)
    View viewGoodsDetailLine3;
    @BindView(R.id.tv_goods_detail_add_cart)
    TextView tvGoodsDetailAddCart;
    @BindView(R.id.view_goods_detail_bg)
    View viewGoodsDetailBg;
    @BindView(R.id.rv_goods_detail_spec_content)
    RecyclerView rvGoodsDetailSpecContent;
    /**
     * Opened by the list listener in initViews with the tapped item, its row position and its
     * index within the group.
     */
    @BindView(R.id.fl_goods_detail_content)
    GoodsDetailTCLayout flGoodsDetailContent;

    /**
     * Holds the rows built by bindTcData and, through getSelectMap and getQueue, one FIFOQueue of
     * selected item indexes per group row; onDetailBack, buildCartTcAddRequest and addToCart all
     * read these queues.
     */
    private MealGroupAdapter mealAdapter;
    /**
     * Thumbnails of the selected items, cut to at most two entries by onDetailBack.
     */
    private SelectImgAdapter imgAdapter;
    private String categoryType;
    private String id;
    /**
     * Sent with id and categoryType in GoodsGetTcRequest when no cartInfo is given.
     */
    private int tcId;
    /**
     * Cart item count passed by the caller; addToCart checks it against the limit of 15 for new
     * additions.
     */
    private int totalQuantity;
    /**
     * Non-null only when launched by startFromCart; it marks edit mode and supplies the shop code,
     * goods id, line id and quantity used by the load, delete and add requests.
     */
    private CartListResponse cartInfo;
    /**
     * Set by bindTcData; buildCartTcAddRequest and onDetailBack read it, so both need a finished
     * load.
     */
    private GoodsGetTcResponse tcResponse;
    /**
     * The combo's base price plus the extra price of every selected item, as recomputed by
     * onDetailBack and sent by buildCartTcAddRequest.
     */
    private double price;
    private Map<String, List<GoodsGetTcResponse.TcGrpItem>> tcGrpItemMap = new HashMap<>();

    /**
     * Appends two rows per group to the adapter's data and sorts each item's units, option groups
     * and options in ascending order. Example: groups A and B on an empty list give header A at 0,
     * A's items row at 1, header B at 2 and B's items row at 3; the type 2 positions 1 and 3 are
     * the row positions fillCartSelection posts and the adapter's queues are looked up by.
     */
    private void bindTcData(GoodsGetTcResponse response) {
        tcResponse = response;
        // The adapter's own list is appended to, so a second call adds all rows again.
        List<MealGoodsItem> list = mealAdapter.getData();
        List<GoodsGetTcResponse.TcGrp> tcGrpList = response.getTcGrpList();
        for (GoodsGetTcResponse.TcGrp tcGrp : tcGrpList) {
            // 分类
            MealGoodsItem group = new MealGoodsItem(tcGrp.getGrpName(), 1);
            // Type 1 row carries only the group name.
            list.add(group);
            // 具体商品
            list.add(new MealGoodsItem(tcGrp, 2));
            tcGrpItemMap.put(tcGrp.getId(), new ArrayList<>());

            for (GoodsGetTcResponse.TcGrpItem item : tcGrp.getTcGrpItem()) {
                List<UnLst> unLst = item.getUnLst();
                // An item without units is left as it is and gets no sorting.
                if (unLst == null) {
                    continue;
                }
                // Sorted in place on the item's own list, so the detail panel and
                // fillCartSelection see units in orderValue order.
                Collections.sort(unLst, new Comparator<UnLst>() {
                    @Override
                    public int compare(UnLst o1, UnLst o2) {
                        return o1.getOrderValue() - o2.getOrderValue();
                    }
                });
                for (UnLst cupUnit : unLst) {
                    List<MoGroup> moGroups = cupUnit.getItemMoGroupList();
                    if (moGroups == null) {
                        continue;
                    }
                    Collections.sort(moGroups, new Comparator<MoGroup>() {
                        @Override
                        public int compare(MoGroup o1, MoGroup o2) {
                            return o1.getOrderNo() - o2.getOrderNo();
                        }
                    });
                    // Option groups whose option list is null or empty are dropped from the unit,
                    // keeping the sorted order of the rest.
                    List<MoGroup> moGroupsAfter = new ArrayList<>();
                    for (MoGroup moGroup : moGroups) {
                        List<Mo> options = moGroup.getItemMoList();
                        if (options == null) {
                            continue;
                        }
                        if (options.size() == 0) {
                            continue;
                        }
                        moGroupsAfter.add(moGroup);
                    }
                    cupUnit.setItemMoGroupList(moGroupsAfter);

                    // This walks the unfiltered list, but the kept groups are the same objects, so
                    // their option lists come out sorted too.
                    for (MoGroup moGroup : moGroups) {
                        List<Mo> options = moGroup.getItemMoList();
                        if (options == null) {
                            continue;
                        }
                        Collections.sort(options, new Comparator<Mo>() {
                            @Override
                            public int compare(Mo o1, Mo o2) {
                                return o1.getOrderNo() - o2.getOrderNo();
                            }
                        });
                    }
                }
            }
        }
        mealAdapter.setNewData(list);

        tvComboDetailName.setText(response.getCustomName());
        Picture picture = response.getPicture();
        // A missing picture loads an empty url; icon_default_img is set as both placeholder and
        // error image.
        String url = picture != null ? picture.getPicUrl() : "";
        Glide.with(getActivityRef())
                .load(url)
                .placeholder(R.drawable.icon_default_img)
                .error(R.drawable.icon_default_img)
                .into(ivComboDetailImg);
        // Price starts at the combo's base price; onDetailBack adds the selected items' extras on
        // top.
        price = response.getTcPr();
        tvComboDetailPrice.setText("¥ " + price);
    }

    /**
     * Replays a cart line onto the freshly bound rows: for each cart item it finds the type 2 row
     * with the same grpID, the item with the same itemID, the unit with the same uncode and the
     * options with the same group and mo ids, then posts a CartSnapshot, the event type
     * onDetailBack receives, as if the user had chosen it. Needs bindTcData to have run and
     * cartInfo to be non-null.
     */
    private void fillCartSelection() {
        CartSnapshot snapshot;
        // After a cart item is matched, continue cartLoop skips the remaining rows, so each cart
        // item posts at most one snapshot and an unmatched one posts none.
        cartLoop:
        for (CartTcItem cartTcItem : cartInfo.getCartTcItemList()) {
            for (int i = 0; i < mealAdapter.getData().size(); i++) {
                MealGoodsItem mealGoodsItem = mealAdapter.getData().get(i);
                if (mealGoodsItem.getItemType() != 2) {
                    continue;
                }
                GoodsGetTcResponse.TcGrp tcGrp = mealGoodsItem.getTcGrp();
                if (cartTcItem.getGrpID() != tcGrp.getGrpID()) {
                    continue;
                }
                List<GoodsGetTcResponse.TcGrpItem> tcGrpItem = tcGrp.getTcGrpItem();
                // Reset for each row, this sums only the addPr of the options matched below.
                double payPrice = 0;
                for (int j = 0; j < tcGrpItem.size(); j++) {
                    GoodsGetTcResponse.TcGrpItem item = tcGrpItem.get(j);
                    if (cartTcItem.getItemID() != item.getItemID()) {
                        continue;
                    }
                    UnLst cupUnit = null;
                    // The unit whose uncode equals the cart's is marked default (1) and every
                    // other unit 0; with several matches the last becomes cupUnit. A null unit
                    // list is treated as empty.
                    for (UnLst unit : item.getUnLst() == null ? Collections.<UnLst>emptyList() : item.getUnLst()) {
                        if (cartTcItem.getUncode().equals(unit.getUncode())) {
                            unit.setIsDefult(1);
                            cupUnit = unit;
                        } else {
                            unit.setIsDefult(0);
                        }
                    }

                    if (cupUnit != null) {
                        // Once an option matches, continue moLoop moves on to the next cart
                        // option, so each cart option selects at most one option. Example: two
                        // cart options matching options with addPr 2 and 3 give payPrice 5.
                        moLoop:
                        for (CartMo cartMo : cartTcItem.getCartMosList()) {
                            List<MoGroup> moGroupList = cupUnit.getItemMoGroupList();
                            for (MoGroup moGroup : moGroupList) {
                                if (moGroup.getGroupID() != cartMo.getGroupID()) {
                                    continue;
                                }
                                List<Mo> options = moGroup.getItemMoList();

                                for (Mo option : options) {
                                    if (option.getMoID() == cartMo.getMoID()) {
                                        option.setSelect(true);
                                        payPrice += option.getAddPr();
                                        continue moLoop;
                                    }
                                }
                            }
                        }
                    }
                    // Carries the row position i, the item index j, the matched unit's realUnID or
                    // -1 when no unit matched, and the cart's option list. Example: item 0 of row
                    // 3 makes onDetailBack read row 3 and select item 0 in that row's queue.
                    snapshot = new CartSnapshot(i, j, cupUnit == null ? -1L : cupUnit.getRealUnID(), cartTcItem.getCartMosList());
                    snapshot.setPayPrice(payPrice);
                    EventBus.getDefault().post(snapshot);
                    continue cartLoop;
                }
            }
        }
        // Logged once after the loop ends, whether or not any cart item matched.
        AppLog.error("fillCartInfo");
    }

    /**
     * 加载套餐信息
     */
    private void loadTcGoods() {
        // New-combo path: loads by tcId, id and categoryType, showing the loading dialog on
        // subscribe; a failure shows the message and closes the screen.
        PCCAPI.getObjObservable(new GoodsGetTcRequest(tcId, id, categoryType),
                GoodsGetTcResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showLoadingDialog();
                    }
                })
                .subscribe(new Consumer<GoodsGetTcResponse>() {
                    @Override
                    public void accept(GoodsGetTcResponse response) {
                        dismissProgressDialog();
                        bindTcData(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        PCCToastUtils.showFail(throwable.getMessage());
                        dismissProgressDialog();
                        finish();
                    }
                });
    }

    /**
     * 加载商品详情
     */
    private void loadCartGoods() {
        // Edit path: loads the goods of the cart line by its shop code and goods id.
        PCCAPI.getObjObservable(new GetGoodsByIdRequest(cartInfo.getShopCode(), cartInfo.getGoodsId()),
                GoodsGetTcResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showLoadingDialog();
                    }
                })
                .subscribe(new Consumer<GoodsGetTcResponse>() {
                    @Override
                    public void accept(GoodsGetTcResponse response) {
                        // The cart line's custom name replaces the one in the response before it
                        // is shown.
                        response.setCustomName(cartInfo.getCustomName());
                        dismissProgressDialog();
                        bindTcData(response);
                        // Must follow bindTcData, since it searches the rows that call creates.
                        fillCartSelection();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        PCCToastUtils.showFail(throwable.getMessage());
                        dismissProgressDialog();
                        finish();
                    }
                });
    }

    /**
     * Must run before either load starts, because bindTcData writes into mealAdapter.
     */
    private void initViews() {
        rvComboGoods.setLayoutManager(new LinearLayoutManager(getActivityRef()));
        mealAdapter = new MealGroupAdapter(new ArrayList<>());
        rvComboGoods.setAdapter(mealAdapter);
        mealAdapter.setListener(new MealGroupAdapter.OnGoodsSelectListener() {
            @Override
            public void onClick(int pos, int position) {
                MealGoodsItem goodsItem = mealAdapter.getData().get(pos);
                GoodsGetTcResponse.TcGrpItem item = goodsItem.getTcGrp().getTcGrpItem().get(position);
                flGoodsDetailContent.openGoodsDetail(item, pos, position);
            }
        });
        rvComboGoods.addItemDecoration(new com.oushangfeng.pinnedsectionitemdecoration.a.b(1).g());

        flGoodsDetailContent.initView();

        imgAdapter = new SelectImgAdapter(new ArrayList<>());
        rvSelectedImg.setAdapter(imgAdapter);
    }

    /**
     * 删除购物车项
     */
    private void deleteCartItem() {
        // In edit mode, the old cart line is deleted first, and the rebuilt combo is added only
        // after the delete request emits. The cart forgets the deleted line first, so the add
        // does not match it and become an edit of a line that is gone.
        PCCAPI.getObjObservable(
                new CartDelRequest(cartInfo.getShopCode(), CommonUtils.getUserID(), cartInfo.getId()),
                String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        EventBus.getDefault().post(
                                new EventMessage(EventMessage.Action.REMOVE_CART_GOODS, cartInfo));
                        addToCart(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        PCCToastUtils.showFail(throwable.getMessage());
                    }
                });
    }

    /**
     * Launch for a new combo; without a cartInfo extra onCreate loads by tcId, id and categoryType
     * and labels the button for adding.
     */
    public static void start(Activity activity, String id, int tcId, String categoryType, int quantity) {
        Intent intent = new Intent(activity, ShoppingMealActivity.class);
        intent.putExtra("categoryType", categoryType);
        intent.putExtra("id", id);
        intent.putExtra("tcId", tcId);
        intent.putExtra("totalQuantity", quantity);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
    }

    /**
     * Launch for editing a cart line; no categoryType extra is set, and the cartInfo extra
     * switches onCreate to the edit path.
     */
    public static void startFromCart(Activity activity, int quantity, CartListResponse response) {
        Intent intent = new Intent(activity, ShoppingMealActivity.class);
        intent.putExtra("id", response.getId());
        intent.putExtra("tcId", response.getTcID());
        intent.putExtra("totalQuantity", quantity);
        intent.putExtra("cartInfo", response);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
    }

    /**
     * Builds the add request from tcResponse plus one CartTcItem per selected item. The quantity
     * is 1 for a new combo and the cart line's num when editing.
     */
    public CartTcAddRequest buildCartTcAddRequest() {
        Picture picture = tcResponse.getPicture();
        CartTcAddRequest request = new CartTcAddRequest(tcResponse.getShopCode(), CommonUtils.getUserID(),
                tcResponse.getType(), cartInfo == null ? 1 : cartInfo.getNum(), tcResponse.getRealTcID_String() + "_-1",
                tcResponse.getMcID(), tcResponse.getCode(), tcResponse.getClassIDs(), tcResponse.getGoodsId(),
                tcResponse.getSaleType(), tcResponse.getXsdFlg(), tcResponse.getTcClassIDs(),
                tcResponse.getBoxnum(), tcResponse.getGuqingFlg(), tcResponse.getUnitName(),
                tcResponse.getTcPr(), tcResponse.getCustomName(), tcResponse.getBoxprice(),
                tcResponse.getRealTcID_String(), tcResponse.getName(), tcResponse.getIsSale(),
                tcResponse.getTcID(), picture == null ? "" : picture.getPicUrl());

        // Sorting the group row positions ascending makes the request list groups in the same
        // order as the screen.
        Map<Integer, FIFOQueue<Integer>> queueMap = mealAdapter.getSelectMap();
        // 选择项按key排序，key是分组在列表中的位置
        Set<Integer> keySet = queueMap.keySet();
        List<Integer> keyList = new ArrayList<>(keySet);
        Collections.sort(keyList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1 - o2;
            }
        });
        for (Integer key : keyList) {
            FIFOQueue<Integer> queue = queueMap.get(key);
            LinkedList<Integer> queueValues = queue.getDataList();
            // 选择项按商品在分组中的下标排序
            Collections.sort(queueValues, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return o1 - o2;
                }
            });
            // 获取每一个item要添加的值
            if (queueValues.size() <= 0) {
                continue;
            }
            MealGoodsItem mealGoodsItem = mealAdapter.getData().get(key);
            GoodsGetTcResponse.TcGrp tcGrp = mealGoodsItem.getTcGrp();
            // 获取每一个item要添加的值
            for (Integer value : queueValues) {
                GoodsGetTcResponse.TcGrpItem tcGrpItem = tcGrp.getTcGrpItem().get(value);
                UnLst cupUnit = null;
                // The unit is matched by the item's realUnID, which onDetailBack sets to the unit
                // chosen. If none matches, the unit fields on the cart item are left unset.
                for (UnLst unit : tcGrpItem.getUnLst() == null ? Collections.<UnLst>emptyList() : tcGrpItem.getUnLst()) {
                    if (tcGrpItem.getRealUnID() == unit.getRealUnID()) {
                        cupUnit = unit;
                        break;
                    }
                }
                Picture picture1 = tcGrpItem.getPicture();
                CartTcItem cartTcItem = new CartTcItem(tcGrpItem.getGrpID(), tcGrpItem.getShopCode(),
                        tcGrpItem.getMcID(), tcGrpItem.getUnid(), tcGrpItem.getCode(), tcGrpItem.getUnitName(),
                        tcGrpItem.getAddPr(), tcGrpItem.getRealItemID(), tcGrpItem.getRealUnID(),
                        tcGrpItem.getItemPr(), tcGrpItem.getUpdatedDate(), tcGrpItem.getIsSel(),
                        tcGrpItem.getXsdFlg(), tcGrpItem.getItemID(), tcGrpItem.getCreatedDate(),
                        tcGrpItem.getXdCount(), tcGrpItem.getName(), tcGrpItem.getTcID(),
                        tcGrpItem.getMrCount(), picture1 == null ? "" : picture1.getPicUrl(), 2,
                        tcGrp.getGrpName(), tcGrpItem.getRealItemID_String() + "_-1",
                        tcGrp.getGrpName());

                // 套餐项里面的某一个商品的某一个规格，添加的是规格参数，名字和现价
                if (cupUnit != null) {
                    cartTcItem.setUncode(cupUnit.getUncode());
                    cartTcItem.setUnPr(cupUnit.getUnPr());
                    cartTcItem.setUnID(cupUnit.getUnID());
                    cartTcItem.setUnName(cupUnit.getUnName());
                    // The sku id is the item's realItemID string directly followed by the unit's
                    // realUnID, with no separator.
                    cartTcItem.setSkuId(tcGrpItem.getRealItemID_String() + cupUnit.getRealUnID());
                }
                // The options stored on the item by onDetailBack go into the cart item.
                cartTcItem.getCartMosList().addAll(tcGrpItem.getCartMoList());
                request.addCartTcItem(cartTcItem);
            }
        }
        // Sends the total onDetailBack last computed, or the base price set by bindTcData when no
        // selection event has arrived.
        request.setPrice(price);
        return request;
    }

    public void addToCart(boolean isEdit) {
        // The limit is inclusive: 14 items already in the cart passes, and 15 is refused. An edit
        // keeps the line's quantity, which the total already counts.
        if (!isEdit && totalQuantity >= 15) {
            PCCToastUtils.showWarning("购物车商品数量不能超过15");
            return;
        }
        // 检查每个分组是否已选满
        List<MealGoodsItem> list = mealAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            MealGoodsItem mealGoodsItem = list.get(i);
            if (mealGoodsItem.getItemType() != 2) {
                continue;
            }
            GoodsGetTcResponse.TcGrp tcGrp = mealGoodsItem.getTcGrp();
            FIFOQueue queue = mealAdapter.getQueue(i);
            if (!queue.isFull()) {
                PCCToastUtils.showWarning("请选择" + tcGrp.getGrpName());
                return;
            }
        }
        // 构造加购请求
        CartTcAddRequest request = buildCartTcAddRequest();
        // When AddCartHelper reports the request as already contained, the screen closes without
        // sending it.
        if (AddCartHelper.getInstance().contains(request)) {
            finish();
            return;
        }
        PCCAPI.getObjObservable(request, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        PCCToastUtils.showSuccess(isEdit ? "修改成功" : "添加购物车成功");
                        // The refresh event is posted before the screen closes; on failure only
                        // the message is shown and the screen stays open.
                        EventBus.getDefault().post(new EventMessage(EventMessage.Action.REFRESH_CART));
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        PCCToastUtils.showFail(throwable.getMessage());
                    }
                });
    }

    /**
     * Every close path slides down, matching the slide-in set by start and startFromCart.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    /**
     * Views are bound and adapters built before either load starts, and the button's tag is set to
     * a Boolean that onViewClicked reads as the edit flag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isStatusBarFontDark = false;
        setContentView(R.layout.activity_shopping_combo);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        categoryType = intent.getStringExtra("categoryType");
        id = intent.getStringExtra("id");
        tcId = intent.getIntExtra("tcId", 0);
        totalQuantity = intent.getIntExtra("totalQuantity", 0);
        // Null when launched by start, which selects the new-combo path below.
        cartInfo = intent.getParcelableExtra("cartInfo");

        initViews();

        if (cartInfo == null) {
            loadTcGoods();
            // 为nulll，表示首次添加进购物车
            tvComboDetailAddCart.setTag(false);
            tvComboDetailAddCart.setText("加入购物车");
        } else {
            loadCartGoods();
            // 不为null，表示从购物车跳转过来的
            tvComboDetailAddCart.setTag(true);
            tvComboDetailAddCart.setText("确认修改");
        }
    }

    /**
     * Applies one selection: marks the item at index getTotalCount in row getShopId as selected,
     * stores its options, extra price and unit, and pushes the index into that row's queue. Then
     * it rebuilds the total and the thumbnail list from every queue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailBack(CartSnapshot snapshot) {
        MealGoodsItem goodsItem = mealAdapter.getData().get(snapshot.getShopId());
        List<GoodsGetTcResponse.TcGrpItem> list = goodsItem.getTcGrp().getTcGrpItem();
        FIFOQueue<Integer> queue = mealAdapter.getQueue(snapshot.getShopId());
        GoodsGetTcResponse.TcGrpItem item = list.get(snapshot.getTotalCount());
        item.setSelect(true);
        item.setCartMoList(snapshot.getCartList());
        // The item's addPr is replaced by the snapshot's payPrice, so the total below counts what
        // the snapshot carried.
        item.setAddPr(snapshot.getPayPrice());
        item.setRealUnID(snapshot.getRealUnID());
        // When add returns an earlier index, that item is marked unselected.
        Integer old = queue.add(snapshot.getTotalCount());
        if (old != null) {
            GoodsGetTcResponse.TcGrpItem oldItem = list.get(old);
            oldItem.setSelect(false);
            mealAdapter.notifyItemChanged(old);
        }

        mealAdapter.notifyItemChanged(snapshot.getShopId());

        List<SelectImgAdapter.ImgBean> beans = new ArrayList<>();
        // The total is rebuilt from the base price on every event, so a replaced selection is not
        // counted twice. Example: base 20 with selected extras 3 and 0 gives 23.
        price = tcResponse.getTcPr();
        Map<Integer, FIFOQueue<Integer>> queueMap = mealAdapter.getSelectMap();
        for (Integer key : queueMap.keySet()) {
            MealGoodsItem groupItem = mealAdapter.getData().get(key);
            GoodsGetTcResponse.TcGrp tcGrp = groupItem.getTcGrp();
            FIFOQueue<Integer> selectQueue = queueMap.get(key);
            LinkedList<Integer> positionList = selectQueue.getDataList();
            for (Integer position : positionList) {
                GoodsGetTcResponse.TcGrpItem cartItem = tcGrp.getTcGrpItem().get(position);
                price += cartItem.getAddPr();

                SelectImgAdapter.ImgBean imgBean = new SelectImgAdapter.ImgBean();
                imgBean.setImgUrl(cartItem.getPicture() == null ? "" : cartItem.getPicture().getPicUrl());
                beans.add(imgBean);
            }
        }
        // More than two selections keep only the first two images, and the second carries the full
        // count. Example: four selections show two images, the second with num 4.
        if (beans.size() > 2) {
            SelectImgAdapter.ImgBean b1 = beans.get(0);
            SelectImgAdapter.ImgBean b2 = beans.get(1);
            b2.setNum(beans.size());
            beans.clear();
            beans.add(b1);
            beans.add(b2);
        }
        imgAdapter.setNewData(beans);
        tvComboDetailPrice.setText("¥ " + price);
    }

    /**
     * Only the combo close and combo add buttons are handled; the other three bound ids fall
     * through to default and do nothing.
     */
    @OnClick({R.id.tv_goods_detail_add_cart, R.id.iv_combo_detail_close,
            R.id.fl_goods_detail_content, R.id.iv_goods_detail_close, R.id.tv_combo_detail_add_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_combo_detail_close:
                finish();
                break;

            case R.id.tv_combo_detail_add_cart:
                // The tag is the Boolean set in onCreate: true when the screen was opened from the
                // cart.
                boolean isEdit = (boolean) tvComboDetailAddCart.getTag();
                if (isEdit) {
                    // A group left short is named by addToCart, which refuses before the old
                    // line is deleted.
                    for (FIFOQueue<Integer> queue : mealAdapter.getSelectMap().values()) {
                        if (!queue.isFull()) {
                            addToCart(true);
                            return;
                        }
                    }
                    // With every queue full, the old line is deleted first; deleteCartItem calls
                    // addToCart(true) only after the delete succeeds.
                    deleteCartItem();
                } else {
                    // A new addition is checked against the cart limit and the group selections
                    // inside addToCart.
                    addToCart(false);
                }
                break;
            default:
                break;
        }
    }
}
