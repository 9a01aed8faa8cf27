/*
 * Gathers static helpers around the signed-in user and app preferences. Most getters read the JSON
 * string stored under user_info in the pcc SharedPreferences, parse it into a UserLoginResponse
 * and return one field. They fall back to null or a default when nothing is stored or parsing
 * fails. Login state instead depends only on whether the mobile entry is non-empty. The other
 * helpers clear Glide image caches, track version and first-run flags, format distances and keep a
 * comma-separated search history.
 */
package cn.com.zenredex.util;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;

import cn.com.zenredex.activity.common.LoginActivity;
import cn.com.zenredex.api.response.UserLoginResponse;
import cn.com.zenredex.util.encrypt.SPEncryptUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.britevel.cre.frame.log.AppLog;
import com.igexin.sdk.PushManager;

import json.core.api.JsonParser;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {
    /**
     * Time of the last accepted isFastClick call; it starts at 0, so the first call passes.
     */
    private static long lastClickTime;
    private static final String TAG="CommonUtils";

    /**
     * Returns false and records the time when at least 1000 ms have passed since the last accepted
     * call, and true otherwise. It is synchronized so that two threads cannot both pass inside one
     * window. Example: calls at 5000, 5400 and 6000 ms give false, true, false, because 5400 is
     * measured against 5000.
     */
    public static synchronized boolean isFastClick(){
        boolean flag=true;
        long curClickTime=System.currentTimeMillis();
        if((curClickTime-lastClickTime)>=1000){
            flag=false;
            lastClickTime=curClickTime;
        }
        return flag;
    }

    /**
     * Token and password are read through SPEncryptUtils under the pcc name, not through the plain
     * SPUtils that the other getters use.
     */
    public static String getToken(){
        SPEncryptUtils spUtils = SPEncryptUtils.getInstance("pcc");
        return spUtils.getString("access_token");
    }

    public static String getPassword(){
        SPEncryptUtils spUtils = SPEncryptUtils.getInstance("pcc");
        return spUtils.getString("password");
    }


    public static void clearImageMemoryCache(Context context) {
        try {
            // Off the main thread the memory clear is skipped without any notice to the caller.
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearImageDiskCache(final Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) { //主线程中需另开子线程执行
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                // The caller is already off the main thread, so the disk clear runs here and
                // blocks until it finishes.
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getOldVersion(){
        // When nothing is stored yet this falls back to the installed version code, so on a first
        // run the old and current versions are equal. putVersion writes the current code under the
        // same key.
        return SPUtils.getInstance("pcc").getInt("base_info", AppUtils.getAppVersionCode());
    }

    public static void putVersion(){
        SPUtils.getInstance("pcc").put("base_info", AppUtils.getAppVersionCode());
    }

    public static boolean isFirstOpen(){
        // These two flags live in the base_info store and default to true until something writes
        // false, while the version number sits under a base_info key inside the pcc store.
        return SPUtils.getInstance("base_info").getBoolean("first_open", true);
    }

    public static boolean isFirstLogin(){
        return SPUtils.getInstance("base_info").getBoolean("first_login_device", true);
    }

    public static int getPushCount(){
        return SPUtils.getInstance("pcc").getInt("push_count", 0);
    }

    /**
     * Returns null when user_info is missing or cannot be parsed, or when the parser yields null;
     * exceptions are printed, not thrown.
     */
    public static String getMemberId() {
        String memberId = null;
        try {
            SPUtils utils = SPUtils.getInstance("pcc");
            String strUser = utils.getString("user_info");
            JsonParser jsonParse = new JsonParser();
            UserLoginResponse res = jsonParse.j(strUser, UserLoginResponse.class);
            if (res != null) {
                memberId = res.getMemberId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memberId;
    }

    /**
     * The birthday must be in yyyy-MM-dd form, and the month comes back zero-padded: 1990-03-07
     * gives "03". A missing or badly formed birthday is caught and gives null.
     */
    public static String getMonth() {
        String month = null;
        try {
            SPUtils utils = SPUtils.getInstance("pcc");
            String strUser = utils.getString("user_info");
            JsonParser jsonParse = new JsonParser();
            UserLoginResponse res = jsonParse.j(strUser, UserLoginResponse.class);
            if (res != null) {
                String strBirthday = res.getBirthday();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                Date date = df.parse(strBirthday);
                month = String.valueOf(DateFormat.format("MM", date));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return month;
    }

    /**
     * Same parsing as getMonth but returns the zero-padded day: 1990-03-07 gives "07".
     */
    public static String getDay() {
        String day = null;
        try {
            SPUtils utils = SPUtils.getInstance("pcc");
            String strUser = utils.getString("user_info");
            JsonParser jsonParse = new JsonParser();
            UserLoginResponse res = jsonParse.j(strUser, UserLoginResponse.class);
            if (res != null) {
                String strBirthday = res.getBirthday();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                Date date = df.parse(strBirthday);
                day = String.valueOf(DateFormat.format("dd", date));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * Same parsing as getMonth but returns the four-digit year: 1990-03-07 gives "1990".
     */
    public static String getYear() {
        String year = null;
        try {
            SPUtils utils = SPUtils.getInstance("pcc");
            String strUser = utils.getString("user_info");
            JsonParser jsonParse = new JsonParser();
            UserLoginResponse res = jsonParse.j(strUser, UserLoginResponse.class);
            if (res != null) {
                String strBirthday = res.getBirthday();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                Date date = df.parse(strBirthday);
                year = String.valueOf(DateFormat.format("yyyy", date));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return year;
    }

    /**
     * Returns true when isNotCardMember is "Y" and false for any other value. It also returns true
     * when no user is stored or reading fails.
     */
    public static boolean hasMasterCard(){
        try {
            SPUtils utils = SPUtils.getInstance("pcc");
            String strUser = utils.getString("user_info");
            JsonParser jsonParse = new JsonParser();
            UserLoginResponse res = jsonParse.j(strUser, UserLoginResponse.class);
            if (res != null) {
                String isNotCardMember = res.getIsNotCardMember();
                return "Y".equals(isNotCardMember);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static String getNickName() {
        String nickName = null;
        try {
            SPUtils utils = SPUtils.getInstance("pcc");
            String strUser = utils.getString("user_info");
            JsonParser jsonParse = new JsonParser();
            UserLoginResponse res = jsonParse.j(strUser, UserLoginResponse.class);
            if (res != null) {
                nickName = res.getNickName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nickName;
    }

    public static String getMobile() {
        String mobile = null;
        try {
            SPUtils utils = SPUtils.getInstance("pcc");
            String strUser = utils.getString("user_info");
            JsonParser jsonParse = new JsonParser();
            UserLoginResponse res = jsonParse.j(strUser, UserLoginResponse.class);
            if (res != null) {
                mobile = res.getMobile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mobile;
    }

    public static String getGender() {
        String sex = null;
        try {
            SPUtils utils = SPUtils.getInstance("pcc");
            String strUser = utils.getString("user_info");
            JsonParser jsonParse = new JsonParser();
            UserLoginResponse res = jsonParse.j(strUser, UserLoginResponse.class);
            if (res != null) {
                sex = res.getSex();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sex;
    }

    /**
     * Login is judged only by a non-empty mobile entry in pcc; neither user_info nor the token is
     * checked.
     */
    public static boolean isLogin() {
        SPUtils spUtils = SPUtils.getInstance("pcc");
        String mobile = spUtils.getString("mobile");
        return !TextUtils.isEmpty(mobile);
    }

    /**
     * Uses the same test as isLogin(). When logged out, it also starts LoginActivity with
     * login_back_to_origin set to true before returning false.
     */
    public static boolean isLogin(Context context){
        SPUtils spUtils = SPUtils.getInstance("pcc");
        boolean isEmpty = TextUtils.isEmpty(spUtils.getString("mobile"));
        if(isEmpty){
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("login_back_to_origin", true);
            context.startActivity(intent);
            return false;
        }
        return true;
    }



    /**
     * Reads the gender field, which is separate from the sex field that getGender() returns.
     */
    public static String getGender2() {
        String gender = null;
        try {
            SPUtils utils = SPUtils.getInstance("pcc");
            String strUser = utils.getString("user_info");
            JsonParser jsonParse = new JsonParser();
            UserLoginResponse res = jsonParse.j(strUser, UserLoginResponse.class);
            if (res != null) {
                gender = res.getGender();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gender;
    }

    /**
     * Stores contact_name in pcc. getContactName below builds its result from user_info instead of
     * reading this entry.
     */
    public static void setContactName(String contactName) {
        SPUtils spUtils = SPUtils.getInstance("pcc");
        spUtils.put("contact_name", contactName);
    }

    /**
     * Joins the family name and the given name. With no given name it adds 先生 for sex M or 女士 for
     * F after the family name, and with no names at all it returns an empty string. Example:
     * family name A, no given name and sex F give A女士. It has no try/catch, so a parse failure
     * reaches the caller.
     */
    public static String getContactName() {
        SPUtils utils = SPUtils.getInstance("pcc");
        String strUser = utils.getString("user_info");
        JsonParser jsonParse = new JsonParser();
        UserLoginResponse res = jsonParse.j(strUser, UserLoginResponse.class);
        String name = null;
        if (res != null) {
            String familyName = res.getFamilyName();
            String givenName = res.getGivenName();
            String sex = res.getSex();
            if (!TextUtils.isEmpty(familyName)) {
                name = familyName;
            } else {
                name = "";
            }
            if (!TextUtils.isEmpty(givenName)) {
                name += givenName;
            }else{
                if(TextUtils.isEmpty(name)){
                    return "";
                }
                if("M".equals(sex)){
                    name += "先生";
                }else if("F".equals(sex)){
                    name += "女士";
                }
            }
        } else {
            name = "";
        }
        return name;
    }

    public static String getUserID(){
        try {
            SPUtils utils = SPUtils.getInstance("pcc");
            String strUser = utils.getString("user_info");
            JsonParser jsonParse = new JsonParser();
            UserLoginResponse res = jsonParse.j(strUser, UserLoginResponse.class);
            if (res != null) {
                return res.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getGeTuiClientId(Context context){
        return PushManager.getInstance().getClientid(context);
    }

    /**
     * The result always starts with 您好，. With no family or given name, the mobile is appended with
     * its fourth to seventh characters masked: 12345678901 gives 123****8901. Mobiles shorter than
     * 7 characters are left out. Otherwise the family and given names follow, with 先生 or 女士 by sex
     * when the given name is empty. There is no try/catch, so a parse failure reaches the caller.
     */
    public static String getUserSalutation(){

        StringBuilder sb = new StringBuilder();
        SPUtils utils = SPUtils.getInstance("pcc");
        String strUser = utils.getString("user_info");
        JsonParser jsonParse = new JsonParser();

        UserLoginResponse res = jsonParse.j(strUser, UserLoginResponse.class);
        sb.append("您好，");
        if (res == null) {
            return sb.toString();
        }
        String sex = res.getSex();
        String familyName = res.getFamilyName();
        String givenName = res.getGivenName();
        if(TextUtils.isEmpty(familyName) && TextUtils.isEmpty(givenName)){
            String mobile = res.getMobile();
            if (mobile != null && mobile.length() >= 7) {
                String info = mobile.substring(0,3) + "****" + mobile.substring(7);
                sb.append(info);
            }
        }else{
            if(!TextUtils.isEmpty(familyName)){
                sb.append(familyName);
            }
            if(!TextUtils.isEmpty(givenName)){
                sb.append(givenName);
            }else{
                if("M".equals(sex)){
                    sb.append("先生");
                }else if("F".equals(sex)){
                    sb.append("女士");
                }
            }
        }
        return sb.toString();
    }

    /**
     * "0" is kept only when no user is stored or reading fails; a stored user's value is returned
     * as it is, even if null.
     */
    public static String getIsReadProtocol(){
        String isReadProtocol = "0";
        try {
            SPUtils utils = SPUtils.getInstance("pcc");
            String strUser = utils.getString("user_info");
            JsonParser jsonParse = new JsonParser();
            UserLoginResponse res = jsonParse.j(strUser, UserLoginResponse.class);
            if (res != null) {
                isReadProtocol = res.getIsReadProtocol();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isReadProtocol;
    }

    /**
     * An empty string is kept only when no user is stored or reading fails; otherwise the stored
     * buUserNo is returned unchanged.
     */
    public static String getBuUserNo(){
        String buUserNo = "";
        try {
            SPUtils utils = SPUtils.getInstance("pcc");
            String strUser = utils.getString("user_info");
            JsonParser jsonParse = new JsonParser();
            UserLoginResponse res = jsonParse.j(strUser, UserLoginResponse.class);
            if (res != null) {
                buUserNo = res.getBuUserNo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buUserNo;
    }

    /**
     * Checks isNotCardMember, not buUserNo. It returns true when that field is non-empty, and
     * false when it is empty, no user is stored or reading fails.
     */
    public static boolean isBuUserNoEmpty(){
        try {
            SPUtils utils = SPUtils.getInstance("pcc");
            String strUser = utils.getString("user_info");
            JsonParser jsonParse = new JsonParser();
            UserLoginResponse res = jsonParse.j(strUser, UserLoginResponse.class);
            if (res != null) {
                String isNotCardMember = res.getIsNotCardMember();
                if(TextUtils.isEmpty(isNotCardMember)) {
                    return false;
                }else{
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only when a stored user's birthUpdateNumber is empty by StringUtils.isEmpty; no
     * user or a failure gives false.
     */
    public static boolean birthUpdateNumber(){
        try {
            SPUtils utils = SPUtils.getInstance("pcc");
            String strUser = utils.getString("user_info");
            JsonParser jsonParse = new JsonParser();
            UserLoginResponse res = jsonParse.j(strUser, UserLoginResponse.class);
            if (res != null) {
                String birthUpdateNumber = res.getBirthUpdateNumber();
                if(StringUtils.isEmpty(birthUpdateNumber)){
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * distance is a numeric string in metres. Above 1000 it is shown in km with at most one
     * decimal; otherwise it is rounded to whole metres. Examples: "1234" gives 1.2km, "1000" gives
     * 1000m and "12.7" gives 13m. A non-numeric string throws NumberFormatException.
     */
    public static String convertDistance(String distance){
        if(Double.valueOf(distance) > 1000){
            double km = Double.valueOf(distance) / 1000;
            DecimalFormat df = new DecimalFormat("#.#");
            return df.format(km) + "km";
        }else{
            double m = Double.valueOf(distance);
            DecimalFormat df = new DecimalFormat("#");
            return df.format(m) + "m";
        }
    }

    /**
     * Returns true at the first character in the range U+4E00 to U+9FA5. An empty string gives
     * false, and null throws.
     */
    public static boolean isContainsChinese(String str){
        for(int i = 0 ; i < str.length(); i++){
            String temp = String.valueOf(str.charAt(i));
            if(temp.matches("[\u4E00-\u9FA5]")){
                return true;
            }
        }
        return false;
    }

    public static int getDefaultPay(){
        SPUtils spUtils = SPUtils.getInstance("pcc");
        // Defaults to 1 when no payment choice has been saved.
        return spUtils.getInt("default_pay", 1);
    }

    public static void setDefaultPay(int defaultPay){
        SPUtils spUtils = SPUtils.getInstance("pcc");
        spUtils.put("default_pay", defaultPay);
    }

    /**
     * Keeps recent search keywords as one comma-separated string, newest first and ending in a
     * comma. A keyword not found is put in front. A keyword already present is moved to the front,
     * and the rest of the list is rebuilt from the stored entries. Example: history "b,a," with
     * keyword a gives "a,b,". Presence is tested by substring, so a keyword that is part of a
     * longer stored entry also takes the rebuild path. Errors are logged through AppLog and not
     * thrown.
     */
    public static void setHistory(String keyword){
        try {
            SPUtils utils = SPUtils.getInstance("pcc");
            String history = utils.getString("search_history");
            if(TextUtils.isEmpty(history)){
                SPUtils.getInstance("pcc").put("search_history", keyword + ",");
            }else{
                if(history.indexOf(keyword) == -1){
                    SPUtils.getInstance("pcc").put("search_history", keyword + "," + history);
                }else{
                    // split drops the trailing empty piece left by the final comma, so temp holds
                    // only real entries.
                    String[] temp = history.split(",");
                    String value = keyword + ",";
                    int i;
                    // Only the first nine stored entries are scanned, so the rebuilt list holds
                    // the keyword plus at most nine others.
                    if(temp.length < 9){
                        i = temp.length;
                    }else{
                        i = 9;
                    }
                    for(int k = 0; k < i ; k ++){
                        if(!temp[k].equals(keyword)){
                            value += temp[k] + ",";
                        }
                    }
                    SPUtils.getInstance("pcc").put("search_history", value);
                }
            }
        } catch (Exception e) {
            AppLog.errorTag(TAG, e.getLocalizedMessage());
        }
    }

    public static String getHistory(){
        try {
            SPUtils utils = SPUtils.getInstance("pcc");
            String history = utils.getString("search_history");
            return history;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
