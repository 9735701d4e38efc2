/*
 * A no-argument supplier whose execute, unlike Action's, declares no checked exception.
 */
package com.zenvolin.spb.base;

public interface ResultAction<T>{

	public T execute();
}
