/*
 * Callback taking one argument that may throw any exception.
 */
package com.dradator.common;

public interface Action<T>
{
	void execute(T arg) throws Exception;
}
