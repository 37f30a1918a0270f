/*
 * Drives the presentation end to end under Robolectric. Each test opens it through TestSupport,
 * which copies the theme folder and starts it from the main menu. The test then turns the pager to
 * slides and checks their views against the c5-redchina theme, parsed straight from the assets.
 * The activity field is set by openPage and read by showPage and the assertions, so openPage must
 * run first in any test that turns pages. The last test drives ThemeManager alone, and tearDown
 * clears what it and the activity fill, so the next test starts with a fresh theme and Glide.
 */
package com.peltebex.ppt;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.peltebex.ppt.bean.jsonbean.MyAngleBean;
import com.peltebex.ppt.theme.ThemeManager;
import com.peltebex.ppt.util.AssetFileUtil;
import com.peltebex.ppt.util.BeanFactory;
import com.peltebex.ryoen.R;
import com.peltebex.ryoen.TestSupport;
import com.peltebex.ryoen.case3d.ExtendActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The presentation built from the c5-redchina theme, its slides and their toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class PptActivityTest {

    /**
     * Colour the c5-redchina theme is expected to yield. It is compared with ThemeManager's colour
     * and with the text colours the slides take from it.
     */
    private static final int THEME_COLOR = 0xFFB3001B;

    private PptActivity activity;

    @After
    public void tearDown() throws Exception {
        // Waits out pending work and clears the shared singletons, so a theme loaded here cannot
        // carry its colour into the next test.
        TestSupport.resetSingletons();
    }

    /**
     * Opens a fresh presentation, stores it for showPage and the assertions, and returns the
     * laid-out view of the given slide.
     */
    private View openPage(int page) throws Exception {
        activity = TestSupport.openPresentation();
        return showPage(page);
    }

    private View showPage(int page) throws Exception {
        return TestSupport.showPage(activity, page);
    }

    /**
     * Reads the text of a TextView below root; the cast throws ClassCastException if the id names
     * another kind of view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void slidesShowTheThemeTextsImagesAndTables() throws Exception {
        View home = openPage(0);
        // Parses the same asset independently, so the expected texts come from the theme data and
        // not from what the activity shows.
        MyAngleBean theme = BeanFactory.parseAngleBean(AssetFileUtil.readAsset(activity, "c5-redchina"));
        assertEquals(THEME_COLOR, ThemeManager.getInstance(activity).getThemeColor());
        assertEquals(THEME_COLOR, ((TextView) home.findViewById(R.id.tv_person)).getCurrentTextColor());

        // Every page is a share slide: turning to each one runs its onPrepared.
        for (int page = 1; page < 28; page++) {
            showPage(page);
        }
        // Slide 1 is read again after every other slide has been shown, and its texts must still
        // match the theme data.
        View profile = showPage(1);
        assertEquals(theme.getWeddingProfile().getWeddingTheme(), text(profile, R.id.tv_theme));
        assertEquals(theme.getWeddingProfile().getWeddingIntroduce(), text(profile, R.id.tv_intro));
        // Slide 3 must show the theme's banquet-hall text.
        assertEquals(theme.getBanquetHall(), text(showPage(3), R.id.wedding_introduction));

        // Page 9 is the main stage's parts table, one row per entry of the theme's stage part.
        View table = showPage(9);
        assertEquals(THEME_COLOR, ((TextView) table.findViewById(R.id.tv_title)).getCurrentTextColor());
        // Rows are compared by position: row 0's name, standard and count come from index 0 of the
        // stage's three parallel lists.
        ListView rows = table.findViewById(R.id.lv_material);
        assertEquals(theme.getStage().getAccessoriesName().size(), rows.getAdapter().getCount());
        assertEquals(theme.getStage().getAccessoriesName().get(0), text(rows.getChildAt(0), R.id.tv_stage));
        assertEquals(theme.getStage().getStandard().get(0), text(rows.getChildAt(0), R.id.tv_standard));
        assertEquals(theme.getStage().getCount().get(0), text(rows.getChildAt(0), R.id.tv_count));

        // The closing slide's image comes from the copied folder through Glide.
        final ImageView unity = showPage(27).findViewById(R.id.image_unity);
        // The image loads asynchronously, so the looper is stepped 100 ms at a time until Glide's
        // bitmap drawable is set; a null or other drawable fails the instanceof check and keeps
        // the wait going.
        TestSupport.runUntil(Duration.ofMillis(100), () -> unity.getDrawable() instanceof GlideBitmapDrawable);
        Drawable image = unity.getDrawable();
        // Checks the width of the bitmap Glide decoded and set on the view.
        assertEquals(160, ((GlideBitmapDrawable) image).getBitmap().getWidth());
    }

    @Test
    public void toolbarTogglesBackClosesAndUnityImageOpensTheViewer() throws Exception {
        // Slide 27 starts with its toolbar hidden; each tap on the content area flips it, so two
        // taps bring it back to GONE.
        View over = openPage(27);
        View toolbar = over.findViewById(R.id.ll_root);
        assertEquals(View.GONE, toolbar.getVisibility());
        over.findViewById(R.id.content).performClick();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        over.findViewById(R.id.content).performClick();
        assertEquals(View.GONE, toolbar.getVisibility());

        // Tapping the closing image starts the viewer with the theme name as its filename extra;
        // Robolectric records the intent instead of launching it.
        over.findViewById(R.id.image_unity).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExtendActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("c5-redchina", viewer.getStringExtra("filename"));

        // The back button finishes the presentation, which isFinishing reports at once.
        over.findViewById(R.id.ll_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeColourWithoutThePrefixFallsBackToTheAppColour() {
        // Uses the application context, so no activity is opened and only ThemeManager's own
        // loading is exercised.
        android.app.Application app = RuntimeEnvironment.getApplication();
        ThemeManager manager = ThemeManager.getInstance(app);
        manager.loadTheme("c5-redchina");
        assertEquals(THEME_COLOR, manager.getThemeColor());
        // A theme whose colour string lacks the prefix switches the colour back to the app's main
        // colour instead of keeping the previous theme's colour.
        manager.loadTheme("theme-without-prefix");
        assertEquals(app.getResources().getColor(R.color.app_theme_main_color), manager.getThemeColor());
        // A theme that is not there gives null and keeps the colour.
        assertNull(manager.loadTheme("no-such-theme"));
        assertEquals(app.getResources().getColor(R.color.app_theme_main_color), manager.getThemeColor());
    }
}
