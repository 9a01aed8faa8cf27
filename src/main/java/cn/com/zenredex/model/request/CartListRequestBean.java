/*
 * Cart-list request keyed by user and store. Its fields have no accessors and are package-private,
 * so they are set through the constructors or directly from this package.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/*********************************************************
 *
 * @desc 请求对象
 **********************************************************/
public class CartListRequestBean extends OpenAPIREQUEST_DATA {
	/**
	 * Leaves isInvalid null; use the three-argument form to send that flag.
	 */
	public CartListRequestBean(String userId, String storeId) {
		this.userId = userId;
		this.storeId = storeId;
	}

	public CartListRequestBean(String userId, String storeId, String isInvalid) {
		this.userId = userId;
		this.storeId = storeId;
		this.isInvalid = isInvalid;
	}

	String userId;
	String storeId;
	String isInvalid;//是否包含无效商品 0 失效不包含 1 包含失效




}
