package com.zenvolin.spb;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, the Android host here: builds MainActivity, waits for the scan
 * of /mnt/sdcard to end and prints what the folder grid shows, one line per folder. Not a test;
 * the README's start command runs its main.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppLauncher.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.settle();
		GridView grid = (GridView) activity.findViewById(R.id.gvContent);
		ListAdapter adapter = grid.getAdapter();
		System.out.println(adapter.getCount() + " folders with pictures under /mnt/sdcard");
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, grid);
			System.out.println(((TextView) item.findViewById(R.id.tvShortTitle)).getText());
		}
	}
}
