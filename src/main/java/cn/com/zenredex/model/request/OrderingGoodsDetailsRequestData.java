/*
 * Request holding a type code, a store id and a goods code, all set once in the constructor with
 * no accessors.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class OrderingGoodsDetailsRequestData extends OpenAPIREQUEST_DATA {
	public OrderingGoodsDetailsRequestData(String typeCode,String shopId,String foodCode) {
		this.typeCode = typeCode;
		this.shopId = shopId;
		this.foodCode = foodCode;
	}
	String typeCode;
	String shopId;
	String foodCode;
}
