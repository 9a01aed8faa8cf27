/*
 * Order-cancel request carrying the order number and a cancel reason; both are private with no
 * accessors, so the constructor is the only way to set them.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/*********************************************************
 *
 * @desc 请求对象
 **********************************************************/
public class OrderCancelRequestBean extends OpenAPIREQUEST_DATA {

	/**
	 * Argument order is orderNo, then cancelReason.
	 */
	public OrderCancelRequestBean(String orderNo, String cancelReason) {
		this.orderNo = orderNo;
		this.cancelReason = cancelReason;
	}

	private String orderNo;
	private String cancelReason;


}
