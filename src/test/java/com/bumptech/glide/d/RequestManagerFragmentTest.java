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

/** Job 19: n joins its activity's n, reports the request managers below it, drives its lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerFragmentTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSingletons();
    }

    private static <F extends Fragment> F add(FragmentManager fm, F fragment) {
        fm.beginTransaction().add(fragment, null).commitNow();
        return fragment;
    }

    private static n node(Fragment host) {
        n node = add(host.getChildFragmentManager(), new n());
        node.a(new RequestManager(host.getActivity(), new a(), Collections::emptySet));
        return node;
    }

    @Test
    public void registersWithTheActivitysNodeAndReportsDescendantManagers() {
        FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager();
        n root = k.a().a(fm);
        // Until the transaction has run, the same pending n is handed out.
        assertSame(root, k.a().a(fm));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(root, fm.findFragmentByTag(k.FRAGMENT_TAG));

        Fragment outer = add(fm, new Fragment());
        Fragment inner = add(outer.getChildFragmentManager(), new Fragment());
        n outerNode = node(outer);
        n innerNode = node(inner);
        assertEquals(new HashSet<>(Arrays.asList(outerNode, innerNode)), root.d());
        assertEquals(new HashSet<>(Arrays.asList(outerNode.b(), innerNode.b())), root.c().a());
        assertEquals(Collections.singleton(innerNode.b()), outerNode.c().a());
        assertTrue(innerNode.c().a().isEmpty());
        inner.getChildFragmentManager().beginTransaction().remove(innerNode).commitNow();
        assertEquals(Collections.singleton(outerNode), root.d());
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
        a lifecycle = new a();
        // A listener is told the current state when it is added.
        lifecycle.addListener(listener);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        add(controller.get().getSupportFragmentManager(), new n(lifecycle));
        controller.pause().stop().destroy();
        lifecycle.addListener(listener);
        assertEquals(Arrays.asList("stop", "start", "stop", "destroy", "destroy"), events);
    }
}
