/*
 * Loader that rebuilds a bitmap on each call by reading the drawable resource through the
 * application context and converting it with ImageUtil.
 */
package com.dradator.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.dradator.common.tools.ImageUtil;

public class GetResDrawableResultAction implements ResultAction<Bitmap>
{
	private int resId;
	public GetResDrawableResultAction(int resId)
	{
		this.resId=resId;
	}
	@Override
	public Bitmap execute()
	{
		Drawable drawable=AppBase.getContext().getResources().getDrawable(resId);
		return ImageUtil.drawableToBitmap(drawable);
	}
}
