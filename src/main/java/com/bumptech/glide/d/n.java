package com.bumptech.glide.d;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;

import com.bumptech.glide.o;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Instances register with the instance stored in e. When e is this, d holds every instance
 * registered with it.
 */
public class n extends Fragment {

    private o a;

    private final l c;

    private final HashSet<n> d;

    private n e;

    private final com.bumptech.glide.d.a b;

    private class a implements l {

        a() {

        }

        @Override
        public Set<o> a() {
            // Results collapse in the HashSet, so duplicate b() values appear once and null ones
            // are skipped.
            Set<n> descendants = n.this.d();
            Set<o> ret = new HashSet<o>(descendants.size());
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

    public void a(o requestManager) {
        this.a = requestManager;
    }

    com.bumptech.glide.d.a a() {
        return b;
    }

    public o b() {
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
     * Empty until a(Activity) sets e, and empty again after g() clears it. When this is e, the
     * result is a read-only live view of d.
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
            if (b(f.w())) {
                descendants.add(f);
            }
        }
        return Collections.unmodifiableSet(descendants);
    }

    /**
     * Starts at fragment.w() rather than at fragment itself, and climbs the w() chain until it
     * meets this.w() or reaches null.
     */
    private boolean b(Fragment fragment) {
        Fragment root = w();
        while (fragment.w() != null) {
            if (fragment.w() == root) {
                return true;
            }
            fragment = fragment.w();
        }
        return false;
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
        e = k.a()
                .a(r().j());
        // The instance held in e is never added to its own set.
        if (e != this) {
            e.a(this);
        }
    }

    @Override
    public void g() {
        super.g();
        if (e != null) {
            e.b(this);
            e = null;
        }
    }

    @Override
    public void h() {
        super.h();
        b.a();
    }

    @Override
    public void i() {
        super.i();
        b.b();
    }

    @Override
    public void M() {
        super.M();
        b.c();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (a != null) {
            a.a();
        }
    }
}
