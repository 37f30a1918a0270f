/*
 * Reads whole text files from the app's assets into a String. readAsset adds the .json extension
 * and delegates to readText, which copies the stream into memory in 1 KB chunks.
 */
package com.peltebex.ppt.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 中的文本文件（UTF-8）
 */
public class AssetFileUtil {

    /**
     * Reads the JSON asset name + ".json"; null when it is missing.
     */
    public static String readAsset(Context context, String name) {
        return readText(context, name + ".json");
    }

    /**
     * Reads the asset fileName; null when it is missing.
     */
    public static String readText(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = is.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            is.close();
            // The bytes are decoded once after the loop rather than per chunk, so a multi-byte
            // UTF-8 character split across two reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Any read failure, not only a missing file, returns null after the stack trace is
            // printed.
            e.printStackTrace();
            return null;
        }
    }
}
