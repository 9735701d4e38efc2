/*
 * Builds the launcher screen after the app-wide setup calls and binds the ad bar to the points
 * rule. It flips between the folder and image grids through callbacks set on the folder view. Back
 * closes the menu first, then leaves the image grid, then finishes.
 */
package com.zenvolin.spb;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ViewFlipper;

import com.ap_adscommon.AdBoost;
import com.dradator.ads.adbarhost.AdHost;
import com.dradator.common.AppBase;
import com.dradator.common.ManagedValviRiaActivity;
import com.zenvolin.spb.base.Action;
import com.zenvolin.spb.base.SpbApplication;
import com.zenvolin.spb.biz.AppInitializer;
import com.zenvolin.spb.biz.AppState;
import com.zenvolin.spb.critical.AwModule;
import com.zenvolin.spb.critical.Critical;
import com.zenvolin.spb.views.FolderGalleryView;
import com.zenvolin.spb.views.MassImageGalleryView;

/**
 * The launcher: the folder grid, and the image grid of the folder opened from it, in one flipper
 * below the ad bar.
 */
public class MainActivity extends ManagedValviRiaActivity {

	private ViewFlipper flipper;
	private FolderGalleryView folderView;
	private MassImageGalleryView massView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SpbApplication.init();
		AppInitializer.doInitialize();
		// AwModule.init sets AdBoost.Ad, as AdModuleTest checks, so it must run before
		// supportAdHost dereferences that field below.
		AwModule.init();
		setContentView(R.layout.main);

		AdHost adHost = (AdHost) findViewById(R.id.adHost);
		AdBoost.Ad.supportAdHost(adHost, Critical.Instance.getFreeScoreNeed(), 0);
		adHost.enableAutoFreeBoard(5, 10, 30);

		flipper = (ViewFlipper) findViewById(R.id.vf_flipper);
		folderView = new FolderGalleryView(this);
		massView = new MassImageGalleryView(this);
		// Insertion order fixes the indexes: the folder grid is child 0 and is shown first.
		flipper.addView(folderView);
		flipper.addView(massView);

		folderView.onNavigateToMassGalleryView = new Action<String>() {

			@Override
			public void execute(String path) throws Exception {
				massView.refreshView(path);
				flipper.setDisplayedChild(flipper.indexOfChild(massView));
			}
		};
		folderView.onPathDeleted = new Action<String>() {

			@Override
			public void execute(final String path) throws Exception {
				// Called on the deleting thread.
				AppBase.runOnDispatcher(new Runnable() {

					@Override
					public void run() {
						massView.notifyPathDeleted(path);
					}
				});
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppState.isMassImagesChanged) {
			// The flag is set when NewImageShowActivity deletes a picture; clearing it after the
			// refresh gives one refresh per change.
			massView.refreshView();
			AppState.isMassImagesChanged = false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			folderView.switchMetroMenu();
			// Returning true consumes the menu key, so the default menu handling does not run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		if (folderView.isMenuVisible()) {
			folderView.switchMetroMenu();
		} else if (flipper.getCurrentView() == massView) {
			massView.clearView();
			flipper.setDisplayedChild(flipper.indexOfChild(folderView));
		} else {
			finish();
		}
	}
}
