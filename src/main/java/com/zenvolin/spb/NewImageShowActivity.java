/*
 * Shows the shared image list in a gallery with previous, next, share and delete buttons, and
 * names the selected file. A deletion removes the file and its adapter item, and sets
 * AppState.isMassImagesChanged for MainActivity to refresh. The screen finishes once the list is
 * empty.
 */
package com.zenvolin.spb;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import com.dradator.common.ManagedValviRiaActivity;
import com.zenvolin.spb.biz.AppState;
import com.zenvolin.spb.biz.ShareBiz;
import com.zenvolin.spb.data.ImageItemVo;
import com.zenvolin.spb.views.DialogUtil;
import com.zenvolin.spb.views.ImageShowGalleryAdapter;

import java.util.List;

/**
 * Shows the images that MassImageGalleryView put into AppState, starting at the chosen one.
 */
public class NewImageShowActivity extends ManagedValviRiaActivity {

	private Gallery gallery;
	private ImageShowGalleryAdapter adapter;
	private TextView imgName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<ImageItemVo> items = AppState.peekImageItems();
		ImageItemVo current = AppState.peekCurrentImage();
		// Finishing before setContentView leaves every view field null, so the early return is
		// needed to skip the setup below.
		if (items == null || items.isEmpty()) {
			finish();
			return;
		}
		setContentView(R.layout.newimageshowview);
		imgName = (TextView) findViewById(R.id.imgName);
		gallery = (Gallery) findViewById(R.id.gallery);
		adapter = new ImageShowGalleryAdapter(this, 0);
		adapter.addAll(items);
		gallery.setAdapter(adapter);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				showName(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// indexOf gives -1 when the current image is null or not in the list, and max turns that
		// into the first item.
		select(Math.max(0, items.indexOf(current)));

		findViewById(R.id.btnPrev).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At the ends the new position is out of range, so Prev on the first image and
				// Next on the last one leave the selection as it is.
				select(gallery.getSelectedItemPosition() - 1);
			}
		});
		findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select(gallery.getSelectedItemPosition() + 1);
			}
		});
		findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareBiz.shareImage(selectedItem().getFile().getAbsolutePath());
			}
		});
		findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final ImageItemVo item = selectedItem();
				DialogUtil.showConfirmDialog(getString(R.string.confirm_deletefolder),
						item.getFile().getAbsolutePath(), new Runnable() {

							@Override
							public void run() {
								// The position is read before removal, so the following image
								// slides into it. min clamps it when the last image went: deleting
								// index 2 of 3 selects index 1.
								int position = gallery.getSelectedItemPosition();
								item.getFile().delete();
								adapter.remove(item);
								AppState.isMassImagesChanged = true;
								if (adapter.isEmpty()) {
									finish();
								} else {
									select(Math.min(position, adapter.getCount() - 1));
								}
							}
						}, null);
			}
		});
	}

	/**
	 * Moves the selection, staying within the list.
	 */
	private void select(int position) {
		if (position >= 0 && position < adapter.getCount()) {
			gallery.setSelection(position);
			// The name is set here too, not left to the selection listener alone.
			showName(position);
		}
	}

	private void showName(int position) {
		imgName.setText(adapter.getItem(position).getFile().getName());
	}

	private ImageItemVo selectedItem() {
		return adapter.getItem(gallery.getSelectedItemPosition());
	}
}
