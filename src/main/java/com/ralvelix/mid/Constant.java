/*
 * Its initializer reads AuthConfig when Constant first loads, possibly before AuthConfig has a
 * context; init then overwrites the value.
 */
package com.ralvelix.mid;

/**
 * Gateway constants. BASE_URL is the gateway root ("…/api/", with the trailing slash) that API
 * paths such as "pcc/pccsys/PCCAPP/getUser" are appended to. It comes from the settings and is
 * refreshed by AuthConfig.init on every start.
 */
public class Constant {
    public static String BASE_URL = AuthConfig.getBaseUrl();
}
