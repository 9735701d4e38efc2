/*
 * Adapter for the folder grid that builds each cell once per position and keeps it, rather than
 * reusing convertView. positions and viewCache are parallel lists in which one index holds a
 * position and its view, and the oldest pair is dropped once more than getCompatibleViewCacheNum
 * entries exist. Each new cell queues its preview loads on the shared task executor and sets the
 * bitmaps on the UI thread. clearCache must be called whenever the items change, since cached
 * views are matched only by position.
 */
package com.zenvolin.spb.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradator.common.AppBase;
import com.dradator.common.log.LogRoot;
import com.zenvolin.spb.R;
import com.zenvolin.spb.base.Action;
import com.zenvolin.spb.base.BitmapCache;
import com.zenvolin.spb.base.SpbApplication;
import com.zenvolin.spb.biz.BitmapPreviewCache;
import com.zenvolin.spb.data.AppConfig;
import com.zenvolin.spb.data.ImageFolderVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderGridViewAdapter extends ArrayAdapter<ImageFolderVo> {

	private ArrayList<Integer> positions = new ArrayList<Integer>();
	private ArrayList<View> viewCache = new ArrayList<View>();

	public FolderGridViewAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (!positions.contains(position)) {
			// Checked before adding, so the lists reach 86 before eviction; e.g. with 86 cached, a
			// new position removes index 0 and adds itself, staying at 86.
			if (positions.size() > AppConfig.getCompatibleViewCacheNum()) {
				positions.remove(0);
				viewCache.remove(0);
			}
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The passed convertView is not reused here, since it could be a view still held in
			// the cache for another position.
			convertView = vi.inflate(R.layout.gridimageitemview, null);
			positions.add(position);
			viewCache.add(convertView);

			ImageFolderVo dataItem = super.getItem(position);

			final ImageView[] ivPreviews = { (ImageView) convertView.findViewById(R.id.ivPreview1),
					(ImageView) convertView.findViewById(R.id.ivPreview2),
					(ImageView) convertView.findViewById(R.id.ivPreview3),
					(ImageView) convertView.findViewById(R.id.ivPreview4) };

			final List<File> files = dataItem.getPreviewFile();
			for (int i = 0; i < files.size(); i++) {
				// Slot i shows preview file i and is emptied before its load task is queued.
				ivPreviews[i].setImageBitmap(null);

				final int index = i;
				SpbApplication.taskExecutor.submitTask(new Runnable() {

					@Override
					public void run() {
						try {
							// Makes sure a cached preview file exists, then loads its bitmap
							// asynchronously; a null bitmap leaves the slot empty and failures are
							// only logged.
							String previewPath = BitmapPreviewCache.Instance.getOrCreateImageCache(files.get(index)
									.getAbsolutePath());

							final ImageView previewView = ivPreviews[index];
							BitmapCache.Instance.getFileImageOrCacheAsync(previewPath, new Action<Bitmap>() {

								@Override
								public void execute(final Bitmap obj) throws Exception {
									AppBase.runOnDispatcher(new Runnable() {

										@Override
										public void run() {
											if (obj != null) {
												previewView.setImageBitmap(obj);
											}
										}
									});
								}
							});

						} catch (Exception e) {
							LogRoot.getDebugLogger().error(e);
						}
					}
				});
			}

			TextView tvShortTitle = (TextView) convertView.findViewById(R.id.tvShortTitle);
			String folderName = dataItem.getFolderName();

			// Long names keep their first 9 characters plus "..": "DownloadsPics" (13 characters)
			// becomes "Downloads..", while an 11-character name stays whole.
			if (folderName.length() > 11) {
				folderName = folderName.substring(0, 9) + "..";
			}
			tvShortTitle.setText(folderName + " (" + dataItem.getImageNum() + ")");
		} else {
			convertView = viewCache.get(positions.indexOf(position));
		}

		return convertView;
	}

	public void clearCache() {
		positions.clear();
		viewCache.clear();
	}

}
