/*
 * Exercises FlowTagLayout's measuring, layout and tap handling, using plain views as tags. Five
 * fixed-size tags are added and one is hidden. The layout is measured at an exact width and laid
 * out, and each tag's position is compared with the row arithmetic. Listeners then record tap and
 * selection callbacks in the order they fire.
 */
package cn.peltebex.library.special.view.flowtag;

import android.view.View;
import android.view.ViewGroup;

import com.peltebex.ryoen.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Tags flow into rows, and a tap reports the tag and the selection. */
@RunWith(RobolectricTestRunner.class)
public class FlowTagLayoutTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSingletons();
    }

    /**
     * Adds a child of the given width, 20 px high, with 5 px side margins, so each tag takes width
     * + 10 px of a row.
     */
    private static View tag(FlowTagLayout layout, int width) {
        View tag = new View(layout.getContext());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width, 20);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        layout.addView(tag, lp);
        return tag;
    }

    @Test
    public void laysTagsOutInRowsAndReportsTapsAndSelection() {
        FlowTagLayout layout = new FlowTagLayout(RuntimeEnvironment.getApplication());
        layout.setPadding(10, 10, 10, 10);
        // 100 px of row: two 50 px tags (40 + margins) fit side by side.
        View[] tags = {tag(layout, 40), tag(layout, 40), tag(layout, 40), tag(layout, 40), tag(layout, 150)};
        // A GONE tag takes no room in any row and is never laid out, so its left and top stay 0.
        tags[3].setVisibility(View.GONE);
        layout.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        // Three rows of 20 px: tags 0 and 1, then tag 2, then the oversized tag 4. With 10 px of
        // padding above and below, that gives 80.
        assertEquals(10 + 3 * 20 + 10, layout.getMeasuredHeight());
        layout.layout(0, 0, 120, layout.getMeasuredHeight());
        // Left is padding 10 plus margin 5 = 15, or 15 + 50 = 65 for the second tag in a row. Tops
        // step down by the 20 px row height, starting from padding 10.
        int[][] expected = {{15, 10}, {65, 10}, {15, 30}, {0, 0}, {15, 50}};
        for (int i = 0; i < tags.length; i++) {
            assertEquals(expected[i][0], tags[i].getLeft());
            assertEquals(expected[i][1], tags[i].getTop());
        }
        // A tag wider than the row gets a row of its own.
        assertEquals(165, tags[4].getRight());

        // Each callback appends a string, so the list captures both what was reported and in which
        // order.
        List<String> events = new ArrayList<>();
        layout.setOnTagClickListener((parent, view, position) ->
                events.add("tap" + position + (view == parent.getChildAt(position))));
        layout.setOnTagsChangedListener((parent, positions) -> events.add(positions.toString()));
        tags[1].performClick();
        tags[2].performClick();
        tags[1].performClick();
        // Each tap is reported before the selection change. The second tap on tag 1 deselects it
        // and leaves [2]. Every tap passes the same view as the parent's child at that position.
        assertEquals(Arrays.asList("tap1true", "[1]", "tap2true", "[1, 2]", "tap1true", "[2]"), events);
    }
}
