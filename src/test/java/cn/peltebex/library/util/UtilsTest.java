/*
 * Robolectric tests for the utility helpers: relative-time formatting, lenient number parsing, a
 * length-limiting input filter, and bitmap saving, sampled decoding and caching. They also cover a
 * disk cache and storage directory that switch with the external storage mount state, first-launch
 * flags, view capture and list height sizing. The tests change process-wide state: the default
 * time zone, StorageDir's instance and the emulated storage state. tearDown therefore restores the
 * zone, clears StorageDir's static instance by reflection, and then resets the other singletons.
 */
package cn.peltebex.library.util;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.peltebex.ryoen.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.*;

/** The cn.peltebex.library.util helpers. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Millisecond spans, used to build timestamps a known distance in the past.
     */
    private static final long MIN = 60_000, HOUR = 60 * MIN, DAY = 24 * HOUR;

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Captured when the test object is created, before any test replaces the default zone, so
     * tearDown can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() throws Exception {
        TimeZone.setDefault(zone);
        // StorageDir's private static instance is set back to null, so a path picked under one
        // test's storage state is not reused by the next.
        Field storageDir = StorageDir.class.getDeclaredField("instance");
        storageDir.setAccessible(true);
        storageDir.set(null, null);
        TestSupport.resetSingletons();
    }

    @Test
    public void relativeTimesUseCalendarDaysAndTheirWords() {
        // Truncated to whole seconds because the formatter is given a seconds string, so the
        // expected dates below match what it parses.
        long now = System.currentTimeMillis() / 1000 * 1000;
        // A zone in which it is noon now, so the same-day cases all fall today.
        TimeZone.setDefault(new SimpleTimeZone((int) (12 * HOUR - now % DAY), "noon"));
        // Each value stays in its band if the clock moves on by up to a second during the calls.
        long[] ago = {58_000, MIN, 30 * MIN - 2000, 30 * MIN, 61 * MIN - 2000, 61 * MIN, 12 * HOUR, DAY, 2 * DAY,
                3 * DAY, 7 * DAY, 8 * DAY, -DAY};
        // Matches ago by index. 58 s gives seconds and 1 to 29 minutes give minutes. Both 30 min
        // and 60 min 58 s give 半小时前, while 61 min gives 1小时前. One and two calendar days back give
        // 昨天 or 前天 with the time, 3 to 7 days give a count, and 8 days gives the date. A time one
        // day ahead gives an empty string.
        String[] words = {"58秒前", "1分钟前", "29分钟前", "半小时前", "半小时前", "1小时前", "12小时前",
                "昨天\t12:00", "前天\t12:00", "3天前", "7天前",
                new SimpleDateFormat("yyyy-MM-dd").format(now - 8 * DAY), ""};
        for (int i = 0; i < ago.length; i++) {
            // The argument is epoch seconds as a decimal string; for ago = 58000 it is (now −
            // 58000) / 1000.
            assertEquals(words[i], TimeUtils.formatRelativeTime(app, String.valueOf((now - ago[i]) / 1000)));
        }
        // Calendar days, not 24-hour spans.
        long midnight = now - 12 * HOUR;
        // Only two minutes apart, but on either side of local midnight, so they fall one calendar
        // day apart.
        assertEquals(1, TimeUtils.getDayCategory(midnight - MIN, midnight + MIN));
        // Almost 24 hours apart, yet within the same local day, so the category is 0.
        assertEquals(0, TimeUtils.getDayCategory(midnight, midnight + DAY - 1));
    }

    @Test
    public void parsersDefaultToZeroAndTheFilterCountsChineseTwice() {
        assertEquals(12, SafeParser.parseIntSafe("12"));
        // Null and unparseable input give zero of the matching type instead of throwing.
        assertEquals(0, SafeParser.parseIntSafe(null));
        assertEquals(0L, SafeParser.parseLongSafe("x"));
        assertEquals(Double.valueOf(0), SafeParser.parseDoubleSafe("abc"));
        // An insert past the limit is dropped whole.
        EditText edit = new EditText(app);
        // The limit of 6 counts a Chinese character as 2. "ab" uses 2 and "中文" brings the total to
        // 6, so "c" would make 7 and is rejected.
        edit.setFilters(new InputFilter[]{new LengthInputFilter(6)});
        edit.append("ab");
        edit.append("中文");
        edit.append("c");
        assertEquals("ab中文", edit.getText().toString());
        // 中 counts as 2 and a as 1, giving 4.
        assertEquals(4, StringUtils.byteLength("中a"));
        // The ellipsis is appended even to a two-character string.
        assertEquals("ab...", StringUtils.ellipsize("ab"));
    }

    @Test
    public void bitmapsSaveUnderExternalStorageAndDecodeSampled() throws Exception {
        Bitmap red = Bitmap.createBitmap(1600, 2600, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Saved by directory and name; FileUtils.getFile with the same pair must resolve to that
        // path under external storage.
        BitmapUtils.saveBitmap("pics", "a.jpg", red);
        File file = FileUtils.getFile("pics", "a.jpg");
        assertEquals(new File(Environment.getExternalStorageDirectory(), "pics/a.jpg"), file);
        // 2600/1280 and 1600/720 both round to 2, doubled: a quarter of each side.
        Bitmap sampled = BitmapUtils.decodeSampledBitmap(file.getPath());
        assertEquals(400, sampled.getWidth());
        assertEquals(650, sampled.getHeight());
        // JPEG is lossy, so the centre pixel only has to be strongly red rather than exactly
        // Color.RED.
        assertTrue(Color.red(sampled.getPixel(200, 300)) > 200);
        // A missing asset yields null rather than an exception.
        assertNull(BitmapUtils.decodeAssetBitmap(app, "none.png"));
        // A file that cannot be opened is reported as the declared IOException.
        File missing = new File(app.getFilesDir(), "no-such-dir/b.jpg");
        // The parent directory does not exist, so the file cannot be opened for writing.
        assertThrows(FileNotFoundException.class, () -> BitmapUtils.saveBitmapToPath(missing.getPath(), red));
        // The same exception type is expected when saveBitmap gets an empty directory and the name
        // pics.
        assertThrows(FileNotFoundException.class, () -> BitmapUtils.saveBitmap("", "pics", red));

        // put and get are static while removeBitmap is called on a new instance, yet the removal
        // shows through the static getter, so all three share one store.
        BitmapCache.putBitmap("k", red);
        assertSame(red, BitmapCache.getBitmap("k"));
        assertTrue(new BitmapCache().removeBitmap("k"));
        // Removing an entry also recycles its bitmap, so a caller must not use that bitmap
        // afterwards.
        assertTrue(red.isRecycled());
        assertNull(BitmapCache.getBitmap("k"));
    }

    @Test
    public void cachesAndSettingsFollowTheMountState() {
        // Storage starts unmounted here, so the disk cache uses the app's internal cache
        // directory.
        assertFalse(ConfigUtils.isSdCardMounted());
        // Constructing the cache creates its directory straight away.
        DiskCache disk = new DiskCache(app, "d");
        assertTrue(new File(app.getCacheDir(), "d").isDirectory());
        disk.put("k", new byte[]{1, 2});
        // A second put under an existing key does not replace the stored bytes; {1, 2} is kept.
        disk.put("k", new byte[]{3});
        assertArrayEquals(new byte[]{1, 2}, disk.get("k"));
        disk.clear();
        assertNull(disk.get("k"));
        // Clearing an already empty cache a second time must not throw.
        disk.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(ConfigUtils.isSdCardMounted());
        // After mounting, a cache with the same name goes under the external cache directory
        // instead.
        new DiskCache(app, "d");
        assertTrue(new File(app.getExternalCacheDir(), "d").isDirectory());
        assertEquals(app.getExternalFilesDir("") + File.separator, StorageDir.getInstance(app).getPath());

        // True once for a key, then false. The flag is the boolean first_ + name, since setting
        // first_guide back to true makes the next call true again.
        assertTrue(ConfigUtils.isFirstLaunch("guide", app));
        assertFalse(ConfigUtils.isFirstLaunch("guide", app));
        ConfigUtils.setConfigBoolean(app, "first_guide", true);
        assertTrue(ConfigUtils.isFirstLaunch("guide", app));
    }

    @Test
    public void viewsAreCapturedSavedAndSizedToTheirRows() {
        View view = new View(app);
        view.setBackgroundColor(Color.BLUE);
        // Laid out by hand to 20 × 10 px, because a view without a parent gets no layout pass.
        view.layout(0, 0, 20, 10);
        int[] captured = {0};
        ViewCapture capture = new ViewCapture();
        // Counts listener calls; one capture must fire it exactly once.
        capture.setListener(() -> captured[0]++);
        File png = new File(app.getFilesDir(), "shot.png");
        ImageUtils.saveImage(capture.capture(view), png);
        assertEquals(1, captured[0]);
        // The bottom-right pixel (19, 9) is blue, so the capture covers the full laid-out bounds.
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(png.getPath()).getPixel(19, 9));

        ListView list = new ListView(app);
        // Height starts at 0, so the later assertion shows that resizeToContent set it.
        list.setLayoutParams(new ViewGroup.LayoutParams(100, 0));
        list.setDividerHeight(2);
        list.setAdapter(new ArrayAdapter<String>(app, 0, Arrays.asList("a", "b", "c")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = new View(getContext());
                // Each row reports a minimum height of 50 px.
                row.setMinimumHeight(50);
                return row;
            }
        });
        ListViewUtils.resizeToContent(list);
        // Three 50 px rows plus the two 2 px dividers between them gives 154.
        assertEquals(3 * 50 + 2 * 2, list.getLayoutParams().height);
        list.setAdapter(new ArrayAdapter<String>(app, 0));
        ListViewUtils.resizeToContent(list);
        // An empty adapter gives height 0, with no divider added.
        assertEquals(0, list.getLayoutParams().height);
    }
}
