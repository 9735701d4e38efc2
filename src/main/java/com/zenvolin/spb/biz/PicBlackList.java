/*
 * Holds the folder paths the scanner skips: built-in entries plus user-added ones. The user-added
 * paths are persisted as one semicolon-joined preference string and loaded into the list when the
 * class initializes.
 */
package com.zenvolin.spb.biz;

import com.dradator.common.io.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 扫描忽略清单
 *
 */
public class PicBlackList {

	private static final String BlackListKey = "folder_blk";
	
	public static List<String> ignorePath = new ArrayList<String>();
    static{
    	

    	ignorePath.add("/sdcard/download/ads");
    	ignorePath.add("/sdcard/netease");
    	ignorePath.add("/sdcard/temp");
    	ignorePath.add("/sdcard/Camera360/Data");
    	ignorePath.add("/sdcard/openfeint");
    	ignorePath.add("/sdcard/DX-Theme");
    	ignorePath.add("/sdcard/Tencent");
		String[] cbl = PicBlackList.getCustomBlackList();
		if(cbl != null){
			for(String bl : cbl){
				ignorePath.add(bl);
			}
		}
    }
    
    /**
     * Case-insensitive substring test on the whole path, so /sdcard/MyPhotos/x passes through
     * "photo".
     */
    public static boolean isCanScan(String path){
    	return path.toLowerCase().contains("dcim") || 
    		    path.toLowerCase().contains("camera") ||
    			path.toLowerCase().contains("photo");
    }
    
    
    public static void addBlackList(String path){
    	
    	String blv = SharePreferenceUtil.getValue(BlackListKey);
    	if(blv == null){
    		blv = "";
    	}
    	// Duplicates are not checked, so adding a path twice stores it twice.
    	blv += path + ";";
    	SharePreferenceUtil.saveValue(BlackListKey, blv);
    	ignorePath.add(path);
    }
    
    /**
     * Removes every stored occurrence of the whole path, but only the first matching in-memory
     * entry.
     */
    public static void removeBlackList(String path){
    	
    	String blv = SharePreferenceUtil.getValue(BlackListKey);
    	if(blv == null){
    		blv = "";
    	}
    	// The lookbehind requires the start of the string or a semicolon before the quoted path,
    	// so only whole entries are removed: removing /a from "/x/a;/a;" leaves "/x/a;".
    	blv = blv.replaceAll("(?<![^;])" + Pattern.quote(path) + ";", "");
    	SharePreferenceUtil.saveValue(BlackListKey, blv);
    	ignorePath.remove(path);
    }

    public static String[] getCustomBlackList(){
    	String blv = SharePreferenceUtil.getValue(BlackListKey);
    	// Null when nothing is stored; split drops the trailing empty piece, so "a;b;" gives two
    	// entries.
    	return blv == null ? null : blv.split(";");
    }
}
