/*
 * Runs two timed loops on this RelativeLayout. One repeatedly builds a clickable panel, adds it,
 * leaves it up for a set time, then removes it. The other switches this view between shown and
 * hidden. Each loop has its own thread, guarded by a volatile flag and a thread field, and passes
 * every view change to the UI thread. Calling an enable method again replaces that loop's thread,
 * and dispose clears both flags.
 */
package com.dradator.ads.adbarhost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dradator.common.AppBase;

public class AdHost extends RelativeLayout {
	
	/**
	 * Loop condition read by the worker thread; clearing it ends the loop at the next check, and so
	 * does replacing the thread.
	 */
	protected volatile boolean isAutoFreeBoard = false;
	private volatile Thread workThread;
	
	protected volatile boolean isAutoTrickyClick = false;
	private volatile Thread trickyThread;
	
	public AdHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public void init() {

		LayoutInflater li = LayoutInflater.from(getContext());
		// Passing this as root attaches the inflated layout's views as children of this view.
		li.inflate(R.layout.adhost, this);

		internalOnFinishInflate();
	}

	/**
	 * Each cycle lasts showSeconds + secondsInterval + 1 seconds, the extra second coming from the
	 * finally sleep. For example, show 10 and interval 30 give a 41 s period after the first
	 * delaySeconds wait.
	 */
	public void enableAutoFreeBoard(final long delaySeconds, final long showSeconds, final long secondsInterval) {
		if(workThread != null){
			disableAutoFreeBoard();
		}
		isAutoFreeBoard = true;
		workThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// An interrupt here is only logged, and the loop condition then decides
					// whether the thread goes on. So a disable during the delay ends the thread
					// before any panel appears.
					Thread.sleep(delaySeconds * 1000);
				} catch (InterruptedException ignore1) {
					ignore1.printStackTrace();
				}
				// The identity check retires an older thread once a later enable call has
				// installed a new one, even though the flag is true again.
				while (isAutoFreeBoard && workThread == Thread.currentThread()) {

					View freeAd = null;
					try {
						freeAd = createAdFreeBoard();
						// With no current activity the add is skipped, but the removal below is
						// still posted.
						crossThreadAddView(freeAd);
						Thread.sleep(showSeconds * 1000);
						crossThreadRemoveView(freeAd);

						Thread.sleep(secondsInterval * 1000);
					}catch (Exception ignore) {
						ignore.printStackTrace();
						// A show cut short by an interrupt still takes its panel away.
						if (freeAd != null) {
							crossThreadRemoveView(freeAd);
						}
					} finally {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException ignore) {
							ignore.printStackTrace();
						}
					}
				}
			}
		});
		
		workThread.start();
	}
	
	public void disableAutoFreeBoard(){
		isAutoFreeBoard = false;
		if(workThread != null){
			// The interrupt cuts short whatever sleep the worker is in, so it reaches the loop
			// check without waiting out the interval.
			workThread.interrupt();
			workThread = null;
		}
	}
	
	/**
	 * Periodically shows this view for visibleSeconds, then hides it for secondsInterval.
	 * @param delaySeconds
	 * @param visibleSeconds
	 * @param secondsInterval
	 */
	public void enableTrickyClickSupport(final long delaySeconds, final long visibleSeconds, final long secondsInterval) {
		if(trickyThread != null){
			disableTrickyClickSupport();
		}
		isAutoTrickyClick = true;
		
		// The view starts hidden and appears only when the worker's first cycle begins. This call
		// runs on the caller's thread.
		this.setVisibility(View.GONE);
		trickyThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(delaySeconds * 1000);
				} catch (InterruptedException ignore1) {
					ignore1.printStackTrace();
				}
				// A later enable call that replaces trickyThread stops this thread at its next
				// check. It is not interrupted, so it first finishes the sleep it is in.
				while (isAutoTrickyClick && trickyThread == Thread.currentThread()) {

					try {
						crossThreadShowView();
						Thread.sleep(visibleSeconds * 1000);
						crossThreadHideView();

						Thread.sleep(secondsInterval * 1000);
					}catch (Exception ignore) {
						ignore.printStackTrace();
					} finally {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException ignore) {
							ignore.printStackTrace();
						}
					}
				}
			}
		});
		
		trickyThread.start();
	}
	
	protected void crossThreadHideView() {
		// View changes must run on the UI thread, so they are posted to the dispatcher, which
		// needs no current activity.
		AppBase.runOnDispatcher(new Runnable(){
			@Override
			public void run() {
				AdHost.this.setVisibility(View.GONE);
			}
			
		});
	}
	
	protected void crossThreadShowView() {
		AppBase.runOnDispatcher(new Runnable(){
			@Override
			public void run() {
				AdHost.this.setVisibility(View.VISIBLE);
			}
			
		});
	}

	public void disableTrickyClickSupport() {
		// Only the flag is cleared and the worker is not interrupted. It completes its current
		// cycle, which ends with the view hidden, before it leaves the loop.
		isAutoTrickyClick = false;
	}
	
	public Runnable getOnFreeAdAction() {
		return onFreeAdAction;
	}
	
	/**
	 * 广告点击响应事件
	 */
	private Runnable onFreeAdAction;

	public void setOnFreeAdAction(Runnable onFreeAdAction) {
		this.onFreeAdAction = onFreeAdAction;
	}


	protected void crossThreadRemoveView(final View freeAd) {
		AppBase.runOnDispatcher(new Runnable(){
			@Override
			public void run() {
				AdHost.this.removeView(freeAd);
			}
			
		});
	}

	protected void crossThreadAddView(final View freeAd) {
		// Adding goes through the current activity rather than the dispatcher, so with no activity
		// current the panel is dropped.
		if(AppBase.getCurrentActivity() == null){
			return;
		}
		AppBase.getCurrentActivity().runOnUiThread(new Runnable(){
			@Override
			public void run() {
				AdHost.this.addView(freeAd);
			}
			
		});
	}

	private void internalOnFinishInflate(){
		if(super.getChildCount()<=0){
		}
	}

	/**
	 * 创建应用的免费版引导面板, 用户可根据实际需求定制这个Free广告面板
	 */
	private View createAdFreeBoard(){
		AdFreeBoard ret = new AdFreeBoard(getContext(), null);
		ret.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// The action is read at click time, so an action set later still reaches panels
				// already shown.
				if(onFreeAdAction != null){
					onFreeAdAction.run();
				}
			}
			
		});
		return ret;
	}

	public void dispose(){
		disableAutoFreeBoard();
		disableTrickyClickSupport();
	}
}
