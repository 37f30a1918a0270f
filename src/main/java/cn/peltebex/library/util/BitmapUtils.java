/*
 * Static helpers that write bitmaps as JPEG files, decode them from files, assets or streams, and
 * convert between Bitmap and BitmapDrawable. decodeSampledBitmap reads the file's dimensions
 * first, then lets calculateInSampleSize pick a reduction factor before the real decode. Several
 * decoders return null on failure instead of throwing.
 */
package cn.peltebex.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

	public static void saveBitmap(String subDir, String fileName, Bitmap bitmap) throws IOException {
		File bitmapFile = FileUtils.getFile(subDir, fileName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(bitmapFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Only a failure to open the file reaches the caller; flush and close errors are
			// printed and dropped.
			throw e;
		}
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		try {
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


    public static void saveBitmapToPath(String path,Bitmap bitmap) throws IOException {
        File bitmapFile = new File(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(bitmapFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
        // A null bitmap still leaves an empty file at the path, because the stream has already
        // been opened.
        if(bitmap!=null){
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
        }

        try {
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// Takes the smaller of the two rounded ratios, doubled. For a 3000-wide, 4000-tall image
		// and a 720x1280 request, heightRatio is round(3.125)=3 and widthRatio is round(4.17)=4,
		// so 6 is compared with 8 and 6 wins. A 100-wide, 2000-tall image gives widthRatio 0 and
		// so a result of 0, which the last line turns into 1.
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio * 2;
			if (inSampleSize >= widthRatio * 2) {
				inSampleSize = widthRatio * 2;
			}
		}
		return inSampleSize <= 0 ? 1 : inSampleSize;
	}

	public static Bitmap decodeSampledBitmap(String filePath){
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this call decodes no pixels and only fills outWidth and
		// outHeight for the sample-size step.
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = calculateInSampleSize(options, 720, 1280);
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inJustDecodeBounds = false;
		Bitmap bm = null;
		try {
			bm = BitmapFactory.decodeFile(filePath, options);
		}catch (Exception e){
			e.printStackTrace();
		}
		return bm;
	}

	public static Bitmap decodeBitmap(String filePath){
		Bitmap bitmap = null;;
		try {
			// An out-of-memory error is swallowed, so the caller gets null, just as for an
			// unreadable file.
			bitmap =  BitmapFactory.decodeFile(filePath);
		}catch (OutOfMemoryError e){

		}
		return bitmap;
	}

	public static Drawable decodeDrawable(String filePath){
		Bitmap bitmap = null;;
		try {
			bitmap =  BitmapFactory.decodeFile(filePath);
		}catch (OutOfMemoryError e){

		}
		// The bitmap may be null here and is wrapped as it is.
		return bitmapToDrawable(bitmap);
	}

	public static Bitmap decodeAssetBitmap(Context context, String fileName) {
		InputStream inputStream = null;
		Bitmap bitmap = null;
		try {
			inputStream = context.getResources().getAssets().open(fileName);
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return bitmap;
	}

	public static Bitmap decodeStream(InputStream is){
		return BitmapFactory.decodeStream(is);
	}

	public static Bitmap drawableToBitmap(Drawable drawable){
		// Throws ClassCastException for any drawable that is not a BitmapDrawable.
		return ((BitmapDrawable) drawable).getBitmap();
	}

	public static Drawable bitmapToDrawable(Bitmap bitmap){
		return new BitmapDrawable(bitmap);
	}

	public static Drawable decodeAssetDrawable(Context context, String fileName) {
		InputStream inputStream = null;
		BitmapDrawable bitmapDrawable = null;
		try {
			inputStream = context.getResources().getAssets().open(fileName);
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			bitmapDrawable = new BitmapDrawable(bitmap);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return bitmapDrawable;
	}
}
