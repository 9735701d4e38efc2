/*
 * Shows yes/no and info alert dialogs on AppBase's current activity, with the yes/no choice passed
 * back through optional Runnables.
 */
package com.zenvolin.spb.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dradator.common.AppBase;

public class DialogUtil {

	public static void showConfirmDialog(String caption, String message, final Runnable onYes, final Runnable onNo) {
		// With no current activity the confirm dialog is skipped silently and neither callback
		// runs.
		Activity act = AppBase.getCurrentActivity();
		if (act != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(act);
			builder.setTitle(caption).setMessage(message).setPositiveButton("是", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Either callback may be null; that button then only dismisses the dialog.
					if (onYes != null) {
						onYes.run();
					}
				}
			}).setNegativeButton("否", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (onNo != null) {
						onNo.run();
					}
				}
			}).create().show();
		}
	}

	/**
	 * Builds a dialog with just a title and message and no buttons.
	 */
	public static void showInfoDialog(String caption, String message) {
		Activity act = AppBase.getCurrentActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setTitle(caption).setMessage(message).create().show();
	}

}
