/*
 * Exercises the presentation's custom views on their own, built from the Robolectric application
 * without an activity. It covers the animated text view and its rows, the material table and its
 * adapter, the bordered and zooming image views, and the consult views with the prop adapter.
 * Several tests measure and lay out views by hand, because child positions and list rows exist
 * only after layout. Others step the main looper to drive the timed reveal. tearDown drains and
 * clears Glide and the other singletons, because the prop adapter starts image loads.
 */
package com.peltebex.ppt.view;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peltebex.ppt.adapter.VerticalPropAdapter;
import com.peltebex.ppt.bean.MaterialBean;
import com.peltebex.ppt.bean.PropBean;
import com.peltebex.ryoen.R;
import com.peltebex.ryoen.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The presentation's views. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSingletons();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Visibility of one cell in a row; each child of a row holds one character.
     */
    private static int visibility(LinearLayout row, int i) {
        return row.getChildAt(i).getVisibility();
    }

    @Test
    public void textViewRevealsOneCharacterPerDelayRowByRow() {
        MyTextView view = new MyTextView(app);
        // Reveals "ab\nc" one character every 100 ms, each with the given alpha animation.
        view.showAnimatedText("ab\nc", new AlphaAnimation(0, 1), 100);
        // The newline starts a row and is a character of its own there.
        LinearLayout first = (LinearLayout) view.getChildAt(0), second = (LinearLayout) view.getChildAt(1);
        // The second row holds the newline at index 0 and c at index 1.
        assertEquals("c", ((TextView) second.getChildAt(1)).getText().toString());
        // Rows are stacked: the newline's row starts below the first, at the left edge.
        int spec = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST);
        view.measure(spec, spec);
        view.layout(0, 0, 500, 500);
        assertTrue(first.getBottom() > 0);
        assertEquals(Arrays.asList(first.getBottom(), 0), Arrays.asList(second.getTop(), second.getLeft()));
        // Running pending tasks without moving the clock shows only the first character.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(first, 0));
        assertEquals(View.INVISIBLE, visibility(first, 1));
        // At 200 ms the third character, the newline, is shown and c is still hidden; c follows at
        // 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, visibility(second, 0));
        assertEquals(View.INVISIBLE, visibility(second, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, visibility(second, 1));
        // New text with no animation adds its row to the existing ones instead of replacing them,
        // giving three rows.
        view.showAnimatedText("d", null, 100);
        assertEquals(3, view.getChildCount());
    }

    @Test
    public void tableShowsTitleAndStripedRowsWithPlaceholders() {
        MyTableView table = new MyTableView(app);
        int spec = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        MaterialBean full = new MaterialBean("桁架", "盘", "白", "S", "1", "2", "3", "4");
        // The partial row has an empty colour and a null height, and both are shown as "/".
        MaterialBean partial = new MaterialBean("灯", "盘", "", "M", "1", "2", null, "5");
        // Three rows, with the title in red at text size 20.
        table.setTableContent("配件", Color.RED, 20, Arrays.asList(full, partial, full));
        TextView title = table.findViewById(R.id.tv_title);
        assertEquals("配件", title.getText().toString());
        assertEquals(Color.RED, title.getCurrentTextColor());
        ListView list = table.findViewById(R.id.lv_material);
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, adapter.getCount());
        // The list has no children until it is measured and laid out; 800 px is room for all three
        // rows.
        table.measure(spec, spec);
        table.layout(0, 0, 800, 800);
        assertEquals(3, list.getChildCount());
        // Building row 1 with no convertView gives a fresh view to inspect.
        View row = adapter.getView(1, null, list);
        assertEquals(Arrays.asList("灯", "/", "/"), Arrays.asList(text(row, R.id.tv_stage), text(row, R.id.tv_color),
                text(row, R.id.tv_height)));
        // Grey stripes between white rows; the last row has the rounded bottom.
        assertEquals(app.getResources().getColor(R.color.f0f0f0), ((ColorDrawable) row.getBackground()).getColor());
        assertTrue(adapter.getView(2, null, list).getBackground() instanceof GradientDrawable);

        // With a null title and list, the title colour stays red although blue is passed, and the
        // adapter reports no rows.
        table.setTableContent(null, Color.BLUE, 30, null);
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals(0, adapter.getCount());
        // The emptied list drops its rows on the next layout.
        table.measure(spec, spec);
        table.layout(0, 0, 800, 800);
        assertEquals(0, list.getChildCount());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void borderAndTitleTakeTheirColourAndSizeAttributes() {
        // The border colour comes from the attribute set, and the default width must still paint
        // the left column blue.
        MyImageView image = new MyImageView(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.image_border_color, "#FF0000FF").build());
        image.layout(0, 0, 10, 10);
        Bitmap drawn = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));
        // x 0, halfway down, lies on the left border stroke.
        assertEquals(Color.BLUE, drawn.getPixel(0, 5));

        MyTableView table = new MyTableView(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.table_title, "配件")
                .addAttribute(R.attr.table_title_color, "@color/f0f0f0")
                .addAttribute(R.attr.table_title_size, "20sp").build());
        TextView title = table.findViewById(R.id.tv_title);
        assertEquals(app.getResources().getColor(R.color.f0f0f0), title.getCurrentTextColor());
        // The sp size is converted to pixels by scaledDensity, which the xhdpi qualifier raises
        // above 1, so a raw 20 px would fail.
        assertEquals(20 * app.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01f);
    }

    @Test
    public void imageViewsDrawTheirBorderAndZoomNewBitmaps() {
        MyImageView image = new MyImageView(app);
        image.setColor(Color.RED);
        image.setBorderWidth(4);
        image.layout(0, 0, 10, 10);
        Bitmap drawn = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));
        // A 4 px stroke on the rect 0..9 covers pixels 0-1 and 7-9.
        for (int edge : new int[]{0, 1, 7, 9}) {
            assertEquals(Color.RED, drawn.getPixel(edge, 5));
            assertEquals(Color.RED, drawn.getPixel(5, edge));
        }
        // Pixel 3 lies between the strokes, so it stays transparent.
        assertEquals(0, drawn.getPixel(3, 5));

        MyScaleImageView scale = new MyScaleImageView(app);
        // Setting a bitmap starts a scale animation on the view.
        scale.setImageBitmap(drawn);
        assertTrue(scale.getAnimation() instanceof ScaleAnimation);
    }

    @Test
    public void consultViewsShowTheirTextsAndColour() {
        MyVerticalConsultView vertical = new MyVerticalConsultView(app), other = new MyVerticalConsultView(app);
        vertical.setIntroWithColor("简介", Color.RED);
        // A null text and colour 0 leave the earlier text and colour in place.
        vertical.setIntroWithColor(null, 0);
        TextView intro = vertical.findViewById(R.id.tv_intro);
        assertEquals("简介", intro.getText().toString());
        // The intro background is a GradientDrawable, and its fill is read back from its colour
        // state list.
        assertEquals(Color.RED, ((GradientDrawable) intro.getBackground()).getColor().getDefaultColor());
        // The other view's background, from the same resource, keeps its colour.
        assertEquals(app.getResources().getColor(R.color.app_theme_main_color),
                ((GradientDrawable) other.findViewById(R.id.tv_intro).getBackground()).getColor().getDefaultColor());

        // A recycled prop row shows only its own item: an empty name and image clear the earlier
        // item's text and image load.
        VerticalPropAdapter props = new VerticalPropAdapter(app, Arrays.asList(new PropBean("花门", "prop_1.png"), new PropBean("", "")));
        // Item 0 has a name and an image file, so a Glide request is tagged on its image view.
        View row = props.getView(0, null, new GridView(app));
        assertEquals("花门", text(row, R.id.tv_intro));
        assertNotNull(row.findViewById(R.id.image_consult).getTag(R.id.glide_tag));
        // Passing the row back as convertView reuses it for item 1.
        assertSame(row, props.getView(1, row, new GridView(app)));
        assertEquals("", text(row, R.id.tv_intro));
        assertNull(row.findViewById(R.id.image_consult).getTag(R.id.glide_tag));

        MyHorizontalConsultView horizontal = new MyHorizontalConsultView(app);
        // Name, number and intro go to their three text views in that order.
        horizontal.setContent("灯", "2", "说明");
        assertEquals(Arrays.asList("灯", "2", "说明"), Arrays.asList(text(horizontal, R.id.tv_prop_name),
                text(horizontal, R.id.tv_prop_number), text(horizontal, R.id.tv_prop_intro)));
        MyFlowerVerticalConsultView flower = new MyFlowerVerticalConsultView(app);
        flower.setContent("花", "说明");
        assertEquals("花", text(flower, R.id.tv_flower));
        assertEquals("说明", text(flower, R.id.tv_flower_intro));
    }
}
