// Stand-in for pay.sdk.core (Alipay's internal core library, not served; used by the first
// commit's com/alipay/sdk/app/n/b.java). Alipay's statistics host is not rebuilt: report only
// records what it is given.
package pay.sdk.core.net.report;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StatisticReporter {
    private static final List<String> RECORDS = new ArrayList<>();

    /** Records the statistic record; a non-null answer means it was taken. */
    public String report(Context context, String record) throws IOException {
        synchronized (RECORDS) {
            RECORDS.add(record);
        }
        return record;
    }
}
