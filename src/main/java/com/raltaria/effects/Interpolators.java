/*
 * Keeps one shared instance of each standard Android interpolator in public static fields and
 * returns them through getters. The fields are public and not final, so reassigning one changes
 * what its getter returns from then on. That includes the bounce default used by Animations.shake.
 */
package com.raltaria.effects;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

public class Interpolators
{
    /**
     * Each instance is built once at class load and shared by every caller of its getter.
     */
    public static Interpolator accelerate = new AccelerateInterpolator();
    public static Interpolator decelerate = new DecelerateInterpolator();
    public static Interpolator accelerateDecelerate = new AccelerateDecelerateInterpolator();
    /**
     * The no-argument constructors use the framework's default factors and tension.
     */
    public static Interpolator anticipate = new AnticipateInterpolator();
    public static Interpolator overshoot = new OvershootInterpolator();
    public static Interpolator anticipateOvershoot = new AnticipateOvershootInterpolator();
    /**
     * Also the fallback interpolator for Animations.shake.
     */
    public static Interpolator bounce = new BounceInterpolator();
    public static Interpolator linear = new LinearInterpolator();
    
    public static Interpolator getAccelerate() {
        return accelerate;
    }

    public static Interpolator getDecelerate() {
        return decelerate;
    }

    public static Interpolator getAccelerateDecelerate() {
        return accelerateDecelerate;
    }

    public static Interpolator getAnticipate() {
        return anticipate;
    }

    public static Interpolator getOvershoot() {
        return overshoot;
    }

    public static Interpolator getAnticipateOvershoot() {
        return anticipateOvershoot;
    }

    /**
     * Returns the current field value, so any reassignment of bounce shows up here.
     */
    public static Interpolator getBounce() {
        return bounce;
    }

    public static Interpolator getLinear() {
        return linear;
    }

    
}
