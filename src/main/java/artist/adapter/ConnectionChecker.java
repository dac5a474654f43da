/*
 * Tells whether the device has an available, connected active network, asking ConnectivityManager
 * afresh on each isOnline call. getInstance hands out one static instance and stores the given
 * context in a static field.
 */
package artist.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectionChecker {
	private static ConnectionChecker instance=new ConnectionChecker();
	static Context appContext;

	ConnectivityManager connectivityManager;
	boolean connected=false;

	public static ConnectionChecker getInstance(Context ctx){
		appContext=ctx;
		return instance;
	}


	public boolean isOnline(Context aContext) {
		try {
			connectivityManager = (ConnectivityManager)aContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
				connected = true;
			}
			else {
				connected = false;
			}
		}
		catch(Exception e) {
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
			Log.v("connectivity", e.toString());
		}
		// After an exception the previous result is returned, which is false before the first
		// successful check.
		return connected;
	}
}
