/*
 * Carries the per-call attributes (API ID, version, app token, user token). OpenAPIRequestUtils
 * copies them into the signed request attributes alongside host and device values.
 */
package com.britevel.cre.frame.openapi.bean;

public class CREAttrsBean {
	
	/**
	 * API ID
	 */
	private String api_ID;
	/**
	 * API版本号
	 */
	private String api_Version;
	/**
	 * App Token
	 */
	private String app_Token;
	
	/**
	 * 用户的令牌
	 */
	private String user_Token;
	
	/**
	 * All four fields stay null until they are set through the setters.
	 */
	public CREAttrsBean() {
		super();
	}

	public String getApi_ID() {
		return api_ID;
	}

	public String getApi_Version() {
		return api_Version;
	}

	public String getApp_Token() {
		return app_Token;
	}

	public String getUser_Token() {
		return user_Token;
	}

	public void setApi_ID(String api_ID) {
		this.api_ID = api_ID;
	}

	public void setApi_Version(String api_Version) {
		this.api_Version = api_Version;
	}

	public void setApp_Token(String app_Token) {
		this.app_Token = app_Token;
	}

	public void setUser_Token(String user_Token) {
		this.user_Token = user_Token;
	}

	/**
	 * 获取公共token的api中的api_attrs配置
	 * @param api_ID
	 * @param api_Version
	 * @param app_Token
	 */
	public CREAttrsBean(String api_ID, String api_Version, String app_Token) {
		super();
		this.api_ID = api_ID;
		this.api_Version = api_Version;
		this.app_Token = app_Token;
		// Token-fetch form: the user token is set to an empty string rather than left null, so the
		// copied attribute is never null here.
		this.user_Token = "";
	}

	/**
	 * 普通api中的api_attrs配置
	 * @param api_ID
	 * @param api_Version
	 * @param app_Token
	 * @param user_Token
	 */
	public CREAttrsBean(String api_ID, String api_Version, String app_Token,
			String user_Token) {
		super();
		this.api_ID = api_ID;
		this.api_Version = api_Version;
		this.app_Token = app_Token;
		// General form: user_Token is stored as given, null included.
		this.user_Token = user_Token;
	}
}
