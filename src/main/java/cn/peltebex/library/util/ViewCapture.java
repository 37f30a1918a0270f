/*
 * Copies a view's drawing cache into a new bitmap and notifies a listener after each capture.
 */
package cn.peltebex.library.util;

import android.graphics.Bitmap;
import android.view.View;

public class ViewCapture {

	private OnCaptureListener listener;



	public Bitmap capture(View v) {
		v.setDrawingCacheEnabled(true);

		v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
		v.setDrawingCacheEnabled(false);

		// Requires setListener to have been called first, since listener is used here without a
		// null check.
		listener.onCaptured();
		return bitmap;
	}

	public Bitmap captureFallback(View v) {
		return null;

	}

	public void setListener(OnCaptureListener listener) {
		this.listener = listener;
	}

	public interface OnCaptureListener {
		public void onCaptured();
	}

}
