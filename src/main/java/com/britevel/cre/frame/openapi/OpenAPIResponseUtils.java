/*
 * Turns a raw OpenAPI reply into an OpenAPIRESPONSE and never throws. Any parsing failure becomes
 * a response with CODE_ERROR, an empty stamp and data, and the exception message as the
 * description.
 */
package com.britevel.cre.frame.openapi;

import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;

import org.json.JSONObject;

/**
 * OpenAPI请求的响应内容解析类
 *
 */
public class OpenAPIResponseUtils {
	
	/**
	 * 生成基本响应数据格式的未知错误信息
	 */
	public static OpenAPIRESPONSE getErrorRESPONSE(){
		OpenAPIRESPONSE response = new OpenAPIRESPONSE();
		response.setRETURN_CODE(LibHttpConstant.CODE_ERROR);
		response.setRETURN_STAMP("");
		response.setRETURN_DESC("");
		response.setRETURN_DATA("");
		
		return response;
	}
	
	/**
	 * 解析json字符串，生成OpenAPI RESPONSE的数据对象
	 *
	 * @param jsonString json字符串
	 * @return RESPONSE数据对象
	 */
	public static OpenAPIRESPONSE parseJson(String jsonString) {
		OpenAPIRESPONSE response = new OpenAPIRESPONSE();
		try {
			JSONObject data1 = new JSONObject(jsonString);
			// RESPONSE is read as text and parsed into a second JSONObject. A missing key or bad
			// JSON at any step jumps to the catch.
			String RESPONSE = data1.getString(LibHttpConstant.RESPONSE);

			JSONObject data = new JSONObject(RESPONSE);
			String RETURN_CODE = data.getString(LibHttpConstant.RETURN_CODE);
			String RETURN_STAMP = data.getString(LibHttpConstant.RETURN_STAMP);
			String RETURN_DESC = data.getString(LibHttpConstant.RETURN_DESC);
			String RETURN_DATA = "";
			// RETURN_DATA is read only on success, compared ignoring case, so a failed reply that
			// lacks it still parses. Other codes keep an empty data field.
			if(LibHttpConstant.CODE_SUCCESS.equalsIgnoreCase(RETURN_CODE)){
				RETURN_DATA = data.getString(LibHttpConstant.RETURN_DATA);
			}
			response.setRETURN_CODE("" + RETURN_CODE);
			response.setRETURN_STAMP("" + RETURN_STAMP);
			response.setRETURN_DESC("" + RETURN_DESC);
			response.setRETURN_DATA("" + RETURN_DATA);
		} catch (Exception exception) {
			String errorInfo = exception.getMessage();
			response.setRETURN_CODE(LibHttpConstant.CODE_ERROR);
			response.setRETURN_STAMP("");
			response.setRETURN_DESC(errorInfo);
			response.setRETURN_DATA("");
		}
		return response;
	}
}
