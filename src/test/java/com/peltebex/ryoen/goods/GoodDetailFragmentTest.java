package com.peltebex.ryoen.goods;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.peltebex.ryoen.R;
import com.peltebex.ryoen.TestSupport;
import com.peltebex.ryoen.activity.OrderBuyActivity;
import com.peltebex.ryoen.adapter.FragmentListAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A good's page shows its cover, name, subtitle and tag, and its background tap shows or
 * hides the back button. (Its buy button is followed into the order in ConsultDialogTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailFragmentTest {

    private static ApiStubServer stub;
    private OrderBuyActivity activity;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = ApiStubServer.start(Integer.getInteger("stub.port"), "stubs/server/goods.json");
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSingletons();
    }

    /** The view of page i (goods.json order), once the pages have loaded. */
    private View page(int i) throws Exception {
        if (activity == null) {
            activity = Robolectric.buildActivity(OrderBuyActivity.class).setup().get();
        }
        ViewPager pager = activity.findViewById(R.id.viewpager);
        TestSupport.runUntil(Duration.ofMillis(100), () -> pager.getAdapter().getCount() == 6);
        pager.setCurrentItem(i, false);
        return ((FragmentListAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static int tag(View page) {
        ImageView tag = page.findViewById(R.id.iv_limit);
        return tag.getVisibility() == View.VISIBLE ? shadowOf(tag.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void pageShowsCoverNameSubtitleAndTagOfItsGood() throws Exception {
        View page = page(0);
        assertEquals("森系草坪婚礼套餐", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("户外草坪仪式 + 鲜花拱门 + 木质签到区，含现场督导",
                ((TextView) page.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals(R.drawable.tag_limit, tag(page));
        ImageView cover = page.findViewById(R.id.image_main);
        // Glide fetches the stub's covers/101.png and puts it in place of the layout's image.
        TestSupport.runUntil(Duration.ofMillis(100), () -> cover.getDrawable() instanceof GlideBitmapDrawable);
    }

    @Test
    public void tagIsLimitThenDiscountThen3dAndHiddenWithoutFlags() throws Exception {
        // 101 (page 0) has all three flags; 102 only 3d, 105 discount and 3d, 106 none
        assertEquals(R.drawable.tag_3d, tag(page(1)));
        assertEquals(R.drawable.tag_discount, tag(page(4)));
        assertEquals(0, tag(page(5)));
    }

    @Test
    public void backgroundTapTogglesTheBackButtonWhichClosesThePage() throws Exception {
        View page = page(0);
        View back = page.findViewById(R.id.btn_back);
        page.findViewById(R.id.content).performClick();
        assertEquals(View.GONE, back.getVisibility());
        page.findViewById(R.id.content).performClick();
        assertEquals(View.VISIBLE, back.getVisibility());

        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
