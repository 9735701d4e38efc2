/*
 * Caches decoded bitmaps by file path behind soft references, each paired with a loader that
 * decodes the same path again once the reference is cleared. The async variant runs the lookup on
 * the shared task executor and passes the result, possibly null, to the callback.
 */
package com.zenvolin.spb.base;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class BitmapCache {

	public static final BitmapCache Instance = new BitmapCache();
	
	private Map<String,RelaySoftReference<Bitmap>> imgRepo = new HashMap<String,RelaySoftReference<Bitmap>>();

	public Bitmap getFileImageOrCache(final String path) {
		Bitmap img;
		if (imgRepo.containsKey(path)) {
			img = imgRepo.get(path).getObj();
		} else {
			GetImageFileResultAction getAction = new GetImageFileResultAction(path);
			img = getAction.execute();
			// A failed decode is not stored, so later calls for that path retry it.
			if(img != null){		
				imgRepo.put(path, new RelaySoftReference<Bitmap>(img, getAction));
			}
		}
		return img;		
	}
	
	public void getFileImageOrCacheAsync(final String path , final Action<Bitmap> onComplete){
		
		SpbApplication.taskExecutor.submitTask(new Runnable(){

			@Override
			public void run() {
				Bitmap image = getFileImageOrCache(path);
				try {
					onComplete.execute(image);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		});
	}
}
