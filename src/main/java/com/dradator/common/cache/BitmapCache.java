/*
 * Serves bitmaps from embedded resources, local files or remote URLs, keeping each decoded image
 * in memory. A remote request goes through FlexDownloadCache.Instance: if the file is already on
 * disk it is loaded on the calling thread, and otherwise it is loaded on a download pool thread
 * once the download finishes. Each stored entry is a RelaySoftReference built from the bitmap and
 * the action that produced it.
 */
package com.dradator.common.cache;

import android.graphics.Bitmap;

import com.dradator.common.Action;
import com.dradator.common.GetImageFileResultAction;
import com.dradator.common.GetResDrawableResultAction;
import com.dradator.common.RelaySoftReference;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches decoded bitmaps per key, with file paths and resource ids in separate maps. An entry is
 * added on the first miss and is never removed here. The getters are synchronized, since download
 * callbacks reach them from pool threads.
 */
public class BitmapCache {

	/**
	 * Shared instance; the maps belong to each instance, so any other instance keeps its own
	 * separate entries.
	 */
	public final static BitmapCache Instance = new BitmapCache();

	private Map<String, RelaySoftReference<Bitmap>> imgRepo = new HashMap<String, RelaySoftReference<Bitmap>>();

	private Map<Integer, RelaySoftReference<Bitmap>> resImgRepo = new HashMap<Integer, RelaySoftReference<Bitmap>>();

	public synchronized Bitmap getEmbedImageOrCache(Integer resId) {
		Bitmap img;
		if (resImgRepo.containsKey(resId)) {
			// A hit returns whatever getObj yields, and the entry is not replaced or decoded again
			// here.
			img = resImgRepo.get(resId).getObj();
		} else {
			GetResDrawableResultAction getAction = new GetResDrawableResultAction(resId);
			img = getAction.execute();
			resImgRepo.put(resId, new RelaySoftReference<Bitmap>(img, getAction));
		}
		return img;

	}

	public synchronized Bitmap getFileImageOrCache(String path) {
		Bitmap img;
		if (imgRepo.containsKey(path)) {
			img = imgRepo.get(path).getObj();
		} else {
			GetImageFileResultAction getAction = new GetImageFileResultAction(path);
			img = getAction.execute();
			imgRepo.put(path, new RelaySoftReference<Bitmap>(img, getAction));
		}
		return img;
	}

	/**
	 * Not synchronized itself, since it only reaches the maps through the synchronized getters;
	 * onCompleted runs on the caller's thread on a disk hit and on a pool thread after a download.
	 */
	public void getRemoteImageOrCache(String url, Action<Bitmap> onCompleted) throws Exception {
		String cachedPath = FlexDownloadCache.Instance.tryGetCache(url);
		if (cachedPath != null) {
			Bitmap bitmap = getFileImageOrCache(cachedPath);
			onCompleted.execute(bitmap);
		} else {
			FlexDownloadCache.Instance.downloadAndCache(url, new Action<Boolean>() {
				@Override
				public void execute(Boolean isSuccess) throws Exception {
					// On a failed download onCompleted is never called, so the caller gets no
					// signal of the failure.
					if (isSuccess) {
						String localPath = FlexDownloadCache.Instance.getCachePath(url);
						Bitmap bitmap = getFileImageOrCache(localPath);
						onCompleted.execute(bitmap);
					}

				}
			});
		}
	}

}
