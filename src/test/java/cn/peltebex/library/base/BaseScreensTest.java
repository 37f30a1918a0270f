/*
 * Robolectric tests for the base screen classes. They cover the order of the init hooks, the
 * MyApplication page stack, Volley requests cancelled along with their owner, the network error
 * layout and its retry, and handling a token error only once. Small subclasses declared here
 * append to the static LOG, and the tests drive the NetworkCallback methods directly, then compare
 * LOG or view visibility. checkErrorLayout is the shared check for activity and fragment screens,
 * and queued puts a tagged request on a stopped queue so that a later cancel can be observed.
 */
package cn.peltebex.library.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.peltebex.MyApplication;
import com.peltebex.ryoen.R;
import com.peltebex.ryoen.TestSupport;
import com.peltebex.ryoen.activity.EmptyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.peltebex.library.base.state.StateActivity;
import cn.peltebex.library.base.state.StateListActivity;
import cn.peltebex.library.base.state.StateListFragment;
import cn.peltebex.library.net.NetworkCallback;
import cn.peltebex.library.net.NetworkClient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The base screens. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    /**
     * Shared by every page class and every test. The tests compare it as a whole list, so it must
     * start empty; tearDown clears it after each test, failed or not.
     */
    static final List<String> LOG = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        LOG.clear();
        TestSupport.resetSingletons();
    }

    /** A request tagged with tag, held on the app's (stopped) Volley queue. */
    static Request<?> queued(Context c, Object tag) {
        // Stopping the queue first keeps the request from being dispatched, so it stays queued and
        // never reaches localhost. Its tag is what Volley's cancelAll(tag) matches, and the tests
        // pass the screen itself as the tag to see whether the screen's teardown cancels it.
        BaseApplication.getApiClient(c).stop();
        Request<?> request = new StringRequest("http://localhost/", s -> { }, e -> { });
        request.setTag(tag);
        return BaseApplication.getApiClient(c).add(request);
    }

    /**
     * Needs a screen whose layout has framelayout and layout_network_error (activity_order_buy
     * here) and whose onRetry logs "retry" plus its flag. A no-network failure must toast
     * no_network, hide the content and show the error view. Clicking that view must call
     * onRetry(1), and a following success must swap the two visibilities back. For a fragment, a
     * is the host activity, whose findViewById also reaches the fragment's views.
     */
    static void checkErrorLayout(Activity a, NetworkCallback screen) {
        View content = a.findViewById(R.id.framelayout);
        View error = a.findViewById(R.id.layout_network_error);
        screen.onFailure("m", NetworkClient.NO_NETWORK_CODE, null, null);
        assertEquals(a.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        assertEquals("retry1", LOG.get(LOG.size() - 1));
        screen.onSuccess("m", 200, null, null);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    public static class Page extends BaseActivity {
        @Override
        public void initData(Bundle savedInstanceState) {
            // "datatrue" shows that the activity is already the top of the stack when initData
            // runs.
            LOG.add("data" + (MyApplication.getInstance().getTopActivity() == this));
        }

        @Override public void initView() { LOG.add("view"); }
        @Override public void initListener() { LOG.add("listener"); }
    }

    public static class FragPage extends BaseFragmentActivity {
        @Override
        public void initData(Bundle savedInstanceState) {
            // initData is the first hook, so the layout that the later checks look up is set here.
            setContentView(R.layout.activity_order_buy);
            LOG.add("data");
        }

        @Override public void initView() { LOG.add("view"); }
        @Override public void initListener() { LOG.add("listener"); }
        @Override protected void onRetry(int retryType) { LOG.add("retry" + retryType); }

        /**
         * Counts finish calls so the test can prove that two token errors close the page only
         * once.
         */
        @Override
        public void finish() {
            LOG.add("finish");
            super.finish();
        }
    }

    public static class StatePage extends StateActivity {
        @Override public void initData(Bundle savedInstanceState) { setContentView(R.layout.activity_order_buy); }
        @Override public void initListener() { }
        @Override protected void onRetry(int flag) { LOG.add("retry" + flag); }
    }

    public static class ListPage extends StateListActivity {
        @Override public void initData(Bundle savedInstanceState) { }
        @Override public void initListener() { }

        /** The spinner and the list, as the content view. */
        @Override
        public View showContent() {
            // Built in code so that the spinner and the list carry the ids progressbar_wait and
            // lv_task. The test finds the spinner by that id and reads the list through the base
            // class's listView field.
            FrameLayout root = new FrameLayout(this);
            root.addView(new ProgressBar(this));
            root.addView(new ListView(this));
            root.getChildAt(0).setId(R.id.progressbar_wait);
            root.getChildAt(1).setId(R.id.lv_task);
            setContentView(root);
            return root;
        }

        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) { }
    }

    public static class ListFrag extends StateListFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // activity_order_buy supplies the content frame and the error layout that
            // checkErrorLayout looks up.
            return inflater.inflate(R.layout.activity_order_buy, container, false);
        }

        @Override
        public void initView() {
            // super.initView runs before "view" is logged. The test expects "view" ahead of
            // "data", so the views are set up before data is asked for.
            super.initView();
            LOG.add("view");
        }

        @Override public void initData() { LOG.add("data"); }
        @Override public void initListener() { }
        @Override protected void onRetry(int flag) { LOG.add("retry" + flag); }
        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) { }
    }

    @Test
    public void activityInitsInOrderKeepsThePageStackAndCancelsItsRequestsOnDestroy() {
        ActivityController<Page> first = Robolectric.buildActivity(Page.class).setup();
        // The hooks run data, view, listener, in that order.
        assertEquals(Arrays.asList("datatrue", "view", "listener"), LOG);
        ActivityController<Page> second = Robolectric.buildActivity(Page.class).setup();
        ActivityController<Page> top = Robolectric.buildActivity(Page.class).setup();
        MyApplication stack = MyApplication.getInstance();
        assertSame(top.get(), stack.getTopActivity());
        // finishAllActivities finishes every page on the stack except the top one.
        stack.finishAllActivities();
        assertTrue(first.get().isFinishing() && second.get().isFinishing());
        assertFalse(top.get().isFinishing());
        // Paused (analytics) and destroyed: the page leaves the stack and its requests are cancelled.
        Request<?> request = queued(top.get(), top.get());
        top.pause().stop().destroy();
        assertTrue(request.isCanceled());
        // second is finishing but still on the stack, so it becomes the top once top is destroyed.
        assertSame(second.get(), stack.getTopActivity());
    }

    @Test
    public void fragmentActivityShowsErrorLayoutRetriesAndClosesOnceOnTokenError() {
        ActivityController<FragPage> controller = Robolectric.buildActivity(FragPage.class).setup();
        FragPage page = controller.get();
        assertEquals(Arrays.asList("data", "view", "listener"), LOG);
        checkErrorLayout(page, page);
        page.onTokenError();
        // The second token error must not finish the page again, so LOG holds "finish" exactly
        // once.
        page.onTokenError();
        assertTrue(page.isFinishing());
        assertEquals(1, LOG.stream().filter("finish"::equals).count());
        // Queued after the page has started finishing; destroy must still cancel it.
        Request<?> request = queued(page, page);
        controller.pause().stop().destroy();
        assertTrue(request.isCanceled());
    }

    @Test
    public void stateActivitiesShowErrorByCodeOpenEmptyActivityOnceAndShowTheList() {
        StatePage page = Robolectric.buildActivity(StatePage.class).setup().get();
        TextView text = page.findViewById(R.id.tv_network_error);
        // No network (-1001) keeps the layout's own text; other codes say the network is poor.
        checkErrorLayout(page, page);
        assertEquals("网络连接失败，点击重试", text.getText().toString());
        page.onFailure("m", 500, null, null);
        assertEquals("当前网络不佳，换一个网络试一下哦", text.getText().toString());

        // Two token errors, one after the other; the checks below expect a single EmptyActivity
        // start.
        page.onTokenError();
        page.onTokenError();
        assertEquals(EmptyActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Null here proves that the second token error started no second EmptyActivity.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(page.isFinishing());

        // StateListActivity shows its list, hidden until then, on the first success.
        ListPage list = Robolectric.buildActivity(ListPage.class).setup().get();
        View spinner = list.findViewById(R.id.progressbar_wait);
        // The list is INVISIBLE, not GONE, until the first success.
        assertEquals(View.INVISIBLE, list.listView.getVisibility());
        // Clears earlier toasts so that the count below covers only this success.
        ShadowToast.reset();
        list.onSuccess("m", 200, null, null);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.VISIBLE, list.listView.getVisibility());
        assertEquals(0, ShadowToast.shownToastCount());
        // Code -1 passed to onSuccess still counts as no network and shows the no_network toast.
        list.onSuccess("m", -1, null, null);
        assertEquals(list.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stateFragmentBindsItsViewsShowsErrorAndCancelsItsRequestsOnDestroy() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListFrag fragment = new ListFrag();
        // commitNow attaches the fragment synchronously, so its hooks have run by the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // In the fragment, view comes before data.
        assertEquals(Arrays.asList("view", "data"), LOG);
        checkErrorLayout(host, fragment);
        Request<?> request = queued(host, fragment);
        // Removed without a back stack, the fragment is destroyed, and that must cancel the
        // request tagged with it.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertTrue(request.isCanceled());
        // An error reply that arrives after the fragment left is dropped.
        ShadowToast.reset();
        fragment.onFailure("m", 500, null, null);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
