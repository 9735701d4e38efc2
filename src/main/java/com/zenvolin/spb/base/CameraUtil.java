package com.zenvolin.spb.base;

import android.content.Intent;
import android.provider.MediaStore;

import com.dradator.common.AppBase;

public class CameraUtil {

	/**
	 * Opens the camera app from the current activity.
	 */
	public static void launcherCamera() {
		Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
		AppBase.getCurrentActivity().startActivity(intent);
	}
}
