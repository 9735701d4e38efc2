/*
 * Declares an empty class with no fields or methods.
 */
package com.zenvolin.spb.data;

public class DataResolver {
}
