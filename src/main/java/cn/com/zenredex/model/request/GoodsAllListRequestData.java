/*
 * Request carrying only a store id, which is set in the constructor and has no accessors.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class GoodsAllListRequestData extends OpenAPIREQUEST_DATA {
	public GoodsAllListRequestData(String shopId) {
		this.shopId = shopId;
	}

	String shopId;//门店id
}
