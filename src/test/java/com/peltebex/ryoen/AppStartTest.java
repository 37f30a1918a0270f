/*
 * Tests app start. Launching through the manifest's launcher intent must give SplashActivity,
 * which copies the theme assets into external files on a first run, starts MainActivity and
 * finishes. The menu's three buttons then start the presentation, the 3D viewer and the order
 * screen, and the first two pass the theme name as an extra. A second test makes the theme folder
 * beforehand and shows that the splash then skips the copy.
 */
package com.peltebex.ryoen;

import android.app.Activity;
import android.content.Intent;

import com.peltebex.ppt.PptActivity;
import com.peltebex.ryoen.activity.MainActivity;
import com.peltebex.ryoen.activity.OrderBuyActivity;
import com.peltebex.ryoen.activity.SplashActivity;
import com.peltebex.ryoen.case3d.ExtendActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash copies the theme folder on a first run and opens the main menu, whose
 * buttons open the three parts of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSingletons();
    }

    /**
     * Steps the looper 200 ms at a time until the activity has started something, and returns that
     * intent; runUntil fails the test after its limit.
     */
    private Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        TestSupport.runUntil(Duration.ofMillis(200), () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void launcherCopiesThemeFolderThenMainMenuOpensEachPart() throws Exception {
        Activity splash = TestSupport.launch().get();
        assertTrue(splash instanceof SplashActivity);
        // The splash starts the menu once copying ends, so waiting for the intent also waits for
        // the copy.
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        File ppt = new File(splash.getExternalFilesDir(null), "Android/c5-redchina/ppt");
        // Two sample files stand for the copied folder: the cover image and the first screenshot.
        assertTrue(new File(ppt, "cover_case.png").isFile());
        assertTrue(new File(ppt, "screenshot/01.png").isFile());
        assertTrue(splash.isFinishing());

        // Builds the menu from the recorded intent, as the system would start it.
        MainActivity menu = TestSupport.open(main);
        int[] buttons = {R.id.btn_ppt, R.id.btn_play, R.id.btn_more};
        Class<?>[] opened = {PptActivity.class, ExtendActivity.class, OrderBuyActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(opened[i].getName(), intent.getComponent().getClassName());
            // Only the first two buttons are checked for the theme name; the order screen's extras
            // are not checked.
            if (i < 2) {
                assertEquals("c5-redchina", intent.getStringExtra("filename"));
            }
        }
    }

    @Test
    public void splashGoesStraightOnOnceTheFolderExists() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Android/c5-redchina");
        // mkdirs returns false, failing the assert, if the folder already exists, so the test
        // starts without a copied folder.
        assertTrue(dir.mkdirs());
        Activity splash = TestSupport.launch().get();
        Intent main = nextStarted(splash);
        assertNotNull(main);
        // No copy ran: the folder the splash found is still empty.
        assertEquals(0, dir.list().length);
    }
}
