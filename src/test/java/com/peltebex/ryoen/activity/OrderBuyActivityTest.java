package com.peltebex.ryoen.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltebex.ryoen.R;
import com.peltebex.ryoen.TestSupport;
import com.peltebex.ryoen.adapter.FragmentListAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods pages load the list from the server in two requests (new=1, then new=0) and
 * show one page per good; replies that fail show their message or the network error layout.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderBuyActivityTest {

    private static final int PORT = Integer.getInteger("stub.port");

    private ApiStubServer stub;
    private HttpServer fake;

    @After
    public void tearDown() throws Exception {
        if (stub != null) {
            stub.stop();
        }
        if (fake != null) {
            fake.stop(0);
        }
        TestSupport.resetSingletons();
    }

    private static FragmentListAdapter pages(OrderBuyActivity activity) {
        return (FragmentListAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void moreShowsOnePagePerGoodFromBothRequestsInOrderAndBackLeaves() throws Exception {
        stub = ApiStubServer.start(PORT, "stubs/server/goods.json");
        List<String> expected = new ArrayList<>();
        for (String isNew : new String[]{"1", "0"}) {
            for (JsonElement e : new JsonParser().parse(new FileReader("stubs/server/goods.json")).getAsJsonArray()) {
                JsonObject good = e.getAsJsonObject();
                if (good.get("is_new").getAsString().equals(isNew)) {
                    expected.add(good.get("name").getAsString());
                }
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_more).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<OrderBuyActivity> controller = Robolectric.buildActivity(OrderBuyActivity.class, intent).create();
        OrderBuyActivity activity = controller.get();
        assertTrue(activity.findViewById(android.R.id.content).getAnimation() instanceof AlphaAnimation);
        controller.start().postCreate(null).resume().visible();

        TestSupport.runUntil(Duration.ofMillis(100), () -> pages(activity).getCount() == expected.size());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < expected.size(); i++) {
            pager.setCurrentItem(i, false);
            shown.add(((TextView) pages(activity).getItem(i).getView().findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(expected, shown);

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Animation exit = activity.findViewById(android.R.id.content).getAnimation();
        assertTrue(exit instanceof ScaleAnimation && exit.getFillAfter());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReplyOtherThanOneShowsItsInfoAndNoPages() throws Exception {
        final boolean[] newGoodsFine = {false};
        List<String> queries = new CopyOnWriteArrayList<>();
        fake = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        fake.createContext("/", ex -> {
            String query = ex.getRequestURI().getQuery();
            queries.add(query);
            String reply = query.contains("new=0") ? "{\"iRet\":\"0\",\"info\":\"往期商品维护中\"}"
                    : newGoodsFine[0] ? "{\"iRet\":\"1\",\"info\":\"ok\",\"data\":{\"list\":[{\"id\":\"7\",\"name\":\"新品\"}]}}"
                    : "{\"iRet\":\"2\",\"info\":\"新品维护中\"}";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        fake.start();

        OrderBuyActivity first = Robolectric.buildActivity(OrderBuyActivity.class).setup().get();
        TestSupport.runUntil(Duration.ofMillis(100), () -> toast() != null);
        assertEquals("新品维护中", toast());
        assertEquals(0, pages(first).getCount());
        assertEquals(1, queries.size());

        newGoodsFine[0] = true;
        OrderBuyActivity second = Robolectric.buildActivity(OrderBuyActivity.class).setup().get();
        TestSupport.runUntil(Duration.ofMillis(100), () -> "往期商品维护中".equals(toast()));
        assertEquals(0, pages(second).getCount());
        assertEquals(View.GONE, second.findViewById(R.id.layout_network_error).getVisibility());
    }

    @Test
    public void noServerShowsNoNetworkAndTheErrorLayoutWhoseTapRetries() throws Exception {
        OrderBuyActivity activity = Robolectric.buildActivity(OrderBuyActivity.class).setup().get();
        TestSupport.runUntil(Duration.ofMillis(100), () -> toast() != null);
        assertEquals(activity.getString(R.string.no_network), toast());
        View error = activity.findViewById(R.id.layout_network_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.framelayout).getVisibility());

        stub = ApiStubServer.start(PORT, "stubs/server/goods.json");
        error.performClick();
        TestSupport.runUntil(Duration.ofMillis(100), () -> pages(activity).getCount() == stub.goodsIds().size());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.framelayout).getVisibility());
    }
}
