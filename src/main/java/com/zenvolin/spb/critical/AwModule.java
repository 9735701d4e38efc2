/*
 * Sets up the ad and points SDK at startup: registers the app with AppConnect, sets its ad view
 * class, asks for the points total into Critical.Instance, then installs a WapsHelper as
 * AdBoost.Ad and starts its auto push.
 */
package com.zenvolin.spb.critical;

import android.content.Context;

import com.dradator.ads.waps.WapsHelper;
import com.dradator.common.AppBase;
import com.ap_adscommon.AdBoost;
import com.waps.AppConnect;

public class AwModule {

	public static void init() {
		Context ctx = AppBase.getContext();
		AppConnect.getInstance("YOUR_WAPS_APP_ID", "waps", ctx);
		AppConnect.getInstance(ctx).setAdViewClassName("com.zenvolin.spb.FlyView");
		AppConnect.getInstance(ctx).getPoints(Critical.Instance);
		AdBoost.Ad = new WapsHelper();
		AdBoost.Ad.startAutoPush(10*60, 8*60);
	}
}
