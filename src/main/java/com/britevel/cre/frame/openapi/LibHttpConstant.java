/*
 * Holds the OpenAPI method names, their version strings, the JSON keys of a response envelope and
 * its return codes. OpenAPIResponseUtils reads RESPONSE and the RETURN_* keys. It compares
 * RETURN_CODE with CODE_SUCCESS to decide whether to read RETURN_DATA, and uses CODE_ERROR for
 * failures found on the client.
 */
package com.britevel.cre.frame.openapi;

/**
 * OpenAPI需要用到的常亮
 */
public class LibHttpConstant {
	/**
	 * 公开版方法定义
	 */
	//获取公共token的方法名
	public static final String METHOD_GET_TOKEN = "cre.cresys.openapi.apptoken";
	//刷新公共token的方法名
	public static final String METHOD_REFRESH_TOKEN = "cre.cresys.openapi.refreshtoken";
	//获取用户token的方法名
	public static final String METHOD_USER_TOKEN = "cre.cresys.openapi.usertoken";

	/**
	 * 运维版方法定义
	 */
	//获取请求OpenAPI地址的接口方法
	public static final String M_GET_URL = "cre.cresys.ospCloud.getURL";
	//获取公有密钥的接口方法
	public static final String M_GET_KEY = "cre.cresys.ospCloud.getkey";
	//APP检测更新方法
	public static final String M_CHECK_PATCH = "cre.cresys.ospmbl.checkPatch";
	
	//公开版的api版本定义
	public static final String API_VERSION_GET_TOKEN = "1.0";
	/**
	 * Kept apart from API_VERSION_GET_TOKEN even though the values are equal, so each method's
	 * version can change on its own.
	 */
	public static final String API_VERSION_REFRESH_TOKEN = "1.0";
	public static final String API_VERSION_USER_TOKEN = "1.0";

	//运维版的api版本定义
	public static final String V_GET_URL_VERSION = "1.0.0";
	/**
	 * Operations-side versions have three dotted parts, unlike the two-part public versions. They
	 * are plain strings, so compare them only for equality.
	 */
	public static final String V_GET_KEY_VERSION = "1.0.0";
	public static final String V_CHECK_PATCH_VERSION = "1.0.0";

	//RESPONSE对应的key值
	public static final String RESPONSE = "RESPONSE";
	//返回码
	public static final String RETURN_CODE = "RETURN_CODE";
	//系统时间戳
	public static final String RETURN_STAMP = "RETURN_STAMP";
	//返回信息描述
	public static final String RETURN_DESC = "RETURN_DESC";
	//返回信息内容,没有返回序列时为""
	public static final String RETURN_DATA = "RETURN_DATA";
	
	//程序错误时,返回的json中的RETURN_CODE对应的value
	public static final String CODE_ERROR = "EEEEEEEE";
	//请求超时时，返回的json中的RETURN_CODE对应的value
	public static final String CODE_TIMEOUT = "E0MI0002";
	//Token过期时，返回的json中的RETURN_CODE对应的value
	public static final String CODE_TOKEN_EXPIRE = "E0MI0003";
	//成功时，返回的json中的RETURN_CODE对应的value
	public static final String CODE_SUCCESS = "S0A00000";
}
