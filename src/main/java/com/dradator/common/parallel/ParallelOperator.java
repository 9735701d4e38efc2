/*
 * Runs tasks in the background on one shared ExecutorService, picked by an Opt code and created as
 * a cached pool on first use. Both methods are synchronized on the class, so replacing the pool
 * and submitting a task never interleave. An exception thrown by a task is caught inside the pool
 * thread and sent to the main logger.
 */
package com.dradator.common.parallel;

import com.dradator.common.log.LogRoot;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ParallelOperator
{	 
	public static void initOnce()
	{
	}

	private static ExecutorService esPool;

	public static class Opt{
		public static final int CachedThreadPool=1;
		public static final int Fixed_AutoOptimized=2;
		public static final int SingleThread=3;
	}
	
	public static synchronized void optParallel( int opt )
	{
		ExecutorService previous = esPool;
		// An unknown opt leaves the current pool, which may still be null, unchanged.
		switch( opt )
		{
		case Opt.CachedThreadPool:
			esPool = Executors.newCachedThreadPool();
			break;
		 case Opt.Fixed_AutoOptimized:
			 // Always two threads.
			 esPool = Executors.newFixedThreadPool(2);
			 break;
		 case Opt.SingleThread:
			 esPool = Executors.newSingleThreadExecutor();
			 break;
		 default:
			 break;
		}
		// a replaced pool finishes what it holds, then its threads end
		if( previous != null && previous != esPool )
		{
			previous.shutdown();
		}
	} 

	public static synchronized void doAsync(final Runnable task)
	{ 
		 if( esPool == null)
		 {
			optParallel( Opt.CachedThreadPool );
		 }
		 
		 // The wrapper keeps a failing task from ending silently inside the pool's Future.
		 esPool.submit( new Runnable(){
			 @Override
			 public void run(){					
				try{
					task.run();
				}catch( Exception ex){
					LogRoot.getLogger().error( ex);
				}
			}
		 } ); 
	}
}
