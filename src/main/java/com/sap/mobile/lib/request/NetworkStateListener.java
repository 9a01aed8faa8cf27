/*
 * Broadcast receiver that logs each call and checks the active network. When that network is
 * connected it calls start on a new u built from the context, and otherwise it only logs.
 */
package com.sap.mobile.lib.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/***
 * This class receives the Broadcast when the Connectivity Changes.
 */
@Deprecated
public class NetworkStateListener extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		com.sap.b.a.a.c_2 logger = com.sap.b.a.a.g.a().a(context, "com.sap.smp.request");
		Log.d("Connectivity", "in NetworkStateListener ");
		logger.c("in NetworkStateListener ");
		
		ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		// A null NetworkInfo, meaning no active network, takes the lost branch just as an
		// unconnected one does.
		if (networkInfo != null && networkInfo.isConnected()) 
		{
			if(!x.a().b())
				Log.d("Connectivity", "NetworkStateListener:Network available");
			else
				logger.c("NetworkStateListener:Network available");
		// Each connected broadcast starts another instance, and nothing here tracks the earlier
		// ones.
		new u(context).start();

		}
		else
		{
			if(!x.a().b())
				Log.d("Connectivity", "NetworkStateListener: Network connection lost");
			else
				logger.c("NetworkStateListener: Network connection lost");
		}
	}

}
