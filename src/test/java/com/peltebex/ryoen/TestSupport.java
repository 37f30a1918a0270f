/*
 * Shared setup and teardown for the app's Robolectric tests. openPresentation, showPage, launch
 * and open build activities and drive the pager. runUntil is the single polling loop that these
 * helpers and the tests use, and it alternates looper steps with real sleeps so worker threads can
 * progress. resetSingletons must run in each test's @After: it first drains Glide loads and app
 * threads through finishWork, then nulls static fields by reflection. The field names here must
 * therefore match the classes they name.
 */
package com.peltebex.ryoen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.peltebex.ppt.PptActivity;
import com.peltebex.ryoen.activity.MainActivity;
import com.peltebex.ryoen.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: after each test the work it started is finished and the app's process-wide
 * singletons are cleared (Robolectric keeps static state, and the next test's application sets
 * Glide's tag id again), and the main looper is run while worker threads finish.
 */
public final class TestSupport {

    /**
     * No instances; only the static helpers are used.
     */
    private TestSupport() {
    }

    public static void resetSingletons() throws Exception {
        // Draining must come first, since finishWork reads Glide's instance and engine from the
        // field cleared below.
        finishWork();
        clear("com.peltebex.ppt.util.SharePreferenceUtil", "instance");
        clear("com.peltebex.ppt.theme.ThemeManager", "instance");
        clear("cn.peltebex.library.net.NetworkClient", "instance");
        clear("com.peltebex.MyApplication", "instance");
        clear("com.bumptech.glide.Glide", "glide");
        // The retriever's own singleton keeps an application manager, which is dropped together
        // with Glide.
        field(RequestManagerRetriever.class, "applicationManager").set(RequestManagerRetriever.get(), null);
        // tagId and isTagUsedAtLeastOnce are cleared together, so that setting the tag id on the
        // next test's application is accepted.
        clear("com.bumptech.glide.request.target.ViewTarget", "tagId");
        field(Class.forName("com.bumptech.glide.request.target.ViewTarget"), "isTagUsedAtLeastOnce").set(null, false);
    }

    /**
     * Waits for the image loads and the app's worker threads that the test started, and runs what
     * they post on the main looper now. Left running, they post after Robolectric has reset the
     * looper, and the next test's setup lays out this test's views against a torn-down
     * application (Glide, cleared below, then fails to read the manifest). Glide's pools are shut.
     */
    private static void finishWork() throws Exception {
        // Glide may never have been built in this test; then neither an engine nor a jobs map is
        // read and only app threads are waited for.
        Object glide = field(Glide.class, "glide").get(null);
        Object engine = glide == null ? null : field(Glide.class, "engine").get(glide);
        Map<?, ?> jobs = engine == null ? Collections.emptyMap() : (Map<?, ?>) field(Engine.class, "jobs").get(engine);
        int quiet = 0;
        // Up to 2000 rounds of 10 ms, about 20 s; the loop ends only after two rounds in a row in
        // which no image load was pending and no app thread was running.
        for (int i = 0; i < 2000 && quiet < 2; i++) {
            boolean busy = !jobs.isEmpty() || appThreadRunning();
            // The looper runs every round, busy or not, so results that workers post to the main
            // thread are delivered and their jobs leave the map.
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(10);
        }
        // Fails the test if the loop ran out before two quiet rounds.
        assertTrue("work of the test still running: " + jobs.size() + " image loads", quiet == 2);
        if (engine != null) {
            Object factory = field(Engine.class, "engineJobFactory").get(engine);
            // Both of Glide's executors are shut down and awaited for up to 10 s each, so no pool
            // thread outlives the test.
            for (String pool : new String[]{"diskCacheService", "sourceService"}) {
                ExecutorService service = (ExecutorService) field(factory.getClass(), pool).get(factory);
                service.shutdown();
                assertTrue(service.awaitTermination(10, TimeUnit.SECONDS));
            }
        }
    }

    /** A thread other than this one is running the app's code or an HTTP request. */
    private static boolean appThreadRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            // The current thread runs this class, which is in a com.peltebex package and would
            // match the pattern, so it is skipped.
            if (entry.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : entry.getValue()) {
                // Any frame in the app's com or cn packages, or in the loopj HTTP library, marks
                // the thread as busy.
                if (frame.getClassName().matches("(com|cn)\\.peltebex\\..*|com\\.loopj\\..*")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Field field(Class<?> cls, String name) throws Exception {
        // setAccessible lets the private fields of the app and of Glide be read and written.
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void clear(String className, String field) throws Exception {
        // The fields are static, so the instance argument is null.
        field(Class.forName(className), field).set(null, null);
    }

    /**
     * Runs the main looper, stepping the clock by step, until done holds or about 20 s of real
     * time have passed.
     */
    public static void runUntil(Duration step, Callable<Boolean> done) throws Exception {
        // 400 rounds with a 50 ms real sleep give about 20 s; each round also moves the looper
        // clock by step, independent of the sleep.
        for (int i = 0; i < 400; i++) {
            if (done.call()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(50);
        }
        // Checks once more after the last step and fails with a message if the condition still
        // does not hold.
        assertTrue("condition not reached", done.call());
    }

    /**
     * Starts the activity that the manifest marks as launcher.
     */
    public static ActivityController<Activity> launch() throws Exception {
        // The package manager resolves the launcher component from the manifest, so the test
        // follows whichever activity the manifest names.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * Builds and shows the activity an Intent names.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Copies the theme folder as the splash does, then opens the presentation from the main menu
     * and waits for its 28 slides.
     */
    public static PptActivity openPresentation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Copies the assets synchronously on the test thread into the folder the splash would use.
        SplashActivity.copyAssets(app, "c5-redchina-2", app.getExternalFilesDir(null) + "/Android/c5-redchina");
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.btn_ppt).performClick();
        PptActivity activity = open(shadowOf(menu).getNextStartedActivity());
        final ViewPager pager = activity.findViewById(R.id.viewpager);
        // Waits until the adapter reports all 28 slides, so callers can turn to any page from 0 to
        // 27.
        runUntil(Duration.ofMillis(100), () -> pager.getAdapter().getCount() == 28);
        return activity;
    }

    /**
     * Turns the presentation to a slide and returns its laid-out view.
     */
    public static View showPage(PptActivity activity, final int page) throws Exception {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Jumps without smooth scrolling, so the target page becomes current at once.
        pager.setCurrentItem(page, false);
        final FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        // Waits for a created view with a width above 0, which shows it has been laid out and that
        // its children have sizes.
        runUntil(Duration.ofMillis(100), () -> adapter.getItem(page).getView() != null
                && adapter.getItem(page).getView().getWidth() > 0);
        return adapter.getItem(page).getView();
    }
}
