/*
 * Abstract contract for the ad network, reached through the static Ad field. That field is null
 * until an implementation is assigned, so it must be set before any call.
 */
package com.ap_adscommon;

import com.dradator.ads.adbarhost.AdHost;

/**
 * The ad network as the app sees it; Ad holds the implementation in use.
 */
public abstract class AdBoost
{
	public static AdBoost Ad;

	public abstract void startAutoPush(long delaySeconds, long pushIntervalMinutes);

	public abstract void showOfferNotify();

	public abstract void showOfferNotify(int iconId, String title, String text);

	public abstract void ClearOfferNotify();

	public abstract void showOfferApps();

	public abstract void showSelfApps();

	public abstract void showFeedBack();

	public abstract void useTimePushStrategy(ITimePushStrategy strategy);

	/**
	 * AdModuleTest shows that once a tap spends needPoints, any host passed here later starts
	 * hidden.
	 */
	public abstract void supportAdHost(AdHost adHost, int needPoints, int expireDays);

	public abstract void spendPoint(int needPoints);

	public abstract int getPoints();

	public abstract void notifyUpdatePoints();

	public abstract void awardPoint(int points);
}
