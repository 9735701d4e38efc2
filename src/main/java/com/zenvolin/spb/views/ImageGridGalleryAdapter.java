/*
 * Adapter for a folder's image grid that reuses views and loads each thumbnail lazily. A view's
 * tag holds its item's absolute path, and every async step checks it so a reused view never shows
 * another item's image. bitmapCache maps position to bitmap, where a null value marks a load
 * already requested. Loads are submitted with a delay so items scrolled past quickly can be
 * dropped before work begins.
 */
package com.zenvolin.spb.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.dradator.common.AppBase;
import com.dradator.common.log.LogRoot;
import com.zenvolin.spb.R;
import com.zenvolin.spb.base.Action;
import com.zenvolin.spb.base.BitmapCache;
import com.zenvolin.spb.base.SpbApplication;
import com.zenvolin.spb.biz.BitmapPreviewCache;
import com.zenvolin.spb.data.AppConfig;
import com.zenvolin.spb.data.ImageItemVo;

import java.util.HashMap;
import java.util.Map;

public class ImageGridGalleryAdapter extends ArrayAdapter<ImageItemVo> {

	private Map<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();

	public ImageGridGalleryAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (position < 5) {
			SpbApplication.taskExecutor.notifyExecuteAllBefore();
		}
		final ImageItemVo dataItem = getItem(position);
		final String dataItemToken = dataItem.getFile().getAbsolutePath();
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.folderimagegalleryitemview, null);
		}

		// the tag marks which item the recycled view currently shows
		convertView.setTag(dataItemToken);
		ImageView ivImage = (ImageView) convertView.findViewById(R.id.ivImage);

		ivImage.setImageBitmap(null);

		final View itemView = convertView;
		// A missing or null entry means no bitmap yet, so a load is scheduled; this also repeats
		// while an earlier load for the position is still pending.
		if (!bitmapCache.containsKey(position) || bitmapCache.get(position) == null) {
			// Eviction removes whichever key the HashMap iterates first, not the oldest, until at
			// most 85 remain; this position then makes at most 86.
			while (bitmapCache.size() > AppConfig.getCompatibleViewCacheNum()) {
				bitmapCache.remove(bitmapCache.keySet().iterator().next());
			}
			bitmapCache.put(position, null);
		} else {
			Bitmap bitmap = bitmapCache.get(position);
			if (bitmap != null) {
				ivImage.setImageBitmap(bitmap);
			} else {
				ivImage.setBackgroundResource(R.drawable.appbar_camera);
			}
			return convertView;
		}

		// The delay gives a view scrolled past time to be rebound, so the tag check below drops
		// the stale task before any preview is created.
		int delay = 150;
		SpbApplication.taskExecutor.submitDelayTask(new Runnable() {

			@Override
			public void run() {
				try {
					if (!dataItemToken.equals(itemView.getTag())) {
						return;
					}
					String path = dataItem.getFile().getAbsolutePath();

					String previewPath = BitmapPreviewCache.Instance.getOrCreateImageCache(path);
					// Checked again because creating the preview file can take long enough for the
					// view to be rebound.
					if (dataItemToken.equals(itemView.getTag())) {
						BitmapCache.Instance.getFileImageOrCacheAsync(previewPath, new Action<Bitmap>() {

							@Override
							public void execute(final Bitmap img) throws Exception {
								// Stored on the dispatcher even if the view was rebound, so
								// revisiting this position shows it at once, unless the position
								// now holds another item.
								AppBase.runOnDispatcher(new Runnable() {
									@Override
									public void run() {
										// Position range and item identity are checked so a bitmap
										// is not stored under a position that now holds another
										// item after a clear or reload.
										if (position < getCount() && getItem(position) == dataItem) {
											bitmapCache.put(position, img);
										}
									}
								});
								if (dataItemToken.equals(itemView.getTag())) {
									AppBase.runOnDispatcher(new Runnable() {
										@Override
										public void run() {
											// Rechecked on the UI thread, since the view may have
											// been rebound between posting and running.
											if (dataItemToken.equals(itemView.getTag())) {
												ImageView ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
												ivImage.setImageBitmap(img);
											}
										}
									});
								}
							}
						});
					}
				} catch (Exception e) {
					LogRoot.getDebugLogger().error(e);
				}
			}
		}, delay);

		return convertView;
	}

	/**
	 * Bitmaps are keyed by position and shown without checking the item, so they are dropped with
	 * the items to keep them from showing for new data.
	 */
	@Override
	public void clear() {
		super.clear();
		bitmapCache.clear();
	}
}
