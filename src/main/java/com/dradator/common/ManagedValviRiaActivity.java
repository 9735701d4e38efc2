/*
 * Activity base that adds itself to ActivityManager when created and removes itself when
 * destroyed, so finishAllActivities reaches it.
 */
package com.dradator.common;

import android.os.Bundle;

public class ManagedValviRiaActivity extends ValviRiaActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityManager.pushActivity(this);
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ActivityManager.removeActivity(this);
		
	}
}
