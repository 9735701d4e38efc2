/*
 * Static connectivity helpers: a check for a usable network, a dialog and intent that open the
 * wireless settings, the wifi MAC address, and the current APN type. getApnType reads
 * ConnectivityManager and, off wifi, the preferred APN row through getCurrentAPNFromSetting. The
 * dialog and the settings intent use AppBase's context.
 */
package com.dradator.common;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dradator.common.log.LogRoot;

public class NetworkUtil
{
	/**
	 * Content URI of the preferred APN row; a failed query on it is caught in
	 * getCurrentAPNFromSetting.
	 */
	public static final Uri CURRENT_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
	/**
	 * True when wifi or mobile is available and connected, otherwise when the active network is;
	 * e.g. with wifi and mobile both down, only the active network decides.
	 */
	public static boolean isNetworkAvailable(Context ctx)
	{
		ConnectivityManager nw = (ConnectivityManager) ctx .getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = nw.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mMobile = nw.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean isWifiOk=isNetworkInfoCanPassData(mWifi);
		boolean isMobileOk=isNetworkInfoCanPassData(mMobile);
		boolean isCurrentok=false;
		if (!isWifiOk && !isMobileOk) 
		{
			// neither wifi nor mobile is usable, fall back to the active network
			NetworkInfo netinfo = nw.getActiveNetworkInfo();
			isCurrentok=isNetworkInfoCanPassData(netinfo);
			if(!isCurrentok)
				return false;
			else
				return true;
		} 
		else
		{
			return true;
		}
	}
	public static void confirmOpenNetwork()
	{
		confirmOpenNetwork("\u6ca1\u6709\u53ef\u7528\u7684\u7f51\u7edc","\u662f\u5426\u5bf9\u7f51\u7edc\u8fdb\u884c\u8bbe\u7f6e\uff1f");
	}
	public static void confirmOpenNetwork(String title,String msg)
	{
		// The positive button opens wireless settings; the neutral one only cancels the dialog.
		AlertDialog.Builder b =new AlertDialog.Builder(AppBase.getContext()).setTitle(title).setMessage(msg);
        b.setPositiveButton("\u662f",new DialogInterface.OnClickListener() 
        	{
			@Override
			public void onClick(DialogInterface dialog, int whichButton)
			{
				openNetworkSetting();
			}
			})
        	.setNeutralButton("\u5426",new DialogInterface.OnClickListener() 
        	{
            @Override
            public void onClick(DialogInterface dialog, int whichButton) 
            	{
            		dialog.cancel();
            	}
            })
            	.show();
	}
	public static void openNetworkSetting()
	{
		try
		{
			// The explicit component picks the target, and setAction replaces the action given to
			// the constructor; if starting it fails, the exception is only logged.
			Intent mIntent = new Intent("/");     
			ComponentName comp = new ComponentName("com.android.settings",
			 	  "com.android.settings.WirelessSettings");
			mIntent.setComponent(comp);
			mIntent.setAction("android.intent.action.VIEW");
			AppBase.getContext().startActivity(mIntent);
		}
		catch(Exception ex)
		{
			LogRoot.getDebugLogger().error(ex);
		}
	}
	private static boolean isNetworkInfoCanPassData( NetworkInfo netinfo)
	{
		// Null counts as unusable, so a device lacking a wifi or mobile network type ends here as
		// false.
		if (netinfo != null && netinfo.isAvailable()&&netinfo.isConnected())
		{
			return true;
		} 
		else
		{
			return false;
		}
	}
	public static String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) AppBase.getContext().getSystemService(
				Context.WIFI_SERVICE);
		// Reads the MAC from the current wifi connection info.
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}
	/**
	 * <b>函数名</b> <br>
	 * 		getCurrentAPNFromSetting
	 * 
	 * <b>函数用途</b> <br>
	 *   从系统设置中获取当前APN
	 * 
	 * @param context 上下文
	 * @return APN代理地址的字符串
	 * <ul><b>涉及的类</b></ul>
	 * <li>{@link Context}</li>
	 */
	public static String getCurrentAPNFromSetting(Context context)
	{
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = null;
		// No cursor or no row returns this empty string, while a thrown exception returns null, so
		// callers see both.
		String proxy = "";
		try
		{
			cursor = resolver.query(CURRENT_APN_URI, null, null, null, null);
			// Only the first row is read, by the column named proxy.
			if (cursor != null && cursor.moveToFirst())
				proxy = cursor.getString(cursor.getColumnIndex("proxy"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			// Runs on the null return path too, so the cursor is closed whenever one was opened.
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return proxy;
	}

	public static String getApnType(Context context)
	{
		String apnType = null;
		String proxy = null;
		try
		{
			ConnectivityManager mag = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Offline, getActiveNetworkInfo is null; the exception is caught below, apnType stays
			// null and the fallback picks the type.
			String type = mag.getActiveNetworkInfo().getTypeName();
			// On wifi the type name itself is returned, e.g. WIFI, and the APN is not read.
			if (type.toLowerCase().equals("wifi"))
			{
				apnType = type;
			}
			else
			{
				// Off wifi the APN proxy is kept for the fallback and the type is the mobile
				// network's extra info.
				proxy = getCurrentAPNFromSetting(context);
				apnType = mag.getNetworkInfo(
						ConnectivityManager.TYPE_MOBILE).getExtraInfo();
			}
		}
		catch (Exception e)
		{
			LogRoot.getDebugLogger().error("NetworkUtil:getApnType apn Error");
		}
		// 如果使用了设置的APN，则使用设置中的ctwap/ctnet等
		if (apnType == null || apnType.indexOf("#") >= 0)
		{
			if (proxy != null && proxy.length() > 0)
			{
				apnType = "ctwap";
			}
			else
			{
				apnType = "ctnet";
			}
		}
		return apnType;
	}
}
