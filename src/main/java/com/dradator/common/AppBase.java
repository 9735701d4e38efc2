package com.dradator.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * The application class: keeps the activity in front and runs work on the main thread.
 */
public class AppBase extends Application
{
	public static String AppTokenName;
	private static Application instance;
	private static Activity currentActivity;

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		AppTokenName = getPackageName();
	}

	/**
	 * The activity in front while there is one, else the application context.
	 */
	public static Context getContext()
	{
		Activity act = currentActivity;
		return act != null ? act : instance;
	}

	public static Activity getCurrentActivity()
	{
		return currentActivity;
	}

	public static void setCurrentActivity(Activity act)
	{
		currentActivity = act;
	}

	/**
	 * Clears the current activity only when it is act, so a newer one in front stays.
	 */
	public static void releaseCurrentActivity(Activity act)
	{
		if (currentActivity == act)
		{
			currentActivity = null;
		}
	}

	public static void runOnDispatcher(Runnable action)
	{
		new Handler(Looper.getMainLooper()).post(action);
	}

	public static void navigateToActivity(Class<?> activityClass)
	{
		Activity act = getCurrentActivity();
		act.startActivity(new Intent(act, activityClass));
	}
}
