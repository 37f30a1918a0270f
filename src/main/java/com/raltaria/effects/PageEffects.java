/*
 * Animates an activity's content view as a page enters or leaves: enter and exit each pick a fade
 * or a scale Animation from Animations, and play applies fillAfter and starts it.
 */
package com.raltaria.effects;

import android.app.Activity;
import android.view.animation.Animation;

import com.c.a.b;

/**
 * 页面进出效果：plays an effect (com.c.a.b) on the activity's content view, built with Animations.
 * fillAfter keeps the view at the effect's last frame, as an exit needs until the page is gone.
 */
public class PageEffects {

    /**
     * 进入效果：fade or scale in.
     */
    public static void enter(Activity activity, boolean fillAfter, b effect) {
        // Only an effect equal to b.f() gives the fade; every other value takes the scale branch.
        play(activity, fillAfter, effect == b.f() ? Animations.fadeIn() : Animations.scaleIn(null));
    }

    /**
     * 退出效果：fade or scale out.
     */
    public static void exit(Activity activity, boolean fillAfter, b effect) {
        play(activity, fillAfter, effect == b.f() ? Animations.fadeOut() : Animations.scaleOut(null));
    }

    private static void play(Activity activity, boolean fillAfter, Animation animation) {
        // Set before starting so it applies to this run of the animation.
        animation.setFillAfter(fillAfter);
        // android.R.id.content is the frame that holds the activity's own layout, so the whole
        // page animates while the rest of the window decor does not.
        activity.findViewById(android.R.id.content).startAnimation(animation);
    }
}
