/*
 * Request data holding a customer id, a mobile number and an account id, all set in the
 * constructor and readable and writable through accessors.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class MoveCouponRequestData extends OpenAPIREQUEST_DATA {
	private String customid;
	/**
	 * Field name starts with a capital M, unlike the other fields; the accessors still use
	 * getMobile and setMobile.
	 */
	private String Mobile;
	private String accountid;
	
	
	 /**
	  * Explicit super() runs the OpenAPIREQUEST_DATA constructor first, then the three fields are
	  * assigned in parameter order.
	  */
	 public MoveCouponRequestData(String customid,String Mobile, String accountid) {
		super();
		this.customid = customid;
		this.Mobile = Mobile;
		this.accountid = accountid;
	}
	public String getAccountid() {
		return accountid;
	}
	public String getCustomid() {
		return customid;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}
	public void setCustomid(String customid) {
		this.customid = customid;
	}
	public void setMobile(String Mobile) {
		this.Mobile = Mobile;
	}
}
