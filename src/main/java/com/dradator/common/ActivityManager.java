package com.dradator.common;

import android.app.Activity;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Static FIFO registry of managed activities. LinkedList is unsynchronized, so use it from one
 * thread.
 */
public class ActivityManager
{
	public static Queue<Activity> activies=new LinkedList<Activity>();
	public static void pushActivity(Activity activity)
	{
		activies.offer(activity);
	}
	public static Activity peedActivity()
	{
		return activies.peek();
	}
	public static Activity pollActivity()
	{
		return activies.poll();
	}
	/**
	 * Empties the registry, finishing each activity in insertion order.
	 */
	public static void finishALlActivities()
	{
		while(true)
		{
			Activity act=activies.poll();
			if(act==null)
				break;
			act.finish();
		}
	}
	/**
	 * Empties the registry. Every activity except expectAct is finished, and expectAct is removed
	 * too.
	 */
	public static void finishActiviesExpect(Activity expectAct)
	{
		while(true)
		{
			Activity act=activies.poll();
			if(act==null)
				break;
			if(act!=expectAct)
			{
				act.finish();
			}
		}
	}
	/**
	 * Removes only the first occurrence of the activity.
	 */
	public static void removeActivity(Activity act)
	{
		activies.remove(act);
	}
}
