/*
 * Launches the app's first screen under Robolectric and follows it to the screen it opens next,
 * then reports on that screen. start resolves the launch intent, builds each activity through
 * build, and pumps the main looper until the first activity starts another. It then prints the
 * texts of visible TextViews through printTexts and draws the decor view into a PNG. It is written
 * as a JUnit test only so that the Robolectric runner hosts it.
 */
package com.peltebex.ryoen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here, as a launcher would (not a test): the
 * manifest's launcher activity, then the activity it opens once the splash (and on a first run the
 * theme copy) is done. Prints that activity with its visible texts and writes
 * target/start-screenshot.png. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage resolves the activity the manifest marks as launcher, giving
        // the explicit component that build needs.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = build(launch);
        Intent next = null;
        // At most 200 rounds. Each advances the main looper's clock by 200 ms, about 40 s in all,
        // and runs what comes due; the 50 ms real sleep lets work on other threads post back
        // before the next check.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
            // getNextStartedActivity returns and removes the oldest intent this activity started,
            // or null while it has started none.
            next = shadowOf(activity).getNextStartedActivity();
        }
        if (next == null) {
            throw new IllegalStateException(activity.getClass().getName() + " opened nothing");
        }
        activity = build(next);
        System.out.println("On screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());

        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on setup having laid out the
        // decor view at a real size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory. FileOutputStream does not
        // create the target directory, so it must already exist, as it does in a Maven build.
        File png = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static Activity build(Intent intent) throws Exception {
        // Loads the class the intent names; asSubclass throws ClassCastException if it is not an
        // Activity. setup runs create, start and resume, so the activity is laid out once it
        // returns.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void printTexts(View view) {
        // Depth first. An INVISIBLE or GONE view is skipped together with all its children, and
        // any TextView subclass, such as a Button, is printed when its text is not empty.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
