/*
 * Exercises the full-screen picture viewer as the image grid opens it. Before each test
 * MainActivity opens a three-picture folder, the second picture is tapped, and
 * NewImageShowActivity is built from the intent that tap started, so every test begins on position
 * 1. Helpers read the file at a grid position, the Gallery's selected position and the shown file
 * name. The delete test also checks that the change flag in AppState makes MainActivity reload the
 * folder when it comes back to the front.
 */
package com.zenvolin.spb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.Gallery;
import android.widget.TextView;

import com.zenvolin.spb.biz.AppState;
import com.zenvolin.spb.data.ImageItemVo;
import com.zenvolin.spb.views.MassImageGalleryView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

public class NewImageShowActivityTest extends AppTestSupport {

	/**
	 * The controller is kept so the delete test can later run MainActivity through pause, stop,
	 * start and resume.
	 */
	private ActivityController<MainActivity> mainController;
	private MassImageGalleryView mass;
	private NewImageShowActivity viewer;

	/** Opens the viewer as the image grid does, on the second of three pictures. */
	@Before
	public void openTheSecondPicture() throws Exception {
		makePictureFolder("spbtest_v", 3);
		mainController = Robolectric.buildActivity(MainActivity.class).setup();
		settle();
		mass = MainActivityTest.openFolder(mainController.get(), "spbtest_v (3)");
		MainActivityTest.massGrid(mass).performItemClick(null, 1, 0);
		// Robolectric records the started intent rather than launching it, so the viewer is built
		// from that intent here.
		Intent intent = shadowOf(mainController.get()).getNextStartedActivity();
		viewer = Robolectric.buildActivity(NewImageShowActivity.class, intent).setup().get();
		idle();
	}

	private File picture(int position) {
		return ((ImageItemVo) MainActivityTest.massGrid(mass).getAdapter().getItem(position)).getFile();
	}

	private int selected() {
		return ((Gallery) viewer.findViewById(R.id.gallery)).getSelectedItemPosition();
	}

	private String shownName() {
		return ((TextView) viewer.findViewById(R.id.imgName)).getText().toString();
	}

	@Test
	public void showsTheChosenPictureAndItsName() {
		assertEquals(1, selected());
		assertEquals(picture(1).getName(), shownName());
		assertEquals(3, ((Gallery) viewer.findViewById(R.id.gallery)).getAdapter().getCount());
	}

	@Test
	public void nextAndPreviousStopAtTheEnds() {
		viewer.findViewById(R.id.btnNext).performClick();
		// From position 1 the first Next reaches 2, the last picture, and the second stays there.
		viewer.findViewById(R.id.btnNext).performClick();
		assertEquals(2, selected());
		assertEquals(picture(2).getName(), shownName());
		for (int i = 0; i < 3; i++) {
			// Three Prev clicks from 2 reach 1, then 0, then stay at 0.
			viewer.findViewById(R.id.btnPrev).performClick();
		}
		assertEquals(0, selected());
		assertEquals(picture(0).getName(), shownName());
	}

	@Test
	public void shareSendsThePictureThroughTheChooser() {
		viewer.findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.parse("file://" + picture(1).getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void deleteRemovesThePictureAndTheImageGridReloads() throws Exception {
		File deleted = picture(1);
		String next = picture(2).getName();
		viewer.findViewById(R.id.btnDelete).performClick();
		MainActivityTest.confirm();
		assertFalse(deleted.exists());
		assertEquals(2, ((Gallery) viewer.findViewById(R.id.gallery)).getAdapter().getCount());
		// The Gallery drops from three pictures to two, and the picture that was at position 2 now
		// shows in its place.
		assertEquals(next, shownName());
		assertTrue(AppState.isMassImagesChanged);

		// Bringing MainActivity back to the front makes it see the flag, reload the folder and
		// clear the flag; the title's count reaching 2 marks the reload.
		mainController.pause().stop().start().resume();
		waitUntil(() -> MainActivityTest.massTitle(mass).equals("spbtest_v (2)"));
		assertFalse(AppState.isMassImagesChanged);
		assertFalse(picture(0).equals(deleted) || picture(1).equals(deleted));
	}
}
