/*
 * A one-argument callback whose execute may throw any checked exception.
 */
package com.zenvolin.spb.base;

public interface Action<T>{

	public void execute(T t) throws Exception;
}
