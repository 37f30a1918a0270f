/*
 * Hands out one SupportRequestManagerFragment per FragmentManager through a singleton. A lookup
 * first checks the manager's fragments by FRAGMENT_TAG, then the pending map, and only then
 * creates and commits a new instance. The map covers the gap while that commit is still queued,
 * and a task posted to the main thread clears the entry afterwards.
 */
package com.bumptech.glide.d;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the SupportRequestManagerFragment held by a fragment manager, adding one under FRAGMENT_TAG
 * when there is none. An added one stays pending until its transaction has run, so a second call
 * before then gets the same instance.
 */
public class RequestManagerRetriever {

    static final String FRAGMENT_TAG = "com.bumptech.glide.d.n";

    private static final RequestManagerRetriever INSTANCE = new RequestManagerRetriever();

    /**
     * Not synchronized: it is read and written here and in the posted removal, which all run on
     * the main thread as long as callers keep the precondition.
     */
    private final Map<FragmentManager, SupportRequestManagerFragment> pending =
            new HashMap<FragmentManager, SupportRequestManagerFragment>();

    /**
     * Bound to the main looper, so the removal runs on the main thread whichever thread first
     * loaded the singleton.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private RequestManagerRetriever() {
    }

    public static RequestManagerRetriever get() {
        return INSTANCE;
    }

    /**
     * Must be called on the main thread.
     */
    public SupportRequestManagerFragment getSupportRequestManagerFragment(final FragmentManager fm) {
        SupportRequestManagerFragment current =
                (SupportRequestManagerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (current == null) {
            current = pending.get(fm);
            if (current == null) {
                current = new SupportRequestManagerFragment();
                pending.put(fm, current);
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state; in that case the added fragment may be missing from a restored
                // state.
                fm.beginTransaction().add(current, FRAGMENT_TAG).commitAllowingStateLoss();
                // Posted after the commit, so it runs once the transaction has added current and
                // findFragmentByTag can find it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pending.remove(fm);
                    }
                });
            }
        }
        return current;
    }
}
