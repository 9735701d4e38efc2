/*
 * ActivityGroup base that makes itself AppBase's current activity at the same lifecycle points as
 * ValviRiaActivity and applies its slide transitions after starting an activity or finishing.
 */
package com.dradator.common;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;

/**
 * ActivityGroup counterpart of ValviRiaActivity. It has its own transition ids and no queue of
 * pending actions.
 */
public class ValviRiaActivityGroup extends ActivityGroup
{

	/**
	 * Independent of ValviRiaActivity's ids, so both classes must be set to get matching
	 * transitions.
	 */
	public static int windowSlideInAni = 0;
	public static int windowSlideOutAni = 0;
	public static int windowSlideBackInAni = 0;
	public static int windowSlideBackOutAni = 0;

	// #region extend methods

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppBase.setCurrentActivity(this);
	}
	@Override
	protected void onStart()
	{
		super.onStart();
		AppBase.setCurrentActivity(this);
	}
	@Override
	protected void onStop()
	{
		super.onStop();
		AppBase.releaseCurrentActivity(this);
	}
	@Override
	protected void onDestroy()
	{
		AppBase.releaseCurrentActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Reclaims the current activity before the result is delivered.
		AppBase.setCurrentActivity(this);
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void startActivity(Intent intent)
	{
		super.startActivity(intent);
		// Applied after super.startActivity, since overridePendingTransition affects the
		// transition started just before it.
		tryNavigateDefaultTransition();
	}
	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		super.startActivityForResult(intent, requestCode);
		tryNavigateDefaultTransition();
	}
	@Override
	public void finish()
	{
		super.finish();
		tryNavigateBackDefaultTransition();
	}

	// #endregion

	private void tryNavigateDefaultTransition()
	{
		// Reads this class's ids only; e.g. setting just ValviRiaActivity.windowSlideInAni leaves
		// group navigation on the system animation.
		if (windowSlideInAni != 0 || windowSlideOutAni != 0)
		{
			overridePendingTransition(windowSlideInAni, windowSlideOutAni);
		}
	}
	private void tryNavigateBackDefaultTransition()
	{

		// Back pair for finish; both ids at 0 keep the system's exit animation.
		if (windowSlideBackInAni != 0 || windowSlideBackOutAni != 0)
		{
			overridePendingTransition(windowSlideBackInAni, windowSlideBackOutAni);
		}
	}
}
