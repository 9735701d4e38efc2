package com.dradator.common;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5
{
	/**
	 * The 32 lowercase hex digits of the MD5 of the string's UTF-8 bytes.
	 */
	public static String getMD5Str(String str)
	{
		try
		{
			byte[] hash = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, hash));
		}
		catch (NoSuchAlgorithmException ex)
		{
			throw new IllegalStateException(ex);
		}
	}
}
