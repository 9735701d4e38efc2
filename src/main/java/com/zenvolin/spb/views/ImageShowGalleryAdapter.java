/*
 * Supplies the gallery's cells, one image item per cell. getView asks BitmapPreviewCache for a
 * large-image path made from the item's file, then has BitmapCache load that path asynchronously
 * and posts the bitmap onto the cell's view through the dispatcher. A read error or a null path
 * shows the error drawable instead.
 */
package com.zenvolin.spb.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dradator.common.AppBase;
import com.zenvolin.spb.R;
import com.zenvolin.spb.base.Action;
import com.zenvolin.spb.base.BitmapCache;
import com.zenvolin.spb.biz.BitmapPreviewCache;
import com.zenvolin.spb.data.ImageItemVo;

import java.io.IOException;

public class ImageShowGalleryAdapter extends ArrayAdapter<ImageItemVo> {

	public ImageShowGalleryAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageItemVo dataItem = super.getItem(position);
		// A new 500x500 centered ImageView is built on every call, so each async callback below
		// writes only into the view it captured.
		final ImageView imageView = new ImageView(getContext());
		imageView.setLayoutParams(new Gallery.LayoutParams(500, 500));
		imageView.setScaleType(ImageView.ScaleType.CENTER);

		String path = dataItem.getFile().getAbsolutePath();
		String finalImagePath;
		try {
			finalImagePath = BitmapPreviewCache.Instance
					.getOrCreateLargeImage(path);
		} catch (IOException e) {
			e.printStackTrace();
			imageView.setImageResource(R.drawable.error_image);
			return imageView;
		}

		if (finalImagePath == null) {
			imageView.setImageResource(R.drawable.error_image);
		} else
			BitmapCache.Instance.getFileImageOrCacheAsync(finalImagePath,
					new Action<Bitmap>() {
						@Override
						public void execute(final Bitmap image) throws Exception {
							// The bitmap is handed to the dispatcher rather than set inside the
							// cache callback.
							AppBase.runOnDispatcher(new Runnable() {
								@Override
								public void run() {
									imageView.setImageBitmap(image);
								}
							});
						}
					});
		// Returned at once; the view stays blank until the bitmap is posted.
		return imageView;

	}
}
