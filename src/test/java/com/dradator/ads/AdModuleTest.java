/*
 * Robolectric tests of the ad module through an AboutActivity: AwModule setup, the free-board tap
 * with and without enough points, the restart of the tricky-click loop, and the offer notification
 * with its OfferSpyActivity. Points are read and spent through AppConnect with balanceReader, and
 * each test first spends whatever balance is left.
 */
package com.dradator.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.ap_adscommon.AdBoost;
import com.dradator.ads.adbarhost.AdFreeBoard;
import com.dradator.ads.adbarhost.AdHost;
import com.dradator.ads.waps.OfferSpyActivity;
import com.dradator.ads.waps.WapsHelper;
import com.dradator.common.AppBase;
import com.dradator.common.data.SimpleStorage;
import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;
import com.zenvolin.spb.AboutActivity;
import com.zenvolin.spb.AppTestSupport;
import com.zenvolin.spb.critical.AwModule;
import com.zenvolin.spb.critical.Critical;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AdModuleTest extends AppTestSupport {

	private AboutActivity activity;

	private int balance;

	private final UpdatePointsNotifier balanceReader = new UpdatePointsNotifier() {
		public void getUpdatePoints(String currency, int points) {
			balance = points;
		}
		public void getUpdatePointsFailed(String error) {
		}
	};

	/** The stand-in's balance is shared by the whole run: each test starts it at 0. */
	@Before
	public void startWithNoPoints() {
		activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		AppConnect.getInstance(activity).spendPoints(points(), balanceReader);
	}

	/**
	 * Reads the balance that getPoints hands to balanceReader. It returns right after the call, so
	 * it relies on the callback having run by then.
	 */
	private int points() {
		AppConnect.getInstance(activity).getPoints(balanceReader);
		return balance;
	}

	@Test
	public void awModuleInitSetsTheAdAndTheScoreFromTheNetwork() {
		AppConnect.getInstance(activity).awardPoints(7, Critical.Instance);
		// Ad and the score are cleared first, so the assertions show that AwModule.init set both
		// from the 7 awarded points.
		AdBoost.Ad = null;
		Critical.Instance.getUpdatePoints("points", 0);
		AwModule.init();
		assertTrue(AdBoost.Ad instanceof WapsHelper);
		assertEquals(7, Critical.Instance.getScore());
		assertEquals(7, AdBoost.Ad.getPoints());
	}

	@Test
	public void freeBoardShowsAndATapWithEnoughPointsRemovesTheAds() throws Exception {
		AdHost adHost = new AdHost(activity, null);
		activity.setContentView(adHost);
		AdBoost.Ad = new WapsHelper();
		// With a need of N, awarding N + 1 leaves 1 point after the tap spends N, which the
		// balance check below expects.
		AdBoost.Ad.awardPoint(Critical.Instance.getFreeScoreNeed() + 1);
		AdBoost.Ad.supportAdHost(adHost, Critical.Instance.getFreeScoreNeed(), 0);

		// a second call replaces the first loop
		adHost.enableAutoFreeBoard(60, 1, 60);
		adHost.enableAutoFreeBoard(0, 1, 60);
		// Once shown, the free board is the newest child of the host, so the wait and the tap both
		// look at the last child.
		waitUntil(() -> adHost.getChildAt(adHost.getChildCount() - 1) instanceof AdFreeBoard);
		adHost.getChildAt(adHost.getChildCount() - 1).performClick();
		assertEquals(1, points());
		// The removal is stored as well as applied, which is why a host bound later starts hidden.
		assertTrue(SimpleStorage.getBoolValue("is_ad_removed"));
		assertEquals(View.GONE, adHost.getVisibility());
		assertEquals("成功移除广告！", ShadowToast.getTextOfLatestToast());
		// the panel goes after its time with no activity in front too
		AppBase.setCurrentActivity(null);
		waitUntil(() -> !(adHost.getChildAt(adHost.getChildCount() - 1) instanceof AdFreeBoard));
		adHost.disableAutoFreeBoard();

		AdHost later = new AdHost(activity, null);
		AdBoost.Ad.supportAdHost(later, Critical.Instance.getFreeScoreNeed(), 0);
		assertEquals(View.GONE, later.getVisibility());
	}

	@Test
	public void trickyClickRestartedRunsOneLoop() throws Exception {
		AdHost adHost = new AdHost(activity, null);
		adHost.enableTrickyClickSupport(0, 1, 0);
		waitUntil(() -> adHost.getVisibility() == View.VISIBLE);
		adHost.enableTrickyClickSupport(60, 1, 0);
		// the first loop would show the view again within two seconds
		for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			idle();
			assertEquals(View.GONE, adHost.getVisibility());
		}
		adHost.dispose();
	}

	@Test
	public void freeBoardTapWithoutPointsOffersTheOfferWall() {
		AdHost adHost = new AdHost(activity, null);
		AdBoost.Ad = new WapsHelper();
		AdBoost.Ad.supportAdHost(adHost, Critical.Instance.getFreeScoreNeed(), 0);
		// The balance is 0 from the setup, so the action offers the offer wall in a dialog instead
		// of removing ads, and the bar stays visible.
		adHost.getOnFreeAdAction().run();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(asked("showOffers"));
		assertEquals(View.VISIBLE, adHost.getVisibility());
	}

	@Test
	public void offerNotificationOpensTheOfferWall() {
		AdBoost.Ad = new WapsHelper();
		AdBoost.Ad.showOfferNotify();
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Showing the offer notification posts one ongoing notification under id 1, whose intent
		// starts OfferSpyActivity.
		assertEquals(1, shadowOf(manager).size());
		// a fixed id, which a later process can clear
		Notification notification = shadowOf(manager).getNotification(1);
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(OfferSpyActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		assertTrue(asked("getPushAd"));

		// Starting OfferSpyActivity from that intent asks for the offer wall, clears the
		// notification and finishes at once, while still becoming the current activity.
		ActivityController<OfferSpyActivity> spy = Robolectric.buildActivity(OfferSpyActivity.class,
				shadowOf(notification.contentIntent).getSavedIntent()).setup();
		assertTrue(asked("showOffers"));
		assertEquals(0, shadowOf(manager).size());
		assertTrue(spy.get().isFinishing());
		assertEquals(spy.get(), AppBase.getCurrentActivity());
	}
}
