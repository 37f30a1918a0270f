/*
 * Keeps bitmaps in a static map by key through weak references, so an entry never keeps its bitmap
 * alive and getBitmap returns null once the bitmap has been collected. Removing or clearing
 * recycles each bitmap that is still reachable, while putBitmap replaces an older entry without
 * recycling it.
 */
package cn.peltebex.library.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BitmapCache {
	private static final HashMap<String, WeakReference<Bitmap>> cache = new HashMap<String, WeakReference<Bitmap>>();

	public static Bitmap getBitmap(String key) {
		WeakReference<Bitmap> ref = cache.get(key);
		if(ref != null) {
			Bitmap bitmap = ref.get();
			if(bitmap != null) return bitmap;
			Log.i("", "bitmap has be released!");
		}
		return null;
	}

	public boolean removeBitmap(String key) {
		WeakReference<Bitmap> ref = cache.get(key);
		if(ref == null) return false;
		Bitmap bitmap = ref.get();
		// Recycled before removal, so callers still holding this bitmap must not draw it again.
		if(bitmap != null) bitmap.recycle();
		cache.remove(key);
		return true;
	}

	public void clearAll() {
		for (Map.Entry<String, WeakReference<Bitmap>> item : cache.entrySet())
		{
		    Bitmap bitmap = item.getValue().get();
			if(bitmap != null) bitmap.recycle();
		}
		cache.clear();
	}

	public static void putBitmap(String key,Bitmap bitmap) {
		WeakReference ref = new WeakReference<Bitmap>(bitmap);
		cache.put(key, ref);
	}
}
