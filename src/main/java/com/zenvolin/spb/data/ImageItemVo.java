/*
 * Wraps one image file; the gallery adapter uses its absolute path as the item token.
 */
package com.zenvolin.spb.data;

import java.io.File;

public class ImageItemVo {
	private File imgFile;

	public void setFile(File f) {
		imgFile = f;
	}

	public File getFile() {
		return imgFile;
	}

}
