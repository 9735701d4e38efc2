/*
 * Sample calls to the caches: a direct decode, a file load kept in memory, a download whose
 * callback looks up the saved path, and a call that uses the file on disk or else downloads it.
 */
package com.dradator.common.cache;

import android.graphics.BitmapFactory;

import com.dradator.common.Action;

public class UseCase {

	public static void main(String[] args) {

		BitmapFactory.decodeFile("/sdcard/11.png");

		BitmapCache.Instance.getFileImageOrCache("/sdcard/11.png");

		FlexDownloadCache.Instance.downloadAndCache("http://www.baidu.com/1.mp3", new Action<Boolean>() {
			@Override
			public void execute(Boolean result) throws Exception {
				if (result) {
					String p = FlexDownloadCache.Instance.getCachePath("http://www.baidu.com/1.mp3");
					p.toCharArray();
				}
			}
		});

		// Returns the path at once on a hit; the empty callback would only run after a download.
		FlexDownloadCache.Instance.useCacheOrDownload("http://www.baidu.com/1.mp3", new Action<Boolean>() {
			@Override
			public void execute(Boolean arg) throws Exception {

			}
		});

	}
}
