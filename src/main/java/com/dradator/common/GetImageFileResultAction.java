/*
 * Loader for RelaySoftReference that decodes a bitmap from the file path on each call;
 * BitmapFactory returns null if decoding fails.
 */
package com.dradator.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class GetImageFileResultAction implements ResultAction<Bitmap>
{
	private String path;
	public GetImageFileResultAction(String path)
	{
		this.path=path;
	}
	@Override
	public Bitmap execute()
	{
		return BitmapFactory.decodeFile(this.path);
	}
}
