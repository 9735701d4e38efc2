/*
 * Fills a caller's IDataSerializable from a remote file, going through a FlexDownloadCache named
 * by AppBase.AppTokenName so that each downloaded file is kept on disk. onCompleted receives
 * whether parsing succeeded.
 */
package com.dradator.common.cache;

import com.dradator.common.Action;
import com.dradator.common.AppBase;
import com.dradator.common.data.IDataSerializable;
import com.dradator.common.io.FileToolkit;

public class RemoteObjectCache {

	public final static RemoteObjectCache Instance = new RemoteObjectCache();

	private FlexDownloadCache downloader;

	private RemoteObjectCache() {
		downloader = FlexDownloadCache.getInstance(AppBase.AppTokenName);
	}

	public void getRemoteObjectAsync(String url, IDataSerializable refData, Action<Boolean> onCompleted)
			throws Exception {
		// On a hit the data is parsed on the calling thread, and onCompleted gets the result of
		// parseFromRaw there.
		if (downloader.tryGetCache(url) != null) {
			// On this path, read or parse exceptions propagate to the caller rather than becoming
			// false.
			byte[] raw = FileToolkit.readFileToRaw(downloader.tryGetCache(url));
			onCompleted.execute(refData.parseFromRaw(raw));
		}
		else {
			// On a miss the file is read and parsed on a pool thread; a failed download or any
			// exception while parsing reaches onCompleted as false.
			downloader.downloadAndCache(url, new Action<Boolean>() {
				@Override
				public void execute(Boolean isSuccess) throws Exception {
					if (isSuccess) {
						try {
							byte[] raw = FileToolkit.readFileToRaw(downloader.tryGetCache(url));
							isSuccess = refData.parseFromRaw(raw);
						} catch (Exception e) {
							isSuccess = false;
						}
					}
					onCompleted.execute(isSuccess);
				}
			});
		}
	}

}
