/*
 * Keeps the current state in started and destroyed and replays it to each new listener, then
 * broadcasts every later transition to all listeners over a snapshot. The set's keys are weak, so
 * a listener that nothing else references can be garbage collected and drop out without being
 * removed.
 */
package com.bumptech.glide.d;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The lifecycle SupportRequestManagerFragment forwards its start, stop and destroy to. Listeners are
 * held weakly, and one added late is told the current state at once: onDestroy after onDestroy(),
 * onStart after onStart(), else onStop.
 */
public class ActivityFragmentLifecycle implements Lifecycle {

    private final Set<LifecycleListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());

    /**
     * started flips with each onStart and onStop, while destroyed is set once and never cleared,
     * so after onDestroy every new listener is only told onDestroy.
     */
    private boolean started;

    private boolean destroyed;

    @Override
    public void addListener(LifecycleListener listener) {
        listeners.add(listener);

        if (destroyed) {
            listener.onDestroy();
        } else if (started) {
            listener.onStart();
        } else {
            // A listener added before any onStart is told onStop, so it begins in the stopped
            // state.
            listener.onStop();
        }
    }

    public void onStart() {
        started = true;
        // Iterates over a copy, so a listener may add listeners while being called.
        for (LifecycleListener listener : Util.getSnapshot(listeners)) {
            listener.onStart();
        }
    }

    public void onStop() {
        started = false;
        for (LifecycleListener listener : Util.getSnapshot(listeners)) {
            listener.onStop();
        }
    }

    public void onDestroy() {
        destroyed = true;
        for (LifecycleListener listener : Util.getSnapshot(listeners)) {
            listener.onDestroy();
        }
    }
}
