package com.zenvolin.spb.base;

import com.dradator.common.parallel.SingleThreadParalellTaskExecutor;

public class SpbApplication {

	
	public static SingleThreadParalellTaskExecutor taskExecutor = new SingleThreadParalellTaskExecutor();
	
	/**
	 * Starts the shared executor used by BitmapCache and MediaScanner.
	 */
	public static void init(){
		
		taskExecutor.start();
	}
}
