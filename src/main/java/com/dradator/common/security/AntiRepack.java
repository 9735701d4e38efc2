/*
 * Checks whether the running app's signing certificates match an expected string. It loads the
 * app's own PackageInfo and feeds every signature's bytes into one MD5 digest. Each 4-bit half of
 * the hash is then mapped through a fixed 16-entry character table, and the result is compared
 * exactly with the expected string. A package that cannot be found yields false.
 */
package com.dradator.common.security;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.dradator.common.AppBase;
import com.dradator.common.log.LogRoot;

import java.security.MessageDigest;

public class AntiRepack
{
	
    /**
     * package's full signature
     */
    public static boolean signCurrentPackage(String expect) {
    	try
    	{
	        boolean signed = false;
	        String packageName =  AppBase.getContext().getApplicationInfo().packageName; 
	    	PackageInfo pkgInfo = AppBase.getContext().getPackageManager()
	                .getPackageInfo(packageName, 64); 
	        signed = signPackage(expect, pkgInfo);
	        return signed;
    	} catch (PackageManager.NameNotFoundException ex) {
			LogRoot.getDebugLogger().error(ex);
			return false;
		}
    }
    
    public static boolean signPackage(String expectSignature, PackageInfo packInfo) 
    {
        // expectSignature must not be null, since equals is called on it.
        String actual_signature = signatureHash(packInfo.signatures);
        return expectSignature.equals( actual_signature ); 
    }

    private static final char HEX_DIGITS[] = { 'Z', 'B', '2', 'F', '4', '0',
        '6', '7', '5', '9', 'A', '8', 'C', 'D', 'E', '0' };

    private static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // High nibble first, then low nibble, so each byte gives two characters and the 16 MD5
            // bytes give 32.
            sb.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }

        return sb.toString();
    }

    private static String signatureHash(Signature[] signatures) {
    	String s = "";
    	try
    	{
	        MessageDigest digest = MessageDigest.getInstance("MD5");
	        // With null signatures the digest runs over no input at all and still produces a
	        // full-length string.
	        if (signatures != null) {
	            for (Signature s1: signatures) {
	                digest.update(s1.toByteArray());
	            }
	        }
	        s = toHexString(digest.digest());
	         
    	} catch (Exception ex){
    		 
    	} 
        // s stays empty when the digest cannot be created.
        return s;
    }

}
