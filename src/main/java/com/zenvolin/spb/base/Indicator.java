/*
 * Keeps one static progress dialog: begin builds a spinner with the given message over the current
 * activity and shows it, and end dismisses it and clears the field. Both post their work through
 * AppBase.runOnDispatcher, and each catches and logs its own failure.
 */
package com.zenvolin.spb.base;

import android.app.ProgressDialog;

import com.dradator.common.AppBase;
import com.dradator.common.log.LogRoot;
import com.zenvolin.spb.R;

public class Indicator {

	private static ProgressDialog mpDialog ;
	
	public static void end(){
		
        AppBase.runOnDispatcher(new Runnable(){

			@Override
			public void run() {
				try{
		    		if(mpDialog != null){
		    			mpDialog.dismiss();
		    			mpDialog = null;
		    		}
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
        });
	}
	
	public static void begin(final String msg){
        AppBase.runOnDispatcher(new Runnable(){

			@Override
			public void run() {
				try{
	    			mpDialog=new ProgressDialog(AppBase.getCurrentActivity());
	    			mpDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    			mpDialog.setIcon(R.drawable.icon);// 设置标题的图标   
	    			mpDialog.setMessage(msg);
	    			mpDialog.setIndeterminate(true);
	    			// The second call wins, so the user cannot cancel the dialog and only end
	    			// closes it.
	    			mpDialog.setCancelable(true);
	    			mpDialog.setCancelable(false);
	    			mpDialog.show();
				}catch(Exception ex){
					LogRoot.getDebugLogger().error(ex);
				}
			}
			
        });
	}
	
}
