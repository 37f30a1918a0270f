package com.peltebex.ryoen.case3d;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltebex.ppt.util.SharePreferenceUtil;
import com.peltebex.ryoen.R;
import com.peltebex.ryoen.TestSupport;
import com.peltebex.ryoen.activity.MainActivity;
import com.peltebex.ryoen.case3d.view.CustomSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 3D viewer behind its loading overlay, on the stand-in of Unity's player; Unity's
 * answers are sent by hand through performEvents.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtendActivityTest {

    private static final Duration TICK = Duration.ofMillis(300);

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSingletons();
    }

    /** The intent the main menu's btn_play starts the viewer with. */
    private static Intent playIntent() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.btn_play).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Opens the viewer as the main menu's btn_play does. */
    private ExtendActivity play() throws Exception {
        return TestSupport.open(playIntent());
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String popupText() {
        return ((TextView) popup().getContentView()).getText().toString();
    }

    @Test
    public void loadedLetsTheTimerFillTheBarAndHideTheOverlay() throws Exception {
        ExtendActivity activity = play();
        View overlay = activity.findViewById(R.id.rl_loading);
        CustomSeekBar bar = activity.findViewById(R.id.number_progress_bar);
        activity.performEvents("loaded");
        TestSupport.runUntil(TICK, () -> overlay.getVisibility() == View.GONE);
        assertEquals(100, bar.getProgress());
        assertEquals("渲染成功", popupText());
        assertFalse(popup().isShowing());
        assertTrue(SharePreferenceUtil.getInstance().getBoolean(activity, "isLoadFinished"));
    }

    @Test
    public void withoutLoadedTheOverlayOutlastsTheTimerAndToastsThenALateLoadedEndsIt() throws Exception {
        long start = SystemClock.uptimeMillis();
        ExtendActivity activity = play();
        View overlay = activity.findViewById(R.id.rl_loading);
        CustomSeekBar bar = activity.findViewById(R.id.number_progress_bar);
        // The toast thread's SystemClock.sleep(30000) moves Robolectric's clock on by 30 s.
        TestSupport.runUntil(TICK, () -> ShadowToast.getLatestToast() != null);
        assertEquals("第一次加载比较耗时，请稍等", ShadowToast.getTextOfLatestToast());
        assertTrue(SystemClock.uptimeMillis() - start >= 30000);

        // Each tick shows its percentage beside the thumb, or the rendering text on values ending
        // in 1, in the theme's colour (0xB3001B in c5-redchina.json).
        TestSupport.runUntil(TICK, () -> {
            int progress = bar.getProgress();
            if (popup() != null) {
                assertEquals(progress % 10 == 1 ? "正在渲染" : progress + "%", popupText());
            }
            return progress == 99;
        });
        assertEquals(0xFFB3001B, ((TextView) popup().getContentView()).getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(99, bar.getProgress());
        assertFalse(SharePreferenceUtil.getInstance().getBoolean(activity, "isLoadFinished"));

        // Unity answers after the timer has run out: performEvents itself finishes the load.
        activity.performEvents("loaded");
        TestSupport.runUntil(TICK, () -> overlay.getVisibility() == View.GONE);
        assertEquals(100, bar.getProgress());

        // The finished load is remembered, so the next viewer shows no slow-load toast.
        play();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void backKeyAndUnityBackCloseTheViewerThroughTheFinishBroadcast() throws Exception {
        ExtendActivity activity = play();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        ExtendActivity second = play();
        second.performEvents("back");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
        int sent = 0;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            sent += "finish".equals(intent.getAction()) ? 1 : 0;
        }
        assertEquals(2, sent);
    }

    @Test
    public void aClosedViewerLeavesNoFinishReceiver() throws Exception {
        Robolectric.buildActivity(ExtendActivity.class, playIntent()).setup().pause().stop().destroy();
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.getIntentFilter().hasAction("finish"));
        }
    }
}
