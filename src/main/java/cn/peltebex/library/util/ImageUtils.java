/*
 * Holds static helpers for saving a bitmap as PNG, scaling a value proportionally from a base to a
 * target, and reporting a MIME type. Each scale method returns 0 when the base is zero or negative
 * instead of dividing.
 */
package cn.peltebex.library.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.peltebex.library.log.Logger;

public class ImageUtils {
	

	public static void saveImage(Bitmap bitmap, File droidImageFile) {
		if (droidImageFile == null) {
			// A null file is only logged, so nothing is written and no exception escapes.
			Logger.debug("ImageUtils", "Error creating media file, check storage permissions: ");
			return;
		}

		try {
			FileOutputStream fos = new FileOutputStream(droidImageFile);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.close();
		} catch (FileNotFoundException e) {
			Logger.debug("ImageUtils", "File not found: " + e.getMessage());
		} catch (IOException e) {
			Logger.debug("ImageUtils", "Error accessing file: " + e.getMessage());
		}
	}

	public static int scaleFromStrings(String base, String value, int target) {
		// Both strings must parse as integers or NumberFormatException propagates; base "4", value
		// "3" and target 8 give 3 * 8 / 4 = 6.
		int baseI = Integer.parseInt(base);
		return baseI > 0 ? Integer.parseInt(value) * target / baseI : 0;
	}

	public static float scaleFloat(float base, float value, int target) {
		// A NaN base passes this test, since NaN <= 0 is false, and the result is then NaN.
		return !(base <= 0) ? value * target / base : 0f;
	}

	/**
	 * Multiplies before dividing to keep precision. For example, base=3, value=2 and target=9 give
	 * 6.
	 */
	public static int scaleInt(int base, int value, int target) {
		return  base > 0 ?  value * target / base : 0;
	}

	public static int scaleIntSafe(int base, int value, int target) {
		return  base > 0 ?  value * target / base : 0;
	}

	// Always reports JPEG; the extracted extension is not used.
	public static String getMimeType(String filename) {
		filename.substring(filename.lastIndexOf(".") + 1);
		return "image/jpeg";
	}

}
