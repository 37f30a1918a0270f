package com.c.a;

/**
 * Stand-in for the outside activity-effects library's hooks (not served): an activity plays its
 * enter effect in r() and its exit effect in s().
 */
public interface d {

    void r();

    void s();
}
