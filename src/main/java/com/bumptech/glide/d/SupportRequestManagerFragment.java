package com.bumptech.glide.d;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;

import com.bumptech.glide.RequestManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Instances register with the instance stored in e. When e is this, d holds every instance
 * registered with it.
 */
public class n extends Fragment {

    private RequestManager a;

    private final l c;

    private final HashSet<n> d;

    private n e;

    private final com.bumptech.glide.d.a b;

    private class a implements l {

        a() {

        }

        @Override
        public Set<RequestManager> a() {
            // Results collapse in the HashSet, so duplicate b() values appear once and null ones
            // are skipped.
            Set<n> descendants = n.this.d();
            Set<RequestManager> ret = new HashSet<RequestManager>(descendants.size());
            for (n s : descendants) {
                if (s.b() != null) {
                    ret.add(s.b());
                }
            }
            return ret;
        }
    }

    @SuppressLint("ValidFragment")
    public n(com.bumptech.glide.d.a lifecycle) {
        this.c = new a();
        this.d = new HashSet<n>();
        this.b = lifecycle;
    }

    public n() {
        this(new com.bumptech.glide.d.a());
    }

    public void a(RequestManager requestManager) {
        this.a = requestManager;
    }

    com.bumptech.glide.d.a a() {
        return b;
    }

    public RequestManager b() {
        return a;
    }

    public l c() {
        return c;
    }

    private void a(n child) {
        d.add(child);
    }

    private void b(n child) {
        d.remove(child);
    }

    /**
     * Empty until onAttach(Activity) sets e, and empty again after onDetach() clears it. When this
     * is e, the result is a read-only live view of d.
     */
    public Set<n> d() {
        if (e == null) {
            return Collections.emptySet();
        }
        if (e == this) {
            return Collections.unmodifiableSet(d);
        }
        HashSet<n> descendants = new HashSet<n>();
        for (n f : e.d()) {
            if (b(f.getParentFragment())) {
                descendants.add(f);
            }
        }
        return Collections.unmodifiableSet(descendants);
    }

    /**
     * Starts at fragment.getParentFragment() rather than at fragment itself, and climbs the
     * getParentFragment() chain until it meets this.getParentFragment() or reaches null.
     */
    private boolean b(Fragment fragment) {
        Fragment root = getParentFragment();
        while (fragment.getParentFragment() != null) {
            if (fragment.getParentFragment() == root) {
                return true;
            }
            fragment = fragment.getParentFragment();
        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        e = k.a()
                .a(getActivity().getSupportFragmentManager());
        // The instance held in e is never added to its own set.
        if (e != this) {
            e.a(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (e != null) {
            e.b(this);
            e = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        b.a();
    }

    @Override
    public void onStop() {
        super.onStop();
        b.b();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        b.c();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (a != null) {
            a.onLowMemory();
        }
    }
}
