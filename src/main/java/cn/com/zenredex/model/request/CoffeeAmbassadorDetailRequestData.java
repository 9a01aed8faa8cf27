/*
 * Request data naming a url and a barista id for a detail lookup, with getters and setters for
 * both values.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class CoffeeAmbassadorDetailRequestData extends OpenAPIREQUEST_DATA {
	public CoffeeAmbassadorDetailRequestData(String url,String baristaId) {
		this.url = url;
		this.baristaId = baristaId;
	}
	/**
	 * Stored alongside the id and set by the caller through the constructor.
	 */
	String url;
	String baristaId;// 咖啡大使id
	public String getBaristaId() {
		return baristaId;
	}
	public String getUrl() {
		return url;
	}
	public void setBaristaId(String baristaId) {
		this.baristaId = baristaId;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
