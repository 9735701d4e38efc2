/*
 * Callback taking two arguments and returning nothing, with no checked exception.
 */
package com.dradator.common;

public interface TupleAction<T1,T2>
{
	void execute(T1 p1,T2 p2);
}
