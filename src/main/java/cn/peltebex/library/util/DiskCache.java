/*
 * Stores byte arrays as files under one cache directory, on external storage when it is mounted
 * and in the internal cache otherwise. Each key maps to a file named by its hash code. put writes
 * only when that file is absent, get reads it back whole, and clear deletes the files and then the
 * directory. I/O errors are printed rather than thrown, so callers see only a missing or null
 * value.
 */
package cn.peltebex.library.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DiskCache {

	private File mCacheDir;

	public DiskCache(Context context) {
		this(context, "cacheName");
	}

	public DiskCache(Context context, String cacheName) {
		boolean externalStorageAvailable = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		if (!externalStorageAvailable) {
			mCacheDir = new File(context.getCacheDir(), cacheName);
		} else {
			mCacheDir = new File(context.getExternalCacheDir(), cacheName);
		}

		if (!mCacheDir.exists()) {
			mCacheDir.mkdir();
		}
	}

	public void put(String key, byte[] value) {
		File f = fileFor(key);
		// The first value stored under a key stays until clear(), and later puts for that key are
		// ignored.
		if (f.exists())
			return;
		writeFile(f, value);
	}

	public byte[] get(String key) {
		File f = fileFor(key);
		// Null when no file exists for the key or reading fails, since readFile assigns its buffer
		// only after the whole file is read.
		return readFile(f);
	}

	public void clear() {
		File[] files = mCacheDir.listFiles();
		// null once the directory is gone, e.g. on a second clear().
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		mCacheDir.delete();
	}

	private File fileFor(String key) {
		// Key "a" maps to file "97", and keys with equal hash codes share one file.
		return new File(mCacheDir, String.valueOf(key.hashCode()));
	}

	private void writeFile(File file, byte bytes[]) {
		BufferedOutputStream bof = null;
		try {
			bof = new BufferedOutputStream(new FileOutputStream(file));
			bof.write(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bof != null)
				try {
					bof.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
		}
	}

	private byte[] readFile(File file) {
		byte[] buf = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);

			// Appending only hasRead bytes from each 1 KB chunk keeps a short last read from
			// adding stale bytes.
			ByteArrayOutputStream baos = new ByteArrayOutputStream(1024 * 1);
			byte[] bbuf = new byte[1024 * 1];
			int hasRead = 0;
			while ((hasRead = fis.read(bbuf)) != -1) {
				baos.write(bbuf, 0, hasRead);
			}
			buf = baos.toByteArray();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return buf;
	}

}
