package com.dradator.common.io;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileToolkit
{
	private static final String[] SIZE_UNITS = { "B", "KB", "MB", "GB" };

	/**
	 * Sums the lengths of the folder's direct children; subfolders count by their own length.
	 */
	public static long getDirFilesSizeOneLayer(File dir)
	{
		long size = 0;
		File[] files = dir.listFiles();
		if (files != null)
		{
			for (File f : files)
			{
				size += f.length();
			}
		}
		return size;
	}

	/**
	 * Whole bytes below 1 KB, else two decimals of the largest unit up to GB: 1536 gives "1.50KB".
	 */
	public static String getCompatibleSizeStringInBytes(long size)
	{
		if (size < 1024)
		{
			return size + SIZE_UNITS[0];
		}
		double value = size;
		int unit = 0;
		while (value >= 1024 && unit < SIZE_UNITS.length - 1)
		{
			value /= 1024;
			unit++;
		}
		return String.format("%.2f%s", value, SIZE_UNITS[unit]);
	}

	/**
	 * Deletes a file, or a folder with everything below it.
	 */
	public static void deleteAll(File file)
	{
		File[] children = file.listFiles();
		if (children != null)
		{
			for (File child : children)
			{
				deleteAll(child);
			}
		}
		file.delete();
	}

	public static byte[] readFileToRaw(String path) throws IOException
	{
		File file = new File(path);
		byte[] raw = new byte[(int) file.length()];
		DataInputStream dis = new DataInputStream(new FileInputStream(file));
		try
		{
			dis.readFully(raw);
		}
		finally
		{
			dis.close();
		}
		return raw;
	}
}
