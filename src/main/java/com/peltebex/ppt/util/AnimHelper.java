/*
 * Static helpers that each load one animation resource with the given context and start it on the
 * target view right away. AnimationUtils.loadAnimation builds a new Animation on every call, so
 * callers never share an instance. The context is used only to resolve the resource, and starting
 * a new animation on a view replaces any it is already running.
 */
package com.peltebex.ppt.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.peltebex.ryoen.R;

public class AnimHelper {


    public static void playHomePageScale(Context context, View target) {
        Animation scale_in = AnimationUtils.loadAnimation(context, R.anim.home_page_scale);
        target.startAnimation(scale_in);
    }

    /**
     * WeddingProfileFragment calls this through a delayed Handler post, so the zoom begins after
     * that delay rather than when the view is bound.
     */
    public static void playZoom(Context context, View target){
        Animation zoom = AnimationUtils.loadAnimation(context,R.anim.zoom);
        target.startAnimation(zoom);
    }

    public static void playSlideTopDown(Context context, View target){
        Animation slideTopDown = AnimationUtils.loadAnimation(context,R.anim.slide_top_down);
        target.startAnimation(slideTopDown);
    }


    public static void playSlideTopUp(Context context, View target) {
        Animation slideTopUp = AnimationUtils.loadAnimation(context, R.anim.slide_top_up);
        target.startAnimation(slideTopUp);
    }

    /**
     * Uses slide_in_from_right, which is a different resource from the text_fly_in_from_right that
     * WeddingProfileFragment loads directly for its intro text.
     */
    public static void playSlideInFromRight(Context context, View target){
        Animation flyFromRight = AnimationUtils.loadAnimation(context,R.anim.slide_in_from_right);
        target.startAnimation(flyFromRight);
    }

    /**
     * The final modifier on target has no effect here, since no inner class captures it.
     */
    public static void playSlideInFromLeft(Context context, final View target){
        Animation slideInFromLeft = AnimationUtils.loadAnimation(context,R.anim.slide_in_from_left);
        target.startAnimation(slideInFromLeft);
    }


}
