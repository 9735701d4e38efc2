/*
 * Implements the AdBoost ad operations on the AppConnect SDK: offer wall, more-apps and feedback
 * screens, points, and an ongoing notification that opens OfferSpyActivity. The points field
 * mirrors the SDK balance, and pointsNotifier receives every getPoints, spendPoints and
 * awardPoints reply and overwrites it, with -1 on failure. startAutoPush runs a background loop
 * that posts the notification either when the strategy set by useTimePushStrategy says so or,
 * without one, on a fixed interval. supportAdHost ties an AdHost's remove-ads action to the points
 * balance and a stored flag.
 */
package com.dradator.ads.waps;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dradator.ads.adbarhost.AdHost;
import com.dradator.common.AppBase;
import com.dradator.common.NetworkUtil;
import com.dradator.common.data.SimpleStorage;
import com.dradator.common.log.LogRoot;
import com.zenvolin.spb.views.DialogUtil;
import com.ap_adscommon.AdBoost;
import com.ap_adscommon.ITimePushStrategy;
import com.ap_adscommon.NotifyResource;
import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

public class WapsHelper extends AdBoost
{
	/**
	 * Fixed, so every show and clear uses the same id, in this process and after a restart, and at
	 * most one offer notification exists at a time.
	 */
	private static final int OFFER_NOTIFY_ID=1;

	/**
	 * Set by useTimePushStrategy and read by the push thread on each pass; while null the loop
	 * falls back to the fixed interval.
	 */
	private ITimePushStrategy strategy;
	
	/**
	 * -1 until the first SDK reply and again after a failed one; with -1, the check in
	 * supportAdHost fails for any needPoints of -1 or more.
	 */
	private int points=-1;
	/**
	 * Both callbacks write points, so the latest reply wins, whichever call it answers.
	 */
	private UpdatePointsNotifier pointsNotifier=new UpdatePointsNotifier()
	{
		@Override
		public void getUpdatePoints(String paramString, int paramInt)
		{
			points=paramInt;
		}
		@Override
		public void getUpdatePointsFailed(String paramString)
		{
			points=-1;
		}
	};
	
	public WapsHelper()
	{
		// Asks for the balance at construction, so points can be filled in before the first
		// remove-ads tap.
		notifyUpdatePoints();
	}

	@Override
	public void startAutoPush(final long delaySeconds,final long pushIntervalMinutes)
	{
		// Each call starts a new thread whose loop never exits, so two calls give two push loops.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// delaySeconds is in seconds, e.g. 30 waits 30000 ms before the first check;
					// if interrupted, the loop still starts.
					Thread.sleep(delaySeconds*1000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				while(true)
				{
					try
					{
						// Without a network this pass only does the 10-second wait in finally.
						if(NetworkUtil.isNetworkAvailable(AppBase.getContext()))
						{
							if(strategy!=null)
							{
								if(strategy.isPushTime(System.currentTimeMillis()))
								{
									showOfferNotify();
								}
							}
							else
							{
								showOfferNotify();
								// Without a strategy each pass pushes, sleeps the interval and
								// then the 10-second wait, e.g. 30 minutes gives a push about
								// every 30 min 10 s while online.
								Thread.sleep(60*1000*pushIntervalMinutes);
							}
						}
					}
					catch (Exception e)
					{
						// Any exception, including an interrupt of the long sleep, is printed and
						// the loop goes on.
						e.printStackTrace();
					}
					finally
					{
						// always wait before the next check, even after an error
						try
						{
							Thread.sleep(10*1000);
						}
						catch (InterruptedException e1)
						{
							e1.printStackTrace();
						}
					}
				}
			}
		}).start();
	}

	@Override
	public void showOfferNotify()
	{
		// Turns on the SDK push sound, posts the local notification from NotifyResource's icon,
		// title and message, then asks the SDK for its own push ad.
		AppConnect.getInstance(AppBase.getContext()).setPushAudio(true);
		 showOfferNotify(
				NotifyResource.peekIcon(),
				NotifyResource.peekTitle(),
				NotifyResource.peekMessage());
		AppConnect.getInstance(AppBase.getContext()).getPushAd();
	}
	@Override
	public void showOfferNotify(int iconId,String title,String text)
	{
		Context ctx=AppBase.getContext();
		NotificationManager nManager =(NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(
				iconId, 
				title,
				System.currentTimeMillis());
		
        Intent intent=new Intent(ctx, OfferSpyActivity.class);
        // SINGLE_TOP keeps a tap from stacking a second OfferSpyActivity on one already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 and flags 0, so each call gets back the same PendingIntent for this
        // intent.
        PendingIntent pendingIntent=PendingIntent.getActivity(ctx, 0, intent, 0);

        notification.setLatestEventInfo(
        		ctx, 
        		title, 
        		text,
        		pendingIntent);
        // Ongoing, so clearing notifications does not remove it; ClearOfferNotify cancels it.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.defaults |= Notification.DEFAULT_SOUND;
        
        // Posting under the fixed id replaces any shown offer notification instead of adding one.
        nManager.notify(OFFER_NOTIFY_ID, notification);
	}
	@Override
	public void ClearOfferNotify()
	{
		NotificationManager nManager =(NotificationManager)AppBase.getContext()
			.getSystemService(Context.NOTIFICATION_SERVICE);
		nManager.cancel(OFFER_NOTIFY_ID);
	}

	@Override
	public void showOfferApps()
	{
		// The offer wall needs an activity to host it; without a current one from AppBase this
		// only logs.
		Activity act=AppBase.getCurrentActivity();
		if(act==null)
		{
			LogRoot.getDebugLogger().error("error:showOfferApps, active activity is null");
		}
		else
		{
			AppConnect.getInstance(act).showOffers(act);
		}
	}
	@Override
	public void showSelfApps()
	{
		Activity act=AppBase.getCurrentActivity();
		AppConnect.getInstance(act).showMore(act);
	}
	@Override
	public void showFeedBack()
	{
		// Feedback uses the application context, not the current activity.
		Context act=AppBase.getContext();
		AppConnect.getInstance(act).showFeedback();
	}

	@Override
	public void useTimePushStrategy(ITimePushStrategy strategy)
	{
		// The running push loop reads the new value on its next pass, so this may be called before
		// or after startAutoPush.
		this.strategy=strategy;
	}

	@Override
	public void supportAdHost(final AdHost adHost,final int needPoints,final int expireDays)
	{
		// The stored flag makes removal last across launches: once set, the host is hidden and no
		// action is attached.
		if(SimpleStorage.getBoolValue("is_ad_removed"))
		{
			adHost.setVisibility(View.GONE);
		}
		else
		{
			adHost.setOnFreeAdAction(new Runnable()
			{
				@Override
				public void run()
				{
					Activity act=AppBase.getCurrentActivity();
					if(act!=null)
					{
						// Compares with the cached balance, not a fresh reply; e.g. needPoints 100
						// needs points of at least 101.
						if(points>needPoints)
						{
							// Deducts locally, then stores the flag and hides the host at once,
							// without waiting for the SDK reply.
							spendPoint(needPoints);
							SimpleStorage.setBoolValue("is_ad_removed",true);
							adHost.setVisibility(View.GONE);
							Toast.makeText(act, "\u6210\u529f\u79fb\u9664\u5e7f\u544a\uff01", Toast.LENGTH_SHORT).show();
						}
						else
						{
							// Otherwise shows a confirm dialog whose positive action opens the
							// offer wall; the null is its second action.
							DialogUtil.showConfirmDialog(
								"\u6c38\u4e45\u53bb\u5e7f\u544a", 
								"\u4f7f\u7528"+needPoints+"\u79ef\u5206\u5373\u53ef\u514d\u8d39\u6c38\u4e45\u53bb\u9664\u5e7f\u544a\u6761\uff0c\u4e0b\u8f7d\u5e76\u4f7f\u7528\u63a8\u8350\u5899\u7684\u8f6f\u4ef6\u5373\u53ef\u9a6c\u4e0a\u83b7\u53d6\u5927\u91cf\u79ef\u5206\uff01",
								new Runnable()
								{
									@Override
									public void run()
									{
										showOfferApps();
									}
								},
								null);
						}
					}
				}
				});
		}
	}

	@Override
	public void spendPoint(int needPoints)
	{
		// The local balance drops right away; the SDK reply via pointsNotifier then overwrites it
		// with its own value, or -1 on failure.
		points-=needPoints;
		AppConnect.getInstance(AppBase.getContext()).spendPoints(needPoints, pointsNotifier);
	}
	@Override
	public int getPoints()
	{
		return points;
	}
	@Override
	public void notifyUpdatePoints()
	{
		try
		{
			// The result arrives later through pointsNotifier; an exception thrown here is only
			// logged and points stays as it was.
			AppConnect.getInstance(AppBase.getContext()).getPoints(pointsNotifier);
		}
		catch(Exception ex)
		{
			LogRoot.getLogger().error(ex);
		}
	}
	@Override
	public void awardPoint(int points)
	{
		// The parameter shadows the field; the local balance changes only when the SDK replies via
		// pointsNotifier.
		AppConnect.getInstance(AppBase.getContext()).awardPoints(points, pointsNotifier);
		
	}

}
