package com.dradator.common.parallel;

/**
 * A queued task of SingleThreadParallelTaskExecutor: the task, its delay and its submit time, in
 * milliseconds.
 */
public class SingleTaskDescriptor
{
	private Runnable task;
	private long delayTime;
	private long submitTime;

	public Runnable getTask()
	{
		return task;
	}
	public void setTask( Runnable task )
	{
		this.task = task;
	}
	public long getDelayTime()
	{
		return delayTime;
	}
	public void setDelayTime( long delayTime )
	{
		this.delayTime = delayTime;
	}
	public long getSubmitTime()
	{
		return submitTime;
	}
	public void setSubmitTime( long submitTime )
	{
		this.submitTime = submitTime;
	}
}
