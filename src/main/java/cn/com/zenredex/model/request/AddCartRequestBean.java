/*
 * Flat add-to-cart request carrying one goods item's cup, price, quantity, set-meal, SKU and spec
 * data together with the store and user it belongs to. It holds the same goods fields as
 * AddCartContentBean.GoodsListBean and adds isPackage, name1, spec, storeId and userId. Unlike
 * that class, skuId here has no default and starts null, while spec defaults to an empty string.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/**
 * Plain holder with getters and setters; no field is validated or derived from another.
 */
public class AddCartRequestBean extends OpenAPIREQUEST_DATA {

	private String cupName; //杯子名字
	private double cupPrice; //杯子价格
	private String cupType; //杯子类型
	private String goodsId;
	private String goodsName;
	/**
	 * Stored as text, not boolean, so the caller decides which string values it writes here.
	 */
	private String isPackage;//是否是加入套餐
	private String name1;//商品规格选择，不传
	private String picUrl;
	private double price;//价格
	private String quantity;//数量
	private String setMealId;//套餐ID
	/**
	 * No default value, so it is null until setSkuId is called.
	 */
	private String skuId;
	/**
	 * Empty-string default means getSpec returns "" rather than null when the field is left unset.
	 */
	private String spec = "";//商品选择信息，不传
	private String specName;
	private String storeId;
	private String userId;

	public String getCupName() {
		return cupName;
	}

	public double getCupPrice() {
		return cupPrice;
	}

	public String getCupType() {
		return cupType;
	}


	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getIsPackage() {
		return isPackage;
	}

	public String getName1() {
		return name1;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public double getPrice() {
		return price;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getSetMealId() {
		return setMealId;
	}

	public String getSkuId() {
		return skuId;
	}

	public String getSpec() {
		return spec;
	}

	public String getSpecName() {
		return specName;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getUserId() {
		return userId;
	}

	public void setCupName(String cupName) {
		this.cupName = cupName;
	}

	public void setCupPrice(double cupPrice) {
		this.cupPrice = cupPrice;
	}

	public void setCupType(String cupType) {
		this.cupType = cupType;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setIsPackage(String isPackage) {
		this.isPackage = isPackage;
	}

	public void setName1(String name1) {
		this.name1 = name1;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}


	public void setPrice(double price) {
		this.price = price;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setSetMealId(String setMealId) {
		this.setMealId = setMealId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public void setSpecName(String specName) {
		this.specName = specName;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
