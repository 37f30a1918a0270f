package com.bumptech.glide.d;

import com.bumptech.glide.RequestManager;

import java.util.Set;

/**
 * A node in the tree of n instances. a() gives the request managers of the nodes below it.
 */
public interface l {

    Set<RequestManager> a();
}
