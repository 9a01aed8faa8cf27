// Stand-in for pay.sdk.core (Alipay's internal core library, not served; used by the first
// commit's com/alipay/sdk/app/n/b.java): string values kept in SharedPreferences.
package pay.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pay_sdk_core", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
