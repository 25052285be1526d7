/*
 * Builds and resolves paths under one app folder and wraps common file reads, writes and deletes.
 * initDirs or setRootDir must run before the path-resolving methods, because those folder fields
 * start null. Those methods prefix a relative name with the matching folder and leave a name that
 * already starts with it unchanged. Most write and delete helpers catch failures, print them and
 * return false or nothing, while the stream openers rethrow. Methods that take a full path use it
 * as given.
 */
package com.quatera.onefamily.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers under an app root folder, "Quatera/" on external storage when mounted, else in
 * internal files. picDir, fileDir, tmpDir and dataDir are the root folder itself, and cacheDir is
 * its "cache/" subfolder.
 */
public class FileAccessor {
	/**
	 * Used only by getFilesDirPath; initDirs reads its own argument instead.
	 */
	private Context context;
	/**
	 * The folders set by initDirs end with "/", and names are joined to them by plain
	 * concatenation, so a root passed to setRootDir directly needs a trailing slash too.
	 */
	private String rootDir;
	private String cacheDir;
	private String picDir;
	private String fileDir;
	private String tmpDir;
	private String dataDir;

	static final int CACHE_LIMIT = 5;

	public FileAccessor(Context ctx) {
		context = ctx;
	}

	/**
	 * The external root is picked only when the storage state is exactly MEDIA_MOUNTED; a
	 * read-only mount or a missing card falls back to internal storage.
	 */
	public void initDirs(Context ctx) {
		if (isExternalStorageMounted()) {
			this.setRootDir(getExternalStoragePath() + "/Quatera/");
		} else {
			this.setRootDir(ctx.getFilesDir() + "/Quatera/");
		}
	}
	
	public String getFilesDirPath() {
		return context.getFilesDir().getAbsolutePath();
	}

	public boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Returns null when external storage is not mounted.
	 */
	public String getExternalStoragePath() {
		if (isExternalStorageMounted()) {
			File path = Environment.getExternalStorageDirectory();
			return path.getAbsolutePath();
		}
		return null;
	}
	
	/**
	 * This method and the next two return fixed system folders and ignore the app root.
	 */
	public String getDownloadCachePath() {
		File path = Environment.getDownloadCacheDirectory();
		return path.getAbsolutePath();
	}
	
	public String getDataPath() {
		File path = Environment.getDataDirectory();
		return path.getAbsolutePath();
	}
	
	public String getRootPath() {
		File path = Environment.getRootDirectory();
		return path.getAbsolutePath();
	}
	
	public void writeStreamToFile(InputStream in, String filePath) throws IOException {
		FileOutputStream bout = null;
		try {
			File f = new File(filePath);
			if(!f.exists()) {
				f.createNewFile();
			}
			bout = new FileOutputStream(f);
			byte[] buf = new byte[1024];
			int len = -1;
			// Only the bytes read are written: a 300-byte final read writes a 300-byte copy, not
			// the whole 1024-byte buffer. Both streams are closed afterwards, including the
			// caller's input stream; a failed read or write is rethrown to the caller.
			while ((len = in.read(buf)) > 0) {
				byte[] data = buf;
				if (len < buf.length) {
					data = new byte[len];
					System.arraycopy(buf, 0, data, 0, data.length);
				}
				
				bout.write(data);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bout != null) {
				try {
					bout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}
	}

	public boolean fileExists(String file) {
		return fileExistsIn("", file);
	}

	/**
	 * Joins dir and file with no separator, so dir needs a trailing "/"; fileExists passes "" to
	 * test a full path. A missing file or any thrown exception gives false.
	 */
	public boolean fileExistsIn(String dir, String file) {
		try {
			String tmpFile = dir + file;
			File f = new File(tmpFile);
			return f.exists();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Counts direct entries only. A missing path or a plain file gives 0, since list returns null
	 * for both.
	 */
	public int countEntries(String dir) {
		File fdir = new File(dir);
		String[] entries = fdir.list();
		return entries != null ? entries.length : 0;
	}

	/**
	 * Resolves against dataDir: "a.dat" opens dataDir + "a.dat", while a name already starting
	 * with dataDir is opened as it is. A missing file throws FileNotFoundException to the caller.
	 */
	public InputStream openDataInputStream(String file) throws Exception {
		try {
			String path;
			if(!file.startsWith(this.dataDir)) {
				path = this.dataDir + file;
			}else {
				path = file;
			}
			File f = new File(path);
			InputStream is = new FileInputStream(f);
			return is;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 打开缓存文件
	 */
	public InputStream openCacheInputStream(String file) throws Exception {
		// Same resolution as openDataInputStream, but against the "cache/" subfolder.
		try {
			String path;
			if(!file.startsWith(this.cacheDir)) {
				path = this.cacheDir + file;
			}else {
				path = file;
			}
			File f = new File(path);
			InputStream is = new FileInputStream(f);
			return is;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Resolves against fileDir. File.length gives 0 for a missing file, so 0 means either empty or
	 * absent.
	 */
	public long getFileLength(String file) throws Exception {
		long length = 0;
		try {
			String path;
			if(!file.startsWith(this.fileDir)) {
				path = this.fileDir + file;
			}else {
				path = file;
			}
			File f = new File(path);
			return f.length();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return length;
	}
	
	/**
	 * Renames the temp copy to the real name: for "photo.jpg" it moves fileDir + "photo.tmp" to
	 * fileDir + "photo.jpg". The stem ends at the first dot, so "a.b.c" pairs with "a.tmp". A name
	 * without a dot throws inside the try and returns false, as does a missing temp file, since
	 * renameTo then fails.
	 */
	public synchronized boolean commitTmpFile(String file) {
		boolean ok = false;
		try {
			String path;
			if(!file.startsWith(this.fileDir)) {
				path = this.fileDir + file;
			}else {
				path = file;
			}
			
			int ext = file.indexOf('.');
			String tmpFile = file.substring(0, ext) + ".tmp";
			String tmpPath;
			if(!tmpFile.startsWith(this.fileDir)) {
				tmpPath = this.fileDir + tmpFile;
			}else {
				tmpPath = tmpFile;
			}
			ok = new File(tmpPath).renameTo(new File(path));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ok;
	}
	
	/**
	 * Deletes the named file through deleteFile, then its ".tmp" sibling, built as in
	 * commitTmpFile but always prefixed with rootDir. The result covers only the temp deletion, so
	 * it is false when no temp file existed, even if the main file was removed.
	 */
	public synchronized boolean removeTmpFile(String file) {
		boolean ok = false;
		try {
			// delete main file
			deleteFile(file);
			
			int ext = file.indexOf('.');
			String tmpFile = file.substring(0, ext) + ".tmp";
			
			String tmpPath = this.rootDir + tmpFile;
			File tmp = new File(tmpPath);
			ok = tmp.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ok;
	}

	/**
	 * Resolves against fileDir. append false truncates an existing file and true adds to its end;
	 * a missing parent folder makes the open throw.
	 */
	public OutputStream openOutputStream(String file, boolean append) throws Exception {
		try {
			String path;
			if(!file.startsWith(this.fileDir)) {
				path = this.fileDir + file;
			}else {
				path = file;
			}
			OutputStream os = new FileOutputStream(path, append);
			return os;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Always prefixes picDir, even to a full path, and replaces any existing file. Errors are
	 * printed and not reported to the caller.
	 */
	public synchronized void writeBytesToPicDir(String fileName, byte[] fileContent) {
		try {
			File file = new File(picDir + fileName);
			if(file.exists() == true){
				file.delete();
			}
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file); 
			fos.write(fileContent);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same replace-and-write steps, but resolves against dataDir and keeps a name that already
	 * starts with it.
	 */
	public synchronized void writeBytesToDataDir(String fileName, byte[] fileContent) {
		try {
			String  path;
			if(!fileName.startsWith(this.getDataDir())) {
				path = this.getDataDir() + fileName;
			}else {
				path = fileName;
			}
			File file = new File(path);
			if(file.exists() == true){
				file.delete();
			}
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file); 
			fos.write(fileContent);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes only the direct entries of cacheDir; a subfolder that still holds files stays,
	 * because File.delete removes only empty folders. Returns true even when single deletions
	 * fail, and false only if an exception is thrown.
	 */
	public synchronized boolean clearCache() {
		boolean flush = false;
		try {
			File dir = new File(cacheDir);
			File[] files = dir.listFiles();
			if(files != null) {
				for (int i = 0; i < files.length; i++) {
					File entry = files[i];
					if(dir.exists()) {
						entry.delete();
					}
				}
			}
			flush = true;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return flush;
	}
	
	/**
	 * Resolves against rootDir and returns false for a missing file or a failed delete.
	 */
	public synchronized boolean deleteFile(String file) {
		boolean deleted = false;
		try {
			String path;
			if(!file.startsWith(this.rootDir)) {
				path = this.rootDir + file;
			}else {
				path = file;
			}
			
			File f = new File(path);
			if(f.exists()) {
				deleted = f.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deleted;
	}

	/**
	 * Also creates the root and its "cache/" subfolder with mkdir, which does not create missing
	 * parents, and makes the root the picture, file, temp and data folder. A null or empty dir is
	 * rethrown as a RuntimeException.
	 */
	public void setRootDir(String dir) {
		this.rootDir = dir;
		picDir = fileDir = tmpDir = dataDir = dir;
		try {
			if (rootDir != null && rootDir.length() > 0) {
				File rf = new File(rootDir);
				if(!rf.exists()) {
					rf.mkdir();
				}
				cacheDir = dir + "cache/";
				File cfd = new File(cacheDir);
				if(!cfd.exists()) {
					cfd.mkdir();
				}
			} else {
				throw new IllegalStateException("illegal path");
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
	}

	/**
	 * Opens the raw path with no folder resolution; the caller must close the returned stream.
	 */
	public DataInputStream openDataStream(String filePath) throws IOException {
		try {
			File f = new File(filePath);
			
			FileInputStream fis = new FileInputStream(f);
			DataInputStream dis = new DataInputStream(fis);
			return dis;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * True only for two or more entries; an empty, missing or non-folder path gives false.
	 */
	public boolean hasMultipleFiles(String dirPath) {
		File dir = new File(dirPath);
		File[] entries = dir.listFiles();
		return (entries != null && entries.length > 1);
	}
	
	/**
	 * Returns each direct entry's path in whatever order listFiles gives; a missing folder gives
	 * an empty list.
	 */
	public List<String> listFilePaths(String dirPath) {
		List<String> picPathList = new ArrayList<String>();
		File dir = new File(dirPath);
		File[] entries = dir.listFiles();
		if(entries != null) {
			for (int i = 0; i < entries.length; i++) {
				File entry = entries[i];
				if(entry.exists()) {
					picPathList.add(entry.getPath());
				}
			}
		}
		
		return picPathList;
	}

	/**
	 * Returns null instead of throwing when the path does not exist, so callers must check for
	 * null.
	 */
	public InputStream openInputStreamIfExists(String filePath) throws IOException {
		try {
			File f = new File(filePath);
			if(f.exists()) {
				return new FileInputStream(f);
			}else {
				return null;
			}
		} catch (IOException e) {
			throw e;
		}
	}
	
	/**
	 * Checks the raw path, creates the file if it is absent and opens it for overwrite, so
	 * existing content is truncated.
	 */
	public OutputStream openOutputStreamCreate(String filePath) throws IOException {
		File f = new File(filePath);
		try {

			if(!fileExists(filePath)) {
				f.createNewFile();
			}
			return new FileOutputStream(f);
		} catch (IOException e) {
			DebugLog.logString(""+e);
			throw e;
		}
	}

	/**
	 * Same resolution as deleteFile, but returns nothing and catches nothing.
	 */
	public void deleteFromRoot(String file) throws IOException {
		String path;
		if(!file.startsWith(this.rootDir)) {
			path = this.rootDir + file;
		}else {
			path = file;
		}
		File f = new File(path);
		if (f.exists()) {
			f.delete();
		}
	}

	public String getRootDir() {
		return rootDir;
	}

	public String getCacheDir() {
		return cacheDir;
	}
	
	public String getPicDir() {
		return picDir;
	}
	
	public String getFileDir() {
		return fileDir;
	}

	public String getTmpDir() {
		return tmpDir;
	}
	
	public String getDataDir() {
		return dataDir;
	}

	/**
	 * Deletes direct entries only and ignores each delete's result; non-empty subfolders remain.
	 */
	public void deleteAllIn(String dirPath) throws IOException {
		File dir = new File(dirPath);
		File[] entries = dir.listFiles();
		if(entries != null) {
			for (int i = 0; i < entries.length; i++) {
				File entry = entries[i];
				if(entry.exists()) {
					entry.delete();
				}
			}
		}
	}

	/**
	 * mkdir creates only the last path segment. If a parent is missing, nothing is created and no
	 * error is raised.
	 */
	public void ensureDir(String path) {
		if(!this.fileExists(path)) {
			new File(path).mkdir();
		}
		
	}

	/**
	 * Resolves against picDir and writes PNG, which ignores the quality value of 100.
	 */
	public void saveBitmapAsPng(Bitmap bmp, String fileUri) {
		FileOutputStream out = null;
		try {
			String path;
			if(!fileUri.startsWith(this.picDir)) {
				path = this.picDir + fileUri;
			}else {
				path = fileUri;
			}
			out = new FileOutputStream(path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		try {
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
