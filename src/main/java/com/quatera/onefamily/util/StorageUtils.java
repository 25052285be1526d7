/*
 * Reports free and total space for the /data partition, the external card and the system root,
 * each as a StatFs block count times the block size. The methods named Size return kilobytes
 * (divided by 1024), while those named Bytes return bytes. An unmounted card yields -1 from
 * getExternalAvailableSize and getExternalTotalSize, but 0 from the Safe and Bytes variants. Each
 * call builds a fresh StatFs, so nothing is kept between calls.
 */
package com.quatera.onefamily.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * <p>
 * 获取系统存储
 * </p>
 */
public class StorageUtils {

	// 获取ROM内存大小.
	public static long getInternalAvailableSize() {
		File path = Environment.getDataDirectory(); // 获取/data
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Both factors are long, so the product is computed in 64 bits. For example, 4096-byte
		// blocks times 1,000,000 free blocks gives 4,096,000,000 bytes, past int range, which
		// becomes 4,000,000 KB.
		return (availableBlocks * blockSize) / 1024;
	}
	
	// 获取ROM内存大小.
	public static long getInternalTotalSize() {
		File path = Environment.getDataDirectory(); // 获取/data
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		// Uses the total block count instead of the available count, so the result includes space
		// already in use.
		long availableBlocks = stat.getBlockCount();
		return (availableBlocks * blockSize) / 1024;
	}

	// 检测SDCARD是否存在
	public static boolean isExternalStorageMounted() {
		// Only MEDIA_MOUNTED counts. A read-only mount or a removed card reports false.
		final boolean mExternalStorageAvailable = android.os.Environment
				.getExternalStorageState().equals(
						android.os.Environment.MEDIA_MOUNTED);
		return mExternalStorageAvailable;
	}

	/**
	 * @描述 获取SDCARD上的可用空间大小.
	 **/
	public static long getExternalAvailableSize() {
		// -1 marks a missing card, which a caller can tell apart from a mounted card with 0 KB
		// free.
		long SDCardSize = -1;
		if (isExternalStorageMounted()) {
			File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			SDCardSize = (availableBlocks * blockSize) / 1024;
		}
		return SDCardSize;
	}
	
	/**
	 * @描述 获取SDCARD上的总空间大小.
	 **/
	public static long getExternalTotalSize() {
		long SDCardSize = -1;
		if (isExternalStorageMounted()) {
			File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getBlockCount();
			SDCardSize = (availableBlocks * blockSize) / 1024;
		}
		return SDCardSize;
	}
	
	public static long getTotalStorageSize(){
		
		// Both terms are in KB. With no card the external term is -1, so the sum is the internal
		// total minus one.
		return getExternalTotalSize() + getInternalTotalSize();
		
	}
	
	public static long getTotalAvailableSize(){
		
		// These lines print only when DebugLog's flag is on, and each size is queried again for
		// the returned sum.
		DebugLog.logString(getExternalAvailableSize() + "");
		DebugLog.logString(getInternalAvailableSize() + "");
		
		return getExternalAvailableSize() + getInternalAvailableSize();
		
	}

	private static long getAvailableSize(String path) {
		StatFs stat = new StatFs(path);
		stat.restat(path);
		// The casts widen before multiplying, so block count times block size cannot overflow int.
		// The result is in bytes, not KB.
		return ((long) stat.getAvailableBlocks() * (long) stat.getBlockSize());
	}

	private static long getTotalSize(String path) {
		StatFs stat = new StatFs(path);
		stat.restat( path );
		return ( ( long ) stat.getBlockCount() * ( long ) stat.getBlockSize() );
	}

	public static long getExternalAvailableBytes() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return getAvailableSize(Environment.getExternalStorageDirectory()
					.toString());
		} else {
			// Returns 0 rather than -1, so an unmounted card reads as having no free space.
			return 0;
		}
	}

	public static long getInternalAvailableBytes() {
		return getAvailableSize("/data");
	}

	public static boolean hasEnoughSpace(String filename) {
		// File.length is 0 for a file that does not exist, so such a path passes whenever the
		// chosen partition has at least one free byte.
		long filesize = (new File(filename)).length();
		// Paths under /sdcard or /mnt/sdcard are checked against the external card and all other
		// paths against /data. With the card unmounted its free bytes are 0, so card paths return
		// false.
		if (filename.startsWith("/sdcard")
				|| filename.startsWith("/mnt/sdcard")) {
			if (getExternalAvailableBytes() > filesize) {
				return true;
			}
		} else {
			// The comparison is strict, so free space exactly equal to the file size returns
			// false.
			if (getInternalAvailableBytes() > filesize) {
				return true;
			}
		}
		return false;
	}
	
	public static long getExternalTotalBytes() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return getTotalSize(Environment.getExternalStorageDirectory()
					.toString());
		} else {
			return 0;
		}
	}

	public static long getInternalTotalBytes() {
		return getTotalSize("/data");
	}

	/**
	 * Same computation as getExternalAvailableSize, but an unmounted card gives 0 instead of -1.
	 */
	public static long getExternalAvailableSizeSafe() {
		String extStorageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
			File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			return (availableBlocks * blockSize) / 1024;
		} else {
			return 0;
		}
	}
	
	public static long getExternalTotalSizeSafe() {
		String extStorageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
			File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getBlockCount();
			return (availableBlocks * blockSize) / 1024;
		} else {
			return 0;
		}
	}
	
	
	// 获取ROM内存大小.
	public static long getRootAvailableSize() {
		// Measures the system root directory rather than /data.
		File path = Environment.getRootDirectory(); // 获取系统根目录
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return (availableBlocks * blockSize) / 1024;
	}

	// 获取ROM内存大小.
	public static long getRootTotalSize() {
		File path = Environment.getRootDirectory(); // 获取系统根目录
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getBlockCount();
		return (availableBlocks * blockSize) / 1024;
	}

}
