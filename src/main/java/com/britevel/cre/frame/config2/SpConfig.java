/*
 * Reads OpenAPI settings and tokens as strings from the SharedPreferences file named lib_sp, one
 * key per getter. Each call looks up the instance again and reads the currently stored value; a
 * missing key yields the library's default.
 */
package com.britevel.cre.frame.config2;

import com.blankj.utilcode.util.SPUtils;

public class SpConfig {

    public static String getDesKey(){
        return SPUtils.getInstance("lib_sp").getString("DES_KEY");
    }

    public static String getAppKey(){
        return SPUtils.getInstance("lib_sp").getString("APP_KEY");
    }

    public static String getPartnerId(){
        return SPUtils.getInstance("lib_sp").getString("PARTNER_ID");
    }

    public static String getAppSubId(){
        return SPUtils.getInstance("lib_sp").getString("APP_SUB_ID");
    }

    public static String getUserAccessToken(){
        return SPUtils.getInstance("lib_sp").getString("User_Access_Token");
    }

    public static String getUserRefreshKey(){
        return SPUtils.getInstance("lib_sp").getString("User_Refresh_key");
    }
}
