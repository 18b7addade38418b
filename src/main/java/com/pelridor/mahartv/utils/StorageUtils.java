/*
 * Reports free and total space on the internal data partition and on primary external storage via
 * StatFs, formats byte counts for display, and decides whether a movie download fits. The
 * available-size methods return whole megabytes, while the total-size methods return bytes.
 */
package com.pelridor.mahartv.utils;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;

public class StorageUtils {

	/**
	 * Whether external storage is mounted.
	 */
	public static boolean externalMemoryAvailable() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Available internal memory size in MB
	 */
	public static long getAvailableInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Integer division truncates. For example, 1,000,000 free blocks of 4096 bytes give
		// 4,096,000,000 / 1,048,576 = 3906 MB.
		long aBlocks = (availableBlocks * blockSize) / (1024 * 1024);
		Log.e("Inter Available MB : " , ""+aBlocks);
		return aBlocks;
	}

	/**
	 * Total internal memory size
	 */
	public static long getTotalInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}

	/**
	 * Available external memory size in MB
	 */
	public static long getAvailableExternalMemorySize() {
		// Unmounted external storage reports 0 rather than failing.
		if (externalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			long aBlocks = (availableBlocks * blockSize) / (1024 * 1024);
			Log.e("Exter Available MB : " , ""+aBlocks);
			return aBlocks;
		} else {
			return 0;
		}
	}

	/**
	 * Total external memory size
	 */
	public static long getTotalExternalMemorySize() {
		if (externalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			return totalBlocks * blockSize;
		} else {
			return 0;
		}
	}

	/**
	 * Divides by 1024 at most twice, so the largest unit is MB. For example, 3,221,225,472 becomes
	 * 3,145,728 KB, then 3072, and the comma loop inserts at offset 1, giving "3,072 MB". Values
	 * under 1024 get no suffix.
	 */
	public static String formatSize(long size) {
		String suffix = null;

		if (size >= 1024) {
			suffix = " KB";
			size /= 1024;
			if (size >= 1024) {
				suffix = " MB";
				size /= 1024;
			}
		}

		StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

		int commaOffset = resultBuffer.length() - 3;
		while (commaOffset > 0) {
			resultBuffer.insert(commaOffset, ',');
			commaOffset -= 3;
		}

		if (suffix != null)
			resultBuffer.append(suffix);
		return resultBuffer.toString();
	}

	/**
	 * Uses external space only when storage is both removable and mounted, otherwise internal
	 * space. It returns true when the free megabytes strictly exceed
	 * Global.INSTANCE.getMovieFileSize(). The second log line always shows the internal figure,
	 * even when external space was tested.
	 */
	public static boolean checkDeviceMemory(){
		Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		Boolean isSDSupportedDevice = Environment.isExternalStorageRemovable();
		boolean isTrue = false;

		if(isSDSupportedDevice && isSDPresent){

			isTrue= StorageUtils.getAvailableExternalMemorySize()>Global.INSTANCE.getMovieFileSize()?true:false;
		}else{

			isTrue= StorageUtils.getAvailableInternalMemorySize()>Global.INSTANCE.getMovieFileSize()?true:false;
		}

		debugLog.l("StorageUtils::MB::"+Global.INSTANCE.getMovieFileSize());
		debugLog.l("StorageUtils::S MB:"+StorageUtils.getAvailableInternalMemorySize());

		return isTrue;
	}
}
