/*
 * Holds the app-wide single-thread task executor, which init starts; background scans and image
 * loads are submitted to it.
 */
package com.zenvolin.spb.base;

import com.dradator.common.parallel.SingleThreadParallelTaskExecutor;

public class SpbApplication {

	
	public static SingleThreadParallelTaskExecutor taskExecutor = new SingleThreadParallelTaskExecutor();
	
	public static void init(){
		
		taskExecutor.start();
	}
}
