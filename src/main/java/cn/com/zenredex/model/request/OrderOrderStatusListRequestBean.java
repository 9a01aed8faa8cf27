/*
 * Request data holding a url and an order number, the same shape as OrderOneMoreOrderRequestBean,
 * with getters and setters for both values.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/*********************************************************
 *
 * @desc 请求对象
 **********************************************************/
public class OrderOrderStatusListRequestBean extends OpenAPIREQUEST_DATA {
	/**
	 * Both values are set here; the setters can replace them afterwards.
	 */
	public OrderOrderStatusListRequestBean(String url, String orderNo) {
		this.url = url;
		this.orderNo = orderNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getUrl() {
		return url;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	private String url;
	private String orderNo;// 订单号



}
