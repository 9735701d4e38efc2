/*
 * Decodes a bitmap from one fixed path each time execute is called, returning null when decoding
 * fails or throws; BitmapCache uses it to reload cleared entries.
 */
package com.zenvolin.spb.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public class GetImageFileResultAction implements ResultAction<Bitmap>{

	
	private String path;
	
	public GetImageFileResultAction(String path){
		this.path = path;
	}
	
	@Override
	public Bitmap execute() {
		Log.i("spy", "decode path:"+path);
		Bitmap bitmap = null;
		try{
			bitmap = BitmapFactory.decodeFile(path);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return bitmap;
	}
}
