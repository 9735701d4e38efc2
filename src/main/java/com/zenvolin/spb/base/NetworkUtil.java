/*
 * Reports whether the active network is connected or connecting; no active network counts as
 * unavailable, so true does not mean a connection is ready yet.
 */
package com.zenvolin.spb.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	
	public static boolean isNetworkAvailable(Context ctx){
		
		boolean nwAvailable = true;
		ConnectivityManager nw = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);    
		   
	    NetworkInfo netinfo=nw.getActiveNetworkInfo();   
	    if(netinfo==null||!netinfo.isConnectedOrConnecting()){   
	    	nwAvailable=false;   
	    }
		
		return nwAvailable;
	}
}
