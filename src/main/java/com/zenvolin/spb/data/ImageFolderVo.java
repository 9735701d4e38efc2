package com.zenvolin.spb.data;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A scanned folder: its dir, how many pictures it holds and the pictures chosen for its preview.
 */
public class ImageFolderVo {
	private File dir;

	private int imageNum;

	private List<File> previewFiles = new ArrayList<File>();

	public File getDir() {
		return dir;
	}

	public void setDir(File dir) {
		this.dir = dir;
	}

	public int getImageNum() {
		return imageNum;
	}

	public void setImageNum(int imageNum) {
		this.imageNum = imageNum;
	}

	public void addPreviewImageItem(File f) {
		previewFiles.add(f);
	}

	public int getPreviewImageItemSize() {
		return previewFiles.size();
	}

	public List<File> getPreviewFile() {
		return previewFiles;
	}

	public String getFolderName() {
		return dir.getName();
	}

}
