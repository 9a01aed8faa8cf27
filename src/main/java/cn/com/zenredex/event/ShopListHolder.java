/*
 * Event wrapping one ShopListResponse, passed in at construction and returned by getShopList.
 */
package cn.com.zenredex.event;

import cn.com.zenredex.api.response.ShopListResponse;

public class ShopListHolder {
    private ShopListResponse shopList;

    public ShopListHolder(ShopListResponse shopList) {
        this.shopList = shopList;
    }

    public ShopListResponse getShopList() {
        return shopList;
    }
}
