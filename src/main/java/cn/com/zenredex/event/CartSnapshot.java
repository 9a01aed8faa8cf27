package cn.com.zenredex.event;

import cn.com.zenredex.api.request.goods.CartMo;

import java.util.ArrayList;
import java.util.List;

public class CartSnapshot {

    private double payPrice;

    private final List<CartMo> cartList = new ArrayList<>();

    private int shopId;
    private int totalCount;
    private long realUnID;

    /**
     * Copies cartList, so later changes to the caller's list don't show here; a null list throws.
     * ts is the realUnID of the cup size chosen, and payPrice stays 0 until set.
     */
    public CartSnapshot(int shopId, int totalCount, long ts, List<CartMo> cartList) {
        this.shopId = shopId;
        this.totalCount = totalCount;
        this.realUnID = ts;
        this.cartList.addAll(cartList);
    }

    public long getRealUnID() {
        return realUnID;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public List<CartMo> getCartList() {
        return cartList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getShopId() {
        return shopId;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    /**
     * The extra price of the chosen options; it is the same value as payPrice.
     */
    public void setAddPrice(double addPrice) {
        this.payPrice = addPrice;
    }

}
