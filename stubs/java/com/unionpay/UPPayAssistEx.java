// Stand-in for the UnionPay payment control (com.unionpay, vendor jar, not served). Billing is not
// rebuilt, so every payment answers unpaid: the activity's onActivityResult gets pay_result
// "cancel", as when the user backs out of the UnionPay screen, and no phone pay (SE pay) exists.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    /** The request code the UnionPay control answers with. */
    private static final int REQUEST_CODE = 10;

    public static int startPay(Activity activity, String spId, String sysProvider, String tn,
                               String mode) {
        answerUnpaid(activity);
        return 0;
    }

    public static int startSEPay(Activity activity, String spId, String sysProvider, String tn,
                                 String mode, String seType) {
        answerUnpaid(activity);
        return 0;
    }

    public static int getSEPayInfo(Activity activity, final UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(null, null, "01", "SE pay is not available");
            }
        });
        return 0;
    }

    private static void answerUnpaid(final Activity activity) {
        final Intent data = new Intent().putExtra("pay_result", "cancel");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Looking the method up on Activity still runs the subclass override, but the
                    // call skips dispatchActivityResult, so no Fragment gets this answer as it
                    // would from a real result.
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class,
                            int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
