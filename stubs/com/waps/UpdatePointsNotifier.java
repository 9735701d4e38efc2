/*
 * Stand-in for the ad network's SDK (com.waps), which can't be had here: the callback that
 * AppConnect answers points requests through.
 */
package com.waps;

public interface UpdatePointsNotifier
{
	void getUpdatePoints(String currencyName, int points);

	void getUpdatePointsFailed(String error);
}
