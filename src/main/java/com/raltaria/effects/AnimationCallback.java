/*
 * Declares two no-argument callbacks, one for when an animation starts and one for when it ends.
 */
package com.raltaria.effects;

public interface AnimationCallback
{
    public void onAnimationStart();
    
    public void onAnimationEnd();
}
