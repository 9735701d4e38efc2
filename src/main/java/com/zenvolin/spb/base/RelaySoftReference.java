/*
 * Pairs a soft reference with a loader, so getObj rebuilds the value whenever the reference has
 * been cleared.
 */
package com.zenvolin.spb.base;

import java.lang.ref.SoftReference;

/**
 *内存不足时对象由系统回收，回收后通过 onGetResult 重新获取
 */
public class RelaySoftReference<T> {
	
	private SoftReference<T> _realObj;
	
	private ResultAction<T> onGetResult;
	
	public RelaySoftReference(T arg,ResultAction<T> onGetResult) {
		_realObj = new SoftReference<T>(arg);
		this.onGetResult = onGetResult;
	}
	
	public T getObj() {
		
		T obj = _realObj.get();
		
		// If the loader returns null, null is stored and the next call reloads again.
		if (obj == null) {
			obj = onGetResult.execute();
			_realObj = new SoftReference<T>(obj);
		}
		
		return obj;
	}
}
