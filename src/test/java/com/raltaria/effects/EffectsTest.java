package com.raltaria.effects;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import com.peltebex.ryoen.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import static org.junit.Assert.*;

/** The effects move, scale, turn and fade a view as their names say. */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    private static final String IDENTITY = "0 0 1.0 1.0 0";

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSingletons();
    }

    /** Translation x y, scale x y and degrees of a 100x200 view in a 100x200 parent at fraction f. */
    private static String at(Animation a, float f, Transformation t) {
        a.initialize(100, 200, 100, 200);
        a.setStartTime(0);
        a.getTransformation((long) (f * a.getDuration()), t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        double degrees = Math.toDegrees(Math.atan2(m[3], m[0]));
        return String.format("%.0f %.0f %.1f %.1f %.0f", m[2], m[5], m[0], m[4], degrees);
    }

    private static void check(Function<Interpolator, Animation> factory, String start, String end) {
        Animation a = factory.apply(Interpolators.getLinear());
        assertEquals(start, at(a, 0, new Transformation()));
        assertEquals(end, at(a, 1, new Transformation()));
        assertTrue(a.getFillAfter());
        assertEquals(Animations.DURATION, a.getDuration());
    }

    @Test
    public void animationsMoveScaleAndTurnAsNamed() {
        check(Animations::slideInFromBottom, "0 200 1.0 1.0 0", IDENTITY);
        check(Animations::rotateHalfTurn, IDENTITY, "0 200 -1.0 -1.0 180");
        check(Animations::scaleIn, "50 100 0.0 0.0 0", IDENTITY);
        check(Animations::scaleOut, IDENTITY, "50 100 0.0 0.0 0");
        // A quarter of the way round the centre.
        assertEquals("150 50 0.0 0.0 90", at(Animations.spin(Interpolators.getLinear()), 0.25f, new Transformation()));
        Transformation t = new Transformation();
        at(Animations.fadeOut(), 1, t);
        assertEquals(0f, t.getAlpha(), 0.001f);
        // Without an interpolator shake bounces.
        Animation shake = Animations.shake(null);
        assertSame(Interpolators.getBounce(), shake.getInterpolator());
        assertEquals(4, shake.getRepeatCount());
        assertEquals("-10 0 1.0 1.0 0", at(shake, 0, t));
    }

    /** Records the flip's depth and turn, and gives a 2x matrix that shows the pivot. */
    static class RecordingCamera extends Camera {
        final List<String> calls = new ArrayList<>();

        @Override
        public void translate(float x, float y, float z) {
            calls.add("z" + z);
        }

        @Override
        public void rotateY(float deg) {
            calls.add("y" + deg);
        }

        @Override
        public void getMatrix(Matrix matrix) {
            matrix.setScale(2, 2);
        }
    }

    private static List<String> flip(Animation flip, float f) throws Exception {
        RecordingCamera camera = new RecordingCamera();
        ((Flip3dAnimation) flip).setListener(p -> camera.calls.add("p" + p));
        flip.initialize(100, 200, 100, 200);
        java.lang.reflect.Field field = Flip3dAnimation.class.getDeclaredField("camera");
        field.setAccessible(true);
        field.set(flip, camera);
        flip.setStartTime(0);
        Transformation t = new Transformation();
        flip.getTransformation((long) (f * flip.getDuration()), t);
        // Doubled about (384, 640): x' = 2x - 384, y' = 2y - 640.
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        assertEquals(Arrays.asList(-384f, -640f), Arrays.asList(m[2], m[5]));
        return camera.calls;
    }

    @Test
    public void flipTurnsAboutItsPivotWithDepthAtTheMiddle() throws Exception {
        Animation in = Animations.flipIn(Interpolators.getLinear());
        assertEquals(Arrays.asList("p0.25", "z77.5", "y315.0"), flip(in, 0.25f));
        assertEquals(Arrays.asList("p0.5", "z155.0", "y270.0"), flip(in, 0.5f));
        assertEquals(Arrays.asList("p0.75", "z77.5", "y45.0"), flip(in, 0.75f));
        Animation out = Animations.flipOut(Interpolators.getLinear());
        assertEquals(Arrays.asList("p0.75", "z77.5", "y-45.0"), flip(out, 0.75f));
    }
}
