// Stand-in for the SAP SMP client library (obfuscated name as the code calls it); not served.
package com.sap.performance.android.lib;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

/** Records the latest signal strength it is told of. */
public class PhoneStateCallback extends PhoneStateListener {
    public SignalStrength signalStrength;

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        this.signalStrength = signalStrength;
    }
}
