/*
 * Maps each URL to a file named by the MD5 hash of the URL, under a directory on external storage
 * chosen by a cache id. Missing files are downloaded on a pool that belongs to each instance.
 * tryGetCache only checks that the file exists, and downloadAndCache writes to that same path and
 * reports success through a callback on a pool thread. Named instances from getInstance are kept
 * in a static map.
 */
package com.dradator.common.cache;

import android.os.Environment;
import android.util.Log;

import com.dradator.common.Action;
import com.dradator.common.MD5;
import com.dradator.common.remote.HttpConnProxy;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FlexDownloadCache {

	public static String DEFAULT_CACHE = "default";

	public static final int SUGGEST_CACHE_SIZE = 5 * 1024 * 1024;

	public static final int LIMIT_CACHE_SIZE = 20 * 1024 * 1024;

	/**
	 * Instance is built directly and is not put in this map, so getInstance("default") returns a
	 * separate object with its own pool but the same directory.
	 */
	private static Map<String, FlexDownloadCache> _cacheInst = new HashMap<String, FlexDownloadCache>();

	public final static FlexDownloadCache Instance = new FlexDownloadCache();

	public static FlexDownloadCache getInstance(String cacheId) {
		FlexDownloadCache ret;
		if (_cacheInst.containsKey(cacheId)) {
			ret = _cacheInst.get(cacheId);
		} else {
			ret = new FlexDownloadCache(cacheId);
			_cacheInst.put(cacheId, ret);
		}
		return ret;
	}

	public FlexDownloadCache(String cacheId) {
		// Field initializers run before this body, so cacheBaseDir already holds the external
		// storage path plus "/"; with the id "default" it becomes that path followed by "default".
		cacheBaseDir += cacheId;
	}

	/**
	 * Five threads per instance, so a sixth concurrent download waits in the queue.
	 */
	private ExecutorService _downloadPool = Executors.newFixedThreadPool(5);

	private FlexDownloadCache() {
		this(DEFAULT_CACHE);
	}

	private String cacheBaseDir = Environment.getExternalStorageDirectory() + "/";

	public String useCacheOrDownload(final String url, final Action<Boolean> onCompleted) {

		String path = tryGetCache(url);
		if (path == null) {
			downloadAndCache(url, onCompleted);
		}

		// Null means a download was started, and the caller learns the file's location only after
		// onCompleted, through getCachePath.
		return path;

	}

	public String tryGetCache(String url) {
		String path = getCachePath(url);
		File f = new File(path);
		// An existing directory at the hashed path also counts as a miss.
		if (!f.exists() || !f.isFile()) {
			path = null;
		}
		return path;
	}

	public void downloadAndCache(final String url, final Action<Boolean> onCompleted) {
		_downloadPool.submit(new Runnable() {

			@Override
			public void run() {
				try {
					String path = getCachePath(url);
					boolean isSuccess = HttpConnProxy.downloadToFile(url, path);
					// If the download or the callback throws, the exception is only logged and
					// onCompleted is not called with false.
					onCompleted.execute(isSuccess);
				} catch (Exception ex) {
					Log.e("error", ex.getMessage());
					ex.printStackTrace();
				}
			}
		});
	}

	public String getRandomTempPathSalt() {
		String salt = new Date().getTime() + "";
		return salt;
	}

	public String getCachePath(String url) {

		File dir = new File(cacheBaseDir);
		if (!dir.exists() || !dir.isDirectory()) {
			// Creating the directory here means any path lookup, even a cache check, leaves the
			// base directory in place; the mkdirs result is ignored.
			dir.mkdirs();
		}

		String hash = MD5.getMD5Str(url);
		return cacheBaseDir + "/" + hash;
	}

	public String getCacheBaseDir() {
		return cacheBaseDir;
	}

	public void setCacheBaseDir(String cacheBaseDir) {
		this.cacheBaseDir = cacheBaseDir;
	}

	/**
	 * dir must be an existing directory, because the loop uses the listFiles result directly; only
	 * direct children are summed, not nested folders.
	 */
	public long getDirSize(String dir) {
		File df = new File(dir);
		File[] files = df.listFiles();
		long ret = 0;
		for (File f : files) {
			ret += f.length();
		}
		return ret;
	}

}
