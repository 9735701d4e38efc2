/*
 * Activity base that makes itself AppBase's current activity while started, queues actions until
 * it is started, and applies app-wide slide transitions when navigating. The static animation ids
 * are shared by all subclasses.
 */
package com.dradator.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.Queue;

public abstract class ValviRiaActivity extends Activity
{

	// #region fields
	public static int windowSlideInAni = 0;
	/**
	 * Resource ids for overridePendingTransition, with windowSlideInAni above; a pair left at 0
	 * keeps the system animation.
	 */
	public static int windowSlideOutAni = 0;
	public static int windowSlideBackInAni = 0;
	public static int windowSlideBackOutAni = 0;
	/**
	 * True between onStart and onStop; runOnlyWhenActive reads it to run an action now or queue
	 * it.
	 */
	private boolean isActivityActive;
	/**
	 * Actions waiting for the next onStart, run in the order queued.
	 */
	private Queue<Runnable> activeActions = new LinkedList<Runnable>();
	// #endregion

	// #region extend methods
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppBase.setCurrentActivity(this);
	}
	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Set again here so returning to this activity makes it current again after onStop
		// released it.
		AppBase.setCurrentActivity(this);
		isActivityActive = true;
		// Runs after the flag is set, so an action that calls runOnlyWhenActive runs at once
		// instead of being queued again.
		runAllActiveActions();
	}
	@Override
	protected void onStop()
	{
		super.onStop();
		AppBase.releaseCurrentActivity(this);
		isActivityActive = false;
	}
	@Override
	protected void onDestroy()
	{
		AppBase.releaseCurrentActivity(this);
		super.onDestroy();
	}
	@Override
	protected void onPause()
	{
		super.onPause();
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
		// overridePendingTransition only affects the transition started just before it, hence the
		// call after super.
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

	protected void runOnlyWhenActive(Runnable action)
	{

		// Queued actions run at the next onStart, not at onResume.
		if (isActivityActive)
		{
			action.run();
		}
		else
		{
			activeActions.offer(action);
		}
	}

	private void tryNavigateDefaultTransition()
	{
		// Either id non-zero applies the pair; a 0 in one slot means no animation for that side.
		if (windowSlideInAni != 0 || windowSlideOutAni != 0)
		{
			overridePendingTransition(windowSlideInAni, windowSlideOutAni);
		}
	}
	private void tryNavigateBackDefaultTransition()
	{

		if (windowSlideBackInAni != 0 || windowSlideBackOutAni != 0)
		{
			overridePendingTransition(windowSlideBackInAni, windowSlideBackOutAni);
		}
	}
	private void runAllActiveActions()
	{

		while (true)
		{
			Runnable delayAction = activeActions.poll();
			if (delayAction == null)
			{
				return;
			}
			delayAction.run();
		}
	}
}
