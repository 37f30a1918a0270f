/*
 * Tests the share path of the slides. A tap on a slide's share button builds a PDF from the
 * screenshot PNGs in the theme's folder and hands it to a chooser wrapping an ACTION_SEND intent.
 * The tests cover several cases: the page count must match the PNGs on disk, and a second share
 * reuses the existing file. A missing folder stops the share. A stored home bean makes the cover
 * save its own screenshot and share a one-page PDF from a separate folder. Opening another theme
 * removes the old theme's PDF. tearDown waits for the background PDF work before clearing the
 * singletons.
 */
package com.peltebex.ppt.base;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltebex.ppt.PptActivity;
import com.peltebex.ppt.bean.jsonbean.HomepageBean;
import com.peltebex.ppt.util.SharePreferenceUtil;
import com.peltebex.ryoen.R;
import com.peltebex.ryoen.TestSupport;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The toolbar's share button turns the slide screenshots into a PDF and shares it.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfShareFragmentTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSingletons();
    }

    /**
     * Steps the looper 200 ms at a time until the activity has started something, then requires a
     * chooser and returns the ACTION_SEND intent inside it; runUntil fails the test if nothing
     * starts within its limit.
     */
    private static Intent nextShare(final PptActivity activity) throws Exception {
        // A one-slot array lets the lambda store the intent it polled, since a captured local must
        // be effectively final.
        final Intent[] started = new Intent[1];
        TestSupport.runUntil(Duration.ofMillis(200), () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void shareMakesOnePdfPagePerScreenshotThenSharesTheExistingFile() throws Exception {
        PptActivity activity = TestSupport.openPresentation();
        View slide = TestSupport.showPage(activity, 3);
        // The asset copy fills this folder with slide PNGs, and the PDF is written beside them
        // under the theme's name.
        File shots = new File(activity.getExternalFilesDir(null), "Android/c5-redchina/ppt/screenshot");
        File pdf = new File(shots, "c5-redchina.pdf");

        slide.findViewById(R.id.ll_share).performClick();
        // Taps while the PDF is made are ignored.
        slide.findViewById(R.id.ll_share).performClick();
        // Only one share is expected: the null check after the dialog confirms that the second tap
        // started nothing.
        Intent send = nextShare(activity);
        assertEquals(Uri.fromFile(pdf), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The progress dialog shown while the PDF is built must be a MaterialDialog, and it must
        // be dismissed by the time the share starts.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof MaterialDialog);
        assertFalse(progress.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        PDDocument document = PDDocument.load(pdf);
        // One page per PNG; the filter leaves out the PDF itself, which sits in the same folder.
        assertEquals(shots.list((dir, name) -> name.endsWith(".png")).length, document.getNumberOfPages());
        document.close();

        // Modification time before the second share; the same value afterwards shows the existing
        // PDF was shared without being rebuilt.
        long made = pdf.lastModified();
        slide.findViewById(R.id.ll_share).performClick();
        assertEquals(Uri.fromFile(pdf), nextShare(activity).getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(made, pdf.lastModified());
    }

    @Test
    public void missingScreenshotFolderSharesNothing() throws Exception {
        PptActivity activity = TestSupport.openPresentation();
        View slide = TestSupport.showPage(activity, 0);
        File shots = new File(activity.getExternalFilesDir(null), "Android/c5-redchina/ppt/screenshot");
        // Empties and removes the screenshot folder so the share has nothing to build from;
        // listFiles returns null for a folder that does not exist, so this relies on the copy
        // having made it.
        for (File f : shots.listFiles()) {
            f.delete();
        }
        shots.delete();
        slide.findViewById(R.id.ll_share).performClick();
        // Lets any posted work run before checking that no chooser was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The share must not recreate the folder while it looks for screenshots.
        assertFalse(shots.exists());
    }

    @Test
    public void storedHomepageBeanMakesTheCoverCaptureTheScreenFirst() throws Exception {
        // Stores a default HomepageBean under the key the cover reads, before the presentation
        // opens, so the cover takes its capture path.
        SharePreferenceUtil.getInstance().putObject(org.robolectric.RuntimeEnvironment.getApplication(),
                "home_bean", new HomepageBean());
        PptActivity activity = TestSupport.openPresentation();
        final View cover = TestSupport.showPage(activity, 0);
        final File shot = new File(activity.getExternalFilesDir(null), "Android/pdf_files/screenshot.png");
        // The content area stays disabled while the cover captures itself, so the wait ends once
        // it is enabled again.
        TestSupport.runUntil(Duration.ofMillis(400), () -> cover.findViewById(R.id.content).isEnabled());
        // The cover counts as captured once its screenshot is saved.
        assertTrue(shot.isFile());

        cover.findViewById(R.id.ll_share).performClick();
        // With a home bean the PDF goes to the shared pdf_files folder instead of the theme
        // folder, and it holds just the cover's screenshot.
        File pdf = new File(activity.getExternalFilesDir(null), "Android/pdf_files/c5-redchina.pdf");
        assertEquals(Uri.fromFile(pdf), nextShare(activity).getParcelableExtra(Intent.EXTRA_STREAM));
        PDDocument document = PDDocument.load(pdf);
        assertEquals(1, document.getNumberOfPages());
        document.close();
    }

    @Test
    public void leavingTheCoverBeforeItsCaptureEndsKeepsTheCapturedFlag() throws Exception {
        SharePreferenceUtil.getInstance().putObject(org.robolectric.RuntimeEnvironment.getApplication(),
                "home_bean", new HomepageBean());
        PptActivity activity = TestSupport.openPresentation();
        // Showing the cover starts its capture.
        TestSupport.showPage(activity, 0);
        // Beyond the pager's offscreen limit, the cover's view is destroyed.
        TestSupport.showPage(activity, 10);
        // The captured flag must still be written, even though the cover's view was destroyed
        // before the capture ended.
        TestSupport.runUntil(Duration.ofMillis(400), () -> SharePreferenceUtil.getInstance()
                .getBoolean(activity, activity.getString(R.string.has_captured)));
        // Returning to the cover builds a new view, which reads the stored flag and comes up
        // enabled.
        assertTrue(TestSupport.showPage(activity, 0).findViewById(R.id.content).isEnabled());
    }

    @Test
    public void openingAnotherThemeDeletesTheOldThemesExports() throws Exception {
        PptActivity first = TestSupport.openPresentation();
        final File pdf = new File(first.getExternalFilesDir(null), "Android/c5-redchina/ppt/screenshot/c5-redchina.pdf");
        // An empty file is enough, since only its deletion is checked; createNewFile returns
        // false, failing the assert, if the file already exists.
        assertTrue(pdf.createNewFile());
        // start records the intent for the second theme on the first activity's shadow; that
        // intent is then built and set up as the next presentation.
        PptActivity.start(first, "theme-without-prefix", null, null);
        Robolectric.buildActivity(PptActivity.class, shadowOf(first).getNextStartedActivity()).setup();
        // The wait polls instead of checking once, so the deletion may complete after setup has
        // returned.
        TestSupport.runUntil(Duration.ofMillis(100), () -> !pdf.exists());
    }
}
