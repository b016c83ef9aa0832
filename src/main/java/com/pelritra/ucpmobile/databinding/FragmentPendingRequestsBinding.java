/*
 * Abstract binding for the fragment_pending_requests layout. It exposes the empty-list TextView,
 * the requests RecyclerView and the SwipeRefreshLayout that wraps it, and has no bindable
 * variables. The static inflate and bind factories tie instances to
 * R.layout.fragment_pending_requests, using DataBindingUtil's default component when none is
 * given.
 */
package com.pelritra.ucpmobile.databinding;

import android.view.View;

import com.pelritra.ucpmobile.R;

public abstract class FragmentPendingRequestsBinding extends android.databinding.ViewDataBinding {

    // views
    public final android.widget.TextView emptyList;
    public final android.support.v7.widget.RecyclerView pendingRequestsRv;
    public final android.support.v4.widget.SwipeRefreshLayout refreshPendingRequestsRv;

    /**
     * Stores each view argument in the field of the same name, after the superclass reserves
     * localFieldCount observer slots.
     */
    protected FragmentPendingRequestsBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView emptyList
        , android.support.v7.widget.RecyclerView pendingRequestsRv
        , android.support.v4.widget.SwipeRefreshLayout refreshPendingRequestsRv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyList = emptyList;
        this.pendingRequestsRv = pendingRequestsRv;
        this.refreshPendingRequestsRv = refreshPendingRequestsRv;
    }

    /**
     * Uses the default component. root and attachToRoot control the parent as in
     * LayoutInflater.inflate.
     */
    public static FragmentPendingRequestsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPendingRequestsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return android.databinding.ViewDataBinding.<FragmentPendingRequestsBinding>inflateInternal(inflater, R.layout.fragment_pending_requests, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the result is left detached.
     */
    public static FragmentPendingRequestsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPendingRequestsBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return android.databinding.ViewDataBinding.<FragmentPendingRequestsBinding>inflateInternal(inflater, R.layout.fragment_pending_requests, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated from this layout.
     */
    public static FragmentPendingRequestsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPendingRequestsBinding bind(android.view.View view, Object bindingComponent) {
        return (FragmentPendingRequestsBinding)bind(bindingComponent, view, R.layout.fragment_pending_requests);
    }
}
