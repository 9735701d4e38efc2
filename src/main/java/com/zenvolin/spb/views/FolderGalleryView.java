/*
 * Shows image folders in a grid with a slide-out metro menu. Construction inflates the layout,
 * then builds the menu, wires the grid and loads folders, in that order because the grid's click
 * handlers use metroMenu and prepareData fills the adapter that initViews creates. Folders arrive
 * from MediaScanner callbacks and each is posted to the dispatcher and added to the adapter. Hosts
 * set onNavigateToMassGalleryView and onPathDeleted; if either is null the call throws and the
 * catch only prints the stack trace.
 */
package com.zenvolin.spb.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dradator.common.AppBase;
import com.dradator.common.data.SimpleStorage;
import com.dradator.common.io.FileToolkit;
import com.dradator.common.log.LogRoot;
import com.dradator.common.parallel.ParallelOperator;
import com.ap_adscommon.AdBoost;
import com.zenvolin.spb.AboutActivity;
import com.zenvolin.spb.R;
import com.zenvolin.spb.base.Action;
import com.zenvolin.spb.base.CameraUtil;
import com.zenvolin.spb.biz.MediaScanner;
import com.zenvolin.spb.biz.PicBlackList;
import com.zenvolin.spb.data.AppConfig;
import com.zenvolin.spb.data.ImageFolderVo;
import com.zenvolin.spb.data.MetroMenuItem;

import java.util.ArrayList;

public class FolderGalleryView extends RelativeLayout {

	/**
	 * Receives the absolute path of a folder the user taps or picks menu index 1 for.
	 */
	public Action<String> onNavigateToMassGalleryView;
	/**
	 * Receives the absolute path of a folder after its files were deleted, and is called from the
	 * background thread doing the delete.
	 */
	public Action<String> onPathDeleted;

	private MetroMenuView metroMenu;

	public FolderGalleryView(Context context) {
		super(context);
		inflateView();
	}

	public FolderGalleryView(Context context, AttributeSet a) {
		super(context, a);
		inflateView();
	}

	@Override
	protected void onFinishInflate() {
		// Both constructors have inflated the layout already.
		super.onFinishInflate();
	}

	/**
	 * Both constructors route here, so menu, views and data are set up whether the view is built
	 * in code or from XML.
	 */
	private void inflateView() {
		LayoutInflater.from(getContext()).inflate(R.layout.foldergalleryview, this);
		internalOnFinishInflate();
	}

	private void internalOnFinishInflate() {
		setupMenu();
		initViews();
		prepareData();
	}

	/**
	 * The first run does a full scan and cache, then sets has_full_cached; later calls skip that
	 * and only rescan /mnt/sdcard. Called again after a delete or blacklist to rebuild the list.
	 */
	public void prepareData() {
		if (!SimpleStorage.getBoolValue("has_full_cached")) {
			MediaScanner.scanFullAndCache(new Runnable() {

				@Override
				public void run() {
					// The load is posted to the dispatcher because it touches the adapter; the
					// flag is written only once the full scan has finished.
					AppBase.runOnDispatcher(new Runnable() {

						@Override
						public void run() {
							loadDataAsync("/mnt/sdcard");
							SimpleStorage.setBoolValue("has_full_cached", true);
						}
					});
				}
			});
		} else {
			loadDataAsync("/mnt/sdcard");
		}
	}

	private void loadDataAsync(final String path) {
		// Both the per-position view cache and the items are reset; clearing only the items would
		// let cached views for old positions show stale folders.
		gridViewAdapter.clearCache();
		gridViewAdapter.clear();

		// Each found folder comes through the first callback; the second reports overall success,
		// and false only logs an error without telling the user.
		MediaScanner.scanAsync(path, new Action<ImageFolderVo>() {

			@Override
			public void execute(ImageFolderVo obj) throws Exception {
				attachDataOnDispatcher(obj);
			}
		}, new Action<Boolean>() {

			@Override
			public void execute(Boolean obj) throws Exception {
				if (!obj) {
					LogRoot.getDebugLogger().error("media scan failure!");
				}
			}
		});

	}

	/**
	 * ArrayAdapter.add must run on the UI thread and notifies the grid, so each folder is posted
	 * there as soon as it is found.
	 */
	protected void attachDataOnDispatcher(final ImageFolderVo ifv) {

		AppBase.runOnDispatcher(new Runnable() {

			@Override
			public void run() {
				gridViewAdapter.add(ifv);
				switch (AppConfig.Instance.getImageViewMode()) {
				case AppConfig.GridViewMode:
					break;
				case AppConfig.ListViewMode:
					break;
				}
			}
		});

	}

	private GridView gvContent;
	private FolderGridViewAdapter gridViewAdapter;

	private ListView lvContent;

	private void initViews() {
		// Shared by grid taps and the long-press menu's index 1, so it reads only position; parent
		// and view may be null.
		final AdapterView.OnItemClickListener onGridFolderItemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageFolderVo dataItem = gridViewAdapter.getItem(position);
				// The menu is hidden before navigating, and any failure, including an unset
				// listener, is caught and only printed.
				try {
					metroMenu.hideMenu();
					onNavigateToMassGalleryView.execute(dataItem.getDir().getAbsolutePath());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		gvContent = (GridView) this.findViewById(R.id.gvContent);

		// The adapter takes the current activity as its context, so AppBase must have one when
		// this view is built.
		gridViewAdapter = new FolderGridViewAdapter(AppBase.getCurrentActivity(), R.layout.gridimageitemview);
		gvContent.setAdapter(gridViewAdapter);
		gvContent.setOnItemClickListener(onGridFolderItemClickListener);
		gvContent.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				final ImageFolderVo dataItem = gridViewAdapter.getItem(position);

				AlertDialog.Builder builder = new AlertDialog.Builder(AppBase.getCurrentActivity());
				builder.setTitle(getResources().getString(R.string.operation_title));

				builder.setIcon(R.drawable.small_icon);

				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {

						// which值是你点击对话框的按钮的索引值 第一个按钮值为 0 第二个按钮值为 1 依此类推
						switch (which) {
						// Index 0 shows path, image count and size; the size comes from
						// getDirFilesSizeOneLayer and is computed on the UI thread before the
						// dialog opens.
						case 0: {
							String title = AppBase.getCurrentActivity().getString(R.string.info_folderinfo);
							long size = FileToolkit.getDirFilesSizeOneLayer(dataItem.getDir());
							String sizeString = FileToolkit.getCompatibleSizeStringInBytes(size);
							String infoText = AppBase.getCurrentActivity().getString(R.string.info_folderinfo_dir) + ":"
									+ dataItem.getDir().getAbsolutePath() + "\n"
									+ AppBase.getCurrentActivity().getString(R.string.info_folderinfo_num) + ":"
									+ dataItem.getImageNum() + "\n"
									+ AppBase.getCurrentActivity().getString(R.string.info_folderinfo_size) + ":" + sizeString;
							DialogUtil.showInfoDialog(title, infoText);
						}
							break;
						case 1:
							onGridFolderItemClickListener.onItemClick(null, null, position, 0);
							break;
						// Index 2 asks for confirmation, then deletes on a background thread; the
						// No button has no action.
						case 2:
							DialogUtil.showConfirmDialog(getResources().getString(R.string.confirm_deletefolder),
									dataItem.getDir().getAbsolutePath(), new Runnable() {

										@Override
										public void run() {
											ParallelOperator.doAsync(new Runnable() {

												@Override
												public void run() {
													// Deletion, onPathDeleted and the reload run in this
													// order, so listeners get the path after the files
													// are gone and before the list refreshes.
													FileToolkit.deleteAll(dataItem.getDir());
													try {
														onPathDeleted.execute(dataItem.getDir().getAbsolutePath());
													} catch (Exception e) {
														e.printStackTrace();
													}
													// prepareData touches the adapter, so it is sent
													// back to the UI thread.
													AppBase.getCurrentActivity().runOnUiThread(new Runnable() {

														@Override
														public void run() {
															prepareData();
														}
													});
												}
											});
										}
									}, null);
							break;
						// Index 3 adds the folder path to PicBlackList and rebuilds the list right
						// away on the UI thread.
						case 3: {
							String excludePath = dataItem.getDir().getAbsolutePath();
							PicBlackList.addBlackList(excludePath);
							prepareData();
							break;
						}
						}
					}
				};

				/*
				 * ①setItems方法以数组为数据源
				 * ②setAdapter以adapter为数据源
				 * ③setCursor以cursor为数据源
				 * ④setMultiChoiceItems来设置一个复选框
				 * ⑤setSingleChoiceItmes设置单选项
				 * 最后4个方法先不管，设置Adapter可以实现更复杂的界面，这里我们用第一个
				 */
				builder.setItems(R.array.folderMenu, listener);

				builder.create().show();
				return true;
			}
		});

		lvContent = (ListView) findViewById(R.id.lvContent);

		// Only grid mode sets visibility here; in list mode both views keep their layout-defined
		// visibility.
		switch (AppConfig.Instance.getImageViewMode()) {
		case AppConfig.GridViewMode:
			gvContent.setVisibility(View.VISIBLE);
			lvContent.setVisibility(View.GONE);
			break;
		case AppConfig.ListViewMode:
			break;
		}
	}

	/**
	 * Builds the slide menu in the order remove ads, share, about, feedback, starts it hidden, and
	 * sets separate camera and about actions on the menu view itself.
	 */
	private void setupMenu() {
		metroMenu = (MetroMenuView) findViewById(R.id.metroMenu);
		ArrayList<MetroMenuItem> menuListData = new ArrayList<MetroMenuItem>();

		MetroMenuItem camera = new MetroMenuItem();
		camera.setHead(this.getContext().getString(R.string.menu_camera));
		camera.setOnClick(new Action<MetroMenuItem>() {

			@Override
			public void execute(MetroMenuItem obj) throws Exception {
				CameraUtil.launcherCamera();
			}
		});

		MetroMenuItem removeads = new MetroMenuItem();
		removeads.setHead(this.getContext().getString(R.string.menu_removeads));
		removeads.setOnClick(new Action<MetroMenuItem>() {

			@Override
			public void execute(MetroMenuItem obj) throws Exception {
				// The same Runnable is given to both buttons, so either answer opens the offer
				// apps list.
				Runnable onAction = new Runnable() {

					@Override
					public void run() {
						AdBoost.Ad.showOfferApps();
					}
				};
				DialogUtil.showConfirmDialog("", getContext().getResources().getString(R.string.menu_removeads_desp),
						onAction, onAction);
			}
		});

		// Shares the app description as plain text through a chooser titled with the current
		// activity's title.
		final Runnable shareAction = new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(R.string.share_title));
				// 分享的内容
				intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_description));

				AppBase.getCurrentActivity().startActivity(Intent.createChooser(intent, AppBase.getCurrentActivity().getTitle()));
			}
		};

		menuListData.add(removeads);

		MetroMenuItem share = new MetroMenuItem();
		share.setHead(this.getContext().getString(R.string.menu_share));
		share.setOnClick(new Action<MetroMenuItem>() {

			@Override
			public void execute(MetroMenuItem obj) throws Exception {
				shareAction.run();
			}
		});

		menuListData.add(share);

		MetroMenuItem about = new MetroMenuItem();
		about.setHead(this.getContext().getString(R.string.menu_about));
		about.setOnClick(new Action<MetroMenuItem>() {

			@Override
			public void execute(MetroMenuItem obj) throws Exception {
				// about
				AppBase.navigateToActivity(AboutActivity.class);
			}
		});

		menuListData.add(about);

		MetroMenuItem feedback = new MetroMenuItem();
		feedback.setHead(this.getContext().getString(R.string.menu_feedback));
		feedback.setOnClick(new Action<MetroMenuItem>() {

			@Override
			public void execute(MetroMenuItem obj) throws Exception {
				// Feedback does nothing when AdBoost.Ad was never set, as happens before
				// AwModule.init runs.
				if (AdBoost.Ad != null) {
					AdBoost.Ad.showFeedBack();
				}
			}
		});

		menuListData.add(feedback);

		metroMenu.bindMetroListData(menuListData);
		metroMenu.setMenuVisible(false);
		metroMenu.cameraAction = new Runnable() {

			@Override
			public void run() {
				CameraUtil.launcherCamera();
			}
		};
		metroMenu.aboutAction = new Runnable() {

			@Override
			public void run() {
				AppBase.navigateToActivity(AboutActivity.class);
			}
		};
	}

	/**
	 * Toggles by reading the menu's current visibility and setting the opposite.
	 */
	public void switchMetroMenu() {
		boolean isMenuVisible = metroMenu.isMenuVisible();
		metroMenu.setMenuVisible(!isMenuVisible);
	}

	public boolean isMenuVisible() {
		return metroMenu.isMenuVisible();
	}

}
