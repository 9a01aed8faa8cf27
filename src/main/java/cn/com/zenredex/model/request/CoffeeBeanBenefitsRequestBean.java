/*
 * Request carrying only a total fee as text, set once in the constructor.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class CoffeeBeanBenefitsRequestBean extends OpenAPIREQUEST_DATA {

	public CoffeeBeanBenefitsRequestBean(String totalFee) {
		this.totalFee=totalFee;
	}

	String totalFee;


}
