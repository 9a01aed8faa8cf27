/*
 * Request identifying a store, a goods item and a set meal. The three ids have no accessors, so
 * they are fixed by the constructor unless code in this package writes the fields.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/*********************************************************
 *
 * @desc 请求对象
 **********************************************************/
public class MealListRequestBean extends OpenAPIREQUEST_DATA {
	/**
	 * Argument order is shopId, foodCode, id; all three are Strings, so a swap still compiles.
	 */
	public MealListRequestBean(String shopId, String foodCode, String id) {
		this.shopId = shopId;
		this.foodCode = foodCode;
		this.id = id;
	}

	String shopId;//门店id
	String foodCode;//商品id
	String id;//套餐id
}
