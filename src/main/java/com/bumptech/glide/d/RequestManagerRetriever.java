package com.bumptech.glide.d;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the n held by a fragment manager, adding one under FRAGMENT_TAG when there is none. An
 * added n stays pending until its transaction has run, so a second call before then gets the same
 * instance.
 */
public class k {

    static final String FRAGMENT_TAG = "com.bumptech.glide.d.n";

    private static final k INSTANCE = new k();

    private final Map<FragmentManager, n> pending = new HashMap<FragmentManager, n>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private k() {
    }

    public static k a() {
        return INSTANCE;
    }

    /**
     * Must be called on the main thread.
     */
    public n a(final FragmentManager fm) {
        n current = (n) fm.findFragmentByTag(FRAGMENT_TAG);
        if (current == null) {
            current = pending.get(fm);
            if (current == null) {
                current = new n();
                pending.put(fm, current);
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
