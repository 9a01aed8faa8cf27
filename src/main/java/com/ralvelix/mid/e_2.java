package com.ralvelix.mid;

/**
 * The gateway root the RxHttp requests (PCCAPI) are posted under: the same value as
 * Constant.BASE_URL, set with it by AuthConfig.init.
 */
public class e_2 {
    public static String b = AuthConfig.getBaseUrl();
}
