/*
 * Abstract binding base for the view pager layout, holding five public final view references. The
 * subclass finds these views and passes them to the constructor once, so they never change after
 * the binding is built.
 */
package com.sellerel.perfectsimpleviewpager.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding for perfect_view_pager_layout: the pager, its arrows, its loading cover and the
 * sized root.
 */
public abstract class PerfectViewPagerLayoutBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView backArrow;
    public final android.widget.ImageView forwardArrow;
    public final android.widget.FrameLayout loadingLayout;
    public final android.support.v4.view.ViewPager pager;
    /**
     * The root of the layout, of the library's own ExtendedLinearLayout type.
     */
    public final com.sellerel.perfectsimpleviewpager.ExtendedLinearLayout parentLayout;

    /**
     * The parameters are in alphabetical order, and the subclass must pass its array slots in this
     * same order.
     */
    protected PerfectViewPagerLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView backArrow
        , android.widget.ImageView forwardArrow
        , android.widget.FrameLayout loadingLayout
        , android.support.v4.view.ViewPager pager
        , com.sellerel.perfectsimpleviewpager.ExtendedLinearLayout parentLayout
        ) {
        // localFieldCount goes to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.backArrow = backArrow;
        this.forwardArrow = forwardArrow;
        this.loadingLayout = loadingLayout;
        this.pager = pager;
        this.parentLayout = parentLayout;
    }
}
