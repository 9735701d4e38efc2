/*
 * Writes each log level to the Android log under a tag named after the level. The exception
 * overload logs the message and then prints the stack trace.
 */
package com.dradator.common.log;

import android.util.Log;

public class DefaultLogger implements ILogger{
	
	@Override
	public void info(String msg){
		Log.i("info", msg );
	}
	@Override
	public void warn(String msg){
		Log.w("warn", msg);
	}
	@Override
	public void error(String msg) {
		Log.e("error", msg );	
	}
	@Override
	public void error(Exception ex) {
		 
		try
		{
			String msg = ex.getMessage(); 
			Log.e("error", msg );

			ex.printStackTrace();
			
		}catch( Exception e){
			ex.printStackTrace();
		}
	}
}
