/*
 * A view animation that turns its target about the vertical axis with a Camera, pushing it along z
 * most strongly at the midpoint. Each frame, applyTransformation reports progress to an optional
 * listener and computes an angle from the interpolated time. It then translates and rotates the
 * camera and maps the result about the fixed center. initialize creates the Camera, so it must
 * have run before the first frame.
 */
package com.raltaria.effects;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3dAnimation extends Animation {

	/***
	 * The direction of the rotation
	 */
	public static final boolean FLAG_NONE = false;
	/**
	 * FLAG_NONE and FLAG_UNUSED are both false and pick the 360 to 180 sweep; FLAG_REVERSE picks 0
	 * to 180.
	 */
	public static final boolean FLAG_REVERSE = true;
	public static final boolean FLAG_UNUSED = false;

	/***
	 * Depth, distance from center
	 */
	public static final float DEPTH = 310.0f;

	/**
	 * Default set by the constructor; a later setDuration call replaces it.
	 */
	public static final long DURATION = 800;

	/** flip listener **/
	public interface FlipListener {
		public void onProgress(float progress);
	}

	/**
	 * Pivot of the rotation, in the animated view's own pixel coordinates.
	 */
	private final float centerX, centerY;

	private final boolean reverse;

	private Camera camera;

	/**
	 * Optional; when set it receives the interpolated time on every frame.
	 */
	private FlipListener listener;

	/***
	 * Creates a 3D flip animation
	 * 
	 * @param centerX
	 *            horizontal center of rotation
	 * @param centerY
	 *            vertical center of rotation
	 * @param reverse
	 *            Direction of the rotation
	 */
	public Flip3dAnimation(float centerX, float centerY, boolean reverse) {
		super();

		this.centerX = centerX;
		this.centerY = centerY;
		this.reverse = reverse;

		setDuration(DURATION);
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	public void setListener(FlipListener listener) {
		this.listener = listener;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// report progress
		if (listener != null) {
			// Called before the transform is built, so it sees the same time value used for this
			// frame.
			listener.onProgress(interpolatedTime);
		}

		float start, end;
		if (reverse) {
			start = 0.0f;
			end = 180.0f;
		} else if (!reverse) {
			start = 360.0f;
			end = 180.0f;
		} else {
			start = 0.0f;
			end = 0.0f;
		}

		// Past the halfway point the angle drops by 180 so the front of the view faces the camera
		// again; reverse at 0.75 gives 135 - 180 = -45, and the default at 0.25 gives 315.
		float degrees = start + ((end - start) * interpolatedTime);
		if (interpolatedTime > 0.5f) {
			degrees -= 180;
		}
		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;

		final Matrix matrix = t.getMatrix();

		// save and restore bracket the translate and rotate so they do not pile up from frame to
		// frame.
		camera.save();
		// Depth rises from 0 at each end to 155 at the midpoint: 310 × (0.5 - |t - 0.5|).
		float z = DEPTH * (0.5f - Math.abs(interpolatedTime - 0.5f));
		camera.translate(0.0f, 0.0f, z);

		camera.rotateY(degrees);

		camera.getMatrix(matrix);
		camera.restore();

		// Moving the center to the origin first and back afterwards makes the rotation turn about
		// centerX, centerY rather than the top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);

	}
}
