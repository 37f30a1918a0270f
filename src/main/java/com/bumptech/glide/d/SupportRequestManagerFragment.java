/*
 * Headless support Fragment that carries a RequestManager and drives it from its own lifecycle:
 * start, stop and destroy go to the ActivityFragmentLifecycle, and low memory goes to the
 * RequestManager when one is set. On attach it fetches the activity's root instance through
 * RequestManagerRetriever and registers with it, then unregisters on detach. The tree node answers
 * getDescendants by filtering the root's set with isDescendant and collecting the RequestManagers
 * of the instances that pass.
 */
package com.bumptech.glide.d;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Instances register with the instance stored in rootRequestManagerFragment. When that is this,
 * childRequestManagerFragments holds every instance registered with it.
 */
public class SupportRequestManagerFragment extends Fragment {

    /**
     * Set from outside through setRequestManager and null until then; onLowMemory and
     * getDescendants both skip a null value.
     */
    private RequestManager requestManager;

    /**
     * Created once in the constructor; each getDescendants call reads the current registrations,
     * so the answer follows attach and detach.
     */
    private final RequestManagerTreeNode requestManagerTreeNode;

    /**
     * Filled only while this instance is the root: other instances add and remove themselves here
     * in their onAttach and onDetach.
     */
    private final HashSet<SupportRequestManagerFragment> childRequestManagerFragments;

    /**
     * Non-null between onAttach and onDetach, and equal to this when the retriever hands back this
     * very instance.
     */
    private SupportRequestManagerFragment rootRequestManagerFragment;

    /**
     * Either supplied to the constructor or created by the no-argument constructor;
     * getGlideLifecycle exposes it so callers can register listeners.
     */
    private final ActivityFragmentLifecycle lifecycle;

    private class SupportFragmentRequestManagerTreeNode implements RequestManagerTreeNode {

        SupportFragmentRequestManagerTreeNode() {

        }

        @Override
        public Set<RequestManager> getDescendants() {
            // Results collapse in the HashSet, so duplicate getRequestManager() values appear once
            // and null ones are skipped.
            Set<SupportRequestManagerFragment> descendants = getDescendantRequestManagerFragments();
            Set<RequestManager> ret = new HashSet<RequestManager>(descendants.size());
            for (SupportRequestManagerFragment s : descendants) {
                if (s.getRequestManager() != null) {
                    ret.add(s.getRequestManager());
                }
            }
            return ret;
        }
    }

    /**
     * Lets a caller supply the lifecycle. The lint suppression is needed because the platform
     * recreates fragments through the no-argument constructor, which always builds a fresh
     * lifecycle.
     */
    @SuppressLint("ValidFragment")
    public SupportRequestManagerFragment(ActivityFragmentLifecycle lifecycle) {
        this.requestManagerTreeNode = new SupportFragmentRequestManagerTreeNode();
        this.childRequestManagerFragments = new HashSet<SupportRequestManagerFragment>();
        this.lifecycle = lifecycle;
    }

    public SupportRequestManagerFragment() {
        this(new ActivityFragmentLifecycle());
    }

    public void setRequestManager(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    ActivityFragmentLifecycle getGlideLifecycle() {
        return lifecycle;
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }

    public RequestManagerTreeNode getRequestManagerTreeNode() {
        return requestManagerTreeNode;
    }

    /**
     * Called on the root by other instances from their onAttach; because
     * childRequestManagerFragments is a set, a repeated add does nothing.
     */
    private void addChildRequestManagerFragment(SupportRequestManagerFragment child) {
        childRequestManagerFragments.add(child);
    }

    private void removeChildRequestManagerFragment(SupportRequestManagerFragment child) {
        childRequestManagerFragments.remove(child);
    }

    /**
     * Empty until onAttach(Activity) sets rootRequestManagerFragment, and empty again after
     * onDetach() clears it. When this is the root, the result is a read-only live view of
     * childRequestManagerFragments.
     */
    public Set<SupportRequestManagerFragment> getDescendantRequestManagerFragments() {
        if (rootRequestManagerFragment == null) {
            return Collections.emptySet();
        }
        if (rootRequestManagerFragment == this) {
            return Collections.unmodifiableSet(childRequestManagerFragments);
        }
        HashSet<SupportRequestManagerFragment> descendants =
                new HashSet<SupportRequestManagerFragment>();
        // A non-root instance asks the root for its full set and keeps the entries that pass
        // isDescendant, building a fresh copy on every call.
        for (SupportRequestManagerFragment f
                : rootRequestManagerFragment.getDescendantRequestManagerFragments()) {
            if (isDescendant(f.getParentFragment())) {
                descendants.add(f);
            }
        }
        return Collections.unmodifiableSet(descendants);
    }

    /**
     * Starts at fragment.getParentFragment() rather than at fragment itself, and climbs the
     * getParentFragment() chain until it meets this.getParentFragment() or reaches null.
     */
    private boolean isDescendant(Fragment fragment) {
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
        // The root is the instance the retriever keeps for the activity's support FragmentManager;
        // when the root is this fragment, the retriever returns this.
        rootRequestManagerFragment = RequestManagerRetriever.get()
                .getSupportRequestManagerFragment(getActivity().getSupportFragmentManager());
        // The root instance is never added to its own set.
        if (rootRequestManagerFragment != this) {
            rootRequestManagerFragment.addChildRequestManagerFragment(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check makes a second onDetach, or one without a preceding onAttach, do nothing.
        if (rootRequestManagerFragment != null) {
            rootRequestManagerFragment.removeChildRequestManagerFragment(this);
            rootRequestManagerFragment = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle callback is forwarded after the super call to the shared
        // ActivityFragmentLifecycle, which relays it to its listeners and records the state for
        // listeners added later.
        lifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycle.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycle.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low memory reaches the RequestManager only once one has been set.
        if (requestManager != null) {
            requestManager.onLowMemory();
        }
    }
}
