/*
 * Loader producing a value with no argument and no checked exception; RelaySoftReference uses it
 * to rebuild a cleared object.
 */
package com.dradator.common;

public interface ResultAction<T>
{
	T execute();
}
