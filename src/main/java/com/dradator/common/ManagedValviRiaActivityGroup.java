package com.dradator.common;

import android.os.Bundle;

public class ManagedValviRiaActivityGroup extends ValviRiaActivityGroup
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
		// Removed before super.onDestroy here, unlike ManagedValviRiaActivity. Either order
		// leaves the registry without it.
		ActivityManager.removeActivity(this);
		super.onDestroy();
	}
}
