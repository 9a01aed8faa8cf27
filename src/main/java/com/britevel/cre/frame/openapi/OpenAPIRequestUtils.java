/*
 * Builds the JSON body of an OpenAPI request. A public overload fills an attributes object from
 * the caller's bean, the host config and the device. A private step then serializes the business
 * data, DES-encrypts it when the config asks, signs it with the app key and wraps it. A last step
 * nests the result one level down and serializes it with Gson.
 */
package com.britevel.cre.frame.openapi;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.britevel.cre.frame.openapi.bean.CREAttrsBean;
import com.britevel.cre.frame.openapi.bean.CREHttpBean;
import com.britevel.cre.frame.openapi.data.common.request.OpenAPIRequestBean;
import com.britevel.cre.frame.openapi.data.common.request.request.OpenAPIREQUEST;
import com.britevel.cre.frame.openapi.data.common.request.request.OpenAPIREQUESTDefault;
import com.britevel.cre.frame.openapi.data.common.request.request.OpenAPIREQUESTDesDefault;
import com.britevel.cre.frame.openapi.data.common.request.request.attrs.OpenAPIAPI_ATTRS;
import com.britevel.cre.frame.openapi.data.common.request.request.data.OpenAPIREQUEST_DATA;
import com.britevel.cre.frame.openapi.utils.DESUtils;
import com.britevel.cre.frame.openapi.utils.SignUtils;

import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;

/**
 * 用户OpenAPI请求内容构造类
 */
public class OpenAPIRequestUtils {

	/**
	 * 根据参数和配置生成请求OpenAPI的json字符串
	 * @param attrsBean   不包含APP_ID
	 * @param request_data
	 */
	@SuppressWarnings("WeakerAccess")
    public static String getRequestContent(CREAttrsBean attrsBean, OpenAPIREQUEST_DATA request_data, CREHttpBean apiConfig){
		OpenAPIAPI_ATTRS attrs = new OpenAPIAPI_ATTRS();
		attrs.setApp_Sub_ID("YOUR_APP_ID");
		attrs.setApp_Token(attrsBean.getApp_Token());
		attrs.setApi_ID(attrsBean.getApi_ID());
		attrs.setApi_Version(attrsBean.getApi_Version());
		// Puts a colon rather than a dot before the milliseconds, so a time reads like
		// 09:05:03:007. SimpleDateFormat pads the milliseconds to three digits and uses the
		// device's default time zone.
		String format = "yyyy-MM-dd HH:mm:ss:SSS";
		attrs.setTime_Stamp(TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat(format)));
		attrs.setUser_Token(attrsBean.getUser_Token());

		attrs.setPartner_ID(apiConfig.getPARTNER_ID());
		attrs.setApp_ID("YOUR_APP_ID");// APP_ID与SUB_ID相同
		attrs.setApp_Version(AppUtils.getAppVersionName());
		attrs.setDivice_ID(DeviceUtils.getAndroidID());
		attrs.setDivice_Version("" + DeviceUtils.getManufacturer() + " "
				+ DeviceUtils.getModel());
		attrs.setOS_Version("Android " + DeviceUtils.getSDKVersionCode());
		return getRequestContent(attrs, request_data, apiConfig);
	}

	/**
	 * 注意：AppId传进来
	 * 根据参数和配置生成请求OpenAPI的json字符串
	 * @param attrsBean
	 * @param request_data
	 */
	public static String getRequestContent(CREAttrsBean attrsBean, OpenAPIREQUEST_DATA request_data, CREHttpBean hostBean, String appId){
		OpenAPIAPI_ATTRS attrs = new OpenAPIAPI_ATTRS();
		attrs.setApp_Sub_ID(hostBean.getAPP_SUB_ID());
		attrs.setApp_Token(attrsBean.getApp_Token());
		attrs.setApi_ID(attrsBean.getApi_ID());
		attrs.setApi_Version(attrsBean.getApi_Version());
		String format = "yyyy-MM-dd HH:mm:ss:SSS";
		attrs.setTime_Stamp(TimeUtils.millis2String(System.currentTimeMillis(),new SimpleDateFormat(format)));
		attrs.setUser_Token(attrsBean.getUser_Token());

		attrs.setPartner_ID(hostBean.getPARTNER_ID());
		// This is the only difference from the overload above: the sub ID comes from hostBean and
		// the app ID from the caller.
		attrs.setApp_ID(appId);
		attrs.setApp_Version(AppUtils.getAppVersionName());
		attrs.setDivice_ID(DeviceUtils.getAndroidID());
		attrs.setDivice_Version("" + DeviceUtils.getManufacturer() + " "
				+ DeviceUtils.getModel());
		attrs.setOS_Version("Android " + DeviceUtils.getSDKVersionCode());
		return getRequestContent(attrs, request_data, hostBean);
	}


	/**
	 * 根据参数和配置生成请求OpenAPI的json字符串
	 * @param attrs
	 * @param request_data
	 */
	private static String getRequestContent(OpenAPIAPI_ATTRS attrs, OpenAPIREQUEST_DATA request_data, CREHttpBean apiConfig){
		// A null attrs or request_data returns null without an exception. apiConfig is
		// dereferenced only after this check, so it must be non-null whenever both are set.
		if (attrs != null && request_data != null) {

			if (apiConfig.isDes()) {// 加密
				OpenAPIREQUESTDesDefault request = new OpenAPIREQUESTDesDefault();
				// 构造json字符串
				GsonBuilder builder = new GsonBuilder();
				// Turning off HTML escaping keeps characters such as < > = & literal, so the text
				// that gets encrypted matches the data as written.
				builder.disableHtmlEscaping();
				String requestDataJsonStr = builder.create().toJson(request_data);
				String requestDataJsonDesStr = DESUtils.DESEncode(requestDataJsonStr, apiConfig.getDES_KEY());
				request.setREQUEST_DATA(requestDataJsonDesStr);

				// 生成签名
				attrs.setSign(SignUtils.sign(attrs, requestDataJsonDesStr, apiConfig.getAPP_KEY()));
				// The signature covers the DES ciphertext, the same string stored as REQUEST_DATA.
				// It is attached to attrs before the final serialization.
				request.setAPI_ATTRS(attrs);

				// 构造最终内容
				return getRequestContent(request);
			} else {// 非加密
				// new OpenAPIREQUEST和Data
				OpenAPIREQUESTDefault request = new OpenAPIREQUESTDefault();
				request.setREQUEST_DATA(request_data);

				// 生成签名
				GsonBuilder builder = new GsonBuilder();
				builder.disableHtmlEscaping();
				// The JSON that is signed is produced apart from the final body. Both use the same
				// non-escaping Gson settings, so the signed text matches the data as it appears in
				// the body.
				attrs.setSign(SignUtils.sign(attrs, builder.create().toJson(request_data), apiConfig.getAPP_KEY()));
				request.setAPI_ATTRS(attrs);

				// 构造最终内容
				return getRequestContent(request);
			}
		}
		return null;
	}

	/**
	 * 生成OpenAPI json请求内容
	 * @param request_api request
	 */
	private static String getRequestContent(OpenAPIREQUEST request_api){
		// Returns null for a null request. Otherwise it wraps the request in OpenAPIRequestBean,
		// so the attributes and data sit one level below the top of the JSON.
		if(request_api != null){
			
			OpenAPIRequestBean request = new OpenAPIRequestBean();
			request.setREQUEST(request_api);

			// 构造json字符串
			GsonBuilder builder = new GsonBuilder();
			builder.disableHtmlEscaping();
			return builder.create().toJson(request);
		}
		return null;
	}
	
}
