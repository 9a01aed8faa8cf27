/*
 * Keeps the latest battery readings from each broadcast it receives and overwrites every field on
 * each delivery. Until the first broadcast, the text fields read "n/a" and status is unknown.
 */
package com.sap.performance.android.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class MyBatteryStateReceiver extends BroadcastReceiver {

	
	/**
	 * Set to -1 rather than left unknown when a broadcast lacks the status extra.
	 */
	private int status = BatteryManager.BATTERY_STATUS_UNKNOWN;
	private String scale = "n/a";
	private String percent = "n/a";
	private String voltage = "n/a";
	private String temperature = "n/a";
	private String technology = "n/a";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// read battery data from intent
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int tmp_scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1); 
		
		status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		// Multiplying before dividing keeps integer precision: level 45 with scale 200 gives
		// 4500/200 = 22.
		percent = String.valueOf(level*100/tmp_scale);
		scale = String.valueOf(tmp_scale);
		temperature = String.valueOf(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1));;
		voltage = String.valueOf(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1));;
		technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
	}
}
