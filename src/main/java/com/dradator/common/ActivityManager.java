/*
 * Keeps a static FIFO registry of open activities: managed activities add themselves in onCreate
 * and remove themselves in onDestroy, so they can be finished together.
 */
package com.dradator.common;

import android.app.Activity;

import java.util.LinkedList;
import java.util.Queue;

public class ActivityManager
{
	/**
	 * Public and mutable; peek and poll give the oldest entry, or null when empty.
	 */
	public static Queue<Activity> activities=new LinkedList<Activity>();
	public static void pushActivity(Activity activity)
	{
		activities.offer(activity);
	}
	public static Activity peekActivity()
	{
		return activities.peek();
	}
	public static Activity pollActivity()
	{
		return activities.poll();
	}
	public static void finishAllActivities()
	{
		while(true)
		{
			// Polls before finishing so each entry leaves the queue; the activity's later
			// removeActivity in onDestroy then finds nothing.
			Activity act=activities.poll();
			if(act==null)
				break;
			act.finish();
		}
	}
	/**
	 * Empties the registry. Every activity except exceptAct is finished, and exceptAct is removed
	 * too.
	 */
	public static void finishActivitiesExcept(Activity exceptAct)
	{
		while(true)
		{
			Activity act=activities.poll();
			if(act==null)
				break;
			if(act!=exceptAct)
			{
				act.finish();
			}
		}
	}
	public static void removeActivity(Activity act)
	{
		activities.remove(act);
	}
}
