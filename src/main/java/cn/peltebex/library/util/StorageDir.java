/*
 * Picks one storage path per process. The first getInstance call builds the singleton from the
 * application context, using the app's external files directory when storage is mounted and
 * internal files otherwise. getExternalDir also works on its own and falls back to a hand-built
 * path when the platform returns none.
 */
package cn.peltebex.library.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class StorageDir {
	private String path;

	private static StorageDir instance = null;

	public static StorageDir getInstance(Context context) {
		if (instance == null) {
			instance = new StorageDir(context.getApplicationContext());
		}
		return instance;
	}

	private StorageDir(Context context) {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// This path ends with a separator, while the internal files path does not.
			path = getExternalDir(context.getApplicationContext()) + File.separator;
		} else {
			path = context.getFilesDir().toString();
		}

	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public static File getExternalDir(Context context) {
		File dir;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			dir = context.getExternalFilesDir("");
			if (dir != null)
				return dir;
		}
		String path = "/Android/data/" + context.getPackageName() + "/files/";
		dir = new File(Environment.getExternalStorageDirectory().getPath() + path);
		return dir;
	}

	public String getPath() {
		return path;
	}

}
