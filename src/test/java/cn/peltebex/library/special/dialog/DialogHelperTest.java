/*
 * Robolectric test that builds both kinds of dialog from DialogHelper on a real activity. The
 * progress dialog must show the given message and an indeterminate spinner. The base builder must
 * give its title and content the app title colour and stay cancelable.
 */
package cn.peltebex.library.special.dialog;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.peltebex.ryoen.R;
import com.peltebex.ryoen.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** DialogHelper's material dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    @After
    public void tearDown() throws Exception {
        // Runs after every test, so later tests start from whatever state resetSingletons
        // restores.
        TestSupport.resetSingletons();
    }

    @Test
    public void buildsAWaitDialogAndATitledBuilder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialDialog wait = DialogHelper.createProgressDialog(activity, "请稍候");
        // Each dialog is shown before its views are read, as it would be in the app.
        wait.show();
        assertEquals("请稍候", wait.getContentView().getText().toString());
        assertTrue(wait.isIndeterminateProgress());

        MaterialDialog dialog = DialogHelper.createBaseDialog(activity).title("T").content("C").build();
        dialog.show();
        // The expected colour comes from resources rather than a literal, and title and content
        // must both match it.
        int colour = activity.getResources().getColor(R.color.app_title_bg_color);
        assertEquals(colour, dialog.getTitleView().getCurrentTextColor());
        assertEquals(colour, dialog.getContentView().getCurrentTextColor());
        assertTrue(shadowOf(dialog).isCancelable());
    }
}
