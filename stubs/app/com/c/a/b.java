package com.c.a;

/**
 * Stand-in for the effect types of an outside activity-effects library that no registry serves:
 * f() is the fade effect, g() the scale effect. The app's com.raltaria.effects.PageEffects plays them.
 */
public class b {

    private static final b FADE = new b();
    private static final b SCALE = new b();

    private b() {
    }

    public static b f() {
        return FADE;
    }

    public static b g() {
        return SCALE;
    }
}
