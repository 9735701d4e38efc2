/*
 * Opens the offer wall when the ongoing offer notification is tapped: it makes sure AdBoost.Ad
 * holds a WapsHelper, shows the offers, cancels the notification and finishes on its first resume.
 */
package com.dradator.ads.waps;

import android.os.Bundle;

import com.dradator.common.ValviRiaActivity;
import com.dradator.common.log.LogRoot;
import com.ap_adscommon.AdBoost;

public class OfferSpyActivity extends ValviRiaActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(AdBoost.Ad==null)
		{
			AdBoost.Ad=new WapsHelper();
		}
		AdBoost.Ad.showOfferApps();
		AdBoost.Ad.ClearOfferNotify();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		LogRoot.getDebugLogger().info("spy:OfferSpyActivity.onResume");
		// onResume follows onCreate, so this activity closes right after showing the offers and
		// clearing the notification.
		finish();
	}
}
