/*
 * Makes blocking downloads over URLConnection, either streamed into a file or collected in memory.
 * Both read in 40960-byte blocks until the stream ends and log the elapsed milliseconds under the
 * tag "spy". Failures never throw: downloadToFile reports false and deletes a partly written file,
 * while downloadData returns null. Only downloadData turns off caching and sends the fixed user
 * agent.
 */
package com.dradator.common.remote;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class HttpConnProxy
{
	/** * 每次网络传输数据的缓存块大小 */
	public static final int NetworkTransferBufSize = 40960;
	
	/**
	 * Sent as the User-agent header by downloadData only.
	 */
	private static final String CriticalUserAgent = "sa_browser_ppe";
	
	/**
	 * Returns true only when the whole body was copied; the target file is created or overwritten.
	 */
	public static boolean downloadToFile( String url, String fileName  )
	{ 
		boolean result = false;
		try
        {
			long st = System.currentTimeMillis(); 

	        // Opening the connection and its stream happens outside the inner try, so a failure
	        // here goes to the outer catch and leaves any existing file as it was.
	        URLConnection conn = new URL( url ).openConnection(); 
	        InputStream is = conn.getInputStream(); 
			FileOutputStream fos = null;
	          try {
	            	fos = new FileOutputStream( fileName );
	            	byte []  buf = new byte[NetworkTransferBufSize];
	                int nReaded = 0 ;
	                // Read from the network and write into the local file synchronously
	                while((nReaded=is.read(buf))>0){
	                    fos.write(buf,0,nReaded);
	                }
	                long et = System.currentTimeMillis();
					Log.i( "spy", "download " + url + " to " + fileName + "...cost " + ( et - st) + "ms" );
	                result = true;
	             } catch( Exception ex){
	            	 Log.e("spy", "" + ex.getMessage() );
	            	 ex.printStackTrace();	    
	            	 
	            	 // file broken
	            	 File f = new File( fileName );
	            	 // Removes the partial file so a later reader won't take it for a complete
	            	 // download.
	            	 if( f.exists() ){
	            		 f.delete();
	            	 }
	             } finally {
	     			// If a close throws, the outer catch sets the result to false even after a
	     			// complete copy.
	     			if(is!=null) is.close();
	     			if(fos!=null) fos.close();
	            }
        }
        catch(Exception ex)
        {
        	try
        	{
	        	ex.printStackTrace();
	        	Log.e("spy", ex.getMessage() );
        	} catch(Exception ex2){}
        	result = false;
        }
		
		return result;
	}	

	/**
	 * 返回null表示下载错误
	 */
	public static byte[] downloadData( String url )
	{
        
        // null means failure, while an empty array means the server sent an empty body.
        byte[] result = null;
        try
        {
			// 开始下载
			long st = System.currentTimeMillis(); 
			URL uri= new URL(url);
	        URLConnection conn =uri.openConnection();
	        // Skips cached responses so each call fetches the data again.
	        conn.setUseCaches(false);
	        conn.setRequestProperty("User-agent", CriticalUserAgent);
	        InputStream is = null;
	              // getInputStream sits inside the inner try, so a failure to open the response is
	              // logged there and the result stays null.
	              try {
	            	is = conn.getInputStream();
	                ByteArrayOutputStream bos = new ByteArrayOutputStream();
	                byte []  buf = new byte[NetworkTransferBufSize];
	                int nReaded = 0 ;
	                // Read from the network into memory synchronously
	                while((nReaded=is.read(buf))>0){
	                    bos.write(buf,0,nReaded);
	                }	                
	                long et = System.currentTimeMillis();
					Log.i( "spy", "download " + url + "...cost " + ( et - st) + "ms" );
	                result = bos.toByteArray(); 
	             }catch( Exception ex)
	             {
	            	 try
	            	 {
	            		 ex.printStackTrace();
	            		 Log.e("spy", ex.getMessage() );
	            	 } catch(Exception ex2){}
	             }
	             finally
	             {
	            	 // If close throws, the outer catch resets the result to null even after a
	            	 // full read.
	            	 if(is!=null) is.close();
	             }
        }
        catch(Exception ex)
        {
        	Log.e("spy", ex.getMessage() );
        	ex.printStackTrace();	  
        	result = null;
        }
        

		
		return result;
	}		
}
