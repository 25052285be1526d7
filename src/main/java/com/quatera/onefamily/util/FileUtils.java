/*
 * Two independent static helpers. One maps a file name's extension to a pair holding a MIME string
 * and a broad media kind. The other reads a whole file into memory and returns it as Base64 text.
 * They share no state and can be called in any order.
 */
package com.quatera.onefamily.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtils {

	// 根据文件名匹配mime类型，只支持少量类型
	// type[0] = mime type
	// type[1] = media type
	public static String[] resolveMimeType(String fileUrl) {
		String[] type = null;
		
		// A null name returns null instead of an array, so callers must check before indexing
		// type[0].
		if(null == fileUrl){
			return type;
		}
		
		type = new String[2];
		
		// The extension is everything after the last dot. With no dot, lastIndexOf gives -1, so
		// the whole name is compared, and "a.tar.PNG" yields "PNG".
		String fileEnd = fileUrl.substring(fileUrl.lastIndexOf('.') + 1);
		
		if(null != fileEnd){
			// Branches are tried in order and the first match wins. Comparisons use the
			// lower-cased extension, so "WAV" matches the wav branch. An extension that matches no
			// branch returns a non-null array whose two slots are both null.
			if (fileEnd.toLowerCase().equals("")) {
				type[0] = "audio/mpeg";
				type[1] = "audio";
			} else if (fileEnd.toLowerCase().equals("wav")) {
				type[0] = "audio/x-wav";
				type[1] = "audio";
			} else if (fileEnd.toLowerCase().equals("mid")) {
				type[0] = "audio/midi";
				type[1] = "audio";
			} else if (fileEnd.toLowerCase().equals("tone")) {
				type[0] = "audio/x-tone-seq";
				type[1] = "audio";
			} else if (fileEnd.toLowerCase().equals("mpeg")
					|| fileEnd.toLowerCase().equals("")
					|| fileEnd.toLowerCase().equals("")) {
				type[0] = "video/mpeg";
				type[1] = "video";
			} else if (fileEnd.toLowerCase().equals("")) {
				type[0] = "video/3gpp";
				type[1] = "video";
			} else if (fileEnd.toLowerCase().equals("")) {
				type[0] = "video/wmv";
				type[1] = "video";
			} else if (fileEnd.toLowerCase().equals("")) {
				type[0] = "video/mp4";
				type[1] = "video";
			} else if (fileEnd.toLowerCase().equals("") || fileEnd.toLowerCase().equals("ram")) {
				type[0] = "audio/x-pn-realaudio";
				type[1] = "audio";
			} else if (fileEnd.toLowerCase().equals("")) {
				type[0] = "application/vnd.smaf";
				type[1] = "audio";
			} else if (fileEnd.toLowerCase().equals("")) {
				type[0] = "audio/amr";
				type[1] = "audio";
			} else if (fileEnd.toLowerCase().equals("avi")) {
				type[0] = "video/x-msvideo";
				type[1] = "video";
			} else if (fileEnd.toLowerCase().equals("")
					|| fileEnd.toLowerCase().equals("")) {
				type[0] = "video/quicktime";
				type[1] = "video";
			} else if (fileEnd.toLowerCase().equals("png")
					|| fileEnd.toLowerCase().equals("jpg")
					|| fileEnd.toLowerCase().equals("jpeg")) {
				// Images store the bare word image in both slots, with no subtype.
				type[0] = "image";
				type[1] = "image";
			}
		}
		
		return type;
	}
	
	/**
	 * Reads the file in 1024-byte chunks into a memory buffer, then encodes all of it as one
	 * Base64 line. On a missing file or a read error it prints the stack trace and returns null.
	 */
	public static String encodeFileBase64(String filename) {
		String result = null;
		ByteArrayOutputStream byteOut = null;
		FileInputStream inputFile = null;
		try {
			inputFile = new FileInputStream(filename);
			byteOut = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int numBytesRead;
			while ((numBytesRead = inputFile.read(buf)) != -1) {
				byteOut.write(buf, 0, numBytesRead);
			}
			// NO_WRAP keeps the output on one line. Every 3 input bytes become 4 characters, so a
			// 1500-byte file gives 2000 characters.
			result = new String(Base64.encode(byteOut.toByteArray(), Base64.NO_WRAP));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The file stream is closed in finally even when reading fails. The
			// ByteArrayOutputStream holds only memory, so closing it would have no effect.
			if (inputFile != null) {
				try {
					inputFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

}
