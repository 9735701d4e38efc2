package com.ap_adscommon;

import android.content.Context;

import com.dradator.common.AppBase;

/**
 * What the offer notification shows: the app's own icon and label, and one line of text.
 */
public class NotifyResource
{
	public static int peekIcon()
	{
		return AppBase.getContext().getApplicationInfo().icon;
	}

	public static String peekTitle()
	{
		Context ctx = AppBase.getContext();
		return ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
	}

	public static String peekMessage()
	{
		return "点击查看精彩应用推荐";
	}
}
