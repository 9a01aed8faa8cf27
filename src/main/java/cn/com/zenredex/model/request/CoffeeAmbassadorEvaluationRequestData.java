/*
 * Request data for rating a barista, holding a url, the barista id and two scores, with getters
 * and setters for each.
 */
package cn.com.zenredex.model.request;

import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;

public class CoffeeAmbassadorEvaluationRequestData extends OpenAPIREQUEST_DATA {
	/**
	 * Takes all four values in one call; the order is url, baristaId, evaluateTaste,
	 * evaluateService, and since every parameter is a String, swapped arguments still compile.
	 */
	public CoffeeAmbassadorEvaluationRequestData(String url,String baristaId,String evaluateTaste,String evaluateService) {
		this.url = url;
		this.baristaId = baristaId;
		this.evaluateTaste = evaluateTaste;
		this.evaluateService = evaluateService;
	}

	String url;

	String baristaId;// 咖啡大使id
	/**
	 * Held as a String with no range check here, so a value outside 1 to 5 passes through
	 * unchanged.
	 */
	String evaluateTaste;// 口味推荐评分（1,2,3,4,5）
	String evaluateService;// 服务态度评分（1,2,3,4,5）
	public String getBaristaId() {
		return baristaId;
	}

	public String getEvaluateService() {
		return evaluateService;
	}

	public String getEvaluateTaste() {
		return evaluateTaste;
	}

	public String getUrl() {
		return url;
	}

	public void setBaristaId(String baristaId) {
		this.baristaId = baristaId;
	}

	public void setEvaluateService(String evaluateService) {
		this.evaluateService = evaluateService;
	}

	public void setEvaluateTaste(String evaluateTaste) {
		this.evaluateTaste = evaluateTaste;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
