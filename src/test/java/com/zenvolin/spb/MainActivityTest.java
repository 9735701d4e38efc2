/*
 * Drives MainActivity under Robolectric against JPEG folders made under /mnt/sdcard, checking the
 * folder grid, a folder's picture grid, the long-press menus, the menu list, back navigation and
 * the preview cache. Static helpers start the activity and settle its startup scan, read grid
 * titles in the form "name (count)", open a folder by tapping its title and waiting for the
 * picture view's title, and drive long-press menus and their confirm dialogs.
 * NewImageShowActivityTest reuses these helpers, so they stay static and package-visible. Scans,
 * deletes and reloads finish on worker threads and post to the main looper, so assertions follow
 * settle or waitUntil.
 */
package com.zenvolin.spb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dradator.common.MD5;
import com.dradator.common.io.FileToolkit;
import com.dradator.common.io.SharePreferenceUtil;
import com.zenvolin.spb.biz.BitmapPreviewCache;
import com.zenvolin.spb.biz.PicBlackList;
import com.zenvolin.spb.data.AppConfig;
import com.zenvolin.spb.data.ImageItemVo;
import com.zenvolin.spb.views.FolderGalleryView;
import com.zenvolin.spb.views.ImageGridGalleryAdapter;
import com.zenvolin.spb.views.MassImageGalleryView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class MainActivityTest extends AppTestSupport {

	static MainActivity start() throws Exception {
		// setup runs the activity through create, start and resume; settle then lets the startup
		// scan and what it posted finish, so the grid is filled before any caller reads it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		return main;
	}

	/** What the folder grid shows, one title per folder. */
	static List<String> folderTitles(MainActivity main) {
		GridView grid = (GridView) main.findViewById(R.id.gvContent);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each item view is built fresh, with no view to reuse, so its title comes from the
			// adapter's current data.
			View item = grid.getAdapter().getView(i, null, grid);
			titles.add(((TextView) item.findViewById(R.id.tvShortTitle)).getText().toString());
		}
		return titles;
	}

	/** Taps the folder with that title and waits for all of its count of pictures. */
	static MassImageGalleryView openFolder(MainActivity main, String title) throws Exception {
		GridView grid = (GridView) main.findViewById(R.id.gvContent);
		// The position is the title's index in the grid, so the tap hits the folder whatever order
		// the scan listed folders in.
		grid.performItemClick(null, folderTitles(main).indexOf(title), 0);
		// The tap flips the ViewFlipper to the picture view, which then loads the folder in the
		// background; its title ends with the picture count, so waiting on the full title waits
		// for every picture.
		MassImageGalleryView mass = (MassImageGalleryView) flipper(main).getCurrentView();
		waitUntil(() -> massTitle(mass).equals(title));
		return mass;
	}

	static ViewFlipper flipper(MainActivity main) {
		return (ViewFlipper) main.findViewById(R.id.vf_flipper);
	}

	static String massTitle(MassImageGalleryView mass) {
		return ((TextView) mass.findViewById(R.id.title_text)).getText().toString();
	}

	static GridView massGrid(MassImageGalleryView mass) {
		return (GridView) mass.findViewById(R.id.gvContent);
	}

	/** Long-presses the item, which no item click may follow, and picks the menu entry. */
	static void menu(AdapterView<?> view, int position, int entry) {
		assertTrue(view.getOnItemLongClickListener().onItemLongClick(view, null, position, 0));
		// Entries are picked by index: 0 shows info, 2 deletes after a confirm, 3 excludes at
		// once.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
	}

	static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's work is queued on the main looper, so idle runs it before the
		// caller checks.
		idle();
	}

	static String latestDialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static File preview(File picture) {
		// A picture's preview file is named from the MD5 of its absolute path.
		return new File(AppConfig.getPreviewCachePath(MD5.getMD5Str(picture.getAbsolutePath())));
	}

	@Test
	public void firstStartCachesEveryPreviewAndASecondStartSkipsTheFullScan() throws Exception {
		File dir = makePictureFolder("spbtest_a", 6);
		assertTrue(folderTitles(start()).contains("spbtest_a (6)"));
		// All six previews written by the first start are deleted, so any that come back were
		// written by the second start.
		for (File picture : dir.listFiles()) {
			assertTrue(preview(picture).delete());
		}

		assertTrue(folderTitles(start()).contains("spbtest_a (6)"));
		settle();
		int previews = 0;
		for (File picture : dir.listFiles()) {
			previews += preview(picture).exists() ? 1 : 0;
		}
		// Of the six deleted previews only four are written again after the second start and its
		// settled work, where a full scan would have rebuilt all six.
		assertEquals(4, previews);
	}

	@Test
	public void folderTapOpensItsPictures() throws Exception {
		makePictureFolder("spbtest_b", 3);
		MassImageGalleryView mass = openFolder(start(), "spbtest_b (3)");
		assertEquals(3, massGrid(mass).getAdapter().getCount());
	}

	@Test
	public void folderMenuShowsInfoDeletesAndExcludes() throws Exception {
		File info = makePictureFolder("spbtest_c", 2);
		File deleted = makePictureFolder("spbtest_d", 1);
		File excluded = makePictureFolder("spbtest_e", 1);
		PicBlackList.removeBlackList("/mnt/sdcard/spbtest_none");
		MainActivity main = start();
		GridView grid = (GridView) main.findViewById(R.id.gvContent);

		// The info message gives the folder's path, its picture count (2) and the size of the
		// files directly in it.
		menu(grid, folderTitles(main).indexOf("spbtest_c (2)"), 0);
		assertEquals("路径:" + info.getAbsolutePath() + "\n图片数量:2\n大小:"
				+ FileToolkit.getCompatibleSizeStringInBytes(FileToolkit.getDirFilesSizeOneLayer(info)),
				latestDialogMessage());

		menu(grid, folderTitles(main).indexOf("spbtest_d (1)"), 2);
		confirm();
		// The delete runs in the background, so this waits for the folder to go from disk and from
		// the grid, while spbtest_c stays listed.
		waitUntil(() -> !deleted.exists() && folderTitles(main).contains("spbtest_c (2)")
				&& !folderTitles(main).contains("spbtest_d (1)"));

		// Lets the reload after the delete finish, so the index taken from folderTitles matches
		// the grid the menu acts on.
		settle();
		menu(grid, folderTitles(main).indexOf("spbtest_e (1)"), 3);
		settle();
		assertFalse(folderTitles(main).contains("spbtest_e (1)"));
		assertTrue(folderTitles(main).contains("spbtest_c (2)"));
		// Excluding keeps the path both in the in-memory ignore set and in the "folder_blk"
		// preference, where each path ends with ";".
		assertTrue(PicBlackList.ignorePath.contains(excluded.getAbsolutePath()));
		assertTrue(SharePreferenceUtil.getValue("folder_blk").contains(excluded.getAbsolutePath() + ";"));
		// only a whole stored path is removed
		PicBlackList.removeBlackList("/sdcard/spbtest_e");
		assertTrue(SharePreferenceUtil.getValue("folder_blk").contains(excluded.getAbsolutePath() + ";"));
		PicBlackList.removeBlackList(excluded.getAbsolutePath());
		// Removing the exact stored path clears it from the preference and the in-memory set
		// alike.
		assertFalse(SharePreferenceUtil.getValue("folder_blk").contains(excluded.getAbsolutePath()));
		assertFalse(PicBlackList.ignorePath.contains(excluded.getAbsolutePath()));
	}

	@Test
	public void galleryViewsInflateTheirLayoutOnce() throws Exception {
		MainActivity main = start();
		// Both views are built directly with no attributes, then given the call that inflation
		// would make next.
		for (ViewGroup view : new ViewGroup[] { new FolderGalleryView(main, null), new MassImageGalleryView(main, null) }) {
			int children = view.getChildCount();
			// as the layout inflater does after the constructor
			ReflectionHelpers.callInstanceMethod(view, "onFinishInflate");
			assertEquals(children, view.getChildCount());
		}
		// Lets work started by the activity finish before the test ends and its folders are
		// removed.
		settle();
	}

	@Test
	public void switchingFoldersDropsTheEarlierScansPictures() throws Exception {
		makePictureFolder("spbtest_i", 12);
		makePictureFolder("spbtest_j", 1);
		MainActivity main = start();
		((GridView) main.findViewById(R.id.gvContent)).performItemClick(null, folderTitles(main).indexOf("spbtest_i (12)"), 0);
		main.onBackPressed();
		MassImageGalleryView mass = openFolder(main, "spbtest_j (1)");
		// by now the first scan has delivered all of its pictures
		Thread.sleep(1500);
		idle();
		// The second folder's title and single picture are still all that is shown, so pictures
		// the first scan delivered late were not added to it.
		assertEquals("spbtest_j (1)", massTitle(mass));
		assertEquals(1, massGrid(mass).getAdapter().getCount());
	}

	@Test
	public void imageGridKeepsNoBitmapForAPositionThatChangedItem() throws Exception {
		File dir = makePictureFolder("spbtest_k", 2);
		// The adapter is used on its own, with no parent grid, to check how positions and bitmap
		// loads match up.
		ImageGridGalleryAdapter adapter = new ImageGridGalleryAdapter(start(), R.layout.folderimagegalleryitemview);
		adapter.add(item(new File(dir, "p0.jpg")));
		// Asking for the view of position 0 while it holds p0 starts loading p0's bitmap.
		adapter.getView(0, null, null);
		adapter.clear();
		adapter.add(item(new File(dir, "p1.jpg")));
		settle();
		ImageView shown = (ImageView) adapter.getView(0, null, null).findViewById(R.id.ivImage);
		// After the queued loads finish, position 0, which now holds p1, shows a drawable with no
		// bitmap: p0's loaded bitmap was not put there.
		assertNull(((BitmapDrawable) shown.getDrawable()).getBitmap());
	}

	private static ImageItemVo item(File file) {
		ImageItemVo item = new ImageItemVo();
		item.setFile(file);
		return item;
	}

	@Test
	public void largePreviewOfATallPictureFitsItsLongerSide() throws Exception {
		File dir = makePictureFolder("spbtest_l", 0);
		File tall = new File(dir, "tall.jpg");
		ImageIO.write(new BufferedImage(600, 2400, BufferedImage.TYPE_INT_RGB), "jpg", tall);
		// Deleting any earlier large preview makes getOrCreateLargeImage build it from this
		// picture.
		new File(AppConfig.getLargePreviewCachePath(MD5.getMD5Str(tall.getPath()))).delete();
		BitmapFactory.Options size = new BitmapFactory.Options();
		// Only the size of the returned file is read, not its pixels.
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(BitmapPreviewCache.Instance.getOrCreateLargeImage(tall.getPath()), size);
		assertEquals(300, size.outWidth);
		// A 600×2400 picture comes back as 300×1200: the longer side, 2400, becomes 1200 and the
		// width is scaled by the same half, keeping the 1:4 shape.
		assertEquals(1200, size.outHeight);
	}

	@Test
	public void pictureMenuShowsInfoAndDeletes() throws Exception {
		makePictureFolder("spbtest_f", 2);
		MassImageGalleryView mass = openFolder(start(), "spbtest_f (2)");
		File first = ((ImageItemVo) massGrid(mass).getAdapter().getItem(0)).getFile();

		menu(massGrid(mass), 0, 0);
		assertTrue(latestDialogMessage().startsWith("文件:" + first.getAbsolutePath() + "\n大小:"));
		// makePictureFolder writes every picture at 40×30, which the info message reports as its
		// resolution.
		assertTrue(latestDialogMessage().contains("分辨率:40*30"));

		menu(massGrid(mass), 0, 2);
		confirm();
		// The delete finishes in the background; the title's count dropping from 2 to 1 marks the
		// reload.
		waitUntil(() -> massTitle(mass).equals("spbtest_f (1)"));
		assertFalse(first.exists());
		assertEquals(1, massGrid(mass).getAdapter().getCount());
	}

	@Test
	public void metroMenuAndActionBarReachEachJob() throws Exception {
		MainActivity main = start();
		// The menu key shows the menu list; its items are then tapped by position 0 to 3.
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		ListView menuList = (ListView) main.findViewById(R.id.menuList);
		assertEquals(View.VISIBLE, menuList.getVisibility());

		menuList.performItemClick(null, 0, 0);
		// Item 0 opens a dialog, and showOffers is logged only after its negative button's queued
		// work runs.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(asked("showOffers"));

		menuList.performItemClick(null, 1, 0);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The share text is the app's description string, wrapped in a chooser.
		assertEquals(main.getString(R.string.app_description), share.getStringExtra(Intent.EXTRA_TEXT));

		menuList.performItemClick(null, 2, 0);
		assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		menuList.performItemClick(null, 3, 0);
		assertTrue(asked("showFeedback"));

		main.findViewById(R.id.btnCamera).performClick();
		assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(main).getNextStartedActivity().getAction());
		main.findViewById(R.id.btnAbout).performClick();
		assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Clearing the log means the next check finds only the feedback request from the button,
		// not the one from menu item 3.
		ShadowLog.clear();
		main.findViewById(R.id.btnFeedBack).performClick();
		assertTrue(asked("showFeedback"));
	}

	@Test
	public void backLeavesThePicturesThenTheMenuThenTheApp() throws Exception {
		makePictureFolder("spbtest_g", 1);
		MainActivity main = start();
		MassImageGalleryView mass = openFolder(main, "spbtest_g (1)");
		// Back from the picture view returns to the folder grid and empties the picture view's
		// title and grid.
		main.onBackPressed();
		assertTrue(flipper(main).getCurrentView() instanceof FolderGalleryView);
		assertEquals("", massTitle(mass));
		assertEquals(0, massGrid(mass).getAdapter().getCount());

		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// With the menu list open, back only hides it and leaves the activity running; the next
		// back finishes it.
		main.onBackPressed();
		assertEquals(View.GONE, main.findViewById(R.id.menuList).getVisibility());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void hiddenFolderIsListedOnlyWhenHiddenFilesAreShown() throws Exception {
		makePictureFolder(".spbtest_h", 1);
		// A folder whose name starts with a dot is left out of the grid while hidden files are not
		// shown.
		assertFalse(folderTitles(start()).contains(".spbtest_h (1)"));
		AppConfig.Instance.setShowHiddenFiles(true);
		try {
			assertTrue(folderTitles(start()).contains(".spbtest_h (1)"));
		} finally {
			// The setting lives on a shared instance, so it is reset even when the assertion
			// fails, leaving later tests with hidden files off.
			AppConfig.Instance.setShowHiddenFiles(false);
		}
	}
}
