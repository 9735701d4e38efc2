/*
 * Hands the current image and the image list from a setter to one later reader: each peek returns
 * the stored value and clears it, so a second peek returns null until the value is set again.
 */
package com.zenvolin.spb.biz;

import com.zenvolin.spb.data.ImageItemVo;

import java.util.List;

public class AppState {
	
	private static ImageItemVo currentImage;
	
	private static List<ImageItemVo> currentImageVos;

	
	public static boolean isMassImagesChanged = false;

	
	public static void setImageItems(List<ImageItemVo> items){
		currentImageVos = items;
	}
	public static void setCurrent(ImageItemVo iiv){
		
		currentImage = iiv;
	}
	
	public static ImageItemVo peekCurrentImage(){
		ImageItemVo ret = currentImage;
		currentImage = null;
		return ret;
	}

	public static List<ImageItemVo> peekImageItems(){
		
		List<ImageItemVo> ret = currentImageVos;
		currentImageVos = null;
		return ret;
	}
}
