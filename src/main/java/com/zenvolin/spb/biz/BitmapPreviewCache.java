package com.zenvolin.spb.biz;

import android.media.ExifInterface;

import com.dradator.common.log.LogRoot;
import com.zenvolin.spb.base.BitmapUtil;
import com.dradator.common.MD5;
import com.zenvolin.spb.data.AppConfig;

import java.io.File;
import java.io.IOException;

public class BitmapPreviewCache {

	public static BitmapPreviewCache Instance = new BitmapPreviewCache();
	
	/**
	 * Builds a 100x100 thumbnail at quality 80 under a name derived from the path via
	 * MD5.getMD5Str. An existing file is reused. Returns null when creation fails.
	 */
	public String getOrCreateImageCache(String path) throws IOException{
		
		String name = MD5.getMD5Str(path);
		String previewPath = AppConfig.getPreviewCachePath(name);
		File file = new File(previewPath);
		if(!file.exists() || file.isDirectory()){
			
			boolean isSuccess = BitmapUtil.createImagePreview(path, previewPath, 100, 100, 80);
			if(!isSuccess){
				LogRoot.getDebugLogger().error("create image preview failure..."+path);
				previewPath = null;
			}
		}
		return previewPath;
	}
	
	/**
	 * Images under 1200 on both sides are returned as is, and so are those whose EXIF has no size.
	 * Otherwise both sides are scaled by 1200 over the longer side: 3000x2000 gives factor 0.4, so
	 * 1200x800. Returns "" if EXIF can't be read and null if creation fails.
	 */
	public String getOrCreateLargeImage(String path) throws IOException{
		
		String largePreviewPath;
		
		int width = 0;
		int height = 0;
		
		ExifInterface exif;
		try {
			exif = new ExifInterface(path);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0); 
		height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0); 
		
		int maxSize = 1200;
		if(width < maxSize && height < maxSize){
			largePreviewPath = path;
		}else{
			
			float scaleFactor = (float)maxSize / (float)Math.max(width, height);
			
			String name = MD5.getMD5Str(path);
			largePreviewPath = AppConfig.getLargePreviewCachePath(name);
			File file = new File(largePreviewPath);
			if(!file.exists() || !file.isFile()){
				
				boolean isSuccess = BitmapUtil.createImagePreview(path, largePreviewPath, (int)(width*scaleFactor), (int)(height*scaleFactor), 85);
				if(!isSuccess){
					largePreviewPath = null;
				}
			}
		}
		return largePreviewPath;
	}
}
