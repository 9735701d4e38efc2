package com.zenvolin.spb.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
		

	/**
	 * Targets up to 200x200 use a center-cropped thumbnail; larger ones are scaled whole. Returns
	 * false when the source can't be decoded.
	 */
	public static boolean createImagePreview(String srcPath, String descPath,int width , int height , int quality) throws IOException{
				
		
		boolean success ;
		if(width <= 200 && height <= 200){
			Bitmap img = BitmapFactory.decodeFile(srcPath);	
			Bitmap previewImg = ThumbnailUtils.extractThumbnail(img, width, height);  
	        if(previewImg == null){
	        	Log.w("spy", "create preview image failure:"+srcPath);
	        	success = false;
	        }else{
	        	FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(descPath);
					previewImg.compress(Bitmap.CompressFormat.JPEG, quality, fos);
				}finally{
					if(fos != null){
						fos.close();
					}
				}
				success = true;
	        }   	        
		}else{
			success = createImagePreviewByCanvas(srcPath, descPath, width, height, quality);
		}
		return success;
	}
	
	
	
	/**
	 * Scales each axis separately to exactly width x height, so the aspect ratio follows the
	 * arguments. E.g. 4000x3000 to 1200x900 gives factors 0.3 and 0.3. Returns false when the
	 * source can't be decoded.
	 */
	public static boolean createImagePreviewByCanvas(String srcPath, String descPath,int width , int height , int quality) throws IOException{
		
		Bitmap src = BitmapFactory.decodeFile(srcPath);
		if(src == null){
			return false;
		}
		
		int w= src.getWidth();
		int h = src.getHeight();
		float scaleWidth = ((float) width / w);  
        float scaleHeight = ((float) height / h);    
        Matrix m = new Matrix();  
        m.postScale(scaleWidth, scaleHeight); 
        Bitmap resizedBitmap = Bitmap.createBitmap(src, 0, 0, w, h, m, true);  
        
    	FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(descPath);
			resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
		}finally{
			if(fos != null){
				fos.close();
			}
		}
		
		return true;
	}
}
