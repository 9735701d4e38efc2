/*
 * Holds a value through a SoftReference and rebuilds it with the ResultAction after the collector
 * clears it; callers go through getObj.
 */
package com.dradator.common;

import java.lang.ref.SoftReference;

public class RelaySoftReference<T>
{
	private SoftReference<T> _realObj;
	private ResultAction<T> onGetResult;
	
	public RelaySoftReference(T arg,ResultAction<T> onGetResult)
	{
		this._realObj=new SoftReference<T>(arg);
		this.onGetResult=onGetResult;
	}
	
	public T getObj()
	{
		T obj = _realObj.get();
		// A null from the loader is stored too, so the next call runs the loader again.
		if(obj==null)
		{
			obj=onGetResult.execute();
			_realObj=new SoftReference<T>(obj);
		}
		return obj;
	}
}
