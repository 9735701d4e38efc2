/*
 * Stand-in for the ad network's SDK (com.waps), which can't be had here. It shows no ads: each
 * request to show something is only logged under the tag "AppConnect". It keeps a points balance
 * that starts at 0 (unpaid); nothing in the app raises it, only a caller's awardPoints.
 */
package com.waps;

import android.content.Context;
import android.util.Log;

public class AppConnect
{
	private static final String TAG = "AppConnect";
	private static final String CURRENCY = "points";
	private static AppConnect instance;

	private int points = 0;

	public static AppConnect getInstance(String appId, String channel, Context context)
	{
		Log.i(TAG, "init " + appId + " on channel " + channel);
		return getInstance(context);
	}

	public static synchronized AppConnect getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new AppConnect();
		}
		return instance;
	}

	public void showOffers(Context context)
	{
		Log.i(TAG, "showOffers");
	}

	public void showMore(Context context)
	{
		Log.i(TAG, "showMore");
	}

	public void showFeedback()
	{
		Log.i(TAG, "showFeedback");
	}

	public void getPushAd()
	{
		Log.i(TAG, "getPushAd");
	}

	public void setPushAudio(boolean enabled)
	{
		Log.i(TAG, "setPushAudio " + enabled);
	}

	public void setAdViewClassName(String className)
	{
		Log.i(TAG, "setAdViewClassName " + className);
	}

	public synchronized void getPoints(UpdatePointsNotifier notifier)
	{
		notifier.getUpdatePoints(CURRENCY, points);
	}

	/**
	 * Takes the points only when the balance covers them; else the notifier hears of the failure.
	 */
	public synchronized void spendPoints(int amount, UpdatePointsNotifier notifier)
	{
		if (amount > points)
		{
			notifier.getUpdatePointsFailed("not enough " + CURRENCY);
			return;
		}
		points -= amount;
		notifier.getUpdatePoints(CURRENCY, points);
	}

	public synchronized void awardPoints(int amount, UpdatePointsNotifier notifier)
	{
		points += amount;
		notifier.getUpdatePoints(CURRENCY, points);
	}
}
