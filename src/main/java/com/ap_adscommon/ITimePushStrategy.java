package com.ap_adscommon;

/**
 * Decides, on each check of the auto push, whether an offer notification goes out now.
 */
public interface ITimePushStrategy
{
	boolean isPushTime(long currentTimeMillis);
}
