/*
 * Sends cashier statistics records in the background and keeps a failed record in preferences for
 * a later run. One saved slot is shared between runs: each run first resends the saved record,
 * then sends its own.
 */
package com.alipay.sdk.app.n;

import android.content.Context;
import android.text.TextUtils;

import pay.sdk.core.net.report.StatisticReporter;
import pay.sdk.core.util.PreferenceStore;

import java.io.IOException;

final class b implements Runnable {
    final Context d;
    final String e;

    b(final Context context, final String record) {
        this.d = context;
        this.e = record;
    }

    @Override
    public final void run() {
        final StatisticReporter reporter = new StatisticReporter();
        // first resend a record kept from an earlier failed attempt
        try {
            final String saved = PreferenceStore.getString(this.d, "alipay_cashier_statistic_record", null);
            // The saved record is removed only when the report returns a non-null result;
            // otherwise it stays for the next run.
            if (!TextUtils.isEmpty(saved) && reporter.report(this.d, saved) != null) {
                PreferenceStore.remove(this.d, "alipay_cashier_statistic_record");
            }
        }
        catch (Throwable t) {}
        // then send the current record, keeping it for later if sending fails
        try {
            if (!TextUtils.isEmpty(this.e)) {
                reporter.report(this.d, this.e);
            }
        }
        catch (IOException ex2) {
            // Only an IOException keeps the current record, overwriting any record still saved;
            // any other failure drops it.
            PreferenceStore.putString(this.d, "alipay_cashier_statistic_record", this.e);
        }
        catch (Throwable t2) {
        }
    }
}
