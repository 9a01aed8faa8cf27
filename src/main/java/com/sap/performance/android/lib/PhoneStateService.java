/*
 * Binding starts listening for signal-strength changes through the telephony service with a new
 * callback, and unbinding stops that same callback with LISTEN_NONE, so onUnbind relies on onBind
 * having run first.
 */
package com.sap.performance.android.lib;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneStateService extends Service {

	/**
	 * Kept so onUnbind can pass the exact instance that onBind registered.
	 */
	private PhoneStateCallback listener;
	public class LocalBinder extends Binder {
	}
	private final LocalBinder binder = new LocalBinder();
	
	@Override
	public IBinder onBind(Intent intent) {
		// intercept telephony signal if any
		listener = new PhoneStateCallback();
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(this.listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
		return binder;
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		// release telephony listener
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(this.listener, PhoneStateListener.LISTEN_NONE);
		return super.onUnbind(intent);
	}
}
