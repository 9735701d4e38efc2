/*
 * Holds app-wide view settings in a singleton, plus static preview cache folders, a view cache
 * size and a scan depth. The view mode and hidden-file settings live only in memory, so each
 * process start returns to grid mode with hidden files off.
 */
package com.zenvolin.spb.data;

public class AppConfig {
	public static final int GridViewMode = 1;
	public static final int ListViewMode = 2;

	public final static AppConfig Instance = new AppConfig();

	private int imageViewMode = GridViewMode;

	private boolean showHiddenFiles = false;

	public boolean isShowHiddenFiles() {
		return showHiddenFiles;
	}

	public void setShowHiddenFiles(boolean showHiddenFiles) {
		this.showHiddenFiles = showHiddenFiles;
	}

	public int getImageViewMode() {
		return imageViewMode;
	}

	public void setImageViewMode(int imageViewMode) {
		this.imageViewMode = imageViewMode;
	}

	public final static String PreviewCache = "/sdcard/spb/preview";

	public final static String LargePreviewCache = "/sdcard/spb/large_preview";

	public static String getPreviewCachePath(String fileName) {
		return PreviewCache + "/" + fileName;
	}

	public static String getLargePreviewCachePath(String fileName) {
		return LargePreviewCache + "/" + fileName;
	}

	/**
	 * The adapters evict only once they hold more than this many entries, so each keeps at most
	 * 86.
	 */
	public static int getCompatibleViewCacheNum() {
		return 85;
	}

	public static int SearchDirDepth = 3;

}
