/*
 * Robolectric tests of Glide's support-fragment request tree. RequestManagerRetriever hands out
 * one tagged SupportRequestManagerFragment per FragmentManager. Nested fragments each carry their
 * own node with a RequestManager, and a node reports the nodes and managers below it. A second
 * test drives an activity through pause, stop and destroy with a node built on a given
 * ActivityFragmentLifecycle, and records what that lifecycle tells its listener.
 */
package com.bumptech.glide.d;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.LifecycleListener;
import com.peltebex.ryoen.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * SupportRequestManagerFragment joins its activity's one, reports the request managers below it,
 * drives its lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerFragmentTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSingletons();
    }

    private static <F extends Fragment> F add(FragmentManager fm, F fragment) {
        // commitNow runs the transaction synchronously, so the fragment is attached when the
        // helper returns.
        fm.beginTransaction().add(fragment, null).commitNow();
        return fragment;
    }

    private static SupportRequestManagerFragment node(Fragment host) {
        SupportRequestManagerFragment node = add(host.getChildFragmentManager(), new SupportRequestManagerFragment());
        // Each node gets its own RequestManager with a fresh lifecycle and a tree node that
        // reports no descendants.
        node.setRequestManager(new RequestManager(host.getActivity(), new ActivityFragmentLifecycle(), Collections::emptySet));
        return node;
    }

    @Test
    public void registersWithTheActivitysNodeAndReportsDescendantManagers() {
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager();
        SupportRequestManagerFragment root = RequestManagerRetriever.get().getSupportRequestManagerFragment(fm);
        // Until the transaction has run, the same pending fragment is handed out.
        assertSame(root, RequestManagerRetriever.get().getSupportRequestManagerFragment(fm));
        // Running the main looper executes the pending transaction; after that, the same fragment
        // is found under FRAGMENT_TAG.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(root, fm.findFragmentByTag(RequestManagerRetriever.FRAGMENT_TAG));

        Fragment outer = add(fm, new Fragment());
        Fragment inner = add(outer.getChildFragmentManager(), new Fragment());
        SupportRequestManagerFragment outerNode = node(outer);
        SupportRequestManagerFragment innerNode = node(inner);
        // Both nested nodes count as descendants of the root, the inner one even though it sits
        // two child managers deep.
        assertEquals(new HashSet<>(Arrays.asList(outerNode, innerNode)), root.getDescendantRequestManagerFragments());
        assertEquals(new HashSet<>(Arrays.asList(outerNode.getRequestManager(), innerNode.getRequestManager())),
                root.getRequestManagerTreeNode().getDescendants());
        // A nested node reports only the managers below it: outer sees inner, and inner sees none.
        assertEquals(Collections.singleton(innerNode.getRequestManager()),
                outerNode.getRequestManagerTreeNode().getDescendants());
        assertTrue(innerNode.getRequestManagerTreeNode().getDescendants().isEmpty());
        // Once the inner node is removed, the root no longer lists it.
        inner.getChildFragmentManager().beginTransaction().remove(innerNode).commitNow();
        assertEquals(Collections.singleton(outerNode), root.getDescendantRequestManagerFragments());
    }

    @Test
    public void forwardsStartStopAndDestroyToItsLifecycle() {
        List<String> events = new ArrayList<>();
        LifecycleListener listener = new LifecycleListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onStop() {
                events.add("stop");
            }

            @Override
            public void onDestroy() {
                events.add("destroy");
            }
        };
        ActivityFragmentLifecycle lifecycle = new ActivityFragmentLifecycle();
        // A listener is told the current state when it is added.
        lifecycle.addListener(listener);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        add(controller.get().getSupportFragmentManager(), new SupportRequestManagerFragment(lifecycle));
        // Pause produces no event; stop and destroy are forwarded to the lifecycle.
        controller.pause().stop().destroy();
        lifecycle.addListener(listener);
        // In order: stop when the listener is first added, start when the fragment reaches the
        // already started activity, stop and destroy from the controller, and destroy again for
        // the second add after destruction.
        assertEquals(Arrays.asList("stop", "start", "stop", "destroy", "destroy"), events);
    }
}
