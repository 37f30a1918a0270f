/*
 * Builds a File under the external storage root and makes the subDir folders on the way; only the
 * folders are created, never the file itself.
 */
package cn.peltebex.library.util;

import android.os.Environment;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * The file fileName in the folder subDir of external storage; the folder is created if missing.
     */
    public static File getFile(String subDir, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }
}
