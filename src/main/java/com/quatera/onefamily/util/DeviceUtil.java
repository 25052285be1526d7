/*
 * Static helpers that report device state (external storage, SIM, connectivity, GPS, app version,
 * MIME type) and a bitmap pipeline. compressBitmap runs scaleBitmap, then compressToMaxKb, then
 * decodeBitmap. Bitmap ownership passes along that chain: scaleBitmap recycles its input whenever
 * it scales, and compressToMaxKb always recycles the bitmap it encodes. A caller must therefore
 * not use a bitmap passed to compressBitmap once scaling has happened.
 */
package com.quatera.onefamily.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtil {
	// 每个超过压缩的值
	private final static int qualityStep = 2;

	// 压缩到 的值
	private final static int jpegQuality = 100;
	/**
	 * compressToMaxKb multiplies its kB limit by this to get bytes, e.g. a limit of 200 becomes
	 * 204800 bytes.
	 */
	public static final int bytesPerKb = 1024;
	/**
	 * Only the fully mounted state counts, so storage mounted read-only reports false.
	 */
	public static boolean isExternalStorageMounted() {
		String status = Environment.getExternalStorageState();
		return status.equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * The whole string must match: a 1, then 3, 5 or 8, then nine digits, for eleven digits in
	 * all. For example, "13812345678" passes, while a leading "+" or a second digit of 4 fails.
	 */
	public static boolean isValidPhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[1][358]\\d{9}");
        Matcher matcher = pattern.matcher(number);
        boolean result = matcher.matches();
        return result;
    }
	
	/**
	 * Any exception from the telephony lookup is swallowed, so false means either "not ready" or
	 * "could not check".
	 */
	public static boolean isSimReady(Context context) {
        boolean ret = false;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = manager.getSimState();
            if (TelephonyManager.SIM_STATE_READY == simState) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

	  /**
	   * The network is only consulted once the SIM is ready, so a device on Wi-Fi without a ready
	   * SIM returns false. Unlike isSimReady, exceptions here are not caught.
	   */
	  public static boolean hasSimAndNetwork(Context context) {
	        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	        int simState = manager.getSimState();
	        boolean ok = false;
	        if (TelephonyManager.SIM_STATE_READY == simState) {
	            ConnectivityManager connectManager = (ConnectivityManager) context
	                    .getSystemService(Context.CONNECTIVITY_SERVICE);
	            NetworkInfo networkinfo = connectManager.getActiveNetworkInfo();
	            if (networkinfo != null && networkinfo.isAvailable()) {
	                ok = true;
	            }
	        }
	        return ok;
	    }
	  /**
	   * The fallback string is returned only when the package lookup throws.
	   */
	  public static String getVersionName(Context context) {
	        String versionName = "未知";
	        try {
	            PackageInfo pi = context.getPackageManager().getPackageInfo(
	            		context.getPackageName(), 0);

	            versionName = pi.versionName;
	        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	        }
	        return versionName;
	  }
	  /**
	   * Returns 0 when the own package cannot be looked up.
	   */
	  public static int getVersionCode(Context context){
		  int versionCode = 0;
		  try {
	            PackageInfo pi = context.getPackageManager().getPackageInfo(
	            		context.getPackageName(), 0);

	            versionCode = pi.versionCode;
	        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	        }
		  return versionCode;
	  }
	  
	  /**
	   * Scans every network rather than only the active one, and returns true on the first one in
	   * the CONNECTED state. A missing manager or an empty list gives false.
	   */
	  public static boolean isNetworkConnected(Context context) {
	        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        if (cm != null) {
	            NetworkInfo[] info = cm.getAllNetworkInfo();
	            if (info == null || info.length <= 0) {
	                return false;
	            }
	            for (int i = 0; i < info.length; i++) {
	                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
	                    return true;
	                }
	            }
	            return false;
	        }
	        return false;
	    }
	  
	  /**
	   * Same lookup as getVersionName, but "0.0.0" is the fallback instead.
	   */
	  public static String getVersionNameOrZero(Context context) {
	        String versionName = "0.0.0";
	        PackageManager packageMgr = context.getPackageManager();
	        try {
	            PackageInfo packageInfo = packageMgr.getPackageInfo(context.getPackageName(), 0);
	            versionName = packageInfo.versionName;
	        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	        }
	        return versionName;
	    }
	  
	  /**
	   * The platform's file-name map is tried first. Only when it yields nothing does the file
	   * name decide: a name ending in lowercase ".gif" gets image/gif, and anything else,
	   * including an empty name or ".GIF", gets image/jpeg. A non-null type is always returned.
	   */
	  public static String getMimeType(String fileUrl){  
		    String type = null;  
		    String fileExt = URLConnection.getFileNameMap().getContentTypeFor(fileUrl);
			if (!TextUtils.isEmpty(fileExt)) {
				type = fileExt;
			} else {
				File file = new File(fileUrl);
				String name = file.getName();
				if (!TextUtils.isEmpty(name)) {
					if (name.endsWith(".gif")) {
						type = "image/gif";
					} else {
						type = "image/jpeg";
					}
				} else {
					type = "image/jpeg";
				}
			}
	   
	    return type; 
	} 
	
	/**
	 * Checks for "gps" as a substring of the allowed-providers setting, and treats an unset
	 * setting as disabled.
	 */
	public static boolean isGpsEnabled(Context context) {
        String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (locationProviders != null) {
            return locationProviders.contains("gps");
        }
        return false;
    }

    /**
     * A kBLimit of 0 skips the quality reduction. The result is null if the encoded bytes cannot
     * be decoded.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int width, int height, int kBLimit) {
        Bitmap buffer = scaleBitmap(bitmap, width, height);
        byte[] encodeBuffer = compressToMaxKb(buffer, kBLimit);
        Bitmap smallBitmap = decodeBitmap(encodeBuffer);
        return smallBitmap;
    }

    /**
     * Encodes at quality 100 and leaves the input bitmap usable.
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, output);
        byte[] buffer = output.toByteArray();
        return buffer;
    }

    /**
     * When isRecycle is true, the bitmap is recycled right after encoding, so the caller must not
     * touch it again. The bytes are copied out before the stream is closed.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean isRecycle){
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if(isRecycle){
        	bitmap.recycle();
        }
        byte[] buffer = output.toByteArray();

        try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
        return buffer;
    	
    }

    /**
     * The output contains line breaks, because Base64.DEFAULT wraps lines.
     */
    public static String bitmapToString(Bitmap bitmap) {
        byte[] jpegBytes = bitmapToJpegBytes(bitmap);
        String str = encodeToString(jpegBytes);
        return str;
    }

    /**
     * Keeps aspect ratio by applying the smaller ratio, e.g. 2000x1000 into 800x800 gives 800x400.
     * A side equal to its limit also triggers scaling, and the source is then recycled unless the
     * scaled size is its own, when createScaledBitmap returns the source itself.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        Bitmap buffer = bitmap;
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        if (srcWidth >= maxWidth || srcHeight >= maxHeight) {
            double widthRate = maxWidth * 1.0 / srcWidth;
            double heightRate = maxHeight * 1.0 / srcHeight;
            // The side with the smaller ratio is pinned to its limit, and the other side is
            // truncated by the int cast. For example, 1000x333 into 800x800 gives ratio 0.8 and a
            // height of (int) 266.4 = 266.
            if (widthRate < heightRate) {
                buffer = Bitmap.createScaledBitmap(bitmap, maxWidth,
                    (int) (srcHeight * widthRate), true);
            } else {
                buffer = Bitmap.createScaledBitmap(bitmap, (int) (srcWidth * heightRate),
                    maxHeight, true);
            }
            // recycle old
            if (buffer != bitmap) {
                bitmap.recycle();
            }
            bitmap = null;
        } else {
            // Below both limits a separate bitmap is returned, so callers can recycle the result
            // independently of the input (createBitmap would return an immutable input itself).
            buffer = bitmap.copy(bitmap.getConfig(), false);
        }
        return buffer;
    }

    /**
     * First encodes at quality 100. While the result exceeds the limit, it re-encodes up to seven
     * times at qualities 100, 98, 96, 94, 92, 90 and 88. The returned bytes can therefore still
     * exceed the limit. The input is always recycled, so the caller must hand over a bitmap it no
     * longer needs.
     */
    private static byte[] compressToMaxKb(Bitmap bitmap, int kBLimit) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, output);
        int byteLimit = kBLimit * bytesPerKb;
        if (0 != kBLimit) {
            int step = 0;
            int quality = jpegQuality - (step * qualityStep);
            while ((byteLimit < output.toByteArray().length) && (7 > step)) {
                quality = jpegQuality - (step * qualityStep);
                output = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
                step++;
            }
        }
        // clear
        bitmap.recycle();
        bitmap = null;
        byte[] buffer = output.toByteArray();

        return buffer;
    }

    /**
     * An empty array gives null without decoding. Bytes that BitmapFactory cannot decode also give
     * null.
     */
    public static Bitmap decodeBitmap(byte[] data) {
        if (0 != data.length) {
            Bitmap bitmap = null;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * Encodes the byte data to a Base64 string.
     */
    public static String encodeToString(byte[] data) {
        // Base64 output is ASCII, so the default charset does not alter it.
        String str = new String(android.util.Base64.encode(data, android.util.Base64.DEFAULT));
        return str;
    }
}
