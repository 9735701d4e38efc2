/*
 * Robolectric tests for the shared library: the bitmap and download caches, the AES and RSA
 * helpers, stored values, the debug logger, the task executors, network checks, activity tracking
 * and file sizing. Network tests run against a local HttpServer on a free port. Tests that change
 * global switches restore them in finally blocks.
 */
package com.dradator.common;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dradator.common.cache.BitmapCache;
import com.dradator.common.cache.FlexDownloadCache;
import com.dradator.common.cache.RemoteObjectCache;
import com.dradator.common.data.IDataSerializable;
import com.dradator.common.data.SimpleStorage;
import com.dradator.common.io.FileToolkit;
import com.dradator.common.io.SharePreferenceUtil;
import com.dradator.common.log.EmptyLogger;
import com.dradator.common.log.LogRoot;
import com.dradator.common.parallel.ParallelOperator;
import com.dradator.common.parallel.SingleThreadParallelTaskExecutor;
import com.dradator.common.remote.HttpConnProxy;
import com.dradator.common.security.AESCryptor;
import com.dradator.common.security.AntiRepack;
import com.dradator.common.security.CryptionFailureException;
import com.dradator.common.security.RSACryptor;
import com.sun.net.httpserver.HttpServer;
import com.zenvolin.spb.AboutActivity;
import com.zenvolin.spb.AppTestSupport;
import com.zenvolin.spb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import javax.crypto.Cipher;

public class LibraryTest extends AppTestSupport {

	/**
	 * Mixes ASCII and non-ASCII text, so the byte length sent as the response length differs from
	 * the character count.
	 */
	private static final byte[] BODY = "remote data 远程数据".getBytes(StandardCharsets.UTF_8);

	@Test
	public void bitmapCacheKeepsBitmapsByFilePathAndByDrawableId() throws Exception {
		String path = new File(makePictureFolder("spbtest_cache", 1), "p0.jpg").getPath();
		Bitmap picture = BitmapCache.Instance.getFileImageOrCache(path);
		assertEquals(40, picture.getWidth());
		// A second lookup of the same path returns the same instance, which shows the decoded
		// bitmap is cached rather than decoded again.
		assertSame(picture, BitmapCache.Instance.getFileImageOrCache(path));

		Bitmap icon = BitmapCache.Instance.getEmbedImageOrCache(R.drawable.icon);
		assertEquals(48, icon.getHeight());
		// Embedded drawables are cached by resource id in the same way.
		assertSame(icon, BitmapCache.Instance.getEmbedImageOrCache(R.drawable.icon));
	}

	@Test
	public void downloadsAreCachedAndHandedOn() throws Exception {
		AtomicInteger requests = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Counts every request and answers 404 with no body for /missing; -1 as the length tells
		// HttpServer there is no body.
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			boolean known = !exchange.getRequestURI().getPath().equals("/missing");
			exchange.sendResponseHeaders(known ? 200 : 404, known ? BODY.length : -1);
			if (known) {
				exchange.getResponseBody().write(BODY);
			}
			exchange.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			FlexDownloadCache cache = FlexDownloadCache.getInstance("spbtest");
			CompletableFuture<Boolean> downloaded = new CompletableFuture<>();
			// On a miss the call returns null and reports the download outcome later through the
			// callback.
			assertNull(cache.useCacheOrDownload(base + "/file", downloaded::complete));
			assertTrue(downloaded.get(10, SECONDS));
			assertArrayEquals(BODY, FileToolkit.readFileToRaw(cache.tryGetCache(base + "/file")));
			// On a hit it returns the cache path at once and never calls back, since that callback
			// would fail the test.
			assertEquals(cache.getCachePath(base + "/file"), cache.useCacheOrDownload(base + "/file", ok -> fail()));
			// One request in all proves the second call was served from the cache.
			assertEquals(1, requests.get());

			assertArrayEquals(BODY, HttpConnProxy.downloadData(base + "/data"));
			// A 404 yields null rather than an empty array.
			assertNull(HttpConnProxy.downloadData(base + "/missing"));

			List<byte[]> parsed = new ArrayList<>();
			CompletableFuture<Boolean> fetched = new CompletableFuture<>();
			RemoteObjectCache.Instance.getRemoteObjectAsync(base + "/object", parser(parsed), fetched::complete);
			assertTrue(fetched.get(10, SECONDS));
			assertArrayEquals(BODY, parsed.get(0));
			// a hit is parsed and handed on at once
			CompletableFuture<Boolean> hit = new CompletableFuture<>();
			RemoteObjectCache.Instance.getRemoteObjectAsync(base + "/object", parser(parsed), hit::complete);
			// getNow does not wait, so true means the callback ran before getRemoteObjectAsync
			// returned; that second parse makes the list size 2.
			assertTrue(hit.getNow(false));
			assertEquals(2, parsed.size());
			CompletableFuture<Boolean> unreadable = new CompletableFuture<>();
			RemoteObjectCache.Instance.getRemoteObjectAsync(base + "/unreadable", parser(null), unreadable::complete);
			// A parser that throws makes the request report false instead of propagating the
			// exception.
			assertFalse(unreadable.get(10, SECONDS));
		} finally {
			server.stop(0);
		}
	}

	/** Collects what it parses; with no list it fails to parse. */
	private static IDataSerializable parser(List<byte[]> parsed) {
		// parseFromRaw reports the result of add, which is true for an ArrayList, so each parse
		// counts as a success.
		return new IDataSerializable() {
			public String getDataState() {
				return null;
			}
			public boolean parseFromRaw(byte[] raws) {
				if (parsed == null) {
					throw new IllegalStateException("unreadable");
				}
				return parsed.add(raws);
			}
			public byte[] toBytes() {
				return null;
			}
			public boolean isDeserialized() {
				return false;
			}
		};
	}

	@Test
	public void aesAndRsaRoundTripAndKeysSurviveAStream() throws Exception {
		byte[] data = "图片".getBytes(StandardCharsets.UTF_8);
		AESCryptor aes = new AESCryptor();
		Key key = AESCryptor.getRandomAESSecretKey();
		byte[] sealed = aes.secretEncrypt(key, data);
		assertFalse(Arrays.equals(data, sealed));
		ByteArrayOutputStream keyOut = new ByteArrayOutputStream();
		assertTrue(aes.writeSecretKeyToStream(key, keyOut));
		Key keyRead = aes.readSecretKeyFromStream(new ByteArrayInputStream(keyOut.toByteArray()));
		assertArrayEquals(data, aes.secretDecrypt(keyRead, sealed));
		try {
			// A five-byte input must be rejected with CryptionFailureException.
			aes.secretDecrypt(key, new byte[5]);
			fail();
		} catch (CryptionFailureException expected) {
		}
		// equal blocks and equal messages give unequal ciphertexts
		byte[] blocks = aes.secretEncrypt(key, new byte[32]);
		// Compares output bytes 12 to 28 with bytes 28 to 44, the two 16-byte windows after the
		// first 12 bytes.
		assertFalse(Arrays.equals(Arrays.copyOfRange(blocks, 12, 28), Arrays.copyOfRange(blocks, 28, 44)));
		assertFalse(Arrays.equals(sealed, aes.secretEncrypt(key, data)));

		RSACryptor rsa = new RSACryptor();
		KeyPair pair = RSACryptor.getRSAKeyPair();
		// Data encrypted with the public key must decrypt with the matching private key back to
		// the same bytes.
		assertArrayEquals(data, rsa.secretDecrypt(pair.getPrivate(), rsa.secretEncrypt(pair.getPublic(), data)));
		// PKCS#1 v1.5 padding is refused
		Cipher legacy = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		// A standard JCA cipher builds the legacy ciphertext, so the rejection comes from
		// RSACryptor itself.
		legacy.init(Cipher.ENCRYPT_MODE, pair.getPublic());
		try {
			rsa.secretDecrypt(pair.getPrivate(), legacy.doFinal(data));
			fail();
		} catch (CryptionFailureException expected) {
		}
	}

	@Test
	public void storedValuesReadBackAndAbsentKeysGiveDefaults() {
		// Absent keys read as each type's default.
		assertFalse(SimpleStorage.getBoolValue("absent"));
		assertEquals(0, SimpleStorage.getInt32Value("absent"));
		assertEquals("", SimpleStorage.getStringValue("absent"));
		SimpleStorage.setBoolValue("bool", true);
		SimpleStorage.setInt32Value("int", 7);
		// 1L << 40 needs more than 32 bits, so this checks that the 64-bit value is stored in
		// full.
		SimpleStorage.setInt64Value("long", 1L << 40);
		SimpleStorage.setStringValue("text", "值");
		assertTrue(SimpleStorage.getBoolValue("bool"));
		assertEquals(7, SimpleStorage.getInt32Value("int"));
		assertEquals(1L << 40, SimpleStorage.getInt64Value("long"));
		assertEquals("值", SimpleStorage.getStringValue("text"));

		assertNull(SharePreferenceUtil.getValue("text"));
		SharePreferenceUtil.saveValue("text", "");
		assertEquals("", SharePreferenceUtil.getValue("text"));
		// Saving null reads back as null, the same as for a key never saved.
		SharePreferenceUtil.saveValue("text", null);
		assertNull(SharePreferenceUtil.getValue("text"));
	}

	@Test
	public void debugLoggerIsSilentWhileDebugIsOff() {
		// The switch is static, so it is set back in finally for the tests that follow.
		LogRoot.enableDebug = false;
		try {
			assertTrue(LogRoot.getDebugLogger() instanceof EmptyLogger);
			LogRoot.getDebugLogger().error("dropped");
		} finally {
			LogRoot.enableDebug = true;
		}
		LogRoot.getDebugLogger().error("kept");
		// Only the message logged with debug on reaches the error tag.
		assertFalse(ShadowLog.getLogsForTag("error").stream().anyMatch(log -> log.msg.equals("dropped")));
		assertTrue(ShadowLog.getLogsForTag("error").stream().anyMatch(log -> log.msg.equals("kept")));
	}

	@Test
	public void taskExecutorKeepsOrderAndDelays() throws Exception {
		SingleThreadParallelTaskExecutor executor = new SingleThreadParallelTaskExecutor();
		executor.start();
		// A task that throws goes first, to show the worker keeps running and later tasks still
		// run.
		executor.submitTask(() -> {
			throw new IllegalStateException("logged, not run again");
		});
		List<String> order = Collections.synchronizedList(new ArrayList<>());
		CountDownLatch done = new CountDownLatch(2);
		long submitted = System.currentTimeMillis();
		long[] delayedRanAt = new long[1];
		executor.submitDelayTask(() -> {
			delayedRanAt[0] = System.currentTimeMillis();
			order.add("delayed");
			done.countDown();
		}, 300);
		// This task has no delay yet runs after the delayed one, because only the queue head is
		// checked.
		executor.submitTask(() -> {
			order.add("next");
			done.countDown();
		});
		assertTrue(done.await(10, SECONDS));
		assertEquals(List.of("delayed", "next"), order);
		// The delayed task ran no sooner than its 300 ms.
		assertTrue(delayedRanAt[0] - submitted >= 300);

		CountDownLatch released = new CountDownLatch(1);
		// With a 60-second delay, only notifyExecuteAllBefore can release this task within the
		// 5-second wait. Its submit time is not after the mark, so the wait condition fails.
		executor.submitDelayTask(released::countDown, 60000);
		Thread.sleep(5);
		executor.notifyExecuteAllBefore();
		assertTrue(released.await(5, SECONDS));
		executor.stop();

		CompletableFuture<Thread> ranOn = new CompletableFuture<>();
		ParallelOperator.doAsync(() -> {
			// An exception in an async task does not reach the caller, and the next call still
			// runs.
			throw new IllegalStateException("logged, not thrown");
		});
		ParallelOperator.doAsync(() -> ranOn.complete(Thread.currentThread()));
		// The task ran on a thread other than the test's own.
		assertNotSame(Thread.currentThread(), ranOn.get(5, SECONDS));

		ParallelOperator.optParallel(ParallelOperator.Opt.SingleThread);
		try {
			List<Thread> threads = Collections.synchronizedList(new ArrayList<>());
			CountDownLatch both = new CountDownLatch(2);
			for (int i = 0; i < 2; i++) {
				ParallelOperator.doAsync(() -> {
					threads.add(Thread.currentThread());
					both.countDown();
					// Each task parks for 100 ms while holding its thread, so a pool would start a
					// second thread; one thread for both proves there is a single worker.
					LockSupport.parkNanos(100_000_000L);
				});
			}
			assertTrue(both.await(5, SECONDS));
			assertSame(threads.get(0), threads.get(1));
		} finally {
			// Restores the cached-pool mode for later tests.
			ParallelOperator.optParallel(ParallelOperator.Opt.CachedThreadPool);
		}
	}

	private static NetworkInfo network(int type, String name, boolean connected) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		// newInstance takes no type name, so the name is set by reflection on the mTypeName field.
		ReflectionHelpers.setField(info, "mTypeName", name);
		return info;
	}

	@Test
	public void networkStateAndApnType() {
		Context ctx = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = network(ConnectivityManager.TYPE_MOBILE, "MOBILE", true);
		shadowOf(cm).setActiveNetworkInfo(mobile);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", false));
		assertTrue(NetworkUtil.isNetworkAvailable(ctx));
		assertTrue(com.zenvolin.spb.base.NetworkUtil.isNetworkAvailable(ctx));
		// A connected mobile network with no extra info reports ctnet; once extra info is set,
		// that value is the result.
		assertEquals("ctnet", NetworkUtil.getApnType(ctx));
		mobile.setExtraInfo("cmwap");
		assertEquals("cmwap", NetworkUtil.getApnType(ctx));
		shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, "WIFI", true));
		// With Wi-Fi active, the type name itself is returned.
		assertEquals("WIFI", NetworkUtil.getApnType(ctx));

		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
		shadowOf(cm).setActiveNetworkInfo(null);
		// No active network and a disconnected mobile one make both NetworkUtil classes report no
		// network.
		assertFalse(NetworkUtil.isNetworkAvailable(ctx));
		assertFalse(com.zenvolin.spb.base.NetworkUtil.isNetworkAvailable(ctx));
	}

	@Test
	public void activityManagerFinishesManagedActivities() {
		AboutActivity first = Robolectric.buildActivity(AboutActivity.class).setup().get();
		AboutActivity kept = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// Every tracked activity but kept is finished, and kept stays running.
		ActivityManager.finishActivitiesExcept(kept);
		assertTrue(first.isFinishing());
		assertFalse(kept.isFinishing());
		// After that call, peekActivity returns null even though kept is still running.
		assertNull(ActivityManager.peekActivity());

		AboutActivity second = Robolectric.buildActivity(AboutActivity.class).setup().get();
		AboutActivity third = Robolectric.buildActivity(AboutActivity.class).setup().get();
		ActivityManager.finishAllActivities();
		assertTrue(second.isFinishing() && third.isFinishing());

		ActivityController<AboutActivity> destroyed = Robolectric.buildActivity(AboutActivity.class).setup();
		destroyed.pause().stop().destroy();
		// Destroying an activity drops it from ActivityManager.activities, which leaves the list
		// empty here.
		assertTrue(ActivityManager.activities.isEmpty());
	}

	/**
	 * Gives the test a way to call runOnlyWhenActive.
	 */
	public static class QueueingActivity extends ValviRiaActivity {
		void queue(Runnable action) {
			runOnlyWhenActive(action);
		}
	}

	@Test
	public void activityRunsQueuedWorkWhenItStarts() {
		ActivityController<QueueingActivity> controller = Robolectric.buildActivity(QueueingActivity.class).create();
		List<String> ran = new ArrayList<>();
		controller.get().queue(() -> ran.add("queued"));
		// After create but before start, queued work waits.
		assertTrue(ran.isEmpty());
		controller.start();
		// start runs the queued work and makes this the current activity.
		assertEquals(List.of("queued"), ran);
		assertSame(controller.get(), AppBase.getCurrentActivity());
		controller.get().queue(() -> ran.add("at once"));
		// While the activity is started, work runs at once.
		assertEquals(2, ran.size());
		controller.stop();
		// stop releases the current activity.
		assertNull(AppBase.getCurrentActivity());
	}

	@Test
	public void antiRepackRefusesAWrongSignature() {
		// A signature string that does not match the installed package must be refused.
		assertFalse(AntiRepack.signCurrentPackage("0123456789ABCDEF0123456789ABCDEF"));
	}

	@Test
	public void fileToolkitSizesAndDeletesAFolder() throws Exception {
		File dir = new File("/mnt/sdcard/spbtest_sizes");
		new File(dir, "sub").mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "a.bin"))) {
			out.write(new byte[1536]);
		}
		try (FileOutputStream out = new FileOutputStream(new File(dir, "sub/deep.bin"))) {
			out.write(new byte[4096]);
		}
		// Only direct children count, so sub adds its own length, not the 4096 bytes inside it.
		assertEquals(1536 + new File(dir, "sub").length(), FileToolkit.getDirFilesSizeOneLayer(dir));
		assertEquals("512B", FileToolkit.getCompatibleSizeStringInBytes(512));
		// 1536 is 1.5 times 1024; 5 MB and 3 GB follow the same path with more divisions.
		assertEquals("1.50KB", FileToolkit.getCompatibleSizeStringInBytes(1536));
		assertEquals("5.00MB", FileToolkit.getCompatibleSizeStringInBytes(5L * 1024 * 1024));
		assertEquals("3.00GB", FileToolkit.getCompatibleSizeStringInBytes(3L * 1024 * 1024 * 1024));
		// deleteAll removes nested files first, so the folder itself can then be deleted.
		FileToolkit.deleteAll(dir);
		assertFalse(dir.exists());
	}
}
