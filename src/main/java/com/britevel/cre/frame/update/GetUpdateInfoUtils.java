/*
 * Builds and posts an update-info request, and compares dotted version strings. getUpdateInfo
 * wraps the package name in Base64-encoded JSON, adds system fields including a request serial,
 * posts the whole request as one form field, and decodes the Base64 returnData of the reply into a
 * ReponseUpdateBean for the listener. checkUpdate validates both versions with checkVersion, then
 * compares the integers from parseVersion. No state is shared between calls; each request is built
 * from constants and arguments.
 */
package com.britevel.cre.frame.update;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.britevel.cre.frame.http.HttpCallback;
import com.britevel.cre.frame.http.HttpManager;
import com.britevel.cre.frame.http.NameValuePair;
import com.britevel.cre.frame.update.bean.BizBean;
import com.britevel.cre.frame.update.bean.ReponseUpdateBean;
import com.britevel.cre.frame.update.bean.ReqdataUpdateBean;
import com.britevel.cre.frame.update.bean.RequestBean;
import com.britevel.cre.frame.update.bean.SysBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUpdateInfoUtils {

    private static final String URL = "https://update-server.example:443/emap/emapservice_v1";
    /**
     * Form field name under which the whole JSON request is posted.
     */
    private static final String URL_KEY = "xmas-json";
    /**
     * Tag passed to post and compared with the append argument in both callbacks; replies carrying
     * any other tag are ignored.
     */
    private static final String API_KEY = "key_getupdateinfo";
    private static final String API_CODE = "M0029000005";
    private static final String KEYCODE = "YOUR_KEYCODE";
    private static final String DEVICE_TYPE = "android";
    private static final String APP_TYPE = "a";

    /**
     * 获取更新信息
     */
    public static void getUpdateInfo(final Context context, String packageName, String appCode, String token, final GetUpdateInfoListener listener) {
        // 请求参数对象
        RequestBean requestBean = new RequestBean();

        // 请求体对象
        ReqdataUpdateBean reqdataUpdateBean = new ReqdataUpdateBean();
        reqdataUpdateBean.setPackageName(packageName);
        reqdataUpdateBean.setAppType(APP_TYPE);

        // 把请求体对象序列化成字符串 并且base64编码
        String json = new Gson().toJson(reqdataUpdateBean);

        // 保存参数
        BizBean bizBean = new BizBean();
        // Base64.DEFAULT wraps lines and ends with a newline, so reqdata carries those line
        // breaks.
        String base64String = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
        bizBean.setReqdata(base64String);
        requestBean.setBiz(bizBean);

        // 保存系统值
        SysBean sysBean = new SysBean();
        sysBean.setApicode(API_CODE);
        sysBean.setAppcode(appCode);
        sysBean.setKeycode(KEYCODE);
        sysBean.setToken(token);
        // Serial is "M", the app code, a 14-digit yyyyMMddHHmmss stamp, the 32 hex characters of
        // the device id's MD5 and six random digits; getDeviceId runs here and again for deviceid
        // below.
        String emapsn = "M" + appCode + getStringDate() + md5DeviceId(getDeviceId(context)) + getRandomNumber();
        sysBean.setEmapsn(emapsn);
        sysBean.setDevicetype(DEVICE_TYPE);
        String deviceId = getDeviceId(context);
        sysBean.setDeviceid(deviceId);
        sysBean.setApiversion("1.0");
        sysBean.setUsertoken("");
        sysBean.setNetworktype("");
        sysBean.setLocationx("");
        sysBean.setLocationy("");
        sysBean.setIsencrypt("false");

        requestBean.setSys(sysBean);

        // 请求接口
        HttpManager httpManager = new HttpManager();

        // 请求参数
        List<NameValuePair> formParams = new ArrayList<>();
        formParams.add(new NameValuePair(URL_KEY, new Gson().toJson(requestBean)));

        httpManager.post(API_KEY, URL, null, formParams, 0L, null, new HttpCallback() {
            @Override
            public void onHeader(Response response, String append) {

            }

            @Override
            public void onFail(String response, String append) {
                // A null or empty failure text is passed on as "", so this path never hands null
                // to onError.
                if (API_KEY.equals(append)) {
                    if (!TextUtils.isEmpty(response)) {
                        listener.onError(response);
                    } else {
                        listener.onError("");
                    }
                }
            }

            @Override
            public void onSuccess(String response, String append) {
                if (API_KEY.equals(append)) {
                    try {
                        // 转成json体取字段returnData
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when returnData is missing, which the
                        // catch below turns into onError.
                        String res = jsonObject.getString("returnData");
                        // base64解码
                        byte[] responseBytes = Base64.decode(res, Base64.DEFAULT);
                        // 转成响应对象
                        ReponseUpdateBean reponseUpdateBean = ReponseUpdateBean.objectFromData(new String(responseBytes));
                        // Gson yields null for an empty decoded string, so that case is reported
                        // as an error instead of a null bean.
                        if (reponseUpdateBean == null) {
                            listener.onError("");
                            return;
                        }
                        listener.onSuccess(reponseUpdateBean);
                    } catch (JSONException | IllegalArgumentException | JsonParseException e) {
                        if (e != null) {
                            e.printStackTrace();
                            listener.onError(e.getMessage());
                        } else {
                            listener.onError("");
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取系统时间
     */
    private static String getStringDate() {
        Date currentTime = new Date();
        // Uses the default time zone; the result is always 14 digits.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(currentTime);
    }

    /**
     * 获取deviceId
     */
    private static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            // An exception here, such as SecurityException when phone-state permission is missing,
            // is logged and leaves deviceId empty.
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            if (e != null) {
                Log.e("a", e.getMessage() + "");
            }
        }
        // A null or empty id is replaced by 15 random digits, so the result is never empty.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getRandomNumber15();
        }
        return deviceId;
    }

    /**
     * 获取加密的device id
     */
    private static String md5DeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getRandomNumber();
        }
        // Returns the MD5 digest as a 32-character hex string.
        return EncryptUtils.encryptMD5ToString(deviceId);
    }

    /**
     * 生成6位随机数
     */
    private static String getRandomNumber() {
        String str = "";
        // Each nextInt(10) appends one digit 0 to 9, so six passes give six characters with
        // leading zeros kept, e.g. "048213".
        for (int i = 0; i < 6; i++) {
            str += new Random().nextInt(10);    // 返回[0,10)集合的整数
        }
        if (str.length() != 6) {
            str = "111111";
        }
        return str;
    }

    /**
     * 生成随机15位数
     */
    private static String getRandomNumber15() {
        String str = "";
        for (int i = 0; i < 15; i++) {
            // Same scheme as getRandomNumber, fifteen digits long.
            str += new Random().nextInt(10);    // 返回[0,10)集合的整数
        }
        if (str.length() != 15) {
            str = "111111111111111";
        }
        return str;
    }

    /**
     * 校验版本号
     */
    private static boolean checkVersion(String version) {
        // matches() requires the whole string to match, so "1.2.3" or "v1.2" are rejected.
        Pattern p = Pattern.compile("[0-9]{1,4}\\.[0-9]{1,4}");
        // Each side of the dot allows 1 to 4 digits, so "10.0" passes and "12345.1" fails.
        Matcher m = p.matcher(version);
        return m.matches();
    }

    /**
     * 校验更新
     */
    public static boolean checkUpdate(String version, String updateVersion) {
        // 校验位数
        if (!checkVersion(version) || !checkVersion(updateVersion)) {
            // If either version has the wrong form, no update is reported.
            return false;
        }
        // 判断大小值
        int v = parseVersion(version);
        int u = parseVersion(updateVersion);
        // Strictly greater, so equal versions report no update.
        return u > v;
    }

    /**
     * 把版本转换格式
     */
    private static int parseVersion(String version) {
        String newVersion = "";

        // Each part is left-padded to four digits and joined: "1.12" gives "00010012" = 10012 and
        // "2.3" gives 20003, so 2.3 ranks above 1.12.
        String[] versions = version.split("\\.");
        for (int i = 0; i < versions.length; i++) {
            String ver = versions[i];
            while (ver.length() < 4) {
                ver = "0" + ver;
            }
            versions[i] = ver;
        }

        for (int i = 0; i < versions.length; i++) {
            newVersion += versions[i];
        }
        // With checkVersion's limit of two parts of at most four digits, the largest value is
        // 99999999, which fits in an int.
        int newVer = Integer.parseInt(newVersion);
        return newVer;
    }

}
