/*
 * Finds image folders and files on storage by file extension. innerScanMedia walks directories
 * recursively, skipping blacklisted folders and hidden ones when they are not shown, builds an
 * ImageFolderVo per folder with cached preview thumbnails, and reports folders with at least one
 * preview. scanFullAndCache walks the storage root under a progress indicator, scanAsync walks a
 * given root with folder and completion callbacks, and scanImagesAsync reports each image in one
 * folder.
 */
package com.zenvolin.spb.biz;

import android.util.Log;

import com.dradator.common.AppBase;
import com.dradator.common.parallel.ParallelOperator;
import com.zenvolin.spb.R;
import com.zenvolin.spb.base.Action;
import com.zenvolin.spb.base.Indicator;
import com.zenvolin.spb.base.SpbApplication;
import com.zenvolin.spb.data.AppConfig;
import com.zenvolin.spb.data.ImageFolderVo;
import com.zenvolin.spb.data.ImageItemVo;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

public class MediaScanner {

	public static void scanFullAndCache(final Runnable onCompleted){
		
		SpbApplication.taskExecutor.submitDelayTask(new Runnable(){

			@Override
			public void run() {
				Indicator.begin(AppBase.getContext().getString(R.string.mediascaning_tip));
				// A null callback with full caching generates a preview for every picture found
				// and reports no folder.
				innerScanMedia(null, new File("/mnt/sdcard"), AppConfig.SearchDirDepth, 1, true);
				Indicator.end();
				onCompleted.run();
			}
			
		} ,500);
		
	}

	public static void scanAsync(final String rootPath,final Action<ImageFolderVo> onSegAdd,final Action<Boolean> onCompleted){
		
		SpbApplication.taskExecutor.submitTask(new Runnable(){

			@Override
			public void run() {
		
		    	// onCompleted is called once, with false if the walk throws and true otherwise;
		    	// exceptions it throws are printed.
		    	try{
		    		
		    		File rootPathF = new File(rootPath);

					innerScanMedia(onSegAdd , rootPathF , AppConfig.SearchDirDepth, 1 , false);
						
					
		    	}catch(Exception ex){
		    		try {
		    			ex.printStackTrace();
						onCompleted.execute(false);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
		    	}
		    	
		    	try {
					onCompleted.execute(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		});
	}
	
	public static void scanImagesAsync(final String folderPath , final Action<ImageItemVo> onSegAdd){

		ParallelOperator.doAsync(new Runnable(){
			@Override
			public void run() {
				
				try {
					Thread.sleep(120);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				File dir = new File(folderPath);
				if(dir.isDirectory()){
					
					
					File[] imgFiles = dir.listFiles(new FilenameFilter(){

						@Override
						public boolean accept(File dir, String filename) {
							return isFilePicture(filename);
						}
					});
					
					for(File imgFile : imgFiles){
						
						// An exception from one callback is printed, and the loop moves on to the
						// next file.
						try{
							ImageItemVo iiv = new ImageItemVo();
							iiv.setFile(imgFile);
							onSegAdd.execute(iiv);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				}
			}
			
		});
		
	}
	
	static boolean isFilePicture(String filename){
		String s = filename.toLowerCase();
		return s.endsWith(".jpg") || s.endsWith(".png")||s.endsWith(".bmp")||s.endsWith(".gif")||s.endsWith(".jpeg");
	}
	
	public static void innerScanMedia(Action<ImageFolderVo> onSegAdd ,File rootPathF,int searchDirDepth ,int currentDepth,boolean isAllImagePreviewFullCached){
		
		// Matches only the exact absolute path, and returning here skips that folder and
		// everything beneath it.
		if(PicBlackList.ignorePath.contains(rootPathF.getAbsolutePath())){
			return;
		}
		// Past the depth limit, only paths containing dcim, camera or photo continue: with a limit
		// of 3, the depth 4 folder /mnt/sdcard/a/b/c stops but /mnt/sdcard/a/b/Camera goes on.
		if(currentDepth > searchDirDepth && !PicBlackList.isCanScan(rootPathF.getAbsolutePath())){
			return;
		}
		
		if(!(AppConfig.Instance.isShowHiddenFiles() || !rootPathF.isHidden())){
			return;
		}
		
		// Either listing is null when the path cannot be listed; a null image list counts as zero,
		// and a null entry list reports nothing.
		File[] sub = rootPathF.listFiles();
		
		// 得到所有的图片文件
		String[] imageFiles = rootPathF.list(new FilenameFilter(){

			@Override
			public boolean accept(File parentPath, String filename) {
				return isFilePicture(filename);
			}
			
		});
		
		ImageFolderVo ifv = new ImageFolderVo();
		ifv.setDir(rootPathF);
		ifv.setImageNum(imageFiles == null ? 0 : imageFiles.length);

		boolean isThisFolderPreviewOk = false;
		if(sub != null){
			for(File f : sub){
	
				/**
				 * 如果有图片，为前几张图生成预览
				 * 需要显示隐藏文件的时候，则所有的都显示
				 * 不显示隐藏文件的时候，如果当前目录是隐藏的，则所有的都不显示
				 */
				if(
					!isThisFolderPreviewOk && 
					isFilePicture(f.getName()) && 
					f.isFile()){ 
					
					if(AppConfig.Instance.isShowHiddenFiles() || !rootPathF.isHidden()){
						
						
						// Without full caching, previews stop once the folder holds four, and the
						// next picture triggers the early report.
						if(ifv.getPreviewImageItemSize() < 4  || isAllImagePreviewFullCached){
						
							try{
								String previewPath = BitmapPreviewCache.Instance.getOrCreateImageCache(f.getAbsolutePath());
								// A failed preview is not added, so it does not count toward the
								// four.
								if(previewPath == null){
									Log.w("spy","create preview image failure, ignore it..."+f.getAbsolutePath());
								}else{
									ifv.addPreviewImageItem(f);
								}	
								
							}catch(IOException e){
								Log.w("spy", "cann't create image preview cache:"+f.getAbsolutePath());
								e.printStackTrace();
							}
							
						}else{
							// The flag skips preview work for the remaining pictures and keeps the
							// end-of-loop check from reporting the folder twice.
							isThisFolderPreviewOk = true;
							
							try {
								onSegAdd.execute(ifv);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
				    }
				}
				
				// 递归处理子文件夹
				if(f.isDirectory()){
					// Subfolders are walked inside this loop in listing order, so any listed
					// before the parent's report are reported before it.
					innerScanMedia(onSegAdd , f , searchDirDepth , currentDepth + 1 , isAllImagePreviewFullCached);
				}
			}
			
			if(!isThisFolderPreviewOk && ifv.getPreviewImageItemSize() > 0 && onSegAdd != null){
				
				try {
					onSegAdd.execute(ifv);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
}
