/*
 * Request carrying a single order number, set in the constructor.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/*********************************************************
 *
 * @desc 请求对象
 **********************************************************/
public class OrderInvoiceRequestBean extends OpenAPIREQUEST_DATA {

	public OrderInvoiceRequestBean(String orderno) {
		this.orderno = orderno;
	}

	/**
	 * Lower-case orderno here, while the order request beans below use orderNo.
	 */
	private String orderno;

}
