/*
 * Builds ready-to-run view animations: slides, fades, 3D flips, rotations, scales and a shake.
 * Each factory creates a new animation and stores it in the static field for its kind. It then
 * turns on fill-after so the view keeps the final frame, applies DURATION and the given
 * interpolator when it is not null, and returns the animation. The static fields hold only the
 * most recently built instance, so each caller gets its own object. Only shake has a fixed 300 ms
 * duration, a repeat, and a bounce default.
 */
package com.raltaria.effects;

import android.animation.ObjectAnimator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class Animations {

	/**
	 * Overwritten by every call of the matching factory, so each holds only the latest animation
	 * built.
	 */
	private static TranslateAnimation translateAnim;
	private static AlphaAnimation alphaAnim;
	private static RotateAnimation rotateAnim;
	private static Flip3dAnimation flipAnim;
	private static ScaleAnimation scaleAnim;
	private static ObjectAnimator objectAnim;

	/**
	 * Read when each animation is built, so changing it affects animations created afterwards but
	 * not ones already returned.
	 */
	public static long DURATION = 600;
	public static long LONG_DURATION = 1000;

	public static int defaultRepeat;
	public static int defaultOffset;

	/* translation */

	public static Animation slideInFromBottom(Interpolator interpolator) {
		// Values are fractions of the parent's size: fromY 1.0 starts one parent height below, so
		// in an 800 px tall parent the view starts 800 px down and ends at its own position.
		translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		// Keeps the end transform after the animation finishes; without it the view snaps back to
		// where it started.
		translateAnim.setFillAfter(true);
		translateAnim.setDuration(DURATION);
		// A null interpolator keeps the animation's default.
		if (interpolator != null)
			translateAnim.setInterpolator(interpolator);
		return translateAnim;
	}

	public static Animation slideOutToBottom(Interpolator interpolator) {
		// Mirror of slideInFromBottom: moves from the view's position to one parent height below.
		translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 1.0f);
		translateAnim.setFillAfter(true);
		translateAnim.setDuration(DURATION);
		if (interpolator != null)
			translateAnim.setInterpolator(interpolator);
		return translateAnim;
	}

	public static Animation slideInFromTop(Interpolator interpolator) {
		// fromY -1.0 starts the view one parent height above its position.
		translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		translateAnim.setFillAfter(true);
		translateAnim.setDuration(DURATION);
		if (interpolator != null)
			translateAnim.setInterpolator(interpolator);
		return translateAnim;
	}

	public static Animation slideOutToTop(Interpolator interpolator) {
		// Ends one parent height above the view's position.
		translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f);
		translateAnim.setFillAfter(true);
		translateAnim.setDuration(DURATION);
		if (interpolator != null)
			translateAnim.setInterpolator(interpolator);
		return translateAnim;
	}

	public static Animation slideInFromLeft(Interpolator interpolator) {
		// fromX -1.0 starts one parent width to the left.
		translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		translateAnim.setFillAfter(true);
		translateAnim.setDuration(DURATION);
		if (interpolator != null)
			translateAnim.setInterpolator(interpolator);
		return translateAnim;
	}

	public static Animation slideOutToLeft(Interpolator interpolator) {
		// Ends one parent width to the left.
		translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		translateAnim.setFillAfter(true);
		translateAnim.setDuration(DURATION);
		if (interpolator != null)
			translateAnim.setInterpolator(interpolator);
		return translateAnim;
	}

	public static Animation slideInFromRight(Interpolator interpolator) {
		// Starts one parent width to the right.
		translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		translateAnim.setFillAfter(true);
		translateAnim.setDuration(DURATION);
		if (interpolator != null)
			translateAnim.setInterpolator(interpolator);
		return translateAnim;
	}

	public static Animation slideOutToRight(Interpolator interpolator) {
		// Ends one parent width to the right.
		translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		translateAnim.setFillAfter(true);
		translateAnim.setDuration(DURATION);
		if (interpolator != null)
			translateAnim.setInterpolator(interpolator);
		return translateAnim;
	}

	/* 2d & flip */

	public static Animation fadeIn() {
		// Takes no interpolator argument, so the animation's default applies.
		alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		alphaAnim.setFillAfter(true);
		alphaAnim.setDuration(DURATION);
		return alphaAnim;
	}

	public static Animation fadeOut() {
		// Fill-after keeps the view invisible once it has faded out.
		alphaAnim = new AlphaAnimation(1.0f, 0.0f);
		alphaAnim.setFillAfter(true);
		alphaAnim.setDuration(DURATION);
		return alphaAnim;
	}

	public static Animation flipIn(Interpolator interpolator) {
		flipAnim = new Flip3dAnimation(384f, 640f, Flip3dAnimation.FLAG_NONE);
		if (interpolator != null)
			flipAnim.setInterpolator(interpolator);
		flipAnim.setFillAfter(true);
		flipAnim.setDuration(DURATION);
		return flipAnim;
	}

	public static Animation flipOut(Interpolator interpolator) {
		// FLAG_REVERSE selects the 0 to 180 degree sweep in Flip3dAnimation.
		flipAnim = new Flip3dAnimation(384f, 640f, Flip3dAnimation.FLAG_REVERSE);
		if (interpolator != null)
			flipAnim.setInterpolator(interpolator);
		flipAnim.setFillAfter(true);
		flipAnim.setDuration(DURATION);
		return flipAnim;
	}

	/* rotation */
	public static Animation rotateInFromLeft(Interpolator interpolator) {
		// Pivot sits at the parent's left edge, halfway down its height; the view turns from -90
		// degrees back to 0.
		rotateAnim = new RotateAnimation(-90, 0, RotateAnimation.RELATIVE_TO_PARENT, 0.0f,
				RotateAnimation.RELATIVE_TO_PARENT, 0.5f);
		if (interpolator != null)
			rotateAnim.setInterpolator(interpolator);
		rotateAnim.setFillAfter(true);
		rotateAnim.setDuration(DURATION);
		return rotateAnim;
	}

	public static Animation rotateHalfTurn(Interpolator interpolator) {
		// Same pivot as rotateInFromLeft, turning from 0 to 180 degrees.
		rotateAnim = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_PARENT, 0.0f,
				RotateAnimation.RELATIVE_TO_PARENT, 0.5f);
		if (interpolator != null)
			rotateAnim.setInterpolator(interpolator);
		rotateAnim.setFillAfter(true);
		rotateAnim.setDuration(DURATION);
		return rotateAnim;
	}

	public static Animation rotateInPivotTopLeft(Interpolator interpolator) {
		// Pivot at the parent's top-left corner, so the view swings in from -90 degrees about that
		// corner.
		rotateAnim = new RotateAnimation(-90, 0, RotateAnimation.RELATIVE_TO_PARENT, 0.0f,
				RotateAnimation.RELATIVE_TO_PARENT, 0.0f);
		if (interpolator != null)
			rotateAnim.setInterpolator(interpolator);
		rotateAnim.setFillAfter(true);
		rotateAnim.setDuration(DURATION);
		return rotateAnim;
	}

	public static Animation rotateOutPivotTopLeft(Interpolator interpolator) {
		// Reverse of rotateInPivotTopLeft: turns from 0 to -90 about the same corner.
		rotateAnim = new RotateAnimation(0, -90, RotateAnimation.RELATIVE_TO_PARENT, 0.0f,
				RotateAnimation.RELATIVE_TO_PARENT, 0.0f);
		if (interpolator != null)
			rotateAnim.setInterpolator(interpolator);
		rotateAnim.setFillAfter(true);
		rotateAnim.setDuration(DURATION);
		return rotateAnim;
	}

	public static Animation spin(Interpolator interpolator) {
		// One full turn about the parent's center.
		rotateAnim = new RotateAnimation(0, 360f, RotateAnimation.RELATIVE_TO_PARENT, 0.5f,
				RotateAnimation.RELATIVE_TO_PARENT, 0.5f);
		if (interpolator != null)
			rotateAnim.setInterpolator(interpolator);
		rotateAnim.setFillAfter(true);
		rotateAnim.setDuration(DURATION);
		return rotateAnim;
	}

	public static Animation spinReverse(Interpolator interpolator) {
		// One full turn in the opposite sense, 0 to -360 degrees.
		rotateAnim = new RotateAnimation(0, -360f, RotateAnimation.RELATIVE_TO_PARENT, 0.5f,
				RotateAnimation.RELATIVE_TO_PARENT, 0.5f);
		if (interpolator != null)
			rotateAnim.setInterpolator(interpolator);
		rotateAnim.setFillAfter(true);
		rotateAnim.setDuration(DURATION);
		return rotateAnim;
	}

	/* scale */
	public static Animation scaleIn(Interpolator interpolator) {
		// Grows both axes from 0 to full size about the parent's center.
		scaleAnim = new ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_PARENT, 0.5f,
				ScaleAnimation.RELATIVE_TO_PARENT, 0.5f);
		if (interpolator != null)
			scaleAnim.setInterpolator(interpolator);
		scaleAnim.setFillAfter(true);
		scaleAnim.setDuration(DURATION);
		return scaleAnim;
	}

	public static Animation scaleOut(Interpolator interpolator) {
		scaleAnim = new ScaleAnimation(1f, 0f, 1f, 0f, ScaleAnimation.RELATIVE_TO_PARENT, 0.5f,
				ScaleAnimation.RELATIVE_TO_PARENT, 0.5f);
		if (interpolator != null)
			scaleAnim.setInterpolator(interpolator);
		scaleAnim.setFillAfter(true);
		scaleAnim.setDuration(DURATION);
		return scaleAnim;
	}

	public static Animation scaleInTopLeft(Interpolator interpolator) {
		// Grows from the parent's top-left corner.
		scaleAnim = new ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_PARENT, 0.0f,
				ScaleAnimation.RELATIVE_TO_PARENT, 0.0f);
		if (interpolator != null)
			scaleAnim.setInterpolator(interpolator);
		scaleAnim.setFillAfter(true);
		scaleAnim.setDuration(DURATION);
		return scaleAnim;
	}

	public static Animation scaleOutTopLeft(Interpolator interpolator) {
		// Shrinks toward the parent's top-left corner.
		scaleAnim = new ScaleAnimation(1f, 0f, 1f, 0f, ScaleAnimation.RELATIVE_TO_PARENT, 0.0f,
				ScaleAnimation.RELATIVE_TO_PARENT, 0.0f);
		if (interpolator != null)
			scaleAnim.setInterpolator(interpolator);
		scaleAnim.setFillAfter(true);
		scaleAnim.setDuration(DURATION);
		return scaleAnim;
	}

	public static Animation scaleInHorizontal(Interpolator interpolator) {
		// Only the X scale changes; Y stays at 1, pivoting on the parent's horizontal center.
		scaleAnim = new ScaleAnimation(0f, 1f, 1f, 1f, ScaleAnimation.RELATIVE_TO_PARENT, 0.5f,
				ScaleAnimation.RELATIVE_TO_PARENT, 0.0f);
		if (interpolator != null)
			scaleAnim.setInterpolator(interpolator);
		scaleAnim.setFillAfter(true);
		scaleAnim.setDuration(DURATION);
		return scaleAnim;
	}

	public static Animation scaleOutHorizontal(Interpolator interpolator) {
		// Shrinks width to 0 about the parent's horizontal center, height unchanged.
		scaleAnim = new ScaleAnimation(1f, 0f, 1f, 1f, ScaleAnimation.RELATIVE_TO_PARENT, 0.5f,
				ScaleAnimation.RELATIVE_TO_PARENT, 0.0f);
		if (interpolator != null)
			scaleAnim.setInterpolator(interpolator);
		scaleAnim.setFillAfter(true);
		scaleAnim.setDuration(DURATION);
		return scaleAnim;
	}

	public static Animation scaleInVertical(Interpolator interpolator) {
		// Only the Y scale changes, about the parent's vertical center.
		scaleAnim = new ScaleAnimation(1f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_PARENT, 0.0f,
				ScaleAnimation.RELATIVE_TO_PARENT, 0.5f);
		if (interpolator != null)
			scaleAnim.setInterpolator(interpolator);
		scaleAnim.setFillAfter(true);
		scaleAnim.setDuration(DURATION);
		return scaleAnim;
	}

	public static Animation scaleOutVertical(Interpolator interpolator) {
		// Shrinks height to 0 about the parent's vertical center, width unchanged.
		scaleAnim = new ScaleAnimation(1f, 1f, 1f, 0f, ScaleAnimation.RELATIVE_TO_PARENT, 0.0f,
				ScaleAnimation.RELATIVE_TO_PARENT, 0.5f);
		if (interpolator != null)
			scaleAnim.setInterpolator(interpolator);
		scaleAnim.setFillAfter(true);
		scaleAnim.setDuration(DURATION);
		return scaleAnim;
	}

	/* others */
	public static Animation shake(Interpolator interpolator) {
		// Swings between -0.1 and +0.1 of the parent's width; in a 1000 px wide parent that is
		// ±100 px.
		translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.1f,
				Animation.RELATIVE_TO_PARENT, 0.1f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		// Four repeats in REVERSE mode give five 300 ms passes, going back and forth, 1500 ms in
		// all.
		translateAnim.setRepeatCount(4);
		translateAnim.setRepeatMode(Animation.REVERSE);
		translateAnim.setDuration(300);
		if (interpolator != null)
			translateAnim.setInterpolator(interpolator);
		else
			translateAnim.setInterpolator(Interpolators.getBounce());

		return translateAnim;
	}
}
