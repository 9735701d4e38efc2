/*
 * Runs submitted tasks one at a time, in submit order, on one background thread that polls a
 * bounded queue. Only the head of the queue is checked, so a delayed head holds back every task
 * behind it.
 */
package com.dradator.common.parallel;

import com.dradator.common.log.LogRoot;

import java.util.concurrent.ArrayBlockingQueue;

/**  
 * 单线程异步执行队列
 */
public class SingleThreadParallelTaskExecutor
{
	private volatile boolean  isTerminated=false;
	   
	/**
	 * offer drops the task without notice once 500 are waiting.
	 */
	private ArrayBlockingQueue< SingleTaskDescriptor >  tasks= new ArrayBlockingQueue<SingleTaskDescriptor>( 500 );
	
	private long executeBeforeTime = 0;
	
	private Thread thread = new Thread( new Runnable(){
				public void run() 
				{
					internalThreadRun();
				}
			} );
	    
	 
	public synchronized void start( )
	{		  
 		  // A stopped thread is TERMINATED, so the executor cannot be started again after stop.
 		  if( thread.getState() == Thread.State.NEW )
 		  {
 			  thread.start();
 		  }
	}
	
	public synchronized void stop()
	{
		isTerminated=true;
    	thread.interrupt();
	}
	 
	public void submitTask( Runnable task )
	{
		// A delay of -1 is never more than the elapsed time, so the task runs as soon as it
		// reaches the head.
		submitDelayTask( task, -1 );
	}
	 
	
	public void submitDelayTask( Runnable task, long delayTime )
	{
		SingleTaskDescriptor taskDesp = new SingleTaskDescriptor();
		taskDesp.setDelayTime( delayTime );
		taskDesp.setTask( task );
		taskDesp.setSubmitTime( System.currentTimeMillis() );
		tasks.offer( taskDesp );
	} 
	
	public void notifyExecuteAllBefore()
	{
		this.executeBeforeTime = System.currentTimeMillis();
	}
	
	protected void internalThreadRun()
	{
		while ( ! isTerminated ) 
	     {
	    	try
	        {
	    		 SingleTaskDescriptor task = tasks.peek();	    		 
	    		 // idle
	    		 if( task == null )
	    		 {
	    			 Thread.sleep( 20 );
	    		 }
	    		 else
	    		 {
	    			 // Waits while the delay is pending and the task came after the
	    			 // notifyExecuteAllBefore mark. A task submitted at 1000 with delay 300 still
	    			 // waits at 1200 and runs from 1300 on.
	    			 if( System.currentTimeMillis() - task.getSubmitTime() < task.getDelayTime()
	    					 && task.getSubmitTime() > executeBeforeTime)
	    			 {
	    				 Thread.sleep( 50 );
	    			 }
	    			 else
	    			 {
	    				 // removed first, so a task that throws is not run again
	    				 tasks.remove( task );
	    				 task.getTask().run();
	    			 }
	     		}
	        }
	    	catch( Exception ex)
	        {
	    		LogRoot.getDebugLogger().error( ex );
	        }   	
	         finally
	        {
	    		try
	            {
	    			// 很短暂的停顿
					Thread.sleep(1);
	            }
	            catch ( InterruptedException e )
	            {
	            	e.printStackTrace();
	            }
	        }
	     }
	}
}
