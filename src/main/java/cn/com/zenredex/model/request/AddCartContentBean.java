/*
 * Describes goods being added to a cart: the outer bean only wraps a list of GoodsListBean
 * entries, and each entry carries goods, cup, set-meal, price and spec data plus its own list of
 * GoodsSpecBean option choices. The outer list starts null until setGoods_list is called. Each
 * entry's goods_spec starts as an empty ArrayList and its skuId as an empty string, so reading
 * those before any setter does not give null. Prices are doubles, while quantity and index are
 * Strings that a caller must parse before doing arithmetic with them.
 */
package cn.com.zenredex.model.request;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入购物车的商品属性
 *
 */
public class AddCartContentBean {
	/**
	 * No initializer, so getGoods_list returns null until a list is set.
	 */
	private List<GoodsListBean> goods_list;//商品列表

	/**
	 * Returns the stored list reference, so items the caller adds or removes change this bean
	 * directly.
	 */
	public List<GoodsListBean> getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(List<GoodsListBean> goods_list) {
		this.goods_list = goods_list;
	}

	/**
	 * One goods line in the cart request; it holds plain values and does no price or quantity math
	 * itself.
	 */
	public static class GoodsListBean {

		private String cupName; //杯子名称
		private double cupPrice; //杯子金额
		private String cupType; //杯子类型
		private String goodsId;
		private String goodsName;//商品名称
		/**
		 * Kept as a String like quantity, so a count such as "2" must be parsed by whoever uses
		 * it.
		 */
		private String index; //商品选择数量
		private String picUrl;
		private double price;//套餐价格
		private String quantity;//数量
		private double selectMatchingPrice;//搭配金额
		private String setMealId;//套餐ID
		private String specName;//规格名称
		/**
		 * Initialized empty so callers can add spec entries at once; setGoods_spec replaces the
		 * reference and can put null back.
		 */
		private List<GoodsSpecBean> goods_spec = new ArrayList<>();

		/**
		 * Defaults to an empty string rather than null, so a line that never had a SKU set still
		 * returns a non-null value.
		 */
		private String skuId = "";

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

		/**
		 * Returns the live list, not a copy; edits through it affect this entry.
		 */
		public List<GoodsSpecBean> getGoods_spec() {
			return goods_spec;
		}

		public String getIndex() {
			return index;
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

		public double getSelectMatchingPrice() {
			return selectMatchingPrice;
		}

		public String getSetMealId() {
			return setMealId;
		}

		public String getSkuId() {
			return skuId;
		}

		public String getSpecName() {
			return specName;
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

		/**
		 * Stores the given reference as is, with no copy or null check.
		 */
		public void setGoods_spec(List<GoodsSpecBean> goods_spec) {
			this.goods_spec = goods_spec;
		}

		public void setIndex(String index) {
			this.index = index;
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

		public void setSelectMatchingPrice(double selectMatchingPrice) {
			this.selectMatchingPrice = selectMatchingPrice;
		}

		public void setSetMealId(String setMealId) {
			this.setMealId = setMealId;
		}

		public void setSkuId(String skuId) {
			this.skuId = skuId;
		}

		public void setSpecName(String specName) {
			this.specName = specName;
		}

		/**
		 * One chosen option for a goods line; price1 is text while selectIndex is numeric, so they
		 * need different handling by callers.
		 */
		public static class GoodsSpecBean {
			private String modiCode;
			private String modiDept;
			private String modiName1;
			private String modiName2;
			private String modiName3;
			private String modiType;
			private String price1;
			/**
			 * Primitive int, so it reads 0 until set.
			 */
			private int selectIndex;
			private String seqNo;
			private String sheetId;
			private String shopId;

			public String getModiCode() {
				return modiCode;
			}

			public String getModiDept() {
				return modiDept;
			}

			public String getModiName1() {
				return modiName1;
			}


			public String getModiName2() {
				return modiName2;
			}

			public String getModiName3() {
				return modiName3;
			}

			public String getModiType() {
				return modiType;
			}

			public String getPrice1() {
				return price1;
			}

			public int getSelectIndex() {
				return selectIndex;
			}

			public String getSeqNo() {
				return seqNo;
			}

			public String getSheetId() {
				return sheetId;
			}

			public String getShopId() {
				return shopId;
			}

			public void setModiCode(String modiCode) {
				this.modiCode = modiCode;
			}

			public void setModiDept(String modiDept) {
				this.modiDept = modiDept;
			}

			public void setModiName1(String modiName1) {
				this.modiName1 = modiName1;
			}

			public void setModiName2(String modiName2) {
				this.modiName2 = modiName2;
			}

			public void setModiName3(String modiName3) {
				this.modiName3 = modiName3;
			}

			public void setModiType(String modiType) {
				this.modiType = modiType;
			}

			public void setPrice1(String price1) {
				this.price1 = price1;
			}

			public void setSelectIndex(int selectIndex) {
				this.selectIndex = selectIndex;
			}

			public void setSeqNo(String seqNo) {
				this.seqNo = seqNo;
			}

			public void setSheetId(String sheetId) {
				this.sheetId = sheetId;
			}

			public void setShopId(String shopId) {
				this.shopId = shopId;
			}
		}
	}
}
