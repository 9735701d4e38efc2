/*
 * Shows one folder's images in a grid. refreshView(String) records the folder, builds a fresh
 * adapter and listeners, sets the title and starts loadDataAsync, which clears the grid and has
 * MediaScanner deliver items one at a time; each is added on the dispatcher while the title shows
 * the running count. A tap opens NewImageShowActivity over the current items through AppState, and
 * a long press offers info, open and delete. refreshView(String) must run before refreshView(),
 * clearView, notifyPathDeleted or any click, since adapter, folderPathF and title_text are first
 * assigned there.
 */
package com.zenvolin.spb.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradator.common.AppBase;
import com.dradator.common.io.FileToolkit;
import com.dradator.common.parallel.ParallelOperator;
import com.zenvolin.spb.NewImageShowActivity;
import com.zenvolin.spb.R;
import com.zenvolin.spb.base.Action;
import com.zenvolin.spb.base.SpbApplication;
import com.zenvolin.spb.biz.AppState;
import com.zenvolin.spb.biz.MediaScanner;
import com.zenvolin.spb.data.ImageItemVo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MassImageGalleryView extends RelativeLayout {
	/**
	 * Null until the first refreshView(String); refreshView() does nothing while it is null.
	 */
	private String currentFolderPath;
	private File folderPathF;
	/**
	 * Replaced by a new adapter on every refreshView(String); the listeners read this field when
	 * they fire, so they always see the latest one.
	 */
	private ImageGridGalleryAdapter adapter;
	private TextView title_text;
	/**
	 * Number of images shown from the latest scan, reset to 0 in loadDataAsync.
	 */
	private int picNum = 0;
	/**
	 * Counts the scans started; an image from an older scan is dropped.
	 */
	private int scanNum = 0;

	/**
	 * The layout is inflated in the constructor, so the child views exist before onFinishInflate
	 * runs.
	 */
	public MassImageGalleryView(Context context) {
		super(context);
		inflateView();
	}

	public MassImageGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateView();
	}

	@Override
	protected void onFinishInflate() {
		// Both constructors have inflated the layout already.
		super.onFinishInflate();
	}

	private void inflateView() {
		LayoutInflater.from(getContext()).inflate(R.layout.massimagegalleryview,
				this);
		internalOnFinishInflate();
	}

	private void internalOnFinishInflate()  {
	}
	
	/**
	 * Compared ignoring case. On a match the grid is cleared and the folder becomes "/sdcard", so
	 * a later refreshView() scans that path; folderPathF and the title keep their old values until
	 * then.
	 */
	public void notifyPathDeleted(String path){
		if(path.equalsIgnoreCase(currentFolderPath)){
			adapter.clear();
			currentFolderPath = "/sdcard";
		}
	}
	
	public void refreshView() {
		if (currentFolderPath != null) {
			refreshView(currentFolderPath);
		}
	}

	public void refreshView(String folderPath) {
		currentFolderPath = folderPath;
		folderPathF = new File(folderPath);

		GridView gvContent = (GridView) this.findViewById(R.id.gvContent);
		adapter = new ImageGridGalleryAdapter(AppBase.getCurrentActivity(),
				R.layout.folderimagegalleryitemview);
		// When the grid stops scrolling, the shared task executor is told through
		// notifyExecuteAllBefore.
		gvContent.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
					SpbApplication.taskExecutor.notifyExecuteAllBefore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		gvContent.setAdapter(adapter);

		gvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ImageItemVo dataItem = adapter.getItem(position);
				navigateToShowGallery(dataItem);
			}
		});

		gvContent
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						final ImageItemVo dataItem = adapter.getItem(position);
						AlertDialog.Builder builder = new AlertDialog.Builder(
								AppBase.getCurrentActivity());
						builder.setTitle(MassImageGalleryView.this.getResources()
								.getString(R.string.operation_title));
						builder.setIcon(R.drawable.small_icon);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface,
									int which) {
								// which is the index into R.array.imageGalleryMenu: 0 shows file
								// info, 1 opens the viewer, 2 deletes after confirmation.
								switch (which) {
								case 0: {
									ExifInterface exif = null;
									try {
										exif = new ExifInterface(dataItem
											.getFile().getAbsolutePath());
									} catch (IOException e) {
										e.printStackTrace();
										// If the EXIF data can't be read, the choice ends without
										// showing anything.
										break;
									}
									String title = AppBase.getCurrentActivity()
											.getString(R.string.info_imageinfo);
									String msg;
									// The byte length of the file is turned into a readable size
									// string by FileToolkit.
									String size = FileToolkit
											.getCompatibleSizeStringInBytes(dataItem
													.getFile().length());
									// Builds "label:value" lines, with resolution as width*length
									// and camera as make-model; ExifInterface returns null for a
									// missing tag, which the concatenation prints as "null".
									msg = AppBase
											.getCurrentActivity()
											.getString(
													R.string.info_fileinfo_parentdir)
											+ ":"
											+ dataItem.getFile()
													.getAbsolutePath()
											+ "\n"
											+ AppBase
													.getCurrentActivity()
													.getString(
															R.string.info_folderinfo_size)
											+ ":"
											+ size
											+ "\n"
											+ AppBase
													.getCurrentActivity()
													.getString(
															R.string.info_image_resolution)
											+ ":"
											+ exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH)
											+ "*"
											+ exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH)
											+ "\n"
											+ AppBase
													.getCurrentActivity()
													.getString(
															R.string.info_image_photomodel)
											+ ":"
											+ exif.getAttribute(ExifInterface.TAG_MAKE)
											+ "-"
											+ exif.getAttribute(ExifInterface.TAG_MODEL)
											+ "\n"
											+ AppBase
													.getCurrentActivity()
													.getString(
															R.string.info_image_createdate)
											+ ":"
											+ exif.getAttribute(ExifInterface.TAG_DATETIME);
									
									DialogUtil.showInfoDialog(title, msg);
									break;
								}
								case 1: {
									navigateToShowGallery(dataItem);
									break;
								}
								case 2: {
									DialogUtil
											.showConfirmDialog(
													MassImageGalleryView.this
															.getResources()
															.getString(
																	R.string.confirm_deletefolder),
													dataItem.getFile()
															.getAbsolutePath(),
													new Runnable() {
														public void run() {
															// The delete runs off the dispatcher, and the reload
															// is posted back because loadDataAsync touches the
															// adapter and title; the reload runs whether or not
															// delete returned true.
															ParallelOperator.doAsync(new Runnable() {
																@Override
																public void run() {
																	dataItem.getFile()
																			.delete();
																	AppBase.runOnDispatcher(new Runnable() {
																		@Override
																		public void run() {
																			loadDataAsync();
																		}
																	});
																}
															});
														}
													}, null);
									break;
								}
								}
							}
						};
						builder.setItems(R.array.imageGalleryMenu, listener);
						AlertDialog dialog = builder.create();
						dialog.show();
						// Consumed, so no item click follows the menu.
						return true;
					}
				});

		title_text = (TextView) this.findViewById(R.id.title_text);
		title_text.setText(folderPathF.getName());
		loadDataAsync();
	}

	/**
	 * Copies the adapter's current items into a new list for AppState along with the chosen item;
	 * the Intent carries no extras, so the activity must take both from AppState.
	 */
	protected void navigateToShowGallery(ImageItemVo item) {
		List<ImageItemVo> items = new ArrayList<ImageItemVo>();
		for(int i=0;i<adapter.getCount();i++){
			items.add(adapter.getItem(i));
		}
		AppState.setImageItems(items);
		AppState.setCurrent(item);
		Intent intent = new Intent(AppBase.getCurrentActivity(), NewImageShowActivity.class);
		AppBase.getCurrentActivity().startActivity(intent);
	}

	/**
	 * Clears the grid, then takes a new scan number that every delivered item is checked against.
	 * Example: scan 1 is still delivering when a delete starts scan 2; scanNum is now 2, so items
	 * posted by scan 1 see 1 != 2 and are dropped, and picNum counts only scan 2's images.
	 */
	private void loadDataAsync() {
		adapter.clear();
		picNum = 0;
		final int scan = ++scanNum;
		MediaScanner.scanImagesAsync(folderPathF.getAbsolutePath(), new Action<ImageItemVo>(){
			@Override
			public void execute(final ImageItemVo iiv) throws Exception {
				// Each image waits 50 ms, so 40 images take at least 2 seconds to arrive. The
				// count goes up on the dispatcher, with the image, while this is the latest scan.
				Thread.sleep(50);
				AppBase.runOnDispatcher(new Runnable() {
				@Override
				public void run() {
					if (scan != scanNum) {
						return;
					}
					picNum++;
					adapter.add(iiv);
					// After the third image of folder DCIM the title reads "DCIM (3)".
					title_text.setText(folderPathF.getName() + " (" + picNum + ")");
					}
				});
			}
			
		});
		
	}

	/**
	 * Leaves currentFolderPath as is, so refreshView() reloads the same folder; scanNum is not
	 * advanced, so items still arriving from the running scan are added after the clear.
	 */
	public void clearView() {
		title_text.setText("");
		adapter.clear();
	}

}
