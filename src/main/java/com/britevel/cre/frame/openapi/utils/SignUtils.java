/*
 * Computes a request signature: the header fields and request data are joined as name=value pairs
 * in a fixed order, the user key is appended after a final ampersand, and the MD5 hex of that text
 * is returned in uppercase, or empty if hashing yields null.
 */
package com.britevel.cre.frame.openapi.utils;

import com.blankj.utilcode.util.EncryptUtils;
import com.britevel.cre.frame.openapi.data.common.request.request.attrs.OpenAPIAPI_ATTRS;

public class SignUtils {
    public static String sign(OpenAPIAPI_ATTRS header, String requestData, String User_key) {
        String sign_rc4 = "Api_ID=" + header.getApi_ID() + "&Api_Version=" + header.getApi_Version() + "&App_ID=" + header.getApp_ID() + "&App_Sub_ID=" + header.getApp_Sub_ID() + "&App_Token=" + header.getApp_Token() + "&App_Version=" + header.getApp_Version() + "&Divice_ID=" + header.getDivice_ID() + "&Divice_Version=" + header.getDivice_Version() + "&OS_Version=" + header.getOS_Version() + "&Partner_ID=" + header.getPartner_ID() + "&REQUEST_DATA=" + requestData + "&Time_Stamp=" + header.getTime_Stamp() + "&User_Token=" + header.getUser_Token();
        sign_rc4 = sign_rc4 + "&" + User_key;
        sign_rc4 = EncryptUtils.encryptMD5ToString(sign_rc4);
        return sign_rc4 != null ? sign_rc4.toUpperCase() : "";
    }
}
