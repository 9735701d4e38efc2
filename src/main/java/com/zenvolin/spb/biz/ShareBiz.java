package com.zenvolin.spb.biz;

import android.content.Intent;
import android.net.Uri;

import com.dradator.common.AppBase;
import com.zenvolin.spb.R;

public class ShareBiz {

	public static void shareImage(String path){
		try{	

			Intent intent=new Intent(Intent.ACTION_SEND); 
			intent.setType("image/jpeg");	
			intent.putExtra(Intent.EXTRA_TITLE,  AppBase.getContext().getString(R.string.app_name));
			intent.putExtra(Intent.EXTRA_TEXT, AppBase.getContext().getString(R.string.app_description));
			intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));	
			AppBase.getContext().startActivity(Intent.createChooser(intent, "分享结果"));				
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
