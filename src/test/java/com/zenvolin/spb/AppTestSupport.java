package com.zenvolin.spb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dradator.common.ActivityManager;
import com.dradator.common.AppBase;
import com.dradator.common.io.FileToolkit;
import com.zenvolin.spb.base.SpbApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Base of the tests: pictures under /mnt/sdcard (folders named spbtest*, removed afterwards), and
 * waiting for the app's worker threads. Each test starts with no activity left from another.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

	@Before
	public void forgetOtherTestsActivities() {
		AppBase.setCurrentActivity(null);
		ActivityManager.activities.clear();
	}

	@After
	public void removePictureFolders() {
		File[] folders = new File("/mnt/sdcard").listFiles((dir, name) -> name.startsWith("spbtest") || name.startsWith(".spbtest"));
		if (folders != null) {
			for (File folder : folders) {
				FileToolkit.deleteAll(folder);
			}
		}
	}

	/** Makes /mnt/sdcard/name (emptied first) holding count JPEGs p0.jpg, p1.jpg, ... */
	public static File makePictureFolder(String name, int count) throws Exception {
		File dir = new File("/mnt/sdcard", name);
		FileToolkit.deleteAll(dir);
		dir.mkdirs();
		for (int i = 0; i < count; i++) {
			BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
			image.setRGB(i, 0, 0xff0000);
			ImageIO.write(image, "jpg", new File(dir, "p" + i + ".jpg"));
		}
		return dir;
	}

	/** Whether the ad network's stand-in was asked for request, which it only logs. */
	public static boolean asked(String request) {
		return ShadowLog.getLogsForTag("AppConnect").stream().anyMatch(log -> log.msg.equals(request));
	}

	/** Runs what is queued on the main looper, such as a dialog button's click. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets queued work finish: the task executor's queue, then what it posted to the main looper. */
	public static void settle() throws InterruptedException {
		for (int round = 0; round < 3; round++) {
			CountDownLatch done = new CountDownLatch(1);
			SpbApplication.taskExecutor.submitTask(done::countDown);
			done.await(30, TimeUnit.SECONDS);
			idle();
		}
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			idle();
		}
	}
}
