/*
 * Unit tests for the small helpers the presentation uses: circular array and list lookups, the
 * shared-preference object store and its lastError field, toast and log wrappers, the slide-up
 * animation helper and the two material JSON parsers. Each test runs on the Robolectric
 * application, and tearDown clears SharePreferenceUtil's singleton so stored objects do not carry
 * into the next test. The preference checks depend on order: lastError is reset between two
 * identical reads to show that the second read no longer records an error.
 */
package com.peltebex.ppt.util;

import android.app.Application;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.google.gson.JsonSyntaxException;
import com.peltebex.ppt.bean.MaterialBean;
import com.peltebex.ryoen.R;
import com.peltebex.ryoen.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** The com.peltebex.ppt.util helpers and LogUtils. */
@RunWith(RobolectricTestRunner.class)
public class PptUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void circularLookupsWrapAroundOnlyWhenAsked() {
        Integer[] source = {1, 2, 3};
        // Looking back from the first element wraps to the last, 3, when wrapping is on, and gives
        // null when it is off.
        assertEquals(Integer.valueOf(3), CircularArrayUtils.findPrevious(source, 1, true));
        assertNull(CircularArrayUtils.findPrevious(source, 1, false));
        assertEquals(Integer.valueOf(1), CircularArrayUtils.findNext(source, 3, true));
        // The overloads with a default return it when there is no neighbour: with no wrap, the
        // element after the last one is the -1 passed in.
        assertEquals(Integer.valueOf(-1), CircularArrayUtils.findNext(source, 3, -1, false));
        // A repeated value is looked up at its first position: 5 sits at index 0, so the next
        // element is 6.
        assertEquals(Integer.valueOf(6), CircularArrayUtils.findNext(new Integer[]{5, 6, 5}, 5, true));
        assertEquals(30, CircularArrayUtils.findPrevious(new int[]{10, 20, 30}, 10, -1, true));
        // An empty int array is rejected with IllegalArgumentException even when a default is
        // given.
        assertThrows(IllegalArgumentException.class, () -> CircularArrayUtils.findNext(new int[0], 1, -1, true));

        List<String> list = new ArrayList<>(Arrays.asList("a", "b", "a", "a"));
        // From [a, b, a, a] the first a and b stay, so two elements are removed.
        assertEquals(2, ListUtils.removeDuplicates(list));
        // Only the first c is added; by then the second c is present and a already was, so the
        // count is 1 and the list is [a, b, c], which the reversed join confirms.
        assertEquals(1, ListUtils.addAllIfAbsent(list, Arrays.asList("c", "c", "a")));
        // The lower bound of the first element wraps to the last, c, and the upper bound of the
        // last wraps to a.
        assertEquals("c", ListUtils.findLowerBound(list, "a"));
        assertEquals("a", ListUtils.findUpperBound(list, "c"));
        assertEquals("c,b,a", ListUtils.join(ListUtils.reversed(list)));
        // null orders before any non-null value.
        assertTrue(ObjectUtils.compareNullable(null, 3) < 0);
    }

    @Test
    public void preferencesToastsAndLogs() {
        SharePreferenceUtil prefs = SharePreferenceUtil.getInstance();
        // An object round-trips through preferences and reads back as a MaterialBean whose counts
        // is the eighth constructor argument.
        prefs.putObject(app, "bean", new MaterialBean("桁架", "盘", "白", "S", "1", "2", "3", "4"));
        assertEquals("4", ((MaterialBean) prefs.getObject(app, "bean")).getCounts());
        // A missing object reads back null, and null is stored in its place.
        assertNull(prefs.getObject(app, "none"));
        assertNotNull(SharePreferenceUtil.lastError);
        SharePreferenceUtil.lastError = null;
        assertNull(prefs.getObject(app, "none"));
        assertNull(SharePreferenceUtil.lastError);

        ToastUtil.showToast(app, R.string.no_network);
        assertEquals(app.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        // The pattern is formatted with the arguments before it is shown.
        ToastUtil.showFormattedToast(app, "%s left", "3");
        assertEquals("3 left", ShadowToast.getTextOfLatestToast());

        LogUtils.verbose("v");
        LogUtils.debug("d");
        LogUtils.info("i");
        LogUtils.warn("w");
        LogUtils.error("e");
        List<String> logged = new ArrayList<>();
        // Collects the level and message of each entry under the tag, so the assertion checks both
        // the levels and the order of the five calls.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tag")) {
            logged.add(item.type + item.msg);
        }
        assertEquals(Arrays.asList(Log.VERBOSE + "v", Log.DEBUG + "d", Log.INFO + "i", Log.WARN + "w",
                Log.ERROR + "e"), logged);
    }

    @Test
    public void animHelperStartsTheNamedAnimationOnTheView() {
        View view = new View(app);
        AnimHelper.playSlideTopUp(app, view);
        Animation up = view.getAnimation();
        // The slide-up animation lasts 300 ms.
        assertEquals(300, up.getDuration());
        // It ends one view height up.
        up.initialize(100, 100, 100, 100);
        Transformation t = new Transformation();
        // Sampling at 0 ms and then at 300 ms carries the animation to its end; m[5] is the
        // matrix's y translation, -100 for a view 100 pixels high.
        up.getTransformation(0, t);
        up.getTransformation(300, t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        assertEquals(-100f, m[5], 0.01f);
    }

    @Test
    public void beanParserReadsMaterialRows() {
        String json = "{\"data\":[{\"fitting_name\":\"桁架\",\"optical_disk\":\"盘\",\"color\":\"白\","
                + "\"standard\":\"S\",\"length\":\"1\",\"width\":\"2\",\"height\":\"3\",\"counts\":\"4\"}]}";
        // By hand and through Gson.
        for (List<MaterialBean> rows : Arrays.asList(BeanParser.parseMaterialList(json),
                BeanParser.parseMaterialBeanList(json))) {
            MaterialBean row = rows.get(0);
            assertEquals(Arrays.asList("桁架", "白", "S", "2", "3", "4"), Arrays.asList(row.getFitting_name(),
                    row.getColor(), row.getStandard(), row.getWidth(), row.getHeight(), row.getCounts()));
        }
        // A row missing a key gives null, not part of a list.
        assertNull(BeanParser.parseMaterialList("{\"data\":[{\"color\":\"白\"}]}"));
        // The colour string is kept as text, not converted to a number.
        assertEquals("0xa52324", BeanParser.parseAngleBean("{\"themecolors\":\"0xa52324\"}").getThemeColors());
        // Truncated JSON throws Gson's JsonSyntaxException instead of returning null.
        assertThrows(JsonSyntaxException.class, () -> BeanParser.parseAngleBean("{"));
    }
}
