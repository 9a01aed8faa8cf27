/*
 * Logout request holding an access token and an optional url, with two constructors and accessors
 * for both values.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

/*********************************************************
 *
 * @desc 请求对象
 **********************************************************/
public class RequestLogoutBean extends OpenAPIREQUEST_DATA {

	/**
	 * Leaves url null until setUrl or the two-argument constructor supplies it.
	 */
	public RequestLogoutBean(String accessoken) {
		this.accessoken = accessoken;
	}

	public String getAccessoken() {
		return accessoken;
	}

	public String getUrl() {
		return url;
	}

	public void setAccessoken(String accessoken) {
		this.accessoken = accessoken;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Sets both the token and the url in one call.
	 */
	public RequestLogoutBean(String accessoken, String url) {
		this.accessoken = accessoken;
		this.url = url;
	}

	private String accessoken;
	private String url;



}
