/*
 * Runs NetworkClient against a local HttpServer on loopback that records each request as one line
 * in received and sends a fixed JSON reply. /slow holds its reply on the release latch, /broken
 * answers 500 and /text answers non-JSON. Recorder, and the ListPage fragment, capture the
 * callbacks, and awaitEvents polls until enough have come. The cancel tests hold replies at the
 * server, cancel, then release them through releaseHeldReplies, using a request from a second
 * owner as a control to show the replies were delivered. tearDown releases the latch, stops the
 * server and resets singletons.
 */
package cn.peltebex.library.net;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.loopj.android.http.RequestParams;
import com.peltebex.bean.YzmCodeBean;
import com.peltebex.consult.ConsultDialog;
import com.peltebex.ryoen.R;
import com.peltebex.ryoen.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import cn.peltebex.library.base.bean.BaseHaloBean;
import cn.peltebex.library.base.state.StateListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NetworkClient sends get/post requests, with the token when asked, and ResponseHandler
 * hands the reply to the NetworkCallback. A local server records what arrives. A
 * fragment's or a dialog's request is cancelled with its activity.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {

    /** A callback that is also a Context, as the app's activities are; it records what it hears. */
    static class Recorder extends ContextWrapper implements NetworkCallback {
        /**
         * CopyOnWriteArrayList because callbacks may be added from other threads while the test
         * polls the list.
         */
        final List<String> events = new CopyOnWriteArrayList<>();

        Recorder(Context base) {
            super(base);
        }

        @Override
        public void onSuccess(String tag, int code, String info, BaseHaloBean result) {
            // Records the result's class, so a success with a null result would throw here.
            events.add("success " + tag + " " + code + " " + info + " " + result.getClass().getSimpleName());
        }

        @Override
        public void onFailure(String tag, int code, String info, BaseHaloBean result) {
            // The result is printed as is; the expected strings show "null" for failures without a
            // parsed reply.
            events.add("failure " + tag + " " + code + " " + info + " " + result);
        }

        @Override
        public void onTokenError() {
            // One event per call; the token test counts these.
            events.add("token");
        }
    }

    /** A list page that asks for its data with itself as the callback, as StateListFragment is used. */
    public static class ListPage extends StateListFragment {
        final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * Must be set before the fragment is added, because initData reads it.
         */
        String url;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(getActivity());
        }

        @Override
        public void initData() {
            // Tag "goods/getCaseList", with the fragment itself as the callback whose replies
            // should stop once its activity is destroyed.
            NetworkClient.getInstance(getActivity()).getFromUrl("goods/getCaseList", null, url, BaseHaloBean.class, this);
        }

        @Override
        public void onSuccess(String tag, int code, String info, BaseHaloBean result) {
            // Logged before super, so any reply that reaches the fragment shows up here even if
            // the base class then ignores it.
            events.add("success " + tag);
            super.onSuccess(tag, code, info, result);
        }

        @Override
        public void onFailure(String tag, int code, String info, BaseHaloBean result) {
            events.add("failure " + tag);
            super.onFailure(tag, code, info, result);
        }

        @Override public void initListener() { }
        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) { }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled on server threads and read by the test thread.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    /**
     * Holds every /slow reply: its handlers wait up to 10 s, and a single countDown lets them all
     * go. tearDown counts down as well, so no handler is left waiting.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;
    private String base;
    private NetworkClient client;
    private Recorder recorder;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes any free port, read back below for base; a backlog of 0 uses the system
        // default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // By default all handlers run on the server's single dispatch thread, so one held /slow
        // reply would block every other request; a cached pool gives each request its own thread.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // One line per request: method, path, ?query if any, body if any, then the
            // Authorization header, which prints as "null" when absent.
            received.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query)
                    + (body.isEmpty() ? "" : " " + body) + " auth=" + ex.getRequestHeaders().getFirst("Authorization"));
            String reply = "{\"iRet\":\"1\",\"info\":\"好\",\"data\":\"验证码：123456\"}";
            int status = 200;
            try {
                if (path.equals("/slow")) {
                    // The wait's result is ignored, so after a timeout the reply is sent anyway.
                    release.await(10, TimeUnit.SECONDS);
                } else if (path.equals("/broken")) {
                    status = 500;
                } else if (path.equals("/text")) {
                    reply = "not json";
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = ex.getResponseBody()) {
                // A fixed length from the UTF-8 bytes, since the Chinese text takes more bytes
                // than characters.
                ex.sendResponseHeaders(status, bytes.length);
                out.write(bytes);
            } catch (java.io.IOException ignored) {
                // the client went away (a cancelled request)
            }
        });
        server.start();
        // Ends in a slash, so tests append just a path.
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        client = NetworkClient.getInstance(app);
        recorder = new Recorder(app);
    }

    @After
    public void tearDown() throws Exception {
        // Releases any held handlers before stopping, so their threads can finish.
        release.countDown();
        server.stop(0);
        TestSupport.resetSingletons();
    }

    private void awaitEvents(Recorder r, int n) throws Exception {
        // Polls through TestSupport.runUntil in 50 ms steps until r holds at least n events.
        TestSupport.runUntil(Duration.ofMillis(50), () -> r.events.size() >= n);
    }

    /**
     * After a cancel: lets the held replies go once AsyncHttpClient has cancelled (on one of its
     * own threads), waits for the control request's reply, and runs what else was posted.
     */
    private void releaseHeldReplies(Recorder control) throws Exception {
        // Real time, because the cancel and the HTTP reads run on other threads. About 500 ms
        // covers the cancel, and 300 ms more after the control reply covers any late callback.
        // idle then runs what was posted to the main looper, where a callback for a cancelled
        // owner would show up.
        Thread.sleep(500);
        release.countDown();
        awaitEvents(control, 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void getAndPostReachTheServerAndTheTokenGoesWithAuthRequests() throws Exception {
        // Each call waits for its reply before the next one, so received keeps the order the
        // assert lists.
        client.getFromUrl("get", new RequestParams("phone", "13812345678"), base + "code", YzmCodeBean.class, recorder);
        awaitEvents(recorder, 1);
        // The body is form encoded, so 张三 is sent as its percent-escaped UTF-8 bytes.
        client.postFromUrl("post", new RequestParams("name", "张三"), base + "order", BaseHaloBean.class, recorder);
        awaitEvents(recorder, 2);
        // From here on, auth requests carry "Bearer t0k".
        client.setLoginToken("t0k");
        client.getWithAuth("getAuth", new RequestParams("page", 1), base + "list", BaseHaloBean.class, recorder);
        awaitEvents(recorder, 3);
        client.postWithAuth("postAuth", new RequestParams("id", "101"), base + "save", BaseHaloBean.class, recorder);
        awaitEvents(recorder, 4);
        // The token goes only with auth requests.
        client.getFromUrl("plain", null, base + "plain", BaseHaloBean.class, recorder);
        awaitEvents(recorder, 5);

        assertEquals(Arrays.asList(
                "GET /code?phone=13812345678 auth=null",
                "POST /order name=%E5%BC%A0%E4%B8%89 auth=null",
                "GET /list?page=1 auth=Bearer t0k",
                "POST /save id=101 auth=Bearer t0k",
                "GET /plain auth=null"), received);
        // code is the HTTP status 200 and info is the reply's info field, with the result parsed
        // into the class each call asked for.
        assertEquals(Arrays.asList(
                "success get 200 好 YzmCodeBean",
                "success post 200 好 BaseHaloBean",
                "success getAuth 200 好 BaseHaloBean",
                "success postAuth 200 好 BaseHaloBean",
                "success plain 200 好 BaseHaloBean"), recorder.events);
    }

    @Test
    public void withoutNetworkEveryRequestFailsAtOnceWithNoNetworkCode() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the client must fail each request before sending it.
        shadowOf(cm).setActiveNetworkInfo(null);
        client.getFromUrl("get", null, base + "a", BaseHaloBean.class, recorder);
        client.getFromUrl("get", null, base + "a", BaseHaloBean.class, recorder);
        client.postFromUrl("post", null, base + "b", BaseHaloBean.class, recorder);

        String noNetworkTail = " " + NetworkClient.NO_NETWORK_CODE + " null null";
        // Checked without waiting, so the failures must be reported before the calls return, each
        // with null info and result.
        assertEquals(Arrays.asList("failure get" + noNetworkTail, "failure get" + noNetworkTail, "failure post" + noNetworkTail), recorder.events);
        // Gives a stray request time to arrive before checking that none did.
        Thread.sleep(200);
        assertTrue(received.isEmpty());
    }

    @Test
    public void authRequestsWithoutTokenReportTokenErrorOnceAndSendNothing() throws Exception {
        client.getWithAuth("a", null, base + "a", BaseHaloBean.class, recorder);
        client.getWithAuth("b", null, base + "b", BaseHaloBean.class, recorder);
        client.postWithAuth("c", null, base + "c", BaseHaloBean.class, recorder);

        // Three auth calls without a token report a single token error and no other callback.
        assertEquals(Collections.singletonList("token"), recorder.events);
        Thread.sleep(200);
        assertTrue(received.isEmpty());
    }

    @Test
    public void httpErrorAndUnreadableReplyGoToOnFailure() throws Exception {
        client.getFromUrl("broken", null, base + "broken", BaseHaloBean.class, recorder);
        awaitEvents(recorder, 1);
        client.postFromUrl("text", null, base + "text", BaseHaloBean.class, recorder);
        awaitEvents(recorder, 2);

        // A 500 reply fails with that code; its info is not pinned.
        assertTrue(recorder.events.get(0), recorder.events.get(0).startsWith("failure broken 500 "));
        // A 200 reply that is not JSON also fails, with the raw body as info and no result.
        assertEquals("failure text 200 not json null", recorder.events.get(1));
    }

    @Test
    public void cancelRequestsDropsOnlyTheRequestsOfThatContext() throws Exception {
        Recorder other = new Recorder(app);
        client.getFromUrl("mine", null, base + "slow", BaseHaloBean.class, recorder);
        client.postFromUrl("other", null, base + "slow", BaseHaloBean.class, other);
        // Waits until both requests are held at the server, so the cancel finds them in flight.
        TestSupport.runUntil(Duration.ofMillis(50), () -> received.size() == 2);

        // cancelRequests takes a Context; the request made with recorder as callback is the one it
        // must drop.
        client.cancelRequests(recorder, true);
        releaseHeldReplies(other);

        // other still gets its reply; recorder gets nothing, not even a failure.
        assertEquals(Collections.singletonList("success other 200 好 BaseHaloBean"), other.events);
        assertTrue(recorder.events.toString(), recorder.events.isEmpty());
    }

    @Test
    public void aFragmentsOrDialogsRequestIsCancelledWhenItsActivityIsDestroyed() throws Exception {
        ListPage page = new ListPage();
        page.url = base + "slow";
        // url is set before the fragment is added, so initData asks for /slow.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The consult dialog's code reply would show a toast.
        ConsultDialog dialog = new ConsultDialog(host.get(), null, R.layout.dialog_ordrer, "101");
        // The dialog as callback; its success would show a toast, which the last assert rules out.
        client.getFromUrl("send_yzm", null, base + "slow", YzmCodeBean.class, dialog);
        client.getFromUrl("other", null, base + "slow", BaseHaloBean.class, recorder);
        // Three held requests: the fragment's, the dialog's and recorder's control request.
        TestSupport.runUntil(Duration.ofMillis(50), () -> received.size() == 3);

        // Destroying the host must cancel the fragment's and the dialog's requests; recorder's
        // request is not tied to the host and serves as the control.
        host.pause().stop().destroy();
        releaseHeldReplies(recorder);

        // Neither the fragment nor the dialog received a reply.
        assertTrue(page.events.toString(), page.events.isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
