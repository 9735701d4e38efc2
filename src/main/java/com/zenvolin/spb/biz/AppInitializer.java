/*
 * Creates the small and large preview cache folders on external storage when they are missing;
 * mkdirs also creates their shared parent folder.
 */
package com.zenvolin.spb.biz;

import java.io.File;

public class AppInitializer {

	public static void doInitialize(){
		
		preparePreviewCacheDir();
	}
	
	
	private static void preparePreviewCacheDir(){
		
		File dir = new File("/sdcard/spb/preview");
		if(!dir.exists() || dir.isFile()){
			dir.mkdirs();
		}
		
		File largeCacheDir = new File("/sdcard/spb/large_preview");
		if(!largeCacheDir.exists() || largeCacheDir.isFile()){
			largeCacheDir.mkdirs();
		}
	}
}
